package project4;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.LinkedList;

import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import libs.AudioSample;
import libs.GameEngine;
import libs.GameEvent;
import libs.GameEventAdapter;
import libs.GameEventDispatcher;
import libs.GameFrame;

public class Project4 extends GameEngine {
	/** Set up all the frame elements */
	private GameFrame frame;
	/** Global linked list of Sprites */
	private LinkedList<Sprite> spritelist;
	private LinkedList<GameEvent> eventList = new LinkedList<GameEvent>();
	private Rectangle frameBounds;
	private int frameXBounds, frameYBounds;

	private Spaceship ship;

	/** Lives and Score */
	private Score score;
	private Lives life;

	/** Global event dispatcher. */
	private GameEventDispatcher dispatcher;

	private GameState gameState;

	private ShipState shipState;

	private boolean respawn = false;

	private int rocks = 1;

	int rockCount;

	private enum GameState {
		Stopped, Running, Paused
	};

	private enum ShipState {
		Alive, Dying, Dead
	};

	/** Main method */
	public static void main(String[] args) {
		// Game start and event handling share this thread, and manageEvents never returns.
		Project4 game = new Project4();
		game.start();
		game.manageEvents();
	}

	/** Game set up, adds keylisteners and sprites to sprite list */
	public Project4() {
		frame = new GameFrame(800, 600);
		// Bounds of the frame
		frameBounds = frame.getBounds();
		// Sets bounds for x and y directions
		frameXBounds = (int) frameBounds.getWidth();
		frameYBounds = (int) frameBounds.getHeight();
		// Dispatcher and gamestate
		dispatcher = this;
		gameState = GameState.Stopped;
		// New spritelist
		spritelist = new LinkedList<Sprite>();
		synchronized (spritelist) {
			spritelist.add(new Splashpage());
		}
		frame.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ke) {
				if (ke.getKeyCode() == KeyEvent.VK_ESCAPE) {
					System.exit(0);
				}

				// If S is pressed, start game
				if (ke.getKeyCode() == KeyEvent.VK_S && (gameState == GameState.Stopped)) {
					dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Start, this));
				}

				// If I is pressed, display instructions
				if (ke.getKeyCode() == KeyEvent.VK_I && (gameState == GameState.Stopped)) {
					synchronized (spritelist) {
						spritelist.clear();
						spritelist.add(new Instructions(frameBounds));
					}
				}

				// If p is pressed, pause game
				if (ke.getKeyCode() == KeyEvent.VK_P) {
					switch (gameState) {
					case Running:
						gameState = GameState.Paused;
						break;
					case Paused:
						gameState = GameState.Running;
						break;
					default:
						break;
					}

				}
				// Pause is handled above, so sprites still receive P and every other key while the
				// game runs.
				if (gameState == GameState.Running) {
					synchronized (spritelist) {
						for (Sprite sprite : spritelist) {
							sprite.keyboardAction(ke);
						}
					}
				}
			}

			public void keyReleased(KeyEvent ke) {
				if (gameState == GameState.Running) {
					synchronized (spritelist) {
						for (Sprite sprite : spritelist) {
							sprite.keyboardAction(ke);
						}
					}
				}
			}
		});

		// Create a new game action adapter with the dispatcher
		addGameActionListener(new GameEventAdapter() {
			public void gameActionEvent(GameEvent ge) {
				synchronized (eventList) {
					eventList.add(ge);
					// This wakes manageEvents, which blocks on eventList while the queue is empty.
					eventList.notify();
				}
			}
		});

		try {
			bomb = new AudioSample(this, "sounds/peeeooop_x.wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnsupportedAudioFileException e) {
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
		}

	}

	/** Method to manage events */
	private void manageEvents() {

		while (true) {

			GameEvent event;

			synchronized (eventList) {
				while (eventList.isEmpty()) {
					try {
						eventList.wait();
					} catch (InterruptedException ie) {
					}
				}
				// Events are handled strictly in arrival order, one at a time.
				event = eventList.removeFirst();
			}

			// Handle the events.
			switch (event.getType()) {
			case AddFront:
				synchronized (spritelist) {
					// Render draws the list in order, so sprites added at the head are painted
					// beneath everything else.
					spritelist.addFirst((Sprite) event.getAttachment());
				}
				break;
			case Remove:
				synchronized (spritelist) {
					Sprite obj = (Sprite) event.getAttachment();
					spritelist.remove(obj);
					// The ship leaving the list only marks it Dying; the next Life event decides
					// between respawn and game over.
					if (obj instanceof Spaceship) {
						shipState = ShipState.Dying;
					}
				}
				break;
			case Score:
				synchronized (spritelist) {
					Integer sValue = (Integer) event.getAttachment();
					score.addScore(sValue);
				}
				break;
			case Life:
				synchronized (spritelist) {
					// Once Dead, further Life events are ignored until update() sees the respawn
					// flag and sets the ship Alive again.
					if (shipState != ShipState.Dead) {
						Integer lifeValue = (Integer) event.getAttachment();
						life.addLife(lifeValue);
						if (shipState == ShipState.Dying) {
							shipState = ShipState.Dead;
							// Zero lives left still respawns; the game ends only when the count
							// goes negative.
							if (life.getLives() >= 0) {
								ship = new Spaceship(frame.getWidth() / 2, frame.getHeight() / 2, frameBounds, this);
								spritelist.add(ship);
								respawn = true;
							} else {
								gameState = GameState.Stopped;
								spritelist.add(new GameOver(frameBounds));
							}
						}
					}
				}
				break;
			case Start:
				synchronized (spritelist) {

					// From Stopped this is a new game. From Running it is the next level, and
					// score, lives and the current ship carry over.
					if (gameState == GameState.Stopped) {
						spritelist.clear();
						rocks = 1;
					}
					// rocks grows by one per cleared level, so level 1 has 1 rock and level 3 has
					// 3. Size is 0 or 1 at random.
					for (int i = 0; i < rocks; i++) {
						spritelist.add(new Rock((int) (Math.random() * frameXBounds),
								(int) (Math.random() * frameYBounds), frameBounds, (int) (Math.random() * 2), this, frame));
					}

					// This runs before a new game's ship is created below, so only a ship carried
					// over from the last level is made invincible.
					for (Sprite sprite : spritelist) {
						if (sprite instanceof Spaceship) {
							sprite.setInvincible(true);
						}
					}

					if (gameState == GameState.Stopped) {
						score = new Score(10, 25);
						spritelist.add(score);

						life = new Lives(0, 25, 3, 0);
						spritelist.add(life);

						ship = new Spaceship(frame.getWidth() / 2, frame.getHeight() / 2, frameBounds, this);
						spritelist.add(ship);

						shipState = ShipState.Alive;
					}
					score.nextLevel();
					// These are queued and handled after this Start. Level 3 grants a bomb, level
					// 5 a life, and level 15 both.
					if (score.getLevel() % 3 == 0) {
						dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Bomb, new Integer(1)));
					}
					if (score.getLevel() % 5 == 0) {
						dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Life, new Integer(1)));
					}

				}
				gameState = GameState.Running;
				break;
			case Bomb:
				synchronized (spritelist) {
					Integer bombValue = (Integer) event.getAttachment();
					// A negative value spends a bomb and a positive one adds bombs. A bomb is
					// refused while its sound is still playing, which acts as a cooldown.
					if (bombValue < 0) {
						if (bomb.getState() != AudioSample.AudioState.PLAYING && life.getBombs() > 0) {
							life.bomb(bombValue);
							bomb.play();
							// 36 missiles spaced 10 degrees apart leave the ship's centre at speed
							// 1 plus the ship's own velocity.
							for (int i = 0; i < 360; i += 10) {
								Missile m = new Missile(frameBounds, dispatcher);
								m.setColor(Color.ORANGE);
								m.setxPos(ship.getxPos() + ship.getWidth() / 2);
								m.setyPos(ship.getyPos() + ship.getHeight() / 2);
								m.setxVel(ship.getxVel() + 1 * Math.cos(Math.toRadians(i)));
								m.setyVel(ship.getyVel() + 1 * Math.sin(Math.toRadians(i)));
								m.setBoundingBox(m.getxPos(), m.getyPos());

								dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.AddFront, m));
							}
						}
					}
					if (bombValue > 0) {
						life.bomb(bombValue);
					}
				}
				break;
			default:
				break;

			}
		}
	}

	/** Checks collisions for spritelist objects */
	public void collisions() {
		if (gameState != GameState.Paused) {
			synchronized (spritelist) {
				/** for each object in spritelist */
				for (Sprite spriteObj : spritelist) {
					// Every ordered pair is checked, so each sprite sees every other sprite, and
					// each pair is checked in both directions.
					for (Sprite otherObj : spritelist) {
						// if this object is not equal to the next object
						if (spriteObj.equals(otherObj) == false) {
							// call check collision for the two objects
							spriteObj.checkCollision(otherObj);
						}
					}
				}
				if (gameState == GameState.Running) {
					rockCount = 0;
					for (Sprite sprite : spritelist) {
						if (sprite instanceof Rock) {
							rockCount++;
						}
					}

					// Clearing the last rock starts the next level with one more rock. Until that Start
					// is handled, rocks is one ahead of the level, so it is queued only once.
					if (rockCount == 0 && rocks == score.getLevel()) {
						rocks++;
						dispatcher.dispatchEvent(new GameEvent(this, GameEvent.GameActionType.Start, this));
					}
				}
			}
		}
	}

	/**
	 * Calls on frame to update graphics when displayed
	 */
	public void draw() {
		frame.updateGraphics();
	}

	/**
	 * Uses frame to render graphics
	 */
	public void render() {
		Graphics2D graphics = (Graphics2D) frame.getCurrentGraphics();
		Rectangle2D.Float background = new Rectangle2D.Float(0, 0, frame.getWidth(), frame.getHeight());
		graphics.setColor(Color.GRAY);
		graphics.fill(background);

		/** Makes sure objects are representative to what is being displayed */
		synchronized (spritelist) {
			for (Sprite sprite : spritelist) {
				sprite.draw(graphics);
			}
		}
	}

	/** For each object in spritelist, call on its update methods */
	public void update() {
		if (gameState != GameState.Paused) {
			synchronized (spritelist) {
				for (Sprite sprite : spritelist) {
					sprite.update();
				}
			}// sync

			// The flag is set by the event thread and cleared here only after a full update pass
			// has run with the new ship.
			if (respawn) {
				shipState = ShipState.Alive;
				respawn = false;
			}
		}// gamestate

	}

	private AudioSample bomb;

}
