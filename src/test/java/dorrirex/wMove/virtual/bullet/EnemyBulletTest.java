/*
 * Moves one real and one unreal wave at this robot from 300 away, checking that a hit stores one
 * guess factor and its clues only from the real wave near its arrival, and that the wave then
 * removes itself.
 */
package dorrirex.wMove.virtual.bullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dorrirex.WhiteFang;
import dorrirex.ags.kdtree.SquareManhattanDistanceFunctionM;
import dorrirex.wMove.BulletSpotter;

import org.junit.Test;

public class EnemyBulletTest {
	@Test
	public void aHitOnTheRealWaveStoresOneGuessFactorAndAPassedWaveEnds() {
		WhiteFang.battleFieldWidth = 800;
		WhiteFang.battleFieldHeight = 600;
		WhiteFang.enemyXD = 400;
		WhiteFang.enemyYD = 500;
		WhiteFang.myXD = 400;
		WhiteFang.myYD = 200;
		WhiteFang.toRemoveE.clear();
		double[] clues = {0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7};
		// Power 3 gives speed 20 - 9 = 11, and angle pi points at this robot, straight below.
		EnemyBullet real = new EnemyBullet(3, Math.PI, 1, true, clues);
		EnemyBullet unreal = new EnemyBullet(3, Math.PI, 1, false, clues);
		int stored = BulletSpotter.guessFactors.size();

		// 300 pixels at speed 11: no hit is seen until the last ticks
		WhiteFang.hitByBullet = true;
		// After 24 ticks 264 pixels are covered, and (300 - 264) / 11 is about 3.27, which casts
		// to 3 and is not below 3.
		for (int tick = 0; tick < 24; tick++) {
			real.move();
			unreal.move();
		}
		assertEquals(stored, BulletSpotter.guessFactors.size());
		// Tick 25: 275 covered, so (25) / 11 is about 2.27, which casts to 2, and only the real
		// wave stores.
		real.move();
		unreal.move();
		assertEquals(stored + 1, BulletSpotter.guessFactors.size());
		// Standing where the shot was aimed at firing is the middle bin
		assertEquals(45, (int) BulletSpotter.guessFactors.get(stored));
		// The clue point's value is the stored guess factor's index.
		assertEquals(stored, (int) BulletSpotter.cluesKd.getNearestNeighborIterator(clues, 1, new SquareManhattanDistanceFunctionM()).next());

		WhiteFang.hitByBullet = false;
		assertFalse(WhiteFang.toRemoveE.contains(real));
		// At 308 on the third further tick the wave has passed 300, so it queues itself for
		// removal.
		for (int tick = 0; tick < 4; tick++) real.move();
		assertTrue(WhiteFang.toRemoveE.contains(real));
	}
}
