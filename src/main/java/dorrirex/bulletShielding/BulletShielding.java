/*
 * Predicts and sidesteps enemy shots by keeping the shot-to-movement pairing learned from earlier
 * hits. Each tick, fire advances the tracked shots, treats a drop in enemy energy as a shot of
 * that power, and finds the closest stored clue vector to the current one. It turns the bin stored
 * with that clue into an angle and moves along the circle around the enemy by the matching arc.
 * onHitByBulletEvent feeds the model by storing the nearest tracked shot's clues with the bin of
 * the angle where we were hit.
 */
package dorrirex.bulletShielding;

import dorrirex.AntiBotTuner;
import dorrirex.MEA;
import dorrirex.Tools;
import dorrirex.WhiteFang;

import java.util.ArrayList;

import robocode.AdvancedRobot;
import robocode.HitByBulletEvent;

public class BulletShielding {
    /**
     * Kept parallel to clues: entry i is the bin learned for the clue vector at index i.
     */
    public static ArrayList<Integer> firedBin = new ArrayList<>();
    public static ArrayList<double[]> clues = new ArrayList<>();
    /**
     * Iterated by fire to pick closest; the BulletS constructor registers each new shot in
     * bulletsA instead.
     */
    public static ArrayList<BulletS> bullets = new ArrayList<>();
    public static ArrayList<BulletS> bulletsR = new ArrayList<>();
    public static ArrayList<BulletS> bulletsA = new ArrayList<>();
    public static double currentEnemyFiringAngle;
    public static double moveAmount;
    public static double fiererX, fiererY, bulletSpeed;
    public static BulletS closest = new BulletS(0);

    public static int bins = 1001;
    /**
     * Read once when the class loads, so these keep whatever position WhiteFang held at that
     * moment.
     */
    public static double startX = WhiteFang.myXD;
    public static double startY = WhiteFang.myYD;

    public static void fire(final AdvancedRobot Wolf){
        {
            // The shot with the largest travelled distance becomes closest, and onHitByBulletEvent
            // credits the hit to it; with no tracked shots, closest keeps its previous value.
            double highestMoveAmount = Double.NEGATIVE_INFINITY;
            for (final BulletS thing : bullets){
                thing.move();
                double currentMoveAmount = thing.moveAmount;

                if (currentMoveAmount > highestMoveAmount){
                    highestMoveAmount = currentMoveAmount;
                    closest = thing;
                }
            }
        }

        // Turning to bearing plus a quarter turn sets the body across the line to the enemy, so
        // setAhead moves roughly around it.
        Wolf.setTurnRightRadians(WhiteFang.bearingToEnemy+Math.PI/2);
        Wolf.setTurnGunRightRadians(Tools.getAngle(WhiteFang.myXD, WhiteFang.myYD, WhiteFang.enemyXD, WhiteFang.enemyYD)-Wolf.getGunHeadingRadians());

        // Needs at least two logged ticks, because the previous energy is read at currentIndex-1.
        final int currentIndex = WhiteFang.distance.size()-1;

        // Enemy energy drop since the previous tick is taken as the power of its shot
        final double firePower = WhiteFang.enemyEnergy.get(currentIndex-1) - WhiteFang.enemyEnergyD;

        final double[] cluesC = new double[]{AntiBotTuner.currentClues[18], WhiteFang.distanceToEnemy};

        double lowestDistance = Double.POSITIVE_INFINITY;
        int bestIndex = 0;

        System.out.println(firePower);
        // Only drops within a legal shot power count as a shot; a zero or larger drop leaves the
        // movement unchanged this tick.
        if (firePower > 0 && firePower <= 3){
            final BulletS dummy = new BulletS((20.0-3.0*(firePower-0.1)));

            // With nothing learned yet, one entry is seeded with the current distance and bin 501
            // of the 1001, so the search below always finds a match.
            if (clues.isEmpty()){
                clues.add(new double[]{0, WhiteFang.distanceToEnemy});
                firedBin.add(501);
            }

            // Sum of absolute differences over both clues; on ties the earliest entry wins.
            for (int i = 0; i < clues.size(); i++){
                double currentDistance = 0;
                for (int j = 0; j < clues.get(i).length; j++){
                    currentDistance += Math.abs(clues.get(i)[j] - cluesC[j]);
                }

                if (currentDistance < lowestDistance){
                    lowestDistance = currentDistance;
                    bestIndex = i;
                }
            }
            System.out.println(firedBin.get(bestIndex));

            final double enemyFiringAngle = Tools.getFiringAngleFromBinE(BulletShielding.bins, firedBin.get(bestIndex), 0.1);
            final double angleNeedsToBeChanged = enemyFiringAngle-Tools.getAngle(WhiteFang.enemyXD, WhiteFang.enemyYD, WhiteFang.myXD, WhiteFang.myYD);
            System.out.println(angleNeedsToBeChanged);
            // Arc length equals distance times angle: at distance 400, a 0.1 radian change gives
            // 2π·400·(0.1/2π) = 40 units ahead, and a negative angle backs up.
            final double round = WhiteFang.distanceToEnemy*2*Math.PI;
            final double ratio = angleNeedsToBeChanged/(2*Math.PI);
            final double distanceNeedsToBeMoved = round*ratio;
            System.out.println(distanceNeedsToBeMoved);
            System.out.println("\n");
            Wolf.setAhead(distanceNeedsToBeMoved);
            // Returns fire 0.1 weaker than the enemy's detected shot.
            Wolf.setFire(firePower-0.1);
        }
    }

    public static class BulletS {
        double speed, moveAmount;
        double[] data;
        double fx, fy;
        MEA m;

        public BulletS(final double speed){
            this.speed = speed;

            data = new double[]{AntiBotTuner.currentClues[18], WhiteFang.distanceToEnemy};

            // Starts two ticks of travel ahead of its origin.
            this.moveAmount += speed*2;
            this.fx = WhiteFang.myXD;
            this.fy = WhiteFang.myYD;
            bulletsA.add(this);
            // Recovers the shot power from its speed for the bin lookup, e.g. speed 11 gives
            // (20-11)/3 = 3.
            m = Tools.getMEAE((20-speed)/3);
        }

        public void move(){
            moveAmount += speed;

            // Added on every tick on which travelled distance exceeds the gap from the origin to
            // the enemy, not just once.
            if (Tools.getDistance(fx, fy, WhiteFang.enemyXD, WhiteFang.enemyYD)<moveAmount){
                bulletsR.add(this);
            }
        }
    }

    public static void onHitByBulletEvent(final HitByBulletEvent e){
        clues.add(closest.data);
        // The bin comes from the angle from the shot's origin to our position at the moment of the
        // hit.
        firedBin.add(Tools.getBin(closest.m,
                Tools.getAngle(closest.fx, closest.fy, WhiteFang.myXD, WhiteFang.myYD), bins));
    }
}
