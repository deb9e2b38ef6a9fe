/*
 * Steps a simulated enemy bullet along a fixed angle on each move call, tracking ticks left to
 * reach WhiteFang's position; near arrival after a flagged hit, an aim within a distance-scaled
 * angle adds one to the movement score at its index.
 */
package dorrirex.wMove.virtual.bullet;

import dorrirex.AntiBotTuner;
import dorrirex.Tools;
import dorrirex.WhiteFang;

import robocode.util.Utils;

public class TesterBullet
{
	double speed,moveAmount;
	
	public double fiererX,fiererY;
	public double currentX, currentY,movingAngle;
	public double timeLeft;
	public int no,index;
	
	public TesterBullet(double firePower, double mEA,int id)
	{
		currentX=WhiteFang.enemyXD;
		currentY=WhiteFang.enemyYD;
		fiererX=currentX;
		fiererY=currentY;
		timeLeft=100;
		
		// Power 3 gives 20-9 = 11 per tick.
		speed=20-3*firePower;
		
		currentX+=Math.sin(mEA)*speed*2;
		currentY+=Math.cos(mEA)*speed*2;
		
		movingAngle=mEA;
		index=id;
	}

	public void hit()
	{
		WhiteFang.toRemoveT.add(this);
	}

	public void appear()
	{
		WhiteFang.toAddT.add(this);
	}

	public void move()
	{
		currentX+=Math.sin(movingAngle)*speed;
		currentY+=Math.cos(movingAngle)*speed;
		
		double dist=Tools.getDistance(fiererX,fiererY,WhiteFang.myXD,WhiteFang.myYD);
		
		moveAmount+=speed;
		timeLeft=(dist-moveAmount)/speed;

		if (WhiteFang.hitByBullet && (int)timeLeft<3)
		{	
			if (Math.abs(Utils.normalRelativeAngle(movingAngle-Tools.getAngle(fiererX,fiererY,WhiteFang.myXD,WhiteFang.myYD)))<Tools.R_MAX/(dist-18))
			{
				AntiBotTuner.movementScores[index]+=1;	
			}
		}
		

		// Queues removal once travel exceeds the distance less 18.
		if (dist-18<moveAmount) hit();	
	}
}
