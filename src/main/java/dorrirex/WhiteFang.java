package dorrirex;

import dorrirex.wGun.Fangs;
import dorrirex.wGun.virtual.Bullet;
import dorrirex.wMove.DangerSpot;
import dorrirex.wMove.LightningSpeed;
import dorrirex.wMove.virtual.bullet.EnemyBullet;
import dorrirex.wMove.virtual.bullet.TesterBullet;
import dorrirex.wMove.virtual.bullet.WeightedBullet;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import robocode.AdvancedRobot;
import robocode.HitByBulletEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

/**
 * The robot: keeps the state and history that the gun and the movement read, moves their waves
 * once a tick and sets both going. Static fields, and so all that is learned, last the battle.
 */
public class WhiteFang extends AdvancedRobot {
	public static double myXD, myYD, myHeadingD, myVelocityD, myEnergyD;
	public static double enemyXD, enemyYD, enemyHeadingD, enemyVelocityD, enemyEnergyD;
	// bearingToEnemy is relative to this robot's heading
	public static double distanceToEnemy, bearingToEnemy, battleFieldWidth, battleFieldHeight;
	public static ScannedRobotEvent s;

	// One entry a scan, all of equal length
	public static ArrayList<Double> myX = new ArrayList<>(), myY = new ArrayList<>(),
			myHeading = new ArrayList<>(), myVelocity = new ArrayList<>(),
			enemyX = new ArrayList<>(), enemyY = new ArrayList<>(), enemyHeading = new ArrayList<>(),
			enemyVelocity = new ArrayList<>(), enemyEnergy = new ArrayList<>(), distance = new ArrayList<>();

	// Ticks since the enemy's velocity changed, and since this robot's direction of travel changed
	public static int tsvc = 0, tsdcM = 0;
	// Enemy shots seen, and how many of them hit this robot
	public static int firedTime = 0;
	private static int hitCount = 0;
	public static double hitBRatio = 0, gunAdvantage = 0, movementAdvantage = 0;
	public static int efx, efy;
	public static boolean toPaint = false, hitByBullet = false;

	// Live objects, and the queues that they join and leave by
	public static ArrayList<Bullet> recorder = new ArrayList<>(), toAdd = new ArrayList<>(), toRemove = new ArrayList<>();
	public static ArrayList<EnemyBullet> recorderE = new ArrayList<>(), toAddE = new ArrayList<>(), toRemoveE = new ArrayList<>();
	public static ArrayList<FuturePosition> drawableD = new ArrayList<>(), toAddD = new ArrayList<>(), toRemoveD = new ArrayList<>();
	public static ArrayList<DangerSpot> drawableDS = new ArrayList<>(), toAddDS = new ArrayList<>(), toRemoveDS = new ArrayList<>();
	public static ArrayList<TesterBullet> toAddT = new ArrayList<>(), toRemoveT = new ArrayList<>();
	public static ArrayList<WeightedBullet> toAddW = new ArrayList<>(), toRemoveW = new ArrayList<>();

	public void run() {
		battleFieldWidth = getBattleFieldWidth();
		battleFieldHeight = getBattleFieldHeight();
		setAdjustGunForRobotTurn(true);
		setAdjustRadarForGunTurn(true);

		// A new round starts with no waves and no history
		for (List<?> list : Arrays.asList(myX, myY, myHeading, myVelocity, enemyX, enemyY, enemyHeading,
				enemyVelocity, enemyEnergy, distance, recorder, toAdd, toRemove, recorderE, toAddE, toRemoveE,
				drawableD, toAddD, toRemoveD, drawableDS, toAddDS, toRemoveDS, toAddT, toRemoveT, toAddW, toRemoveW)) {
			list.clear();
		}

		while (true) {
			if (getRadarTurnRemainingRadians() == 0) setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
			execute();
		}
	}

	public void onScannedRobot(ScannedRobotEvent e) {
		s = e;
		double absoluteBearing = getHeadingRadians() + e.getBearingRadians();
		if (!enemyVelocity.isEmpty() && e.getVelocity() != enemyVelocityD) tsvc = 0;
		else tsvc++;
		if (!myVelocity.isEmpty() && Math.signum(getVelocity()) != Math.signum(myVelocityD)) tsdcM = 0;
		else tsdcM++;

		myXD = getX();
		myYD = getY();
		myHeadingD = getHeadingRadians();
		myVelocityD = getVelocity();
		myEnergyD = getEnergy();
		distanceToEnemy = e.getDistance();
		bearingToEnemy = e.getBearingRadians();
		enemyXD = myXD + Math.sin(absoluteBearing) * distanceToEnemy;
		enemyYD = myYD + Math.cos(absoluteBearing) * distanceToEnemy;
		enemyHeadingD = e.getHeadingRadians();
		enemyVelocityD = e.getVelocity();
		enemyEnergyD = e.getEnergy();

		myX.add(myXD);
		myY.add(myYD);
		myHeading.add(myHeadingD);
		myVelocity.add(myVelocityD);
		enemyX.add(enemyXD);
		enemyY.add(enemyYD);
		enemyHeading.add(enemyHeadingD);
		enemyVelocity.add(enemyVelocityD);
		enemyEnergy.add(enemyEnergyD);
		distance.add(distanceToEnemy);

		// Twice the turn to the enemy keeps the radar sweeping across it
		setTurnRadarRightRadians(Utils.normalRelativeAngle(absoluteBearing - getRadarHeadingRadians()) * 2);

		// The clues read 16 ticks back
		if (enemyX.size() > 16) {
			AntiBotTuner.updateCluesGun(this);
			AntiBotTuner.updateCluesMovement(this);

			for (Bullet b : recorder) b.move();
			for (EnemyBullet eb : recorderE) eb.move();
			for (FuturePosition fp : drawableD) fp.update();
			apply(recorder, toAdd, toRemove);
			apply(recorderE, toAddE, toRemoveE);
			apply(drawableD, toAddD, toRemoveD);
			apply(drawableDS, toAddDS, toRemoveDS);

			LightningSpeed.move(this);
			Fangs.fireDC(this);
		}
		hitByBullet = false;
	}

	private static <T> void apply(ArrayList<T> live, ArrayList<T> added, ArrayList<T> removed) {
		live.addAll(added);
		live.removeAll(removed);
		added.clear();
		removed.clear();
	}

	public void onHitByBullet(HitByBulletEvent e) {
		hitByBullet = true;
		hitBRatio = (double) ++hitCount / Math.max(firedTime, 1);
	}

	// Robocode calls this only while painting is on for this robot
	public void onPaint(Graphics2D g) {
		toPaint = true;
		for (FuturePosition fp : drawableD) fp.draw(g);
		for (DangerSpot ds : drawableDS) ds.draw(g);
	}
}
