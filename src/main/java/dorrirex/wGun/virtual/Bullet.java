/*
 * Records one virtual wave. It snapshots the firing position, speed and current clues, and each
 * move() call appends the enemy's velocity and heading change. Once the wave has covered the
 * distance from its firing position to the enemy, it hands everything to Fangs, updates the bin
 * weights and queues itself for removal.
 */
package dorrirex.wGun.virtual;

import dorrirex.AntiBotTuner;
import dorrirex.MEA;
import dorrirex.Tools;
import dorrirex.WhiteFang;
import dorrirex.wGun.Fangs;

import java.util.ArrayList;

import robocode.AdvancedRobot;

public class Bullet {
	/**
	 * Copied element by element, so later changes to AntiBotTuner.currentClues leave this snapshot
	 * unchanged.
	 */
	double[] clues = new double[AntiBotTuner.currentClues.length];
	ArrayList<Double>headingChangeList = new ArrayList<>();
	ArrayList<Double>velocityList = new ArrayList<>();
	double moveAmount;
	double timeLeft = 0;
	double speed;
	MEA m;
	double fiererX, fiererY;
	boolean amIReal = false;
	int latVelSeg;
	int forwardWallSeg;
	int backwardWallSeg;

	public Bullet(double firePower, AdvancedRobot myRobot) {
		if (myRobot.getGunHeat() == 0) {
			amIReal = true;
		}
		m = Tools.getMEA(firePower);
		fiererX = WhiteFang.myXD;
		fiererY = WhiteFang.myYD;
		speed = 20.0 - 3.0 * firePower;
		// move adds speed before testing, so power 1.8 (speed 14.6) tests 29.2 on its first call.
		moveAmount = speed;
		for (int i = 0; i < clues.length; i++) {
			clues[i] = AntiBotTuner.currentClues[i];
		}
		latVelSeg = Tools.rollToInt(clues[2] * 8);
		forwardWallSeg = Tools.rollToInt(clues[3]);
		backwardWallSeg = Tools.rollToInt(clues[4]);

	}

	public void appear() {
		WhiteFang.toAdd.add(this);
	}

	public void hit() {
		WhiteFang.toRemove.add(this);
	}

	public void move() {
		int currentIndex = WhiteFang.myVelocity.size() - 1;
		moveAmount += speed;
		// Needs at least two enemyHeading entries, which are indexed by the size of myVelocity.
		headingChangeList.add(WhiteFang.enemyHeadingD
				- WhiteFang.enemyHeading.get(currentIndex - 1));
		velocityList.add(WhiteFang.enemyVelocityD);
		if (Tools.getDistance(
				fiererX, fiererY,
				WhiteFang.enemyXD, WhiteFang.enemyYD)
				<= moveAmount) {

			Fangs.headingChange.add(headingChangeList);
			Fangs.velocity.add(velocityList);
			// The value is the index of the velocity list just added, which fireDC uses to replay
			// it.
			Fangs.clues.addPoint(clues, Fangs.velocity.size() - 1);
			Fangs.gf.add(Tools.getBin(m, Tools.getAngle(
					fiererX, fiererY, WhiteFang.enemyXD, WhiteFang.enemyYD)
					, Fangs.binSize));
			int bin = Tools.getBin(m, Tools.getAngle(
					fiererX, fiererY, WhiteFang.enemyXD, WhiteFang.enemyYD)
					, Fangs.binSize);
			// Decay old data and spread the new hit over neighbouring bins
			for (int i = 0; i < Fangs.binSize; i++) {
				Fangs.absolutener[latVelSeg][forwardWallSeg][backwardWallSeg][i] /= 1.001;
				// After every bin is divided by 1.001, the hit bin gains 0.1, its neighbours 0.05,
				// and bins two away about 0.033.
				Fangs.absolutener[latVelSeg][forwardWallSeg][backwardWallSeg][i]
						+= 0.1/(Math.abs(i-bin)+1);
			}

			hit();
		}
	}
}
