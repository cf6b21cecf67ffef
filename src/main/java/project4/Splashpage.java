/*
 * Title screen that draws a background image and then the game name and the start and instruction
 * keys in white Times New Roman. Every other Sprite method does nothing, and intersects always
 * returns null, so the page never collides or reacts to input itself.
 */
package project4;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import libs.ImageUtil;

//handles splash screen.
public class Splashpage implements Sprite{

	private Image splashpage;
	
	public Splashpage(){
		try {
			splashpage = ImageUtil.createImage(this, "images/Asteroids_002.jpg");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}
	
	@Override
	public void checkCollision(Sprite obj) {
		//does not check collision
	}

	@Override
	public void draw(Graphics g) {
		
		// The image is drawn first so that the text is painted over it.
		g.drawImage(splashpage, 0, 0, null);
		
		Font f = new Font("Times New Roman", Font.BOLD, 120);
		g.setFont(f);
		g.setColor(Color.WHITE);
		// The baseline sits at y 150 and the 120-point text rises above it.
		g.drawString("Asteroids", 25, 150);
		
		f = new Font("Times New Roman", Font.PLAIN, 25);
		g.setFont(f);
		g.setColor(Color.WHITE);
		g.drawString("Press 'S' to Start", 50, 200);
		g.drawString("Press 'I' for Instructions", 50, 250);
	}

	@Override
	public Rectangle2D intersects(Rectangle2D boundingBox) {
		return null;
	}

	@Override
	public void keyboardAction(KeyEvent ke) {
		//no keyboard action used
	}

	@Override
	public void mouseAction(MouseEvent me) {
		//no mouse action used
	}

	@Override
	public void update() {
		//no need to update anything
	}

	@Override
	public void setInvincible(boolean b) {
		//no need to be invincible
		
	}

}
