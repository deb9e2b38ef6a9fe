/*
 * Wave-surfing movement. It picks the real enemy wave that arrives soonest and records any new
 * enemy shot from the energy drop. It then either simulates driving ahead and back until that wave
 * passes and commits to the lower-danger direction, or hands control to AntiRamDrive when the
 * enemy is within 200 pixels. Danger measures how close a point lies in angle to every virtual
 * bullet of the chosen wave, boosted near the enemy. Shared state lives in static fields here and
 * in WhiteFang.
 */
package dorrirex.wMove;

import dorrirex.AntiBotTuner;
import dorrirex.DrawingStyles;
import dorrirex.PIF;
import dorrirex.Tools;
import dorrirex.WhiteFang;
import dorrirex.wMove.virtual.bullet.EnemyBullet;

import java.util.ArrayList;

import robocode.AdvancedRobot;
import robocode.util.Utils;

public class LightningSpeed {

	public static int usingIndex = 3;

	public static final int Max_Use = 4;

	public static ArrayList<PIF> asb = new ArrayList<PIF>();

	public static ArrayList<double[]> clues = new ArrayList<double[]>();

	public static boolean movingDirection = true;
	
	public static int dangerousPlace = 0, oldDangerousPlace = 1;

	public static double lowestTime = 0, oldLowestTime = 0, highestLowestTime = 0;

	public static int timeFactor = 96;

	public static int currentSensor = 0;

	public static int dangerousPoint = 0;

	/**
	 * Placeholder with seven zero clues, so the danger and angle code has a wave before the first
	 * real one is seen.
	 */
	public static EnemyBullet nearestEB = new EnemyBullet(0, 0, 0, false, new double[] {0, 0, 0, 0, 0, 0, 0});
	public static EnemyBullet oldeb = nearestEB;

	public static boolean ahead = false;

	public static double moveAmount = 0;

	public static double[] currentVCSWave = new double[VCSWave.binSize];
	
	/**
	 * Direction chosen by the last simulation: 1 for ahead, -1 for back.
	 */
	public static double safeDir = 1;

	public static int lastGF = 45;

