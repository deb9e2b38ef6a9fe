/*
 * Moves a weighted simulated bullet from the enemy position along a fixed angle by its speed on
 * each move call, recomputing the ticks left until it covers the distance to WhiteFang's position.
 */
package dorrirex.wMove.virtual.bullet;

import dorrirex.Tools;
import dorrirex.WhiteFang;

public class WeightedBullet
{
	public double fiererX,fiererY,currentX, currentY,speed,moveAmount,movingAngle,timeLeft,weight;
	int index;
	
	public WeightedBullet(double firePower, double mEA,double w)
	{
		currentX=WhiteFang.enemyXD;
		currentY=WhiteFang.enemyYD;
		fiererX=currentX;
		fiererY=currentY;
		timeLeft=100;
		movingAngle=mEA;
		speed=20-3*firePower;
		weight=w;
	}

	public void hit()
	{
		WhiteFang.toRemoveW.add(this);
	}

	public void appear()
	{
		WhiteFang.toAddW.add(this); 	
	}

	public void move()
	{
		currentX+=Math.sin(movingAngle)*speed;
		currentY+=Math.cos(movingAngle)*speed;
		moveAmount+=speed;
		timeLeft= (Tools.getDistance(WhiteFang.myXD,WhiteFang.myYD,fiererX,fiererY)-moveAmount)/speed;
		
		// Removal waits one step past reaching that distance.
		if (Tools.getDistance(fiererX,fiererY,WhiteFang.myXD,WhiteFang.myYD)<moveAmount-speed) hit();	
	}
}
