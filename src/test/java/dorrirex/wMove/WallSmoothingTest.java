package dorrirex.wMove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dorrirex.Tools;
import dorrirex.WhiteFang;

import org.junit.Test;

public class WallSmoothingTest {
	/** Sign of the turn around the origin that travel along this direction makes: 1 clockwise. */
	static double orbit(double fiererX, double fiererY, double x, double y, double travel) {
		double away = Tools.getAngle(fiererX, fiererY, x, y);
		return Math.signum(Math.sin(travel - away));
	}

	static void assertStickInField(double x, double y, double travel) {
		double fx = x + Math.sin(travel) * 150, fy = y + Math.cos(travel) * 150;
		assertTrue(fx + "," + fy, fx > 0 && fy > 0 && fx < 800 && fy < 600);
	}

	@Test
	public void aheadAndBackKeepTheStickInsideAndOrbitOppositeWays() {
		WhiteFang.battleFieldWidth = 800;
		WhiteFang.battleFieldHeight = 600;
		// Open field, beside the left wall, and in the top left corner
		double[][] places = {{400, 300}, {30, 300}, {30, 570}};
		for (double[] p : places) {
			double fiererX = 400, fiererY = 100;
			double ahead = WallSmoothing.getMovingAngleAhead(fiererX, fiererY, p[0], p[1]);
			// Driving backward travels opposite to the heading faced
			double back = WallSmoothing.getMovingAngleBack(fiererX, fiererY, p[0], p[1]) + Math.PI;
			assertStickInField(p[0], p[1], ahead);
			assertStickInField(p[0], p[1], back);
			assertEquals(1, orbit(fiererX, fiererY, p[0], p[1], ahead), 0);
			assertEquals(-1, orbit(fiererX, fiererY, p[0], p[1], back), 0);
		}
	}

	@Test
	public void inWallTellsWhetherTheStickEndsPastTheMargin() {
		WhiteFang.battleFieldWidth = 800;
		WhiteFang.battleFieldHeight = 600;
		assertFalse(Absolute.inWall(400, 300, 0, 22, 150));
		assertTrue(Absolute.inWall(400, 300, 0, 22, 300));
	}
}
