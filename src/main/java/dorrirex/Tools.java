/*
 * Geometry and motion helpers in Robocode's convention, where angles come from atan2(dx, dy), so 0
 * points up the y axis and π/2 along x. Escape-angle bins map an angle within bearing ± max escape
 * angle to a bin index and back, and the density pickers choose the angle with the most neighbors
 * within a robot's width. Bearings are taken from WhiteFang's shared positions.
 */
package dorrirex;

import java.util.ArrayList;

import robocode.util.Utils;

/**
 * Various formulas as well as basic concepts.
 */
public class Tools {
	/**
	 * Half-diagonal of a 36 px robot, about 25.46.
	 */
	public static final double R_MAX = (Math.sqrt(2) * 18);

    /**
     * Max escape angle bounds around the bearing to the enemy.
     */
    public static MEA getMEA(double firePower){
        double mea = maxEscapeAngle(firePower);
        double currentBearing = getAngle(WhiteFang.myXD, WhiteFang.myYD, WhiteFang.enemyXD, WhiteFang.enemyYD);
        double meaA = currentBearing + mea;
        double meaB = currentBearing - mea;
        return new MEA(meaA, meaB);
    }
    
    public static MEA getMEAE(double firePower) {
        double mea = maxEscapeAngle(firePower);
        double currentBearing = getAngle(WhiteFang.enemyXD, WhiteFang.enemyYD, WhiteFang.myXD, WhiteFang.myYD);
        double meaA = currentBearing + mea;
        double meaB = currentBearing - mea;
        return new MEA(meaA, meaB);
	}

	/**
	 * The guess factor runs -1 to 1 across the MEA. The result therefore spans 0 to bins - 1, as
	 * getFiringAngleFromBin reads it, and angles outside the MEA fall outside that range. Example:
	 * bins 31 and factor 0 gives 15.
	 */
	public static int getBin(MEA m, double currentAngle, int bins) {
        // Averaging ahead and back before normalizing recovers the bearing exactly, even when
        // ahead passes 2π or back drops below 0.
        double bearing = (m.ahead + m.back) / 2.0;
        double difference = Utils.normalRelativeAngle(currentAngle - bearing);
        double normalDifference = Utils.normalRelativeAngle(m.ahead - bearing);
        double guessFactor = difference / normalDifference;
        return rollToInt((guessFactor / 2D + 0.5) * (bins - 1));
	}

	/**
	 * Inverse of getBin: bin 0 gives bearing - MEA and bin binSize - 1 gives bearing + MEA.
	 * Example: with 31 bins, bin 30 gives factor 30 / 30 * 2 - 1 = 1. The result is not
	 * normalized.
	 */
	public static double getFiringAngleFromBin(int binSize,int bin, double firePower) {
		double mea = maxEscapeAngle(firePower);
	    double currentBearing = getAngle(WhiteFang.myXD, WhiteFang.myYD, WhiteFang.enemyXD, WhiteFang.enemyYD);
	    binSize--;
	    double guessFactor = (bin / (binSize * 1.0) * 2) - 1;
	    double extraAngle = mea * guessFactor;
	    return currentBearing + extraAngle;
	}
	
	/**
	 * Same as getFiringAngleFromBin, measured from the enemy toward this robot.
	 */
	public static double getFiringAngleFromBinE(int binSize,int bin,double firePower) {
		double mea = maxEscapeAngle(firePower);
	    double currentBearing = getAngle(WhiteFang.enemyXD, WhiteFang.enemyYD, WhiteFang.myXD, WhiteFang.myYD);
	    binSize--;
	    double guessFactor = (bin / (binSize * 1.0) * 2) - 1;
	    double extraAngle = mea * guessFactor;
	    return currentBearing + extraAngle;
	}

	/**
	 * Rounds a non-negative value to the nearest int; exactly .5 rounds down.
	 */
	public static int rollToInt(double d) {
		boolean b = ((d - (int) d)) > 0.5; 
		if (b) { return (int)d + 1; }
		else { return (int) d; }
	}
	
	/**
	 * asin of the top robot speed 8 over bullet speed 20 - 3 * power; power 3 gives asin(8 / 11) ≈
	 * 0.815 rad.
	 */
	public static double maxEscapeAngle(double firePower){
		return Math.asin(8D / (20 - (3 * firePower)));
	}