	public static void move(AdvancedRobot Wolf) {
		// With no waves, the wave origin is moved onto the enemy so the wall-smoothing angles
		// below still have a centre.
		if(WhiteFang.recorderE.isEmpty()){
			nearestEB.fiererX = WhiteFang.enemyXD;
			nearestEB.fiererY = WhiteFang.enemyYD;
		}

		double lowestTimeLeft = Double.POSITIVE_INFINITY;

		// Only bullets flagged real are considered, and the one with the smallest timeLeft wins.
		// If none exist, nearestEB keeps its previous value.
		for (int i = 0; i < WhiteFang.recorderE.size(); i++) {
			if (WhiteFang.recorderE.get(i).timeLeft < lowestTimeLeft &&  WhiteFang.recorderE.get(i).amIReal) {
				lowestTimeLeft = WhiteFang.recorderE.get(i).timeLeft;
				nearestEB = WhiteFang.recorderE.get(i);
			}
		}

		int currentIndex = WhiteFang.enemyEnergy.size() - 1;

		// Fire power is the energy lost since the previous stored reading, so enemyEnergy needs at
		// least two entries. Values outside (0, 3] are not counted as shots.
		double firePower = WhiteFang.enemyEnergy.get(currentIndex - 1) - WhiteFang.enemyEnergyD;

		if (firePower > 0 && firePower <= 3) {
			WhiteFang.firedTime++;
		}

		// Called every time, even without a shot, because it also advances the one-step clue
		// snapshot.
		BulletSpotter.setBullet(firePower);

		boolean enemyTryingToRam = isEnemyTryingToRam();

		if(!enemyTryingToRam && !WhiteFang.recorderE.isEmpty()){

			double futureX = WhiteFang.myXD, futureY = WhiteFang.myYD,
					safestX = futureX, safestY = futureY,
					lowestDanger = getDanger(WhiteFang.myXD, WhiteFang.myYD);

			int i;

			for (DangerSpot thing : WhiteFang.drawableDS) {
				thing.disappear();  
			}

			double startX = safestX, startY = safestY;

			lowestDanger = Double.POSITIVE_INFINITY;

			double v;
			double turnAmount;
			// dir starts at -1 and flips before each candidate, so the first candidate is driven
			// ahead and the second backward.
			int dir = -1;

			double bestMoveAmount = 0;

			ArrayList<Double> movingAngles = getMovingAngles(startX, startY, 16, 150, 22);

			for (Double d : movingAngles) {
				double moveAmount = 0;
				double waveMA = nearestEB.moveAmount + nearestEB.speed;

				v = WhiteFang.myVelocityD;

				futureX = WhiteFang.myXD;
				futureY = WhiteFang.myYD;

				// alternate between moving ahead and moving back
				dir *= -1;

				v = Absolute.nextVelocity(v, dir);

				// The loop variable is overwritten with the current heading, so movingAngles only
				// sets how many candidates run.
				d = WhiteFang.myHeadingD;

				// simulate movement until the wave reaches us or a wall is hit
				for (i = 0; i < 1000; i += v * dir) {
					if(dir == 1) {
						double goAngle = WallSmoothing.getMovingAngleAhead(nearestEB.fiererX, nearestEB.fiererY, futureX, futureY);
						turnAmount = Utils.normalRelativeAngle(goAngle - d);

						if (turnAmount < 0) {
							// Turn rate follows the 10 - 0.75|v| degree rule, so at speed 8 the
							// heading changes by at most 4 degrees a tick.
							double maxTurnAmount = -Math.toRadians(10 - .75 * Math.abs(v));
							turnAmount = Math.max(turnAmount, maxTurnAmount);
							d = d + turnAmount;
						} else {
							double maxTurnAmount = Math.toRadians(10 - .75 * Math.abs(v));
							turnAmount = Math.min(turnAmount, maxTurnAmount);
							d = d + turnAmount;
						}
					}
					else {
						double goAngle = WallSmoothing.getMovingAngleBack(nearestEB.fiererX, nearestEB.fiererY, futureX, futureY);

						turnAmount = Utils.normalRelativeAngle(goAngle - d);

						if (turnAmount < 0) {
							double maxTurnAmount = -Math.toRadians(10 - .75 * Math.abs(v));
							turnAmount = Math.max(turnAmount, maxTurnAmount);
							d = d + turnAmount;
						} else {
							double maxTurnAmount = Math.toRadians(10 - .75 * Math.abs(v));
							turnAmount = Math.min(turnAmount, maxTurnAmount);
							d = d + turnAmount;
						}
					}				

					futureX += Math.sin(d) * v;
					futureY += Math.cos(d) * v;

					moveAmount = i * dir;

					v = Absolute.nextVelocity(v, dir);
					waveMA += nearestEB.speed;

					double currentDanger = getDanger(futureX, futureY);
					DangerSpot ds = new DangerSpot(futureX, futureY, 3.3e6, currentDanger);
					ds.appear();

					// Stops once the wave front is within Tools.R_MAX of the simulated point, or
					// when the point 8 pixels ahead comes within 18 of a wall.
					if (((Tools.getDistance(nearestEB.fiererX, nearestEB.fiererY, futureX, futureY) - waveMA < Tools.R_MAX) ||
							Tools.getDistanceToWall(futureX +  Math.sin(d) *  8,futureY +  Math.cos(d) *  8) < 18)
							) {

						break;
					}

				}

				double currentDanger = getDanger(futureX, futureY);
				DangerSpot ds = new DangerSpot(futureX, futureY, 3.3e6, currentDanger);
				ds.appear();

				// Using <= means a tie goes to the later candidate, the backward run.
				if (currentDanger <= lowestDanger) {
					safestX = futureX;
					safestY = futureY;
					safeDir = dir;
					bestMoveAmount = moveAmount;
					lowestDanger = currentDanger;
				}
			}

			WhiteFang.efx = (int)safestX;
			WhiteFang.efy = (int)safestY;

			if(WhiteFang.toPaint) {
				DrawingStyles.drawWave();
			}			

			// Only the direction is kept. The robot heads 20 pixels along the wall-smoothed angle
			// from its real position, not toward safestX and safestY.
			if(safeDir == 1) {
				surferGoTo(WallSmoothing.getMovingAngleAhead(nearestEB.fiererX, nearestEB.fiererY, WhiteFang.myXD, WhiteFang.myYD), 20 * safeDir, Wolf);
			}
			else {
				surferGoTo(WallSmoothing.getMovingAngleBack(nearestEB.fiererX, nearestEB.fiererY, WhiteFang.myXD, WhiteFang.myYD), 20 * safeDir, Wolf);
			}
			oldeb = nearestEB;
		}
		else {

			AntiRamDrive.minimumRiskSurfing(Wolf);
			if(WhiteFang.toPaint) {
				DrawingStyles.drawWave();
			}
		}
	}

