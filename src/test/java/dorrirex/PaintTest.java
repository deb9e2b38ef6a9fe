/*
 * Checks that onPaint sets toPaint and draws every FuturePosition and DangerSpot in the drawable
 * lists onto an image.
 */
package dorrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dorrirex.wMove.DangerSpot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PaintTest {
	@Test
	public void onPaintDrawsLiveFuturePositionsAndDangerSpots() {
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		WhiteFang.toPaint = false;
		WhiteFang.drawableD.add(new FuturePosition(50, 50, 1, Color.yellow));
		WhiteFang.drawableDS.add(new DangerSpot(150, 150, 100, 0));

		new WhiteFang().onPaint(g);

		assertTrue(WhiteFang.toPaint);
		// The square's left edge, and the oval's colour for danger 0: pure green
		assertEquals(Color.yellow.getRGB(), image.getRGB(44, 50));
		// Counts green pixels in a 9 by 9 box around the spot's centre, so the test does not rest
		// on one exact pixel.
		int green = 0;
		for (int x = 146; x <= 154; x++) {
			for (int y = 146; y <= 154; y++) {
				if (image.getRGB(x, y) == Color.green.getRGB()) green++;
			}
		}
		assertTrue(green > 0);
		// These lists are static, so they are emptied for any later test in the same run.
		WhiteFang.drawableD.clear();
		WhiteFang.drawableDS.clear();
	}
}
