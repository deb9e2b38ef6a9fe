/*
 * Paints the nearest enemy wave, coloring sample points on its front by danger from green to red.
 */
package dorrirex;

import dorrirex.wMove.LightningSpeed;

import java.awt.Color;

/**
 * Debug drawings.
 */
public class DrawingStyles {

	
	public static void drawWave() {
		// 70 points 15 px apart along the line through the wave's current position perpendicular
		// to its travel, each then pulled onto the circle around the firer through that position.
		for (double i = -35; i < 35; i++) {
			double fpx = LightningSpeed.nearestEB.currentX + Math.sin(LightningSpeed.nearestEB.movingAngle + Math.PI/2) * 15 * i;
			double fpy =  LightningSpeed.nearestEB.currentY + Math.cos(LightningSpeed.nearestEB.movingAngle+ Math.PI/2) * 15 * i;
			double angleTofpp = Tools.getAngle(LightningSpeed.nearestEB.fiererX,LightningSpeed.nearestEB.fiererY,fpx,fpy);
			double distanceTofpp = Tools.getDistance(LightningSpeed.nearestEB.fiererX,LightningSpeed.nearestEB.fiererY,LightningSpeed.nearestEB.currentX,LightningSpeed.nearestEB.currentY);
			fpx = LightningSpeed.nearestEB.fiererX + Math.sin(angleTofpp) * distanceTofpp;
			fpy = LightningSpeed.nearestEB.fiererY + Math.cos(angleTofpp) * distanceTofpp;
			
			double danger = LightningSpeed.getWaveDanger(fpx,fpy);
			Color dangerColor =ratedColorRG(3300000,danger);
			FuturePosition fp = new FuturePosition(fpx,fpy,1,dangerColor,true);
			fp.appear();
		}
	}
	/**
	 * Red is rate/max of 255, green the rest, blue 0; a rate of half of max gives red 127 and
	 * green 128.
	 */
	public static Color ratedColorRG(double max, double rate){
        int color1 = normalizedColor((int) (rate/max*255));
        int color3 = normalizedColor(0);
        int color2 = normalizedColor((int) (255 -color1));
        return new Color(color1,color2,color3);
    }
    
    /**
     * Takes the magnitude, then clamps, so -40 gives 40 and 300 gives 255.
     */
    public static int normalizedColor(int color){
        color = Math.abs(color);
        return Math.min(Math.max(color, 0),255);
    }
}