	public static double[] getSafestXY() {
		double lowestDanger = Double.POSITIVE_INFINITY, futureX, futureY, waveMoveAmount, velocity, distanceDifference, moveAmount, danger, safestX = WhiteFang.myXD, safestY = WhiteFang.myYD;

		ArrayList<Double> movingAngles = getMovingAngles(WhiteFang.myXD, WhiteFang.myYD, 24, 150, 22);

		System.out.println(movingAngles.size());

		for (double angle : movingAngles) {

			waveMoveAmount = nearestEB.moveAmount;
			velocity = WhiteFang.myVelocityD;

			futureX = WhiteFang.myXD;
			futureY = WhiteFang.myYD;

			distanceDifference = waveMoveAmount
					- Tools.getDistance(nearestEB.fiererX, nearestEB.fiererY, futureX, futureY);

			moveAmount = 0;

			while (distanceDifference < 0) {
				velocity = Tools.getNextVelocityA(velocity);
				futureX = WhiteFang.myXD + Math.sin(angle) * moveAmount;
				futureY = WhiteFang.myYD + Math.cos(angle) * moveAmount;

				distanceDifference = waveMoveAmount
						- Tools.getDistance(nearestEB.fiererX, nearestEB.fiererY, futureX, futureY);

				moveAmount += velocity;
				waveMoveAmount += nearestEB.speed;
			}

			danger = getDanger(futureX, futureY);

			if (danger < lowestDanger) {
				lowestDanger = danger;
				safestX = futureX;
				safestY = futureY;
			}
		}
		return new double[] {safestX, safestY};
	}

	public static boolean isEnemyTryingToRam() {
		double distance = WhiteFang.distanceToEnemy;

		// Closeness alone decides: any distance under 200 counts as ramming, whatever the enemy's
		// heading.
		if (distance < 200) {
			return true;
		}

		return false;
	}

	public static void surferGoTo(double moveAngle, double moveAmount, AdvancedRobot Wolf) {
		double angleToTarget = moveAngle, targetAngle = Utils
				.normalRelativeAngle(angleToTarget - Wolf.getHeadingRadians());

		double turnAngle = targetAngle;

		Wolf.setTurnRightRadians(turnAngle);

		// turnAngle equals targetAngle here, so this always picks setAhead, and the sign of
		// moveAmount gives the real direction.
		if (Math.abs(targetAngle - turnAngle) < 0.001) {
			Wolf.setAhead(moveAmount);
		} else {
			Wolf.setBack(moveAmount);
		}
	}

	public static void goTo(double x, double y, AdvancedRobot Wolf) {
		x -= Wolf.getX();
		y -= Wolf.getY();

		if (x != 0 || y != 0) {
			double angleToTarget = Math.atan2(x, y), targetAngle = Utils
					.normalRelativeAngle(angleToTarget - Wolf.getHeadingRadians()), distance = Math
							.hypot(x, y), turnAngle = Math.atan(Math.tan(targetAngle));

			Wolf.setTurnRightRadians(turnAngle);

			// The two angles differ only when atan(tan) folded a bearing beyond 90 degrees into
			// -90..90, for example 135 to -45, so the robot reverses. Each call moves at most 8 *
			// 2.5 = 20 pixels.
			if (Math.abs(targetAngle - turnAngle) < 0.001) {
				Wolf.setAhead(Math.min(distance, 8) * 2.5);
			} else {
				Wolf.setBack(Math.min(distance, 8) * 2.5);

			}
		}
	}

