/*
 * Escape movement for when the enemy is close. Candidate headings come from an evenly spaced fan
 * filtered by wall distance. Each is scored by the danger of the nearest wave plus enemy
 * proximity, and the robot drives toward the point maxGoingAmount along the best one.
 */
package dorrirex.wMove;

import dorrirex.Tools;
import dorrirex.WhiteFang;

import java.util.ArrayList;

import robocode.AdvancedRobot;

public class AntiRamDrive {

	/**
	 * Distance in pixels to the target point actually driven to. The fan is built with 20 more, so
	 * kept headings also clear walls a little beyond it.
	 */
	public static double maxGoingAmount = 150;

	public static void minimumRiskSurfing(AdvancedRobot Wolf) {
		double lowestDanger = Double.POSITIVE_INFINITY, safestAngle = 0, danger, futureX, futureY;

		ArrayList<Double> movingAngles = getMovingAngles(WhiteFang.myXD,
				WhiteFang.myYD, 24, maxGoingAmount + 20, 18);

		for (int i = 0; i < movingAngles.size(); i++) {

			double realasticMaxGoingAmount = WhiteFang.distanceToEnemy / Math.abs(LightningSpeed.nearestEB.speed- WhiteFang.myVelocityD * -Math.cos(WhiteFang.myHeadingD- (WhiteFang.bearingToEnemy + WhiteFang.enemyHeadingD)) * 8 * 8);

			futureX = WhiteFang.myXD + Math.sin(movingAngles.get(i)) * realasticMaxGoingAmount;
			futureY = WhiteFang.myYD + Math.cos(movingAngles.get(i)) * realasticMaxGoingAmount;

			danger = Math.pow(LightningSpeed.getWaveDanger(futureX, futureY), 2) + Math.pow(15 / Tools.getDistance(futureX, futureY,
					WhiteFang.enemyXD, WhiteFang.enemyYD) * 360, 3);

			// Any point ending closer to the enemy than now scores infinite, so only headings that
			// open distance can win. If every heading closes in, or the fan is empty, safestAngle
			// stays 0.
			if(Tools.getDistance(WhiteFang.enemyXD, WhiteFang.enemyYD, futureX, futureY) < WhiteFang.distanceToEnemy) {
				danger = Double.POSITIVE_INFINITY;
			}

			if (danger < lowestDanger) {
				lowestDanger = danger;
				safestAngle = movingAngles.get(i);
			}
		}

		double safestX = WhiteFang.myXD + Math.sin(safestAngle) * maxGoingAmount;
		double safestY = WhiteFang.myYD + Math.cos(safestAngle) * maxGoingAmount;
		WhiteFang.efx = (int)safestX;
		WhiteFang.efy = (int)safestY;
		LightningSpeed.goTo(safestX, safestY, Wolf);

	}

	/**
	 * With sensitivity 24 the angles step by 15 degrees from 0. Each is kept only if its end point
	 * stickLength away lies more than wallMargin from a wall.
	 */
	public static ArrayList<Double> getMovingAngles(double x, double y, int sensitivity, double stickLength, int wallMargin) {
		double changeAngle = Math.PI * 2 / sensitivity, futureX, futureY, angle;

		ArrayList<Double> movingAngles = new ArrayList<Double>();

		for (int i = 0; i < sensitivity; i++) {
			angle = changeAngle * i;
			futureX = x + Math.sin(angle) * stickLength;
			futureY = y + Math.cos(angle) * stickLength;

			if (Tools.getDistanceToWall(futureX, futureY) > wallMargin) {
				movingAngles.add(angle);
			}
		}
		return movingAngles;
	}
}
