/*
 * Aims a shot by matching the current situation to logged enemy movement and replaying it forward.
 * fire computes the power, records a virtual bullet, and asks the Fangs kd-tree for the
 * CLUSTER_SIZE nearest clue entries. For each match it replays the stored velocity and
 * heading-change sequences from the enemy's present position and heading until the bullet could
 * reach the predicted point. Each prediction becomes an angle, and Tools.getBestAngle picks one
 * for Fangs.getAimAndFire.
 */
package dorrirex.wGun.cyclone;

import dorrirex.AntiBotTuner;
import dorrirex.FuturePosition;
import dorrirex.Tools;
import dorrirex.WhiteFang;
import dorrirex.ags.kdtree.NearestNeighborIterator;
import dorrirex.ags.kdtree.SquareCyclonianDistanceFunction;
import dorrirex.wGun.CalculateFirePower;
import dorrirex.wGun.Fangs;
import dorrirex.wGun.virtual.Bullet;

import java.awt.Color;
import java.util.ArrayList;

import robocode.AdvancedRobot;

public class Cyclone {
    public static double[] weights = {4, 2, 1, 1/2d, 1/4d, 1/8d, 4, 2, 1, 1/2d, 1/4d, 1/8d,
        1/8d, 32, 8, 4, 2, 4, 4, 2, 16, 4};
    public static final int CLUSTER_SIZE = 1;

    public static void fire(final AdvancedRobot Wolf){
        final int currentIndex = WhiteFang.myVelocity.size()-1;
        final double firePower = CalculateFirePower.calculateFirePower();
        Bullet myBullet = new Bullet(firePower, Wolf);
        myBullet.appear();

        // Slots the iterator leaves unfilled stay 0 and so replay entry 0.
        final int[] bestIndices = new int[CLUSTER_SIZE];
        {
            final NearestNeighborIterator<Integer> iterator = Fangs.clues.getNearestNeighborIterator(AntiBotTuner.currentClues, CLUSTER_SIZE, new SquareCyclonianDistanceFunction());

            int index = 0;
            while (iterator.hasNext()) {
                bestIndices[index] = iterator.next();
                index++;
            }
        }

        final ArrayList<Double> angles = new ArrayList<>();
        // i advances only inside the hit branch, so each match is replayed until its bullet
        // arrives.
        for (int i = 0; i < bestIndices.length;) {
            int deltaTime = 0;
            double predictedX = WhiteFang.enemyXD,
                    predictedY = WhiteFang.enemyYD,
                    enemyHeading = WhiteFang.enemyHeadingD;

            final int currentBestIndex = bestIndices[i];

            // Replay the matched movement log until the bullet would reach the predicted position
            while(true){
                deltaTime += 1;
                    // Bullet speed is 20-3·power: at power 2 it covers 14 per tick, so a target
                    // 400 away is reached at deltaTime 29 (406 ≥ 400).
                    if ((deltaTime) * (20.0 - 3.0 * firePower) >=
                            Tools.getDistance(WhiteFang.myXD,
                                    WhiteFang.myYD, predictedX, predictedY)) {
                        // When hitBRatio exceeds 0.5, the point shifts 18 in x and the opposite in
                        // y, its sign set by our velocity times our latest heading change.
                        if (WhiteFang.hitBRatio > 0.5){
                            final double dif = Math.signum(WhiteFang.myVelocityD*(
                                    WhiteFang.myHeading.get(currentIndex)-
                                    WhiteFang.myHeading.get(currentIndex-1)))*18;

                            predictedX += dif;
                            predictedY += dif*-1;
                        }

                        angles.add(Tools.getAngle(WhiteFang.myXD, WhiteFang.myYD, predictedX, predictedY));

                        // The predicted point is drawn only while the gun can fire.
                        if (Wolf.getGunHeat() == 0){
                            final FuturePosition fp = new FuturePosition(predictedX, predictedY, deltaTime, Color.yellow);
                            fp.appear();
                        }

                        i++;

                        break;
                    }

                // Indices wrap with modulo, so a log of 5 entries at deltaTime 7 reads entry 6 % 5
                // = 1 and short logs repeat.
                predictedX += Math.sin(enemyHeading)*Fangs.velocity.get(currentBestIndex)
                        .get((deltaTime-1)%Fangs.velocity.get(currentBestIndex).size());
                predictedY += Math.cos(enemyHeading)*Fangs.velocity.get(currentBestIndex)
                        .get((deltaTime-1)%Fangs.velocity.get(currentBestIndex).size());


                enemyHeading += Fangs.headingChange.get(currentBestIndex)
                        .get((deltaTime-1)%Fangs.headingChange.get(currentBestIndex).size());

                // Clamps to an 18-unit margin from each wall, so replayed paths cannot leave the
                // field.
                if (predictedX < 18 || predictedY < 18 || predictedX > WhiteFang.battleFieldWidth-18 || predictedY > WhiteFang.battleFieldHeight-18){
                    predictedX = Tools.fastMin(Tools.fastMax(18, predictedX), WhiteFang.battleFieldWidth-18);
                    predictedY = Tools.fastMin(Tools.fastMax(18, predictedY), WhiteFang.battleFieldHeight-18);
                }
            }
        }
        // One angle per match; with CLUSTER_SIZE 1 the list holds a single angle.
        final double firingAngle = Tools.getBestAngle(angles);

        Fangs.getAimAndFire(firingAngle, firePower, Wolf);
    }
}
