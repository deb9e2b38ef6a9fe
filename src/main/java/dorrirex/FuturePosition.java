/*
 * A marker at a computed point that is painted for showTime ticks; appear and disappear queue it
 * on WhiteFang's add and remove lists rather than changing the drawn set directly.
 */
package dorrirex;

import java.awt.Color;
import java.awt.Graphics2D;

/*
Draw a rectangle or circle on future position we've calculated
 */
public class FuturePosition {

    double x;
    double y;
    double showTime;

    boolean circle = false;

    Color color;

    public FuturePosition(double x, double y,double showTime,Color color){
        this.x = x;
        this.y = y;
        this.showTime = showTime;
        this.color = color;
    }

	public FuturePosition(double x, double y, double showTime, Color color,
			boolean circle) {
		this.x = x;
        this.y = y;
        this.showTime = showTime;
        this.color = color;
        this.circle = circle;
	}

	public void appear(){
        WhiteFang.toAddD.add(this);
    }

    public void disappear(){
        WhiteFang.toRemoveD.add(this);
    }

    /**
     * Centered on (x, y): a 6 px circle or a 12 px square.
     */
    public void draw(Graphics2D g){
        g.setColor(color);

        if (circle) g.drawOval((int)x-3,(int)y-3,6,6);
        else g.drawRect((int)x-6,(int)y-6,12,12);
    }
    
    /**
     * Each call removes a tick; a marker made with showTime 1 is queued for removal on its first
     * update.
     */
    public void update(){
        showTime -= 1;
        if (showTime < 1) disappear();
    }

}