	public static boolean contains(double[] list, double value) {
		for (int i = 0;i < list.length;i++) {
			if (list[i] == value) return true;
		}
		
		return false;
	}

	public static boolean contains(int[] list, int value) {
		for (int i = 0;i < list.length;i++) {
			if (list[i] == value) return true;
		}
		
		return false;
	}

	public static double getDistance(double x1, double y1, double x2, double y2) {
		return Math.sqrt((x1-x2) * (x1-x2) + (y1-y2) * (y1-y2));
	}
	
	/**
	 * Example: (0, 0) to (10, 0) gives π/2.
	 */
	public static double getAngle(double x1,double y1,double x2,double y2){
		return Utils.normalAbsoluteAngle(Math.atan2(x2 - x1, y2 - y1));
	}
	
	/**
	 * Smallest gap to the four edges; it turns negative once the point is outside.
	 */
	public static double getDistanceToWall(double x, double y) {
		return fastMin(fastMin(WhiteFang.battleFieldWidth - x, WhiteFang.battleFieldHeight - y),fastMin(x, y));
	}
	

	
	/**
	 * Brakes by 2 from negative velocities up to 0, otherwise accelerates by 1 up to 8;
	 * nextVelocityA does the same.
	 */
	public static double getNextVelocityA(double velocity) {
		if (velocity < 0) {
			return fastMin(0,velocity + 2);
		} else {
			return fastMin(velocity + 1,8);
		}
	}

	public static double fastMin(double a, double b) {
		return a <= b ? a : b;
	}

	public static int fastMin(int a, int b) {
		return a <= b ? a : b;
	}

	public static double fastMax(double a, double b) {
		return a >= b ? a : b;
	}

	public static int fastMax(int a, int b) {
		return a >= b ? a : b;
	}

	public static double getBestAngle(ArrayList<Double> angles) {
		// Tolerance is the angle an 18 px half-width covers at this distance: 378 px gives 18 /
		// 360 = 0.05 rad.
		double maxAngleDif = 18 / (WhiteFang.distanceToEnemy - 18);
		double bestAngle = 0;
		double highestDensity = Double.NEGATIVE_INFINITY;
		// Counts, for each angle, how many angles (itself included) lie within the tolerance, in
		// O(n²); ties keep the earliest, and an empty list returns 0.
		for (int i =0;i < angles.size(); i++) {
			double currentDensity = 0;
			for (int j =0;j < angles.size(); j ++) {
				if (Math.abs(Utils.normalRelativeAngle(angles.get(i) - angles.get(j))) < maxAngleDif) {
					currentDensity += 1;
				}
			}
			if (currentDensity > highestDensity) {
				highestDensity = currentDensity;
				bestAngle = angles.get(i);
			}
		}
		return bestAngle;
	}
	
	/**
	 * Same as getBestAngle, but each neighbor adds its weight from the parallel weights list.
	 */
	public static double getBestWeightedAngle(ArrayList<Double> angles, ArrayList<Double> weights) {
		double maxAngleDif = 18 / (WhiteFang.distanceToEnemy - 18);
		double bestAngle = 0;
		double highestDensity = Double.NEGATIVE_INFINITY;
		for (int i =0;i < angles.size(); i++) {
			double currentDensity = 0;
			for (int j =0;j < angles.size(); j ++) {
				if (Math.abs(Utils.normalRelativeAngle(angles.get(i) - angles.get(j))) < maxAngleDif) {
					currentDensity += weights.get(j);
				}
			}
			if (currentDensity > highestDensity) {
				highestDensity = currentDensity;
				bestAngle = angles.get(i);
			}
		}
		return bestAngle;
	}

	static public double nextVelocityA(double velocity) {
		if (velocity < 0) {
			return fastMin(velocity + 2,0);
		} else {
			return fastMin(velocity + 1,8);
		}
	}

	/**
	 * Mirror of nextVelocityA: brakes by 2 toward 0 from a positive velocity, otherwise
	 * accelerates backwards by 1 down to -8.
	 */
	static	public  double nextVelocityB(double velocity) {
		if (velocity > 0) {
			return fastMax(velocity - 2,0);
		} else {
			return fastMax(velocity - 1,-8);
		}
	}
}
