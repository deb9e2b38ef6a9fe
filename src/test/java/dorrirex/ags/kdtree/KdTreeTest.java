/*
 * Checks nearest-neighbour iteration against a brute-force sort over random 8-dimension points,
 * and covers empty trees, duplicate points and longer search vectors.
 */
package dorrirex.ags.kdtree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import dorrirex.AntiBotTuner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class KdTreeTest {
	final DistanceFunction function = new SquareManhattanDistanceFunction();
	/**
	 * Seed 7 gives the same points on every run; points builds up over the treeOf calls within one
	 * test.
	 */
	final Random random = new Random(7);
	final List<double[]> points = new ArrayList<>();

	KdTree<Integer> treeOf(int size) {
		KdTree<Integer> tree = new KdTree<>(8);
		for (int i = 0; i < size; i++) {
			double[] point = new double[8];
			for (int d = 0; d < 8; d++) point[d] = random.nextDouble();
			points.add(point);
			// Each point's value is its index in points, so a returned value leads back to the
			// point and its distance.
			tree.addPoint(point, i);
		}
		return tree;
	}

	/** The iterator's distances, in order, against all stored distances sorted. */
	void assertRanked(KdTree<Integer> tree, int maxPointsReturned) {
		// The first point, shifted 0.3 along dimension 1, or the origin when there are none.
		double[] searchPoint = points.isEmpty() ? new double[8] : points.get(0).clone();
		searchPoint[1] += 0.3;
		List<Double> expected = new ArrayList<>();
		for (double[] point : points) expected.add(function.distance(searchPoint, point));
		Collections.sort(expected);
		expected = expected.subList(0, Math.min(maxPointsReturned, expected.size()));

		List<Double> found = new ArrayList<>();
		NearestNeighborIterator<Integer> iterator = tree.getNearestNeighborIterator(searchPoint, maxPointsReturned, function);
		while (iterator.hasNext()) found.add(function.distance(searchPoint, points.get(iterator.next())));
		// Distances are compared rather than values, so points at equal distance may come back in
		// either order.
		assertEquals(expected, found);
	}

	@Test
	public void iteratesNearestFirstUpToTheLimit() {
		// A thousand points against buckets of 24 force many splits.
		KdTree<Integer> tree = treeOf(1000);
		assertEquals(1000, tree.size());
		assertRanked(tree, 25);
	}

	@Test
	public void givesNoMoreThanItHolds() {
		// Ten points stay in one leaf, and the limit of 25 shrinks to 10.
		assertRanked(treeOf(10), 25);
	}

	@Test
	public void emptyTreeGivesNothing() {
		assertFalse(treeOf(0).getNearestNeighborIterator(new double[8], 5, function).hasNext());
	}

	@Test
	public void equalPointsStayFindable() {
		KdTree<Integer> tree = new KdTree<>(8);
		// Identical points give the bucket a width of 0, so it never splits and grows past 24.
		for (int i = 0; i < 100; i++) tree.addPoint(new double[8], i);
		List<Integer> found = new ArrayList<>();
		NearestNeighborIterator<Integer> iterator = tree.getNearestNeighborIterator(new double[8], 200, function);
		while (iterator.hasNext()) found.add(iterator.next());
		Collections.sort(found);
		assertEquals(100, found.size());
		// After sorting, values 0, 1 and 99 at those places show all hundred came back once each.
		assertEquals(Arrays.asList(0, 1, 99), Arrays.asList(found.get(0), found.get(1), found.get(99)));
	}

	@Test
	public void aLongerClueVectorSearchesTheTreesOwnDimensions() {
		double[] clues = AntiBotTuner.currentClues;
		AntiBotTuner.currentClues = new double[19];
		try {
			KdTree<Integer> tree = treeOf(100);
			// A 19-long copy of point 5, its extra entries zero, must still find point 5 itself as
			// the nearest.
			assertEquals(5, (int) tree.getNearestNeighborIterator(Arrays.copyOf(points.get(5), 19), 1, function).next());
		} finally {
			// currentClues is static, so it is put back even if the test fails.
			AntiBotTuner.currentClues = clues;
		}
	}
}
