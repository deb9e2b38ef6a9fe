/*
 * Turns WhiteFang's shared static state into feature vectors: updateCluesGun fills currentClues
 * about the enemy, and updateCluesMovement fills currentCluesM about this robot. Each call
 * overwrites those static arrays in place, and most clues are capped or scaled into roughly 0 to
 * 1. Wall clues come from marching a point in 8-pixel steps until it leaves the field.
 */
package dorrirex;

import dorrirex.wGun.CalculateFirePower;
import dorrirex.wGun.Fangs;

import robocode.AdvancedRobot;
import robocode.util.Utils;

/**
 * Nitty gritty calculations (normalizing clues, etc).
 */
public class AntiBotTuner {
	// Indexs of clues
	public static int[] usingClues = {0,1,2,3,4,5,6,7};
	public static int[] usingCluesM = {0,1,2,3,4,5,6};

	// Default weights for the "Movement-Detection"
	public static double[] movementDefaultWeights =
		{12,6,4,4,2.4,2,6,3,2,1.5,1.2,1,1,2.4,2,0.1,3,0.5,16,1,1.2};

	// Scores for movement simulation
	public static double[] movementScores =
		{1,1,4,2,2,8,4,5,3};

	public static double[] movementStartWeights =
		{0.6521739130434783, 0.5797101449275363, 0.7971014492753623, 0.2898550724637681,
			0.2898550724637681, 0.2898550724637681, 0.36231884057971014, 0.2898550724637681, 0.21739130434782608, 0.2898550724637681, 0.2898550724637681, 0.2898550724637681, 0.6521739130434783, 0.21739130434782608, 0.7246376811594203, 
			0.7246376811594203,
			0.43478260869565216, 0.8695652173913043, 0.6521739130434783, 0.7971014492753623, 0.2898550724637681};

	public static double[] gunStartWeights =
		{0.44715447154471544, 0.36585365853658536, 0.34552845528455284, 0.3048780487804878, 0.2845528455284553, 0.34552845528455284, 0.5081300813008129, 0.5081300813008129, 0.4878048780487805, 0.5691056910569106, 0.5081300813008129, 0.6504065040650407, 0.6097560975609756, 0.46747967479674796, 0.5487804878048781, 0.36585365853658536, 0.46747967479674796, 0.4878048780487805, 0.5081300813008129, 0.46747967479674796, 0.7520325203252033};


	// Gun clues: #0 fire power, #1 distance in bullet ticks, #2 lateral velocity, #3 and #4 wall distance ahead/behind,
	// #5 time since velocity change, #6 distance travelled in 16 ticks, #7 bullet index
	public static double currentClues[] = new double[8];
	// Clues M
	public static double[] currentCluesM = new double[7];

	static public double[] movementScoresGeneral = {2,1,2.2,1,6,3.2,2};

	public static double[] gunScoresGeneral= { 3,4,9,8,5.5,2,6,0};

	public static double[] gunScoresSimple= { 1,0.0,1,0.0,0.0,0.0,0.0,0.0};
	public static double[] gunScoresMed= { 5,2,3,1,0.5,3,4,0.0};
	public static double[] simpleGunFormula = 
	{0, 1, 5, 2.5, 0,2, 0.0002};

	static public double[] gunFormula = 
	{0.5, 10, 9, 8.5, 5, 2, 6, 0.0002};

	static public double[] movementRatioArray = {4,2,2.2,1,6,3.2,2};

	public static void updateCluesGun(AdvancedRobot Wolf) {

		// Position history is read 16 entries before this index, so at least 17 ticks must be
		// recorded.
		int currentIndex = WhiteFang.enemyVelocity.size()-1;

		// A stopped enemy gives 0, which makes both wall clues 1.
		int dir = (int) Math.signum(WhiteFang.enemyVelocityD);

		// First fire power!
		double firePower = CalculateFirePower.calculateFirePower();
		currentClues[0] = firePower / 3.0;//0 - 1

		// Flight time in ticks over 91: 400 px at power 2 is 400 / 14 ≈ 28.6 ticks, about 0.31.
		currentClues[1] =WhiteFang.distanceToEnemy / (20 - 3* firePower) / 91;
		// The heading terms cancel to -velocity * sin(ebtm), the enemy's lateral speed mapped from
		// -8..8 onto 0..1.
		currentClues[2] = WhiteFang.enemyVelocityD * Math.sin(WhiteFang.enemyHeadingD - (ebtm() + WhiteFang.enemyHeadingD)) / 16 + .5;

		currentClues[3] = Math.min(distWallAngularE(dir),140)/140;
		currentClues[4] = Math.min(distWallAngularE(-dir),140)/140;

		// Reads clue 1, so it must follow that assignment.
		currentClues[5] = WhiteFang.tsvc/currentClues[1] /91;
		// Distance the enemy travelled over the last 16 ticks
		currentClues[6] = Tools.getDistance(WhiteFang.enemyXD, WhiteFang.enemyYD, WhiteFang.enemyX.get(currentIndex - 16), WhiteFang.enemyY.get(currentIndex - 16)) / 128D;

		currentClues[7] = Fangs.xthbullet;

	}	

