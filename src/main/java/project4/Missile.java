package project4;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import libs.GameEvent;
import libs.GameEventDispatcher;

/**
 * Moves in a straight line and asks listeners to remove it when it reaches the map edge.
 */
public class Missile implements Sprite {

	private int xPos = 0, //Position of the object
			yPos = 0;

	private int missilSize = 8;

	/**
	 * Field order matters: width, height and the bounding box read fields initialized above them.
	 */
	private int width = missilSize, //Bounding Rectangle info
			height = missilSize;

	private Color color = Color.BLUE;
	private Rectangle mapBounds;

	private double xVel = 0.0, //Velocity in the x direction
			yVel = 0.0; //Velocity in the y direction

	private GameEventDispatcher dispatcher;

	// Bounding rectangle for the missile
	private Rectangle2D.Float boundingBox = new Rectangle2D.Float(xPos, yPos, width, height);

	public Missile(Rectangle b, GameEventDispatcher ge) {
		mapBounds = b;
		dispatcher = ge;
	}

	@Override
	public void checkCollision(Sprite obj) {

	}

	@Override
	public void draw(Graphics g) {
		g.setColor(color);
		g.fillOval(xPos, yPos, width, height);
	}

	@Override
	public Rectangle2D intersects(Rectangle2D boundingBox) {
		// Returns the missile's own live box rather than the overlap, so a caller that changes it
		// changes the missile's box.
		return (this.boundingBox.intersects(boundingBox)) ? this.boundingBox : null;
	}

	@Override
	public void keyboardAction(KeyEvent ke) {
	}

	@Override
	public void mouseAction(MouseEvent me) {

	}

	/**
	 * Each update moves 20 px per unit of velocity. Because += narrows to int, xVel 0.33 moves 6
	 * px, not 6.6. A missile left at the default position 0 is removed on its first update, and at
	 * a corner both checks fire, sending two Remove events in one update.
	 */
	@Override
	public void update() {
		//move in the x direction
		xPos += xVel*20;
		//if hit wall, remove from the game
		if (xPos + width >= mapBounds.getWidth() || xPos <= 0)
		{
			// Velocity is also reversed, so a missile that has not yet been removed heads back
			// into the map.
			xVel *= -1;
		    dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Remove, this));
		}

		//move in the y direction
		yPos += yVel*20;
		//if hit wall, remove from the game
		if(yPos + height >= mapBounds.getHeight() || yPos <= 0)
		{
			yVel *= -1;
		    dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Remove, this));
		}

		// After moving the bounding box should move. 
		setBoundingBox(xPos, yPos);
	}


	@Override
	public void setInvincible(boolean b) {
		
	}

	//Getters and Setters
	public int getxPos() {
		return xPos;
	}

	public void setxPos(int xPos) {
		this.xPos = xPos;
	}

	public int getyPos() {
		return yPos;
	}

	public void setyPos(int yPos) {
		this.yPos = yPos;
	}

	public double getxVel() {
		return xVel;
	}

	public void setxVel(double xVel)
	{
		this.xVel = xVel;
	}

	public double getyVel() {
		return yVel;
	}

	public void setyVel(double yVel) {
		this.yVel = yVel;
	}

	public Rectangle2D getBoundingBox() {
		return boundingBox;
	}

	/**
	 * Only update calls this, so after setxPos or setyPos the box lags behind until the next
	 * update.
	 */
	public void setBoundingBox(int x, int y) {
		boundingBox.setRect(x, y, width, height);

	}

	public void setColor(Color color) {
		this.color = color;
	}

}
