/*
 * Checks that BulletShielding.fire marks as closest whichever of two bullets has travelled
 * further, with positions, histories and a stub robot all set statically.
 */
package dorrirex.bulletShielding;

import static org.junit.Assert.assertSame;

import dorrirex.AntiBotTuner;
import dorrirex.WhiteFang;

import org.junit.Test;

import robocode.AdvancedRobot;

public class BulletShieldingTest {
	@Test
	public void theBulletThatTravelledFurthestIsTheClosest() {
		double[] clues = AntiBotTuner.currentClues;
		// This class reads gun clue 18, of a version with more clues than this one
		AntiBotTuner.currentClues = new double[19];
		try {
			WhiteFang.myXD = 100;
			WhiteFang.myYD = 100;
			WhiteFang.enemyXD = 100;
			WhiteFang.enemyYD = 500;
			WhiteFang.distance.clear();
			WhiteFang.enemyEnergy.clear();
			// Two history entries at distance 400, with the enemy's energy unchanged.
			for (int i = 0; i < 2; i++) {
				WhiteFang.distance.add(400.0);
				WhiteFang.enemyEnergy.add(100.0);
			}
			WhiteFang.enemyEnergyD = 100;
			BulletShielding.bullets.clear();
			BulletShielding.BulletS slow = new BulletShielding.BulletS(11);
			BulletShielding.BulletS fast = new BulletShielding.BulletS(17);
			BulletShielding.bullets.add(slow);
			BulletShielding.bullets.add(fast);
			// Turns do nothing and the gun faces 0, so fire can run outside a battle.
			BulletShielding.fire(new AdvancedRobot() {
				public void setTurnRightRadians(double radians) {}
				public void setTurnGunRightRadians(double radians) {}
				public double getGunHeadingRadians() { return 0; }
			});
			// The same object, not just an equal one, must be chosen.
			assertSame(fast, BulletShielding.closest);
		} finally {
			AntiBotTuner.currentClues = clues;
		}
	}
}
