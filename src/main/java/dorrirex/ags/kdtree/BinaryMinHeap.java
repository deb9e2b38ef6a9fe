/*
 * Array-backed binary heap implementing MinHeap.
 */
package dorrirex.ags.kdtree;

import java.util.Arrays;

public class BinaryMinHeap<T> implements MinHeap<T> {
	private double[] keys = new double[16];
	private Object[] values = new Object[16];
	private int size = 0;

	@Override
	public int size() {
		return size;
	}

	@Override
	public void offer(double key, T value) {
		if (size == keys.length) {
			keys = Arrays.copyOf(keys, size * 2);
			values = Arrays.copyOf(values, size * 2);
		}
		int i = size++;
		// Move parents down until the new key's place is found
		while (i > 0 && keys[(i - 1) / 2] > key) {
			keys[i] = keys[(i - 1) / 2];
			values[i] = values[(i - 1) / 2];
			i = (i - 1) / 2;
		}
		keys[i] = key;
		values[i] = value;
	}

	@Override
	public void replaceMin(double key, T value) {
		int i = 0;
		// Move the smaller child up until the new key's place is found
		while (2 * i + 1 < size) {
			int child = 2 * i + 1;
			if (child + 1 < size && keys[child + 1] < keys[child]) child++;
			if (keys[child] >= key) break;
			keys[i] = keys[child];
			values[i] = values[child];
			i = child;
		}
		keys[i] = key;
		values[i] = value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void removeMin() {
		size--;
		T last = (T) values[size];
		values[size] = null;
		if (size > 0) replaceMin(keys[size], last);
	}

	@Override
	@SuppressWarnings("unchecked")
	public T getMin() {
		return (T) values[0];
	}

	@Override
	public double getMinKey() {
		return keys[0];
	}
}