	/**
	 * Returns 1 when the target bearing lies within 90 degrees of the heading, since atan(tan)
	 * leaves such angles unchanged, and -1 otherwise.
	 */
	public static int dir(double angleToTarget, AdvancedRobot Wolf) {
		double targetAngle = Utils.normalRelativeAngle(angleToTarget - Wolf.getHeadingRadians()),

				turnAngle = Math.atan(Math.tan(targetAngle));

		if (Math.abs(targetAngle - turnAngle) < 0.001) {
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Assumes clues and asb are index-aligned. The clue set with the smallest sum of absolute
	 * differences picks the entry, and with no clues, index 0 is used.
	 */
	public static PIF getDangerousPIF() {
		int closestIndex = 0;

		// which stored clue set is closest to the current clues
		double smallestDifference = Double.POSITIVE_INFINITY, difference;

		for (int i = 0; i < LightningSpeed.clues.size(); i++) {
			difference = 0;

			for (int c = 0; c < AntiBotTuner.currentCluesM.length; c++) {

				difference += Math.abs(LightningSpeed.clues.get(i)[c] - AntiBotTuner.currentCluesM[c]);
			}

			if (difference < smallestDifference) {
				smallestDifference = difference;
				closestIndex = i;
			}
		}

		return LightningSpeed.asb.get(closestIndex);
	}

	public static boolean contains(int[] list, double value) {
		for (int i = 0; i < list.length; i++) {
			if (list[i] == value) {
				return true;
			}
		}
		return false;
	}

	public static void setWave() {
		int[] s = new int[nearestEB.clues.length];

		for (int i = 0; i < s.length; i++) {
			s[i] = Tools.rollToInt(nearestEB.clues[i] * 2);
		}
	}

	public static double getDanger(double x, double y) {
		double danger = 0, distDanger;

		// At 400 pixels the factor is (1200/400)^3 = 27. It is applied only under 450 pixels,
		// where it is already about 19, so danger jumps at that distance.
		distDanger = Math.pow(1200 / Tools.getDistance(x, y, WhiteFang.enemyXD, WhiteFang.enemyYD), 3);

		danger += getWaveDanger(x, y);

		if(Tools.getDistance(x, y, WhiteFang.enemyXD, WhiteFang.enemyYD) < 450) {
			danger *= distDanger;
		}

		return danger;
	}

	public static double getWaveDanger(double x, double y) {

		double danger = 0;
		for(EnemyBullet eb : WhiteFang.recorderE) {
			if(eb.no == nearestEB.no) {
				// Only bullets sharing the nearest wave's number count. Each adds 1200 divided by
				// the squared angle gap, times its danger: a 0.1 radian gap gives 120000 times
				// eb.danger, and a zero gap gives infinity.
				danger +=  1200 / Math.abs(Math.pow(Utils.normalRelativeAngle(eb.movingAngle - Tools.getAngle(eb.fiererX, eb.fiererY, x, y)), 2)) * eb.danger;
			}
		}

		return danger;
	}


	/**
	 * Returns only the ahead and back wall-smoothed angles from the robot's own position around
	 * the wave origin; the arguments are not read.
	 */
	public static ArrayList<Double> getMovingAngles(double x, double y, int sensitivity, double stickLength, int wallMargin) {

		ArrayList<Double> movingAngles = new ArrayList<Double>();

		movingAngles.add(WallSmoothing.getMovingAngleAhead(nearestEB.fiererX, nearestEB.fiererY, WhiteFang.myXD, WhiteFang.myYD));
		movingAngles.add(WallSmoothing.getMovingAngleBack(nearestEB.fiererX, nearestEB.fiererY, WhiteFang.myXD, WhiteFang.myYD));

		return movingAngles;
	}
}
