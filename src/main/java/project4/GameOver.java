/*
 * Sprite that only draws a game-over screen: a large bold title with two prompt lines below it,
 * placed from the map bounds given at construction. Its other Sprite methods do nothing.
 */
package project4;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public class GameOver implements Sprite{
		private Rectangle mapBounds;
		
		public GameOver(Rectangle b) 
		{
			// Only the reference is kept, so draw reads the rectangle's size at draw time.
			mapBounds = b;
		}


		@Override
		public void checkCollision(Sprite obj) {
			
		}

		@Override
		public void draw(Graphics g) {
			Font f = new Font("Times New Roman", Font.BOLD, 80);
			g.setColor(Color.BLACK);
			g.setFont(f);
			// Offsets are fixed pixel amounts; on an 800x600 map the title starts at x=200, y=300,
			// and the prompts sit 50 and 100 pixels lower.
			g.drawString("Game Over", (int)mapBounds.getWidth()/2 - 200, (int)mapBounds.getHeight()/2);
			f = new Font("Times New Roman", Font.PLAIN, 40);
			g.setColor(Color.DARK_GRAY);
			g.setFont(f);
			g.drawString("press 's' to start a new game", (int)mapBounds.getWidth()/2 - 220, (int)mapBounds.getHeight()/2 + 50);
			
			g.drawString("press 'i' to for instructions", (int)mapBounds.getWidth()/2 - 204, (int)mapBounds.getHeight()/2 + 100);

			
		}

		@Override
		public Rectangle2D intersects(Rectangle2D boundingBox) {
			// Always returns null, the same value Missile.intersects gives for no overlap.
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
