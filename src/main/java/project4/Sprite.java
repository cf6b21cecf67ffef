/*
 * Contract for anything the game draws, updates, collides and feeds keyboard or mouse events to.
 */
package project4;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public interface Sprite{
	public void checkCollision(Sprite obj);
	
	public void draw(Graphics g);
	
	public Rectangle2D intersects(Rectangle2D boundingBox);
	
	public void keyboardAction(KeyEvent ke);
	
	public void mouseAction(MouseEvent me);
	
	public void update();
	
	public void setInvincible(boolean b);
}
