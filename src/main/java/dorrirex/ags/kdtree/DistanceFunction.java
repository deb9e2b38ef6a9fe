/*
 * Measures point-to-point and point-to-box distances for the kd-tree search.
 */
package dorrirex.ags.kdtree;

public interface DistanceFunction {
	double distance(double[] p1, double[] p2);
	double distanceToRect(double[] point, double[] min, double[] max);
}
