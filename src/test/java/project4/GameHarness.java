package project4;

import static org.junit.Assert.fail;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import libs.GameEvent;
import libs.GameEvent.GameActionType;
import libs.GameFrame;

/**
 * Starts the game as main does (loop thread and event loop), presses keys through the key listener
 * on its window, hands it sprites through its own dispatchEvent and reads what it holds.
 */
class GameHarness
{
	final Project4 game = new Project4();
	final GameFrame frame = get(game, "frame");
	final Thread events;

	GameHarness() throws Exception
	{
		game.start();
		Method manageEvents = Project4.class.getDeclaredMethod("manageEvents");
		manageEvents.setAccessible(true);
		events = new Thread(() -> {
			try {
				manageEvents.invoke(game);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		events.setDaemon(true);
		events.start();
	}

	void close()
	{
		game.setRunning(false);
		frame.dispose();
	}

	void key(int id, int keyCode)
	{
		KeyEvent ke = new KeyEvent(frame, id, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : frame.getKeyListeners()) {
			if (id == KeyEvent.KEY_PRESSED)
				listener.keyPressed(ke);
			else
				listener.keyReleased(ke);
		}
	}

	void press(int keyCode)
	{
		key(KeyEvent.KEY_PRESSED, keyCode);
		key(KeyEvent.KEY_RELEASED, keyCode);
	}

	void send(GameActionType type, Object attachment)
	{
		game.dispatchEvent(new GameEvent(this, type, attachment));
	}

	<T> List<T> sprites(Class<T> type)
	{
		List<Sprite> spritelist = get(game, "spritelist");
		List<T> found = new ArrayList<T>();
		synchronized (spritelist) {
			for (Sprite sprite : spritelist)
				if (type.isInstance(sprite))
					found.add(type.cast(sprite));
		}
		return found;
	}

	<T> T one(Class<T> type)
	{
		waitFor("one " + type.getSimpleName(), () -> sprites(type).size() == 1);
		return sprites(type).get(0);
	}

	Spaceship ship()
	{
		return get(game, "ship");
	}

	Rock rock(int x, int y, int size)
	{
		Rock rock = new Rock(x, y, frame.getBounds(), size, game, frame);
		send(GameActionType.AddFront, rock);
		return rock;
	}

	/** Presses 's' and waits until level 1 runs. */
	void newGame()
	{
		press(KeyEvent.VK_S);
		waitFor("level 1 running", () -> sprites(Score.class).size() == 1 && sprites(Score.class).get(0).getLevel() == 1
				&& get(game, "gameState").toString().equals("Running"));
	}

	/** Removes every rock but the given ones, and waits until they are the level's only rocks. */
	void onlyRocks(Rock... kept)
	{
		List<Rock> keep = Arrays.asList(kept);
		for (Rock other : sprites(Rock.class))
			if (!keep.contains(other))
				send(GameActionType.Remove, other);
		waitFor("the kept rocks alone", () -> sprites(Rock.class).size() == kept.length && keep.containsAll(sprites(Rock.class)));
	}

	/** Leaves a small rock in the top left corner as the level's only rock, away from the ship. */
	void onlyRockInCorner()
	{
		onlyRocks(rock(0, 0, 0));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object target, String name)
	{
		try {
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(String what, BooleanSupplier done)
	{
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			sleep(10);
		}
	}

	/** A short wait, for checking that something does not happen. */
	static void sleep(long millis)
	{
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
