package dorrirex;

import static org.junit.Assert.assertEquals;

import dorrirex.wGun.CalculateFirePower;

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
			for (int bin : new int[] {0, bins / 2, bins - 1}) {
				assertEquals(bin, Tools.getBin(m, Tools.getFiringAngleFromBin(bins, bin, 2), bins));
			}
		}
	}

	@Test
	public void rollToIntRoundsHalfDown() {
		assertEquals(2, Tools.rollToInt(2.5));
		assertEquals(3, Tools.rollToInt(2.51));
		assertEquals(2, Tools.rollToInt(2.49));
	}

	static double firePower(double distance, double myEnergy, double enemyEnergy) {
		WhiteFang.distanceToEnemy = distance;
		WhiteFang.myEnergyD = myEnergy;
		WhiteFang.s = new ScannedRobotEvent("enemy", enemyEnergy, 0, distance, 0, 0, false);
		return CalculateFirePower.calculateFirePower();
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
