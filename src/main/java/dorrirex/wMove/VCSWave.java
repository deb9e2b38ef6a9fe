package dorrirex.wMove;

import dorrirex.wMove.virtual.bullet.EnemyBullet;

public class VCSWave
{
	/**
	 * Center of the 95 bins, so bins 0..47 lie on one side and 49..94 on the other.
	 */
	public static final int binSize = 95;
	public static final int middleBin = 48;
	public static double[] bins;
	public static boolean[][][][][][][] isFilled;
	
	static
	{
		bins=new double[binSize];
		isFilled=new boolean[3][3][3][3][3][3][3];
	}
	
	public static void onReachedByBullet(int hitBin,double binWeight,EnemyBullet eb)
	{
		// Spread the weight over all bins, falling off with distance from the hit bin
		for (int i=0;i<binSize;i++)
		{
			// Falls off as 1/(d+1): the hit bin gets the full weight, a bin 3 away gets a quarter.
			bins[i]+=binWeight/(Math.abs(hitBin-i)+1);
		}
	}
}
