/*
 * Plays the game through a fresh GameHarness in each test: keys go to the window's key listeners,
 * sprites and bombs arrive as the game's own events, and results are read from fields by
 * reflection or from screen pixels with Robot. Things that must happen are polled with waitFor,
 * while things that must not happen get a few hundred milliseconds of sleep and then a compare.
 */
package project4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static project4.GameHarness.get;
import static project4.GameHarness.sleep;
import static project4.GameHarness.waitFor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import libs.AudioSample;
import libs.AudioSample.AudioState;
import libs.GameEvent.GameActionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** One test for each job of the game, played through its window's keys and its own events. */
public class Project4Test
{
	/**
	 * Made in start and closed in close, so each test gets its own window and threads.
	 */
	private GameHarness h;

	@Before
	public void start() throws Exception
	{
		h = new GameHarness();
	}

	@After
	public void close()
	{
		h.close();
	}

	/**
	 * Robot reads screen coordinates, so frame-relative points are shifted by the frame's position
	 * on screen.
	 */
	private Color screen(Robot robot, int x, int y)
	{
		Point at = h.frame.getLocationOnScreen();
		return robot.getPixelColor(at.x + x, at.y + y);
	}

	@Test
	public void startShowsTheSplashScreen() throws Exception
	{
		assertTrue(h.frame.isShowing());
		assertEquals(800, h.frame.getWidth());
		assertEquals(600, h.frame.getHeight());
		h.one(Splashpage.class);
		Robot robot = new Robot();
		// Drawing runs on the loop thread, so the test waits for a dark pixel before capturing.
		waitFor("the dark background on screen", () -> screen(robot, 700, 550).getRed() < 64);
		Point at = h.frame.getLocationOnScreen();
		// Any pure white pixel, with alpha masked off, in this 600 by 120 strip counts as the
		// title.
		BufferedImage title = robot.createScreenCapture(new Rectangle(at.x + 25, at.y + 40, 600, 120));
		boolean white = false;
		for (int x = 0; x < title.getWidth(); x++)
			for (int y = 0; y < title.getHeight(); y++)
				white |= (title.getRGB(x, y) & 0xffffff) == 0xffffff;
		assertTrue("title drawn in white", white);

		// newGame must still reach a running level 1 after the event thread is interrupted.
		h.events.interrupt();
		h.newGame();
	}

	@Test
	public void instructionsReplaceTheSplashScreen() throws Exception
	{
		h.press(KeyEvent.VK_I);
		h.one(Instructions.class);
		assertTrue(h.sprites(Splashpage.class).isEmpty());
		Robot robot = new Robot();
		waitFor("the orange bomb dot", () -> screen(robot, 355, 355).equals(Color.ORANGE));
	}

	@Test
	public void newGameStartsLevelOne()
	{
		h.newGame();
		assertTrue(h.sprites(Splashpage.class).isEmpty());
		assertEquals(1, h.sprites(Rock.class).size());
		assertEquals(0, (int) get(h.one(Score.class), "score"));
		Lives lives = h.one(Lives.class);
		assertEquals(3, lives.getLives());
		assertEquals(0, lives.getBombs());
		Spaceship ship = h.one(Spaceship.class);
		assertEquals(400, ship.getxPos());
		assertEquals(300, ship.getyPos());
		assertTrue(get(ship, "invincible"));
	}

	@Test
	public void arrowsTurnAndThrustTheShip()
	{
		h.newGame();
		Spaceship ship = h.ship();
		// Each key event turns the ship by 15: press then release of left give -15 and -30, and a
		// tap of right returns it to 0.
		h.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT);
		assertEquals(-15, (int) get(ship, "rotate"));
		h.key(KeyEvent.KEY_RELEASED, KeyEvent.VK_LEFT);
		assertEquals(-30, (int) get(ship, "rotate"));
		h.press(KeyEvent.VK_RIGHT);
		assertEquals(0, (int) get(ship, "rotate"));