	/**
	 * Returns the distance walked, a multiple of 8, once the point reaches or passes an edge; it
	 * is 0 if the point starts outside, and 140, the cap the callers use, for dir 0.
	 */
	public static double distWallAngular(int dir,double cx,double cy) {
		if (dir == 0) return 140d;	
		// Integer division: dir 1 gives (1+1)/2 = 1, adding π to the heading; dir -1 gives 0,
		// keeping the heading.
		double man = WhiteFang.myHeadingD + Math.PI*((dir+1)/2);
		double ma = 0;
		// Step 8 pixels at a time until the point leaves the field
		while(Tools.getDistanceToWall(cx,cy) > 0) {
			cx += Math.sin(man) * 8;
			cy += Math.cos(man) * 8;
			ma += 8;
		}
		return ma;

	}

	/**
	 * Same march, starting from the enemy position along the enemy heading.
	 */
	public static double distWallAngularE(int dir) {
		if (dir == 0) return 140d;	
		double man = WhiteFang.enemyHeadingD + Math.PI*((dir+1)/2);
		double cx = WhiteFang.enemyXD;
		double cy = WhiteFang.enemyYD;
		double ma = 0;
		// Step 8 pixels at a time until the point leaves the field
		while(Tools.getDistanceToWall(cx,cy) > 0) {
			cx += Math.sin(man) * 8;
			cy += Math.cos(man) * 8;
			ma += 8;
		}
		return ma;

	}

	public static void updateCluesMovement(AdvancedRobot Wolf) {

		int dir = (int) Math.signum(WhiteFang.myVelocityD);
		// This robot's history is read 10 entries back from an index set by the enemy list's size.
		int currentIndex = WhiteFang.enemyVelocity.size()-1;

		// Am I close to the wall?
		currentCluesM[0] = Math.min(distWallAngular(dir,WhiteFang.myXD,WhiteFang.myYD),140)/140;
		currentCluesM[1] = Math.min(distWallAngular(-dir,WhiteFang.myXD,WhiteFang.myYD),140)/140;
		currentCluesM[2] = (double)Math.min(WhiteFang.tsdcM,91) / 91;
		
		currentCluesM[3] = Math.min(WhiteFang.distanceToEnemy / 800d,1);		
		
		// The inner term is the absolute bearing from the enemy to this robot, so this is lateral
		// speed relative to the enemy, over 8.
		currentCluesM[4] = Math.abs(WhiteFang.myVelocityD * Math.sin(WhiteFang.myHeadingD - (Utils.normalRelativeAngle(Tools.getAngle(WhiteFang.enemyXD,WhiteFang.enemyYD,WhiteFang.myXD,WhiteFang.myYD) - WhiteFang.enemyHeadingD)+WhiteFang.enemyHeadingD ))) / 8;
		// Travel over 10 ticks against the 80 px an 8 px/tick robot can cover.
		currentCluesM[5] = Tools.getDistance(WhiteFang.myXD, WhiteFang.myYD, WhiteFang.myX.get(currentIndex-10), WhiteFang.myY.get(currentIndex-10)) / 80D;
		
		// Advancing speed onto 0..1: driving straight at the enemy at 8 gives 8 * 1 / 16 + .5 = 1,
		// and driving straight away gives 0.
		currentCluesM[6] = WhiteFang.myVelocityD  * -Math.cos(WhiteFang.myHeadingD - (Utils.normalRelativeAngle(Tools.getAngle(WhiteFang.enemyXD,WhiteFang.enemyYD,WhiteFang.myXD,WhiteFang.myYD) - WhiteFang.enemyHeadingD)+WhiteFang.enemyHeadingD )) / 16 + .5;

	}

	/**
	 * Enemy-to-me bearing relative to the enemy heading, in -π..π.
	 */
	public static double ebtm() {
		return Utils.normalRelativeAngle(Tools.getAngle(WhiteFang.enemyXD,WhiteFang.enemyYD,WhiteFang.myXD,WhiteFang.myYD) - WhiteFang.enemyHeadingD);
	}
}
