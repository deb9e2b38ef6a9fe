/*
 * Turns a detected enemy shot into a cluster of virtual bullets. The previous tick's clue vector
 * is matched against a kd-tree of past situations, each neighbour's stored guess factor becomes
 * one unreal bullet, and one real bullet is aimed from those angles. All bullets of one shot share
 * a number, which the wave danger code uses to group them.
 */
package dorrirex.wMove;

import dorrirex.AntiBotTuner;
import dorrirex.PIF;
import dorrirex.Tools;
import dorrirex.WhiteFang;
import dorrirex.ags.kdtree.KdTree;
import dorrirex.ags.kdtree.NearestNeighborIterator;
import dorrirex.ags.kdtree.SquareManhattanDistanceFunctionM;
import dorrirex.wGun.Fangs;
import dorrirex.wMove.virtual.bullet.EnemyBullet;

import java.util.ArrayList;

public class BulletSpotter {

	public static KdTree<Integer> cluesKd = new KdTree<Integer>(AntiBotTuner.currentCluesM.length);

	public static int CLUSTER_SIZE = 13;

	public static double timeLeft = 0, hit = 0;

	public static ArrayList<PIF> flattenerList = new ArrayList<PIF>();

	public static int no = 1;

	public static ArrayList<Integer> guessFactors = new ArrayList<Integer>();
	/**
	 * After a call it holds one snapshot, so on the next call oldClues.get(0) is the clue vector
	 * from the tick before.
	 */
	public static ArrayList<double[]> oldClues = new ArrayList<double[]>();

	public static double[][][][] absolutener = new double[9][2][2][Fangs.binSize];

	public static void setBullet(double firePower) {
		WhiteFang.movementAdvantage += firePower;
		double[] cluesCopy = new double[AntiBotTuner.currentCluesM.length];
		for (int i = 0; i < cluesCopy.length; i++) {
			cluesCopy[i] = AntiBotTuner.currentCluesM[i];
		}

		oldClues.add(cluesCopy);

		if (firePower > 0 && firePower <= 3) {
			// Neighbour count is the rounded square root of the tree size, capped at CLUSTER_SIZE:
			// 100 stored points give 10, and 400 give 13.
			int[] bestIndices = getBestIndices(Math.min(Tools.rollToInt(Math.sqrt(cluesKd.size())), CLUSTER_SIZE));

			ArrayList<Double> angles = new ArrayList<Double>(), weights = new ArrayList<Double>();

			double firingAngle;
			EnemyBullet eb;

			for (int i = 0; i < bestIndices.length; i++) {
				int guessFactor = guessFactors.get(bestIndices[i]);

				// mirror the guess factor when the lateral direction is negative
				if(oldClues.get(0)[4] < 0) {
					// For example, 30 becomes 60, mirrored about the centre value 45.
					guessFactor = 90 - guessFactor;
				}

				firingAngle = Tools.getFiringAngleFromBinE(91, guessFactor, firePower);

				angles.add(firingAngle);

				eb = new EnemyBullet(firePower, firingAngle, 1, false, oldClues.get(0));
				weights.add(1.0);
				eb.no = no;

				eb.appear();
			}

			eb = new EnemyBullet(firePower, Tools.getBestWeightedAngle(angles, weights), 1, true,
					oldClues.get(0));

			eb.no = no;

			eb.appear();

			no++;
		}
		if(oldClues.size() > 1) {
			oldClues.remove(0);
		}
	}

	public static void updateFlattener() {
		if (flattenerList.size() > 1) {
			flattenerList.remove(flattenerList.get(0));
		}
	}

	/**
	 * Slots the iterator does not fill stay 0, so with fewer stored points than length, the result
	 * repeats index 0.
	 */
	public static int[] getBestIndices(int length) {
		NearestNeighborIterator<Integer> iterator = cluesKd.getNearestNeighborIterator(oldClues.get(0), length, new SquareManhattanDistanceFunctionM());

		int[] bestIndices = new int[length];

		int index = 0;
		while(iterator.hasNext()){
			bestIndices[index] = iterator.next();
			index++;
		}

		return bestIndices;
	}
}
