/*
 * Tracks one enemy wave from the enemy's position at creation toward this robot, advanced one step
 * per move call. appear and hit only queue it on WhiteFang's add and remove lists, which WhiteFang
 * merges after every wave has moved, so the list being iterated never changes mid-loop. A real
 * wave that lands records a bin and its clues for BulletSpotter.
 */
package dorrirex.wMove.virtual.bullet;

import dorrirex.MEA;
import dorrirex.Tools;
import dorrirex.WhiteFang;
import dorrirex.wMove.BulletSpotter;

public class EnemyBullet
{
	public double fiererX,fiererY,currentX,currentY,movingAngle,speed,moveAmount,timeLeft,danger;
	public int no;
	public boolean amIReal;
	public double[] clues;
	// Escape angle at firing, for the bin of a hit
	MEA m;
	
	public EnemyBullet(double firePower, double movingAngle, double danger, boolean amIReal, double[] clues)
	{
		currentX=WhiteFang.enemyXD;
		currentY=WhiteFang.enemyYD;
		fiererX=currentX;
		fiererY=currentY;
		// Robocode's bullet speed; firepower 3 gives 11.
		speed=20-3*firePower;
		m=Tools.getMEAE(firePower);
		this.movingAngle=movingAngle;
		this.danger=danger;
		this.amIReal=amIReal;
		this.clues=clues;
	}

	public void hit()
	{
		WhiteFang.toRemoveE.add(this);
	}

	public void appear()
	{
		WhiteFang.toAddE.add(this);
	}

	public void move()
	{
		currentX+=Math.sin(movingAngle)*speed;
		currentY+=Math.cos(movingAngle)*speed;
		moveAmount+=speed;
		
		double dist=Tools.getDistance(fiererX,fiererY,WhiteFang.myXD,WhiteFang.myYD);
		// Ticks left to reach where this robot stands now, e.g. (400 - 110) / 11 ≈ 26.4.
		timeLeft=(dist-moveAmount)/speed;

		// A hit near the real bullet's arrival stores where we stood, in 91 bins with 45 in the middle.
		if (amIReal && WhiteFang.hitByBullet && (int)timeLeft<3)
		{
			BulletSpotter.guessFactors.add(Tools.getBin(m,Tools.getAngle(fiererX,fiererY,WhiteFang.myXD,WhiteFang.myYD),91));
			// The tree's value is the index of the factor just added, so this must follow the add.
			BulletSpotter.cluesKd.addPoint(clues,BulletSpotter.guessFactors.size()-1);
		}

		if (dist<moveAmount) hit();
	}
}
