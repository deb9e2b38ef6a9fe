/*
 * Tests LightningSpeed's wave danger and safest point with one real EnemyBullet from (400, 100)
 * while this robot stands still 200 away.
 */
package dorrirex.wMove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dorrirex.Tools;
import dorrirex.WhiteFang;
import dorrirex.wMove.virtual.bullet.EnemyBullet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LightningSpeedTest {
	@Before
	public void waveFromTheNorthOfTheField() {
		WhiteFang.battleFieldWidth = 800;
		WhiteFang.battleFieldHeight = 600;
		WhiteFang.enemyXD = 400;
		WhiteFang.enemyYD = 100;
		WhiteFang.myXD = 400;
		WhiteFang.myYD = 300;
		WhiteFang.myVelocityD = 0;
		WhiteFang.recorderE.clear();
		// The constructor places the wave at enemyXD, enemyYD; power 2 moving at angle 0.05.
		LightningSpeed.nearestEB = new EnemyBullet(2, 0.05, 1, true, new double[7]);
	}

	@After
	public void noWaves() {
		WhiteFang.recorderE.clear();
	}

	@Test
	public void waveDangerIsEqualAtEqualAngleGapsEitherSideOfNorth() {
		// Added to recorderE so that getWaveDanger counts this wave.
		WhiteFang.recorderE.add(LightningSpeed.nearestEB);
		// Both points lie 200 from the origin, at 0.15 and -0.05, each 0.1 from the wave's angle
		// of 0.05.
		double east = LightningSpeed.getWaveDanger(400 + Math.sin(0.15) * 200, 100 + Math.cos(0.15) * 200);
		double west = LightningSpeed.getWaveDanger(400 + Math.sin(-0.05) * 200, 100 + Math.cos(-0.05) * 200);
		assertEquals(east, west, east * 1e-6);
	}

	/**
	 * Five seconds bound the search, so a loop that never ends fails instead of hanging.
	 */
	@Test(timeout = 5000)
	public void safestPointIsWhereTheWaveCatchesUp() {
		double[] safest = LightningSpeed.getSafestXY();
		// Orbiting the origin only moves away from it, so the wave must grow to reach the point
		assertTrue(Tools.getDistance(400, 100, safest[0], safest[1]) > 200);
	}
}
