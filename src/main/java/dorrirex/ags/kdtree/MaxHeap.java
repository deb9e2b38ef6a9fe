/*
 * Priority queue keyed by double, exposing and replacing its largest-key entry.
 */
package dorrirex.ags.kdtree;

public interface MaxHeap<T> {
	int size();
	void offer(double key, T value);
	void replaceMax(double key, T value);
	void removeMax();
	T getMax();
	double getMaxKey();
}
