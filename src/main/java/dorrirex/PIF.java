/*
 * Parallel lists of velocity and heading change; add appends to both so indexes stay paired, and
 * the constructor keeps the given lists themselves.
 */
package dorrirex;

import java.util.ArrayList;

public class PIF{
	public ArrayList<Double> velocity = new ArrayList<Double>();
	public ArrayList<Double> headingChange = new ArrayList<Double>();
	
	public PIF(ArrayList<Double> velocity, ArrayList<Double> headingChange) {
		this.velocity = velocity;
		this.headingChange = headingChange;
	}
	
	public void add(double velocity, double headingChange) {
		this.velocity.add(velocity);
		this.headingChange.add(headingChange);
	}
}
