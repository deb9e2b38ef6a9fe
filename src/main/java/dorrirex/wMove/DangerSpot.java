/*
 * Coloured marker for one simulated position, queued into WhiteFang's add and remove lists rather
 * than drawn directly.
 */
package dorrirex.wMove;

import dorrirex.DrawingStyles;
import dorrirex.WhiteFang;

import java.awt.Color;
import java.awt.Graphics2D;

public class DangerSpot {
	Color color;
	int x, y;
	
	public DangerSpot(double x, double y, double max, double rate) {
		color = DrawingStyles.ratedColorRG(max, rate);
		this.x = (int) x;
		this.y = (int) y;
	}
	
	public Color ratedColorRG(double max, double rate) {

		// A rate of half of max gives color1 127, color3 128 and color2 49.
		int color1 = normalizedColor((int)(rate / max * 255));
		int color3 = normalizedColor(255 - color1);
		int color2 = normalizedColor(color1 - color3 + 50);
		return new Color(color1, color2, color3);
	}
	
	
	// All colors should be between 0 and 255!
	public int normalizedColor(int color){
		// abs turns -20 into 20, not 0, so only values above 255 get clamped.
		color = Math.abs(color);
		return Math.min(Math.max(color, 0), 255);
	}

	public void appear() {
		WhiteFang.toAddDS.add(this);
	}

	public void disappear() {
		WhiteFang.toRemoveDS.add(this);
	}

	public void draw(Graphics2D g) {
		g.setColor(color);
		g.drawOval(x - 3, y - 3, 6, 6);
	}
}
