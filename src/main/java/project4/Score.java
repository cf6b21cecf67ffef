/*
 * Holds the player's score and level counters and draws both as black bold text, the level 150
 * pixels to the right of the score; every other Sprite method is empty and intersects always
 * returns null, so it never moves or collides.
 */
package project4;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public class Score implements Sprite {

	/** Score */
	private int score = 0;

	/** Level */
	private int level = 0;

	/** Location variables */
	private int xLoc, yLoc;

	public Score(int x, int y) {
		xLoc = x;
		yLoc = y;
	}

	/** Method to add to score */
	public void addScore(int scoreIn) {
		score += scoreIn;
	}

	/**
	 * The level starts at 0, so the first call, made when a game starts, shows level 1.
	 */
	public void nextLevel() {
		level++;
	}

	@Override
	/** Draw score and level */
	public void draw(Graphics g) {
		Font f = new Font("Times New Roman", Font.BOLD, 20);
		g.setFont(f);
		g.setColor(Color.BLACK);
		g.drawString("Score: " + score, xLoc, yLoc);
		g.drawString("Level: " + level, xLoc + 150, yLoc);
	}

	@Override
	public void checkCollision(Sprite obj) {
		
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
	public void setInvincible(boolean invinicible) {
		
	}

	public int getLevel() {
		return level;
	}

}
