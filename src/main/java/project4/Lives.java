/*
 * Status panel that prints Lives and Bombs labels at a fixed origin. It draws one half-size ship
 * image per life and one orange dot per bomb. addLife and bomb add the given amount, which may be
 * negative, and the counts can be read back. Keyboard, mouse, update and collision calls do
 * nothing.
 */
package project4;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import libs.ImageUtil;

public class Lives implements Sprite{
	private int lives, bombs, xPos, yPos, xLoc;
	private Font f = new Font("Times New Roman", Font.BOLD, 20);
	private Image image;
	AffineTransform tx;

	public Lives(int x, int y, int l, int b) {
		lives = l;
		bombs = b;
		xPos = x;
		yPos = y;
		try {
			image = ImageUtil.createImage(this, "images/spaceship.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addLife(int lifeIn) {
		lives = lives + lifeIn;
	}

	public void bomb(int bomb) {
		bombs = bombs + bomb;
	}

	@Override
	public void draw(Graphics g) {
		g.setFont(f);
		g.setColor(Color.BLACK);
		g.drawString("Lives: ", xPos + 10, yPos + 25);

		g.drawString("Bombs: ", xPos + 10, yPos + 50);
		Graphics2D newG = (Graphics2D) g;
		xLoc = 50 + xPos;
		// Runs zero times when lives is zero or negative.
		for (int i = 1; i <= lives; i++) 
		{
			AffineTransform tx = AffineTransform.getScaleInstance(.5, .5);
			xLoc = xLoc + 50;
			// Scaling applies to the translated point, so the image lands at half these values:
			// with xPos 0, the first ship is at screen x=50 and the next at x=75.
			tx.translate(xLoc, yPos + 25);
			newG.drawImage(image, tx, null);
		}

		xLoc = 65 + xPos;
		for (int i = 1; i <= bombs; i++) 
		{
			g.setColor(Color.ORANGE);
			// With xPos 0, dots start at x=80 and step 15 pixels apart.
			xLoc = xLoc + 15;
			g.fillOval(xLoc, yPos + 40, 8, 8);
		}
	}

	@Override
	public Rectangle2D intersects(Rectangle2D boundingBox) {
		return null;
	}

	@Override
	public void keyboardAction(KeyEvent ke) {
		return;
	}

	@Override
	public void mouseAction(MouseEvent me) {
		return;
	}

	@Override
	public void update() {
		return;
	}

	public int getLives() {
		return lives;
	}

	public void setLives(int lives) {
		this.lives = lives;
	}

	@Override
	public void checkCollision(Sprite obj) {

	}

	public int getBombs() {
		return bombs;
	}

	@Override
	public void setInvincible(boolean b) {
		
	}

}
