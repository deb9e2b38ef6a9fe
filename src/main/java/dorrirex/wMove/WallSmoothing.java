/*
 * Headings that orbit a wave's origin, turned away from the walls by Absolute.getCorrectAngle with
 * the stick length 150 and wall margin 22 that LightningSpeed.getMovingAngles is called with.
 */
package dorrirex.wMove;

import dorrirex.Tools;

public class WallSmoothing {
	/**
	 * Perpendicular to the line from the origin to (x, y), turned toward the origin until the
	 * stick ahead ends inside the field.
	 */
	public static double getMovingAngleAhead(double fiererX, double fiererY, double x, double y) {
		return Absolute.getCorrectAngle(x, y, Tools.getAngle(fiererX, fiererY, x, y) + Math.PI / 2, 22, 150, 1, 0);
	}

	/**
	 * The heading to face while driving backward around the origin the other way: the stick is
	 * tested along the direction of travel, and the heading is its reverse.
	 */
	public static double getMovingAngleBack(double fiererX, double fiererY, double x, double y) {
		return Absolute.getCorrectAngle(x, y, Tools.getAngle(fiererX, fiererY, x, y) - Math.PI / 2, 22, 150, -1, 0) + Math.PI;
	}
}
