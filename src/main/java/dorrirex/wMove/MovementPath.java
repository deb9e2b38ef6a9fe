/*
 * Bundles four public lists of doubles, each created empty so callers can append at once.
 */
package dorrirex.wMove;

import java.util.ArrayList;

public class MovementPath
{
	public MovementPath()
	{
		va = new ArrayList<Double>();
		ha = new ArrayList<Double>();
		vb = new ArrayList<Double>();
		hb = new ArrayList<Double>();
	}
	public ArrayList<Double> va, ha, vb, hb;
}
