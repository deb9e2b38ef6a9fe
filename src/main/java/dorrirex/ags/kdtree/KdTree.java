/*
 * Stores points with values in buckets that split along their widest dimension, each node knowing
 * the bounds of the points below it, for the nearest neighbour search of NearestNeighborIterator.
 */
package dorrirex.ags.kdtree;

import java.util.ArrayList;

public class KdTree<T> {
	static final int BUCKET_SIZE = 24;

	final int dimensions;
	int size = 0;
	double[] minBound, maxBound;
	// A leaf holds its points here; a split node holds left and right instead.
	ArrayList<double[]> points = new ArrayList<>();
	ArrayList<T> values = new ArrayList<>();
	KdTree<T> left, right;
	int splitDimension;
	double splitValue;

	public KdTree(int dimensions) {
		this.dimensions = dimensions;
	}

	public int size() {
		return size;
	}

	public void addPoint(double[] point, T value) {
		KdTree<T> node = this;
		while (true) {
			node.extendBounds(point);
			node.size++;
			if (node.points != null) break;
			node = point[node.splitDimension] > node.splitValue ? node.right : node.left;
		}
		node.points.add(point);
		node.values.add(value);
		if (node.points.size() > BUCKET_SIZE) node.split();
	}

	public NearestNeighborIterator<T> getNearestNeighborIterator(double[] searchPoint, int maxPointsReturned, DistanceFunction distanceFunction) {
		return new NearestNeighborIterator<>(this, searchPoint, maxPointsReturned, distanceFunction);
	}

	private void extendBounds(double[] point) {
		if (minBound == null) {
			minBound = point.clone();
			maxBound = point.clone();
			return;
		}
		for (int i = 0; i < dimensions; i++) {
			minBound[i] = Math.min(minBound[i], point[i]);
			maxBound[i] = Math.max(maxBound[i], point[i]);
		}
	}

	/**
	 * Splits at the middle of the widest dimension; a bucket of equal points stays whole.
	 */
	private void split() {
		double widest = 0;
		for (int i = 0; i < dimensions; i++) {
			if (maxBound[i] - minBound[i] > widest) {
				widest = maxBound[i] - minBound[i];
				splitDimension = i;
			}
		}
		if (widest == 0) return;
		splitValue = (minBound[splitDimension] + maxBound[splitDimension]) / 2;
		left = new KdTree<>(dimensions);
		right = new KdTree<>(dimensions);
		for (int i = 0; i < points.size(); i++) {
			(points.get(i)[splitDimension] > splitValue ? right : left).addPoint(points.get(i), values.get(i));
		}
		points = null;
		values = null;
	}
}
