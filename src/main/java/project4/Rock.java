/*
 * Bouncing, spinning asteroid sprite: each update moves it by ten times its velocity, reflects it
 * off the frame edges and turns it one more degree, while draw rotates the image about its centre.
 * When a Missile overlaps its bounding box, it queues Remove events for the missile and for
 * itself, plus a Score event, on the dispatcher; the game's event loop applies them later. Size 0
 * picks the small image and any other size the big one.
 */
package project4;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import libs.AudioSample;
import libs.GameEvent;
import libs.GameEventDispatcher;
import libs.GameFrame;
import libs.ImageUtil;

public class Rock implements Sprite {

	private double xPos;
	private double yPos;
	private int width;
	private int height;
	private Rectangle frameBounds;

	private double xVel;
	private double yVel;
	private Image image;

	private int sizeRock = 0;

	private Rectangle2D.Float boundingBox;

	private GameEventDispatcher dispatcher;

	/** ArrayList to hold animated image */
	static ArrayList<BufferedImage> imageList = null;

	/** Image rotation */
	private int rotate;
	/** Image count */
	private final int IMAGE_COUNT = 30;

	private GameFrame frame;

	public Rock(int x, int y, Rectangle bounds, int rockSize, GameEventDispatcher eventDispatcher, GameFrame gameFrame) {
		xPos = x;
		yPos = y;
		frameBounds = bounds;
		sizeRock = rockSize;
		dispatcher = eventDispatcher;
		frame = gameFrame;
		try {
			explode = new AudioSample(this, "sounds/glass_shatter2.wav");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}

		// Velocity
		xVel = (Math.random() - 0.5) * 0.75;
		yVel = (Math.random() - 0.5) * 0.75;

		// Selects image based on rock size
		try {
			switch (sizeRock) {
			case 0:
				image = ImageUtil.createImage(this, "images/smallrock.png");
				break;
			default:
				image = ImageUtil.createImage(this, "images/bigrock.png");
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// The loaded image's size sets both the drawn area and the collision box, which update
		// then keeps in step with the position.
		width = image.getWidth(null);
		height = image.getHeight(null);
		boundingBox = new Rectangle2D.Float((int) xPos, (int) yPos, width, height);
		createAnimation();
	}

	private void createAnimation() {
		// The rotation list is static, so it is built once, from the first rock's image, and
		// shared by every later rock.
		if (imageList != null) {
			return;
		}

		imageList = new ArrayList<BufferedImage>();

		// convert input image to buffered image
		BufferedImage bufferedImage = ImageUtil.toBufferedImage(image);
		double x = (image.getWidth(null)) / 2;
		double y = (image.getHeight(null) / 2);

		/** for the number of possible image rotations, increase by 12 */
		for (int rotate = 0; rotate < 360; rotate += 12) {

			/** Creates a compatible image */
			BufferedImage img = frame.getCompatibleImage(image.getWidth(null), image.getHeight(null),
					BufferedImage.BITMASK);
			Graphics2D g2d = (Graphics2D) img.getGraphics();
			// The loop yields thirty frames, one every 12 degrees from 0 to 348, each rotated
			// about the image centre.
			AffineTransform tx = AffineTransform.getRotateInstance(Math.toRadians(rotate), x, y);
			tx.translate(0.0, 0.0);
			g2d.drawImage(bufferedImage, tx, null);
			imageList.add(img);
		}

	}

	private AudioSample explode;

	public void checkCollision(Sprite obj) {
		if (obj instanceof Missile) {
			// Removal only queues events, so the rock and missile stay in the sprite list, and are
			// still drawn and checked, until the event thread handles them.
			if (obj.intersects(boundingBox) != null) {
				dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Remove, obj));
				dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Remove, this));
				explode.play();

				// Dispatch score based on rock size
				switch (sizeRock) {
				// Size 1, the big image, is worth 5 points; every other size, including the small
				// rock, is worth 10.
				case 1:
					dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Score, new Integer(5)));
					break;

				default:
					dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Score, new Integer(10)));

					break;
				}

			}
		}
	}

	public void draw(Graphics g) {
		Graphics2D newG = (Graphics2D) g;
		// Rotating about the rock's centre and then translating to xPos and yPos draws the image
		// at its position, spun by rotate degrees.
		AffineTransform tx = AffineTransform.getRotateInstance(Math.toRadians(rotate), (xPos + (width) / 2),
				yPos + (height) / 2);
		tx.translate(xPos, yPos);
		newG.drawImage(image, tx, null);

	}

	public Rectangle2D intersects(Rectangle2D boundingBox) {
		return this.boundingBox.intersects(boundingBox) ? this.boundingBox : null;
	}

	public void keyboardAction(KeyEvent ke) {

	}

	public void mouseAction(MouseEvent me) {

	}

	public void setInvincible(boolean invinicible) {

	}

	public void update() {
		// X Velocity and direction
		xPos += xVel * 10;

		// Hitting an edge clamps the rock back inside and flips that velocity component; for
		// example, with width 40 in an 800-wide frame, xPos 765 becomes 760 and the rock heads
		// back left.
		if (xPos <= 0) {
			xPos = 0;
			xVel = -1 * (xVel);
		}
		if (xPos + width >= frameBounds.getWidth()) {
			xPos = (int) frameBounds.getWidth() - width;
			xVel = -1 * (xVel);
		}

		// Y Velocity and direction
		yPos += yVel * 10;

		if (yPos <= 0) {
			yPos = 0;
			yVel = -1 * (yVel);
		}
		if (yPos + height >= frameBounds.getHeight()) {
			yPos = (int) frameBounds.getHeight() - height;
			yVel = -1 * (yVel);
		}

		// The angle grows by one degree per update and is never wrapped; toRadians accepts any
		// int.
		rotate++;

		// Move bounding box
		boundingBox.setRect(xPos, yPos, width, height);
	}

}
