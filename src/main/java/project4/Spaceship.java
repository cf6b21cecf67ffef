/*
 * Player ship that the keyboard steers, thrusts and fires, and that bounces inside the map bounds.
 * Key events change the heading and velocity, update() moves the ship by that velocity and flips
 * it at the edges, and draw() renders the rotated image. Missiles, lost lives and the ship's own
 * removal are sent as GameEvents through the shared dispatcher, not handled here. The ship starts
 * invincible and turns vulnerable only once checkCollision has run 300 times in a row with no
 * overlap.
 */
package project4;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import libs.AudioSample;
import libs.AudioSample.AudioState;
import libs.GameEvent;
import libs.GameEvent.GameActionType;
import libs.GameEventDispatcher;
import libs.ImageUtil;

public class Spaceship implements Sprite{
	
	private int xPos;
	private int yPos;
	private int width;
	private int height;
	private Rectangle mapBounds;
	private double xVel;
	private double yVel;
	/**
	 * Heading in degrees; 0 points the nose up, which is why the thrust and missile angles
	 * subtract 90.
	 */
	private int rotate = 0;
	private Image image;
	private Image boostImage;
	private boolean thruster = false;
	private GameEventDispatcher dispatcher;
	private Rectangle2D.Float boundingBox;
	private boolean invincible;
	/**
	 * Counts consecutive collision checks with no overlap while invincible.
	 */
	private int invinceCount;
	private AudioSample thrust;
	private AudioSample fire;
	private AudioSample explode;
	
