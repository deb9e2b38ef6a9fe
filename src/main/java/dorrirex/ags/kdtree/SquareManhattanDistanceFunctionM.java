/*
 * Computes the same weighted distance, but only over the dimensions listed in
 * AntiBotTuner.usingCluesM, each scaled by AntiBotTuner.movementRatioArray, so unlisted dimensions
 * never contribute.
 */
package dorrirex.ags.kdtree;

import dorrirex.AntiBotTuner;

public class SquareManhattanDistanceFunctionM implements DistanceFunction {

	@Override
	public double distance(final double[] p1, final double[] p2) {
		double d = 0;
		for (int i = 0; i < AntiBotTuner.usingCluesM.length; i++) {
			// Entries of usingCluesM are dimension indices, not counts: with {0, 3} only
			// coordinates 0 and 3 are compared, so every entry must be below the point length.
			int index = AntiBotTuner.usingCluesM[i];
			double diff = Math.abs(p1[index] - p2[index]);
			d += diff * AntiBotTuner.movementRatioArray[index];
		}
		return d;
	}

	@Override
	public double distanceToRect(final double[] point, final double[] min,
													final double[] max) {
		double d = 0;
		for (int i = 0; i < AntiBotTuner.usingCluesM.length; i++) {
			int index = AntiBotTuner.usingCluesM[i];
			double diff = 0;
			double maxDiff = point[index] - max[index];
			double minDiff = point[index] - min[index];
			if (maxDiff > 0) {
				diff = Math.abs(maxDiff);
			} else if (minDiff < 0) {
				diff = Math.abs(minDiff);
			}
			d += diff * AntiBotTuner.movementRatioArray[index];
		}
		return d;
	}

}
