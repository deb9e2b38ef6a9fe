/*
 * Static motion helpers: one-tick velocity steps, turning a probe "stick" away from walls, and a
 * box test of whether a point a given distance along the line from a shooter lands on a target.
 */
package dorrirex.wMove;

import dorrirex.Tools;
import dorrirex.WhiteFang;

public class Absolute {
	
	/**
	 * Steps velocity one tick toward dir (1 is ahead, anything else is back). Speeding up adds 1
	 * up to 8, and braking removes 2 but stops at 0, so -1 with dir 1 gives 0, not 1.
	 */
	public static double nextVelocity(double vel, int dir){
		if(dir == 1){
			if(vel < 0){
				return Math.min(vel + 2, 0);
			}
			else{
				return Math.min(vel + 1, 8);
			}
		}
		else{
			if(vel > 0){
				return Math.max(vel - 2, 0);
			}
			else{
				return Math.max(vel - 1, -8);
			}
		}
	}

	public static double getCorrectAngle(double x, double y, double movingAngle, double margin, double stickLength, int dir, double velocity) {
		double fx, fy;
		boolean b = false;

		while(!b){
			fx = x + Math.sin(movingAngle) * stickLength;
			fy = y + Math.cos(movingAngle) * stickLength;

			if (fx > margin && fy > margin && fx < WhiteFang.battleFieldWidth - margin && fy < WhiteFang.battleFieldHeight - margin){
				b = true;
			} else {
				movingAngle += Math.toRadians(2) * dir;
			}
		}
		return movingAngle;
	}

	public static boolean inWall(double x, double y, double movingAngle, double margin, double stickLength) {
		double fx, fy;
		fx = x + Math.sin(movingAngle) * stickLength;
		fy = y + Math.cos(movingAngle) * stickLength;

		if (fx > margin && fy > margin && fx < WhiteFang.battleFieldWidth - margin && fy < WhiteFang.battleFieldHeight - margin){
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * True when the point moveAmount along the shooter-to-target line falls inside the 36-by-36
	 * square centred on (x, y).
	 */
	public static boolean isHitAbs(double x, double y, double fiererX, double fiererY, double moveAmount){
		double angle = Tools.getAngle(fiererX, fiererY, x, y),
				dx = fiererX + Math.sin(angle) * moveAmount,
				dy = fiererY + Math.cos(angle) * moveAmount;

		if (dx < x + 18 && dx > x - 18 && dy > y - 18 && dy < y + 18) {
			return true;
		}
		return false;
	}

}
