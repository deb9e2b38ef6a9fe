/*
 * Two absolute angles bounding the max escape angle, bearing plus it (ahead) and minus it (back).
 */
package dorrirex;

public class MEA {
	double ahead;
	double back;
	
	public MEA(double ahead, double back) {
		this.ahead = ahead;
		this.back = back;
	}
}
