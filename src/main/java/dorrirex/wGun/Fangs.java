/*
 * Aims by replaying past enemy movement. fireDC queues a virtual Bullet and fires, then takes the
 * nearest stored situations from clues, replays each one's recorded velocities and heading changes
 * until a bullet would arrive, and weighs the angles by the absolutener bin for the current
 * segment. Bullet.move fills these shared lists, so every tree value must stay a valid index into
 * velocity and headingChange.
 */
package dorrirex.wGun;

import dorrirex.AntiBotTuner;
import dorrirex.FuturePosition;
import dorrirex.Tools;
import dorrirex.WhiteFang;
import dorrirex.ags.kdtree.KdTree;
import dorrirex.ags.kdtree.NearestNeighborIterator;
import dorrirex.ags.kdtree.SquareManhattanDistanceFunction;
import dorrirex.wGun.virtual.Bullet;

import java.awt.Color;
import java.util.ArrayList;

import robocode.AdvancedRobot;
import robocode.util.Utils;

public class Fangs {
	/**
	 * Holds one list per finished wave and is appended together with headingChange, so a tree
	 * value i selects velocity.get(i) and headingChange.get(i).
	 */
	public static ArrayList<ArrayList<Double>> velocity = new ArrayList<>();
	public static ArrayList<ArrayList<Double>> headingChange = new ArrayList<>();
	public static ArrayList<Integer> gf = new ArrayList<>();
	public static KdTree<Integer> clues = new KdTree<>(AntiBotTuner.currentClues.length);
	public static ArrayList<Double[]> testerGunData = new ArrayList<>();
	public static ArrayList<Double[]> toRemoveV = new ArrayList<>();
	public static double[] gunScoreArray = {1,1,1,1,1,1,1,1};
	public static int clusterSize = 25;
	public static double generalScore = 3.0;
	public static double medScore = 1.0;
	public static double simpleScore = 1.0;
	public static int kdTreeControllingLength = AntiBotTuner.usingClues.length;
	public static double firingAngle = 0;
	//Always odd numbers
	public static int binSize = 41;
	public static int xthbullet = 0;

	// Bin weights segmented by lateral velocity, forward wall and backward wall
	public static double[][][][] absolutener = new double[9][2][2][binSize];

	public static void fireDC(AdvancedRobot Wolf) {
		double firePower = CalculateFirePower.calculateFirePower();
		// Bullet reads the gun heat in its constructor, so it is created before setFire.
		Bullet myBullet = new Bullet(firePower, Wolf);
		myBullet.appear();
		xthbullet++;
		Wolf.setFire(firePower);
		// The replay waits for the first recorded wave.
		if (clues.size() == 0) return;

		int currentIndex = WhiteFang.enemyVelocity.size() - 1;
		// Cluster size is half the stored points, at least 1 and at most clusterSize: 30 points
		// give 15, and 100 give 25.
		int[] bestIndices = new int[Math.min(clusterSize, Math.max(1, Tools.rollToInt(clues.size() / 2)))];
		NearestNeighborIterator<Integer> iterator =
				clues.getNearestNeighborIterator(AntiBotTuner.currentClues, bestIndices.length, new SquareManhattanDistanceFunction());
		int index = 0;
		while (iterator.hasNext()) {
			bestIndices[index] = iterator.next();
			index++;
		}
		ArrayList<Double> angles = new ArrayList<>();
		ArrayList<Double> weights = new ArrayList<>();

		for (int i = 0; i < bestIndices.length; i++) {
			int deltaTime = 0;
			double predictedX = WhiteFang.enemyXD;
			double predictedY = WhiteFang.enemyYD;
			double enemyHeading = WhiteFang.enemyHeadingD;
			int currentBestIndex = bestIndices[i];
			// Replay the recorded movement until the bullet would reach the predicted position
			while ((((++deltaTime) * (20.0 - 3.0 * firePower))
					< Tools.getDistance(WhiteFang.myXD, WhiteFang.myYD
					, predictedX, predictedY))) {
				// Heading 0 points along +y, as in Robocode, hence sin for x and cos for y.
				predictedX +=
						Math.sin(enemyHeading)
								* velocity.get(currentBestIndex).get((deltaTime - 1) % velocity.get(currentBestIndex).size());
				predictedY += Math.cos(enemyHeading)
						* velocity.get(currentBestIndex).get((deltaTime - 1) % velocity.get(currentBestIndex).size());
				enemyHeading += headingChange.get(currentBestIndex).get((deltaTime - 1) % headingChange.get(currentBestIndex).size());
				// Keeps the centre 18 from each wall, which is half a robot's width.
				if (predictedX < 18
						|| predictedY < 18
						|| predictedX > WhiteFang.battleFieldWidth - 18
						|| predictedY > WhiteFang.battleFieldHeight - 18) {
					predictedX = Tools.fastMin(Tools.fastMax(18, predictedX), WhiteFang.battleFieldWidth - 18);
					predictedY = Tools.fastMin(Tools.fastMax(18, predictedY), WhiteFang.battleFieldHeight - 18);
				}
			}
			if (WhiteFang.toPaint) {
				FuturePosition fp = new FuturePosition(predictedX, predictedY, 1, Color.yellow);
				fp.appear();
			}
			if (WhiteFang.hitBRatio > 0.5) {
				double dif = Math.signum(
						WhiteFang.myVelocityD * (WhiteFang.myHeading.get(currentIndex) - WhiteFang.myHeading.get(currentIndex - 1))) * 9;
				predictedX += dif;
				predictedY += dif * -1;
			}
			angles.add(Tools.getAngle(
					WhiteFang.myXD, WhiteFang.myYD
					, predictedX, predictedY));
			// Uses the same segmenting as Bullet does when recording, so the weight comes from the
			// table its hits updated.
			int latVelSeg = Tools.rollToInt(AntiBotTuner.currentClues[2] * 8);
			int forwardWallSeg = Tools.rollToInt(AntiBotTuner.currentClues[3]);
			int backwardWallSeg = Tools.rollToInt(AntiBotTuner.currentClues[4]);
			weights.add(
					absolutener[latVelSeg][forwardWallSeg][backwardWallSeg][Tools.getBin(Tools.getMEA(firePower),
							Tools.getAngle(
									WhiteFang.myXD, WhiteFang.myYD
									, predictedX, predictedY), binSize)]);
		}
		// The result is used directly as the absolute gun bearing.
		firingAngle = Tools.getBestWeightedAngle(angles, weights);
		getAimAndFire(firingAngle, firePower, Wolf);
	}

	public static void getAimAndFire(double angle, double firePower, AdvancedRobot Wolf) {
		double dif = angle - Wolf.getGunHeadingRadians();
		// The difference is mapped into -pi..pi so the gun takes the shorter turn: 0.1 minus 6.2
		// becomes about 0.18, not -6.1.
		double gunTurnAmount = Utils.normalRelativeAngle(dif);
		Wolf.setTurnGunRightRadians(gunTurnAmount);
		// This method only turns the gun, since the shot came from setFire in fireDC. gunAdvantage
		// falls by the power when the gun is cool and within 20 degrees.
		if (Math.abs(gunTurnAmount) <= Math.toRadians(20) && Wolf.getGunHeat() == 0) {
			WhiteFang.gunAdvantage-=firePower;
		}
	}
}