		// With rotate 0 the ship points up, so a thrust press lowers y velocity by 0.25 and leaves
		// x at 0.
		h.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
		assertTrue(get(ship, "thruster"));
		assertEquals(-0.25, ship.getyVel(), 1e-9);
		// While the thrust sound plays, a press adds nothing; the loop below presses until one is
		// accepted, reaching -0.5.
		h.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
		assertEquals("no thrust while its sound plays", -0.25, ship.getyVel(), 1e-9);
		waitFor("thrust once the sound is idle", () -> {
			h.key(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
			return ship.getyVel() < -0.25;
		});
		assertEquals(-0.5, ship.getyVel(), 1e-9);
		assertEquals(0.0, ship.getxVel(), 1e-9);
		waitFor("the thrust sound idle", () -> ((AudioSample) get(ship, "thrust")).getState() != AudioState.PLAYING);
		h.key(KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
		assertFalse(get(ship, "thruster"));
		assertEquals("no thrust on release", 0.5, Math.abs(ship.getyVel()), 1e-9);
		// Moving up at 0.5 from y 300, the ship reverses at the top edge while still above its
		// start.
		waitFor("a bounce off the top edge", () -> ship.getyVel() > 0);
		assertTrue(ship.getyPos() < 300);
	}

	@Test
	public void newShipIsProtectedUntil300ClearChecks()
	{
		h.newGame();
		Spaceship ship = h.ship();
		// With a bomb and a rock on it, a protected ship ignores fire and bomb and loses no life.
		h.send(GameActionType.Bomb, 1);
		Rock rock = h.rock(ship.getxPos() - 20, ship.getyPos() - 20, 1);
		h.press(KeyEvent.VK_F);
		h.press(KeyEvent.VK_SPACE);
		sleep(300);
		assertTrue(h.sprites(Missile.class).isEmpty());
		assertEquals(1, h.one(Lives.class).getBombs());
		assertEquals(3, h.one(Lives.class).getLives());
		assertEquals(Collections.singletonList(ship), h.sprites(Spaceship.class));
		assertTrue(get(ship, "invincible"));

		h.send(GameActionType.Remove, rock);
		long removed = System.currentTimeMillis();
		// 100 frames at about 30 a second take over three seconds, hence more than 2500 ms.
		waitFor("protection to end", () -> !(boolean) get(ship, "invincible"));
		// three others are checked a frame, so 300 checks take about 100 frames
		assertTrue(System.currentTimeMillis() - removed > 2500);
	}

	@Test
	public void fireSendsABlueMissileThatLeavesAtTheEdge()
	{
		h.newGame();
		// The lone corner rock stays clear of the ship, and dropping protection lets it fire.
		h.onlyRockInCorner();
		Spaceship ship = h.ship();
		ship.setInvincible(false);
		h.press(KeyEvent.VK_F);
		Missile missile = h.one(Missile.class);
		sleep(100);
		assertEquals("one missile a tap", 1, h.sprites(Missile.class).size());
		assertEquals(Color.BLUE, get(missile, "color"));
		// A fire missile starts at the ship's horizontal center and flies straight up at speed 1.
		assertEquals(ship.getxPos() + ship.getWidth() / 2, missile.getxPos());
		assertEquals(0.0, missile.getxVel(), 1e-9);
		assertEquals(-1.0, missile.getyVel(), 1e-9);
		waitFor("the missile removed at the edge", () -> h.sprites(Missile.class).isEmpty());
	}

	@Test
	public void shotRocksScoreFiveBigAndTenSmall()
	{
		h.newGame();
		Rock big = h.rock(100, 450, 1);
		Rock small = h.rock(650, 450, 0);
		h.onlyRocks(big, small);
		Score score = h.one(Score.class);

		// Puts the missile 40 pixels into the big rock, which then leaves no pieces and takes the
		// missile with it.
		shoot(big, 40);
		waitFor("5 points", () -> (int) get(score, "score") == 5);
		assertEquals(Collections.singletonList(small), h.sprites(Rock.class));
		assertTrue(h.sprites(Missile.class).isEmpty());

		shoot(small, 20);
		waitFor("10 more points", () -> (int) get(score, "score") == 15);
	}

	private void shoot(Rock rock, int half)
	{
		Missile missile = new Missile(h.frame.getBounds(), h.game);
		missile.setxPos((int) (double) get(rock, "xPos") + half);
		missile.setyPos((int) (double) get(rock, "yPos") + half);
		h.send(GameActionType.AddFront, missile);
	}

	@Test
	public void rocksDriftTurnAndBounce()
	{
		h.newGame();
		Rock drifting = h.sprites(Rock.class).get(0);
		double x = get(drifting, "xPos"), y = get(drifting, "yPos");
		Rock corner = h.rock(760, 560, 1);
		waitFor("the rock to drift", () -> (double) get(drifting, "xPos") != x || (double) get(drifting, "yPos") != y);
		waitFor("the rock to turn", () -> (int) get(corner, "rotate") > 10);
		// By the time it has turned past 10, it has moved at least 40 pixels left and up from
		// 760,560.
		assertTrue((double) get(corner, "xPos") <= 720);
		assertTrue((double) get(corner, "yPos") <= 520);
	}

	@Test
	public void clearedLevelsAddRocksBombsAndLives()
	{
		h.newGame();
		h.onlyRockInCorner();
		Spaceship ship = h.ship();
		ship.setInvincible(false);
		Score score = h.one(Score.class);
		Lives lives = h.one(Lives.class);
		// Removing every rock clears the level; level n then has n rocks and the same ship,
		// protected again.
		for (int level = 2; level <= 5; level++) {
			for (Rock rock : h.sprites(Rock.class))
				h.send(GameActionType.Remove, rock);
			int next = level;
			waitFor("level " + level, () -> score.getLevel() == next);
			assertEquals(level, h.sprites(Rock.class).size());
			assertTrue(get(ship, "invincible"));
			assertEquals(Collections.singletonList(ship), h.sprites(Spaceship.class));
			// Bombs are 0 at level 2 and 1 from level 3 through 5.
			assertEquals(level >= 3 ? 1 : 0, lives.getBombs());
		}
		waitFor("a life at level 5", () -> lives.getLives() == 4);
	}

	@Test
	public void bombSendsThirtySixOrangeMissiles()
	{
		h.newGame();
		h.onlyRockInCorner();
		h.ship().setInvincible(false);
		List<Object> added = Collections.synchronizedList(new ArrayList<Object>());
		h.game.addGameActionListener(ge -> {
			if (ge.getType() == GameActionType.AddFront)
				added.add(ge.getAttachment());
		});
		h.press(KeyEvent.VK_SPACE);
		sleep(300);
		assertTrue("no bomb left", added.isEmpty());

		h.send(GameActionType.Bomb, 2);
		waitFor("two bombs", () -> h.one(Lives.class).getBombs() == 2);
		// A second press while the bomb sound plays is refused and keeps the second bomb.
		h.press(KeyEvent.VK_SPACE);
		waitFor("36 missiles", () -> added.size() == 36);
		h.press(KeyEvent.VK_SPACE);
		sleep(300);
		assertEquals("refused while the bomb sound plays", 36, added.size());
		assertEquals(1, h.one(Lives.class).getBombs());
		// Missile i flies at i times 10 degrees, so the 36 cover the full circle; missile 9 has
		// velocity cos 90 and sin 90, which are 0 and 1.
		for (int i = 0; i < 36; i++) {
			Missile missile = (Missile) added.get(i);
			assertEquals(Color.ORANGE, get(missile, "color"));
			assertEquals(Math.cos(Math.toRadians(i * 10)), missile.getxVel(), 1e-9);
			assertEquals(Math.sin(Math.toRadians(i * 10)), missile.getyVel(), 1e-9);
		}
		waitFor("the bomb sound idle", () -> ((AudioSample) get(h.game, "bomb")).getState() != AudioState.PLAYING);
		// A release after the sound is idle sends nothing, so bombs go off on press only.
		h.key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		sleep(300);
		assertEquals("no bomb on release", 36, added.size());
	}

	/** Puts a rock on the ship, made vulnerable, and waits for the life it takes. */
	private void hit(Lives lives)
	{
		int before = lives.getLives();
		// a ship is only hit once the game has marked it alive, a frame after it is made
		waitFor("the last respawn done", () -> !(boolean) get(h.game, "respawn"));
		Spaceship ship = h.ship();
		ship.setInvincible(false);
		// A rock 20 pixels up and left of the ship overlaps it; removing it afterwards spares the
		// next ship.
		Rock rock = h.rock(ship.getxPos() - 20, ship.getyPos() - 20, 1);
		waitFor("the ship hit", () -> lives.getLives() == before - 1);
		assertFalse(h.sprites(Spaceship.class).contains(ship));
		h.send(GameActionType.Remove, rock);
	}

	@Test
	public void aHitTakesALifeAndBringsANewShip()
	{
		h.newGame();
		h.onlyRockInCorner();
		Spaceship ship = h.ship();
		Lives lives = h.one(Lives.class);
		hit(lives);
		assertEquals(2, lives.getLives());
		Spaceship next = h.one(Spaceship.class);
		assertNotSame(ship, next);
		assertEquals(400, next.getxPos());
		assertTrue(get(next, "invincible"));

		waitFor("the last respawn done", () -> !(boolean) get(h.game, "respawn"));
		// Pausing lets both rocks be placed before any collision check, so they strike together.
		h.press(KeyEvent.VK_P);
		next.setInvincible(false);
		h.rock(next.getxPos() - 20, next.getyPos() - 20, 1);
		h.rock(next.getxPos() + 20, next.getyPos() + 20, 1);
		waitFor("two rocks on the ship", () -> h.sprites(Rock.class).size() == 3);
		h.press(KeyEvent.VK_P);
		waitFor("the ship hit", () -> !h.sprites(Spaceship.class).contains(next));
		sleep(300);
		// Two rocks on one ship still cost only one life, taking 2 down to 1.
		assertEquals("two rocks at once take one life", 1, lives.getLives());
		assertEquals(1, h.sprites(Spaceship.class).size());
	}

	@Test
	public void gameOverOnlyBelowZeroLives()
	{
		h.newGame();
		h.onlyRockInCorner();
		Lives lives = h.one(Lives.class);
		// From 1 life, the first hit leaves 0 and a new ship; only the second, going below 0, ends
		// the game.
		lives.setLives(1);
		hit(lives);
		assertTrue(get(h.one(Spaceship.class), "invincible"));
		assertTrue(h.sprites(GameOver.class).isEmpty());

		hit(lives);
		h.one(GameOver.class);
		assertTrue(h.sprites(Spaceship.class).isEmpty());
		// From game over, i shows instructions, and a new game restores 3 lives and 0 points.
		h.press(KeyEvent.VK_I);
		h.one(Instructions.class);
		h.newGame();
		assertEquals(3, h.one(Lives.class).getLives());
		assertEquals(0, (int) get(h.one(Score.class), "score"));
	}

	@Test
	public void pauseFreezesMovementAndCollisions()
	{
		h.newGame();
		Rock rock = h.sprites(Rock.class).get(0);
		Spaceship ship = h.ship();
		h.press(KeyEvent.VK_P);
		sleep(100);
		// The new ship is still protected, so an unchanged invinceCount shows its protection
		// checks stopped during the pause.
		int turned = get(rock, "rotate"), checks = get(ship, "invinceCount");
		sleep(300);
		assertEquals(turned, (int) get(rock, "rotate"));
		assertEquals(checks, (int) get(ship, "invinceCount"));
		h.press(KeyEvent.VK_P);
		waitFor("movement again", () -> (int) get(rock, "rotate") > turned);
	}
}
