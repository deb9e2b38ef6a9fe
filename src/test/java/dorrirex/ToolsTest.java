/*
 * Tests Tools helpers, CalculateFirePower and AntiBotTuner.updateCluesGun by writing WhiteFang's
 * static fields directly, with no battle running.
 */
package dorrirex;

import static org.junit.Assert.assertEquals;

import dorrirex.wGun.CalculateFirePower;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import robocode.ScannedRobotEvent;

public class ToolsTest {
	@Test
	public void getBinAndGetFiringAngleFromBinAgreeOnCentreAndEdgeBins() {
		WhiteFang.myXD = 100;
		WhiteFang.myYD = 100;
		WhiteFang.enemyXD = 400;
		WhiteFang.enemyYD = 500;
		MEA m = Tools.getMEA(2);
		for (int bins : new int[] {41, 91}) {
			// First, middle and last bin for the odd counts 41 and 91; the middle bins are 20 and
			// 45, and each must map to an angle and back unchanged.
			for (int bin : new int[] {0, bins / 2, bins - 1}) {
				assertEquals(bin, Tools.getBin(m, Tools.getFiringAngleFromBin(bins, bin, 2), bins));
			}
		}
	}

	@Test
	public void rollToIntRoundsHalfDown() {
		// Exactly half rounds down, while anything above it rounds up.
		assertEquals(2, Tools.rollToInt(2.5));
		assertEquals(3, Tools.rollToInt(2.51));
		assertEquals(2, Tools.rollToInt(2.49));
	}

	/**
	 * Sets the distance, own energy and scan event that calculateFirePower is called after; the
	 * enemy's energy reaches it only through the event.
	 */
	static double firePower(double distance, double myEnergy, double enemyEnergy) {
		WhiteFang.distanceToEnemy = distance;
		WhiteFang.myEnergyD = myEnergy;
		WhiteFang.s = new ScannedRobotEvent("enemy", enemyEnergy, 0, distance, 0, 0, false);
		return CalculateFirePower.calculateFirePower();
	}

	@Test
	public void gunCluesFollowTheEnemysOwnHeading() {
		WhiteFang.battleFieldWidth = 800;
		WhiteFang.battleFieldHeight = 600;
		// The enemy drives east at full speed across the line to this robot, which faces north
		WhiteFang.myXD = 750;
		WhiteFang.myYD = 100;
		WhiteFang.myHeadingD = 0;
		WhiteFang.enemyXD = 750;
		WhiteFang.enemyYD = 500;
		WhiteFang.enemyHeadingD = Math.PI / 2;
		WhiteFang.enemyVelocityD = 8;
		WhiteFang.enemyVelocity.clear();
		WhiteFang.enemyX.clear();
		WhiteFang.enemyY.clear();
		// Seventeen equal entries, one more than the 16 that onScannedRobot needs before it
		// updates clues.
		for (int i = 0; i < 17; i++) {
			WhiteFang.enemyVelocity.add(8.0);
			WhiteFang.enemyX.add(750.0);
			WhiteFang.enemyY.add(500.0);
		}
		firePower(400, 100, 100);
		// No robot is passed, since the clues here come from the static fields only.
		AntiBotTuner.updateCluesGun(null);
		// A distance of 0.5 from 0.5 means clue 2 is exactly 0 or 1.
		assertEquals(0.5, Math.abs(AntiBotTuner.currentClues[2] - 0.5), 1e-9);
		// Along its heading the walls lie 56 and 750 (capped at 140) away
		assertEquals(1 + 56 / 140.0, AntiBotTuner.currentClues[3] + AntiBotTuner.currentClues[4], 1e-9);
	}

	@Test
	public void densestAngleCountsAnglesAcrossNorth() {
		WhiteFang.distanceToEnemy = 418;
		ArrayList<Double> angles = new ArrayList<>(Arrays.asList(3.0, 3.01, 6.27, 0.01, 0.02));
		ArrayList<Double> weights = new ArrayList<>(Arrays.asList(1.0, 1.0, 1.0, 1.0, 1.0));
		// 6.27, 0.01 and 0.02 lie within about 0.04 of each other across north, three against the
		// pair near 3.
		assertEquals(6.27, Tools.getBestWeightedAngle(angles, weights), 0);
	}

	@Test
	public void firePowerCaps() {
		assertEquals(1.8, firePower(400, 100, 100), 1e-9);
		assertEquals(2.6, firePower(100, 100, 100), 1e-9);
		// Low own energy wins even at close range
		assertEquals(1.5, firePower(100, 15, 100), 1e-9);
		assertEquals(1, firePower(100, 5, 100), 1e-9);
		// No more than the enemy needs to die
		assertEquals(1, firePower(400, 100, 4), 1e-9);
		assertEquals(1.5, firePower(400, 100, 7), 1e-9);
	}
}
