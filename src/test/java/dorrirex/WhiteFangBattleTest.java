/*
 * Runs whole battles in the Robocode engine against sample robots, then checks WhiteFang's results
 * and that its printed output holds no exception.
 */
package dorrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

/**
 * Real battles in the Robocode engine, with WhiteFang loaded from the robots folder (ROBOTPATH).
 */
public class WhiteFangBattleTest {
	/**
	 * One engine serves all tests; it is made before the first and closed after the last.
	 */
	static RobocodeEngine engine;

	@BeforeClass
	public static void startEngine() {
		engine = new RobocodeEngine();
	}

	@AfterClass
	public static void closeEngine() {
		engine.close();
	}

	/** Runs the battle and returns WhiteFang's results; its output must hold no exception. */
	static BattleResults fight(String opponent, int rounds) {
		// Final holders that the anonymous listener can fill: all of WhiteFang's output, and its
		// results.
		final StringBuilder output = new StringBuilder();
		final BattleResults[] results = new BattleResults[1];
		BattleAdaptor listener = new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent e) {
				for (IRobotSnapshot robot : e.getTurnSnapshot().getRobots()) {
					// Matched by name prefix, as is the WhiteFang* pattern given to the
					// repository.
					if (robot.getName().startsWith("dorrirex.WhiteFang") && robot.getOutputStreamSnapshot() != null) {
						output.append(robot.getOutputStreamSnapshot());
					}
				}
			}

			public void onBattleCompleted(BattleCompletedEvent e) {
				for (BattleResults r : e.getSortedResults()) {
					if (r.getTeamLeaderName().startsWith("dorrirex.WhiteFang")) results[0] = r;
				}
			}
		};
		engine.addBattleListener(listener);
		// An 800 by 600 field; true makes runBattle wait until the battle is over, so results are
		// set before it returns.
		engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600),
				engine.getLocalRepository(opponent + ",dorrirex.WhiteFang*")), true);
		// Removed so that the next battle's listener is the only one collecting.
		engine.removeBattleListener(listener);
		// The whole output is the failure message, so the exception text shows in the report.
		assertFalse(output.toString(), output.toString().contains("Exception"));
		// Stays null if no WhiteFang result was found, and the caller then fails on it.
		return results[0];
	}

	@Test
	public void winsEveryRoundAgainstSittingDuckWithBullets() {
		BattleResults r = fight("sample.SittingDuck", 3);
		// Getting first place in all three rounds means winning each round.
		assertEquals(3, r.getFirsts());
		assertTrue(r.getBulletDamage() > 0);
	}

	@Test
	public void surfsAShooterToTheEnd() {
		BattleResults r = fight("sample.TrackFire", 3);
		assertTrue(r.getScore() > 0);
	}

	@Test
	public void escapesARammer() {
		BattleResults r = fight("sample.RamFire", 2);
		assertTrue(r.getScore() > 0);
	}
}
