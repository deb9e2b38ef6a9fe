/*
 * Sums the absolute coordinate differences over the stored points' dimensions, each scaled by
 * AntiBotTuner.gunFormula, and Fangs uses this distance to rank stored situations.
 */
package dorrirex.ags.kdtree;

import dorrirex.AntiBotTuner;

public class SquareManhattanDistanceFunction implements DistanceFunction {

	@Override
	public double distance(final double[] p1, final double[] p2) {
		double d = 0;
		for (int i = 0; i < p2.length; i++) {
			// Example: coordinates 0.5 and 0.2 with weight 2 add 0.6.
			double diff = Math.abs(p1[i] - p2[i]) * AntiBotTuner.gunFormula[i];
			d += diff;
		}
		return d;
	}

	@Override
	public double distanceToRect(final double[] point, final double[] min,
													final double[] max) {
		double d = 0;
		for (int i = 0; i < max.length; i++) {
			double diff = 0;
			double maxDiff = point[i] - max[i];
			double minDiff = point[i] - min[i];
			// A coordinate above max adds its excess: point 5, max 4 and weight 3 add 3.
			if (maxDiff > 0) {
				diff = Math.abs(maxDiff);
			} else if (minDiff < 0) {
				diff = Math.abs(minDiff);
			}
			d += diff * AntiBotTuner.gunFormula[i];
		}
		return d;
	}

}
