package libs;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/**
 * Per-frame object contract: update changes state, and draw paints it with the Graphics supplied
 * for that frame.
 */
public interface Sprite {

	public void update();
	public void draw(Graphics g);
	
	public void keyboardAction(KeyEvent ke);
	public void mouseAction(MouseEvent me);
	public Rectangle2D intersects(Rectangle2D boundingBox);
	public void checkCollision(Sprite obj); 
	// Since the interfaces methods are public, you don't 
	// have to type "public" for the methods on this interface

}
