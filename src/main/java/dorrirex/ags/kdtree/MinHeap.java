/*
 * Priority queue keyed by double, exposing and replacing its smallest-key entry.
 */
package dorrirex.ags.kdtree;

public interface MinHeap<T> {
	int size();
	void offer(double key, T value);
	void replaceMin(double key, T value);
	void removeMin();
	T getMin();
	double getMinKey();
}
