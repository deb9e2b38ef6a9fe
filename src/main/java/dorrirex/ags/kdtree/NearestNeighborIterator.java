/*
 * Gives a KdTree's values nearest first. Nodes wait in a heap keyed by distanceToRect and are
 * opened only while one of them could hold a point nearer than the best point already measured.
 */
package dorrirex.ags.kdtree;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Each call to next returns the value of one more point, so a caller that stops early never opens
 * the rest of the tree.
 */
public class NearestNeighborIterator<T> implements Iterator<T> {
	private final double[] searchPoint;
	private final DistanceFunction distanceFunction;
	/**
	 * A node's key is its distance to the box of points under it, which no point inside can beat,
	 * so it is a lower bound.
	 */
	private final MinHeap<KdTree<T>> pendingNodes = new BinaryMinHeap<>();
	/**
	 * Values of leaf points already measured but not yet returned, keyed by their exact distance.
	 */
	private final MinHeap<T> measuredPoints = new BinaryMinHeap<>();
	private int pointsLeft;

	NearestNeighborIterator(KdTree<T> tree, double[] searchPoint, int maxPointsReturned, DistanceFunction distanceFunction) {
		this.searchPoint = searchPoint;
		this.distanceFunction = distanceFunction;
		// Capping at the tree's size makes hasNext false on an empty tree, and no node is queued
		// then.
		pointsLeft = Math.min(maxPointsReturned, tree.size());
		if (pointsLeft > 0) pendingNodes.offer(0, tree);
	}

	@Override
	public boolean hasNext() {
		return pointsLeft > 0;
	}

	@Override
	public T next() {
		if (!hasNext()) throw new NoSuchElementException();
		// Nodes are opened only while the nearest one could still hold something nearer than the
		// best measured point; once it cannot, that point is the next answer.
		while (pendingNodes.size() > 0
				&& (measuredPoints.size() == 0 || pendingNodes.getMinKey() < measuredPoints.getMinKey())) {
			KdTree<T> node = pendingNodes.getMin();
			pendingNodes.removeMin();
			if (node.points != null) {
				for (int i = 0; i < node.points.size(); i++) {
					measuredPoints.offer(distanceFunction.distance(searchPoint, node.points.get(i)), node.values.get(i));
				}
			} else {
				// A split leaves the points at the minimum and the maximum of the split dimension
				// on opposite sides, so both children hold points and have bounds.
				pendingNodes.offer(distanceFunction.distanceToRect(searchPoint, node.left.minBound, node.left.maxBound), node.left);
				pendingNodes.offer(distanceFunction.distanceToRect(searchPoint, node.right.minBound, node.right.maxBound), node.right);
			}
		}
		pointsLeft--;
		T value = measuredPoints.getMin();
		measuredPoints.removeMin();
		return value;
	}
}
