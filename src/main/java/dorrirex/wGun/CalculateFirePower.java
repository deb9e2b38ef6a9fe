/*
 * Picks bullet power from distance and own energy, then caps it by an amount derived from
 * WhiteFang.s.getEnergy().
 */
package dorrirex.wGun;

import dorrirex.Tools;
import dorrirex.WhiteFang;

import java.util.ArrayList;

public class CalculateFirePower {
	public static ArrayList<Double> firePowers = new ArrayList<>();

	public static double calculateFirePower() {
		double neededAmountToKill = 3;
		double firePower = 1.8;
		if (WhiteFang.distanceToEnemy < 150) {
			firePower = 2.6;
		}
		// Later checks override earlier ones, so low energy wins even at close range.
		if (WhiteFang.myEnergyD < 20) {
			firePower = 1.5;
		}
		if (WhiteFang.myEnergyD < 10) {
			firePower = 1;
		}
		// Never spend more than what is needed to finish the enemy off
		if (WhiteFang.s.getEnergy() <= 4) {
			neededAmountToKill = WhiteFang.s.getEnergy() / 4.0;
		}
		else {
			// Example: energy 10 gives (10 + 2) / 6 = 2, so the base 1.8 stays.
			neededAmountToKill = (WhiteFang.s.getEnergy() + 2) / 6.0;
		}
		return Tools.fastMin(neededAmountToKill, firePower);
	}
}
