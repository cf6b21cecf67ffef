/*
 * Draws a fixed instruction page: a title, the control keys, and a legend that pairs text with
 * small shapes and half-size ship and asteroid images. Layout starts from a top-left anchor
 * computed from the map bounds. A running y coordinate moves down 35 pixels per line, with extra
 * 25-pixel gaps between sections. Images load once in the constructor, and the other Sprite
 * methods do nothing.
 */
package project4;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import libs.ImageUtil;

public class Instructions implements Sprite {
	
	private int xdraw;
	private int ydraw;
	private Rectangle mapBounds;
	private Image bigrock, smallrock, ship;
	
	public Instructions(Rectangle b) {
		mapBounds = b;
		
		// Images load in order; if one fails, the trace is printed and that image and any after it
		// stay null.
		try 
		{
			smallrock = ImageUtil.createImage(this, "images/smallrock.png");
			bigrock = ImageUtil.createImage(this, "images/bigrock.png");
			ship = ImageUtil.createImage(this, "images/spaceship.png");
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

	}

	@Override
	public void checkCollision(Sprite obj) {
		
	}

	@Override
	public void draw(Graphics g) 
	{
		Graphics2D g2d = (Graphics2D)g;
		
		// The anchor is 350 left of and 240 above the center; on an 800x600 map that is (50, 60),
		// so the title is drawn at x=200.
		xdraw = (int)mapBounds.getWidth()/2 - 350;
		ydraw = (int)mapBounds.getHeight()/2 - 240;
		
		//Sets Title
		Font f = new Font("Times New Roman", Font.BOLD, 60);
		g.setFont(f);
		g.setColor(Color.BLACK);
		
		g.drawString("Instructions", xdraw + 150, ydraw);

		f = new Font("Times New Roman", Font.PLAIN, 25);
		g.setColor(Color.DARK_GRAY);
		g.setFont(f);
		
		//Draws simple instructions
		
		ydraw = ydraw + 35;
		g.drawString("Press 's' to start a new game", xdraw, ydraw);
		ydraw = ydraw + 35;
		g.drawString("Press 'p' to pause/unpause while playing", xdraw, ydraw);
		ydraw = ydraw + 35;
		g.drawString("Press 'Esc' to exit at any time", xdraw, ydraw);
		
		ydraw = ydraw + 25;
		
		
		ydraw = ydraw + 35;
		g.drawString("The left-arrow to turns you counter-clockwise", xdraw,ydraw);
		ydraw = ydraw + 35;
		g.drawString("The right-arrow to turns you clockwise", xdraw,ydraw);
		ydraw = ydraw + 35;
		g.drawString("Press the up-arrow to thrust", xdraw,ydraw);
		ydraw = ydraw + 35;
		g.drawString("Press 'f' to fire", xdraw,ydraw);
		ydraw = ydraw + 35;
		g.drawString("Press spacebar to fire a bomb", xdraw,ydraw);
		
		g.setColor(Color.ORANGE);
		// The dot spans 15 to 5 pixels above the text baseline, so it lines up with the bomb
		// line's lettering.
		g.fillOval(xdraw + 300, ydraw - 15, 10, 10);
		
		g.setColor(Color.DARK_GRAY);
		ydraw = ydraw + 25;
		
		ydraw = ydraw + 35;
		g.drawString("If you have a green box around you, you are invincible and can't fire", xdraw,ydraw);
		
		g2d.setColor(Color.GREEN);
		// A green outline drawn over part of the preceding line serves as a sample of the
		// invincibility box.
		g2d.draw(new Rectangle(xdraw + 135, ydraw - 25, 105, 35));
		g.setColor(Color.DARK_GRAY);
		ydraw = ydraw + 35;
		// The blank run inside the string leaves room for the ship image drawn next.
		g.drawString("You will gain another life       every 5 levels", xdraw, ydraw);
		AffineTransform sp = AffineTransform.getScaleInstance(.5, .5);
		// The translation is applied before the 0.5 scale, so coordinates are doubled to land the
		// image at (xdraw+250, ydraw-30) on screen.
		sp.translate((xdraw + 250) * 2, (ydraw - 30) * 2);
		g2d.drawImage(ship, sp, null);
		ydraw = ydraw + 35;

		g.drawString("You will gain another bomb     every 3 levels", xdraw, ydraw);
		
		g.setColor(Color.ORANGE);
		// Same trick as the bomb line: the dot fills the gap left in the text.
		g.fillOval(xdraw + 290, ydraw - 15, 10, 10);
		g.setColor(Color.DARK_GRAY);
		
		ydraw = ydraw + 35;
		g.drawString("Large Asteroids         are worth 5 points", xdraw,ydraw);
		AffineTransform br = AffineTransform.getScaleInstance(.5, .5);
		br.translate((xdraw + 165) * 2, (ydraw - 30) * 2);
		g2d.drawImage(bigrock, br, null);
		
		ydraw = ydraw + 35;
		g.drawString("Small Asteroids     are worth 10 points", xdraw,ydraw);
		AffineTransform sr = AffineTransform.getScaleInstance(.5, .5);
		// The y offset is 17 rather than 30, which places the smaller rock image lower within its
		// text gap.
		sr.translate((xdraw + 165) * 2, (ydraw - 17) * 2);
		g2d.drawImage(smallrock, sr, null);

	}

	@Override
	public Rectangle2D intersects(Rectangle2D boundingBox) {
		return null;
	}

	@Override
	public void keyboardAction(KeyEvent ke) {
		
	}

	@Override
	public void mouseAction(MouseEvent me) {
		
	}

	@Override
	public void update() {

	}
	
	@Override
	public void setInvincible(boolean b) {
		
	}

}