	public Spaceship (int x, int y, Rectangle b, GameEventDispatcher ge){
		xPos = x;
		yPos = y;
		mapBounds = b;
		dispatcher = ge;
		// A new ship starts protected, so it cannot be destroyed, fire or bomb until the countdown
		// runs out.
		invincible = true;
		invinceCount = 0;
		
		try {
			image = ImageUtil.createImage(this, "images/spaceship.png");
			boostImage = ImageUtil.createImage(this, "images/spaceship_thrust.png");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		try {
			thrust = new AudioSample(this, "sounds/fart_z.wav");
			fire = new AudioSample(this, "sounds/floop2_x.wav");
			explode = new AudioSample(this, "sounds/glass_shatter2.wav");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}
		
		width = image.getWidth(null);
		height = image.getHeight(null);

		// Sized from the image, so it stays in step with what is drawn.
		boundingBox = new Rectangle2D.Float(xPos, yPos, width, height);
	}
	
	public void checkCollision(Sprite obj){
		if (invincible == false){
			// Only rocks can destroy the ship. The ship dispatches its own removal, a -1 Life
			// event, then plays the explosion. Once hit it is invincible, so a second rock in the
			// same pass, or a check before its removal, takes no second life.
			if (obj instanceof Rock && obj.intersects(boundingBox) != null){
				invincible = true;
				dispatcher.dispatchEvent(new GameEvent(this, GameActionType.Remove, this));
				dispatcher.dispatchEvent(new GameEvent(this, GameActionType.Life, new Integer(-1)));
				explode.play();
			}
		}else{
		   //invincibility ends after 300 checks in a row without any overlap
		   if (obj.intersects(boundingBox) != null){
			   invinceCount = 0;
		   }else{
			   invinceCount++;
		   }
		   if (invinceCount >= 300)
			   invincible = false;
		}
	}
	
	public void draw(Graphics g){
		Graphics2D newG = (Graphics2D) g;
		
		if (thruster){
			// Rotates about the image centre and then translates to the position, so the sprite
			// turns in place rather than around the origin.
			AffineTransform tx = AffineTransform.getRotateInstance(Math.toRadians(rotate), xPos + (width/2), yPos + (height/2));
			tx.translate(xPos, yPos);
			newG.drawImage(boostImage, tx, null);
		}else{
			AffineTransform tx = AffineTransform.getRotateInstance(Math.toRadians(rotate), xPos + (width/2), yPos + (height/2));
			tx.translate(xPos, yPos);
			newG.drawImage(image, tx, null);
		}
		
		// The green box shows the player that the ship is still protected.
		if (invincible == true){
			newG.setColor(Color.GREEN);
			newG.draw(boundingBox);
		}
		
	}
	
	/**
	 * Always returns null, so another sprite checking against the ship sees no overlap.
	 */
	public Rectangle2D intersects(Rectangle2D boundingBox){
		return null;
	}
	
	public void keyboardAction(KeyEvent ke){
		switch(ke.getKeyCode()){
		case KeyEvent.VK_SPACE:
			if (invincible == false && ke.getID() == KeyEvent.KEY_PRESSED)
				dispatcher.dispatchEvent(new GameEvent(this, GameActionType.Bomb, new Integer(-1)));
			break;
		case KeyEvent.VK_LEFT:
			// Each 15-degree step applies to any event with this key code, whatever its ID.
			rotate = rotate - 15;
			break;
		case KeyEvent.VK_RIGHT:
			rotate = rotate + 15;
			break;
		case KeyEvent.VK_UP:
			
			if (ke.getID() == KeyEvent.KEY_RELEASED)
				thruster = false;
			else
				thruster = true;
			
			// Velocity only grows on a press while the thrust sound is idle, so the sample length
			// limits the acceleration rate.
			if (ke.getID() == KeyEvent.KEY_PRESSED && thrust.getState() != AudioState.PLAYING){
				thrust.play();
				// At rotate 0, cos(-90°) is 0 and sin(-90°) is -1, so yVel drops by 0.25 and the
				// ship speeds up towards the top of the screen.
				xVel = xVel + (0.25 * Math.cos(Math.toRadians(rotate-90)));
				
				yVel = yVel + (0.25 * Math.sin(Math.toRadians(rotate-90)));
			}
			break;
		case KeyEvent.VK_F:
			if (invincible == false && ke.getID() == KeyEvent.KEY_PRESSED){
				// The missile starts at the ship's centre with 1.0 added along the heading to the
				// ship's own velocity, so it always moves faster than the ship in that direction.
				Missile m = new Missile(mapBounds, dispatcher);
				m.setxPos(xPos+(width/2));
				m.setyPos(yPos+(height/2));
				
				m.setxVel(xVel + (1.0 * Math.cos(Math.toRadians(rotate-90))));
				
				m.setyVel(yVel + (1.0 * Math.sin(Math.toRadians(rotate-90))));
				
				m.setBoundingBox(m.getxPos(), m.getyPos());
				
				dispatcher.dispatchEvent(new GameEvent(this, GameActionType.AddFront, m));
				
				if (fire.getState() != AudioState.PLAYING)
					fire.play();
			}
			break;
		}
	}
	
	public void mouseAction(MouseEvent me){
		//spaceship has no mouse interaction
	}
	
	public void update(){
		// Velocity is scaled by 10 per update, so xVel 0.25 moves xPos from 100 to (int)102.5 =
		// 102.
		xPos = (int)(xPos + (xVel*10.0));
		// Touching or passing an edge flips the velocity but does not clamp the position, so the
		// next update moves the ship back.
		if (xPos + width >= mapBounds.getWidth() || xPos <= 0)
			xVel = xVel * -1.0;
		
		yPos = (int)(yPos + (yVel*10.0));
		if (yPos + height >= mapBounds.getHeight() || yPos <= 0)
			yVel = yVel * -1.0;
		
		boundingBox.setRect(xPos, yPos, width, height);
	}
	
	public void setInvincible(boolean invincible){
		this.invincible = invincible;
		// Turning protection on also restarts the 300-check countdown.
		if (invincible == true)
			invinceCount = 0;
	}
	
	public int getxPos(){
		return xPos;
	}
	
	public int getyPos(){
		return yPos;
	}
	
	public double getxVel(){
		return xVel;
	}
	
	public double getyVel(){
		return yVel;
	}
	public int getWidth(){
		return width;
	}

	public int getHeight() {

		return height;
	}
}
