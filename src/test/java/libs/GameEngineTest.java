/*
 * Runs GameEngine through an anonymous subclass whose four frame steps only log their name and
 * thread; one test checks the loop's rate, step order, own thread and stop, and the other checks
 * listener order.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GameEngineTest
{
	private final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
	private final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());

	private final GameEngine engine = new GameEngine() {
		public void collisions() { step("collisions"); }
		public void update() { step("update"); }
		public void render() { step("render"); }
		public void draw() { step("draw"); }
	};

	private void step(String name)
	{
		steps.add(name);
		// Each thread is kept once, so a single entry means every step ran on one thread.
		if (!threads.contains(Thread.currentThread()))
			threads.add(Thread.currentThread());
	}

	@Test
	public void loopRunsTheFourStepsAtAboutThirtyFramesASecondUntilStopped() throws Exception
	{
		engine.start();
		// A second start must not add a loop, since its thread would show up as a second entry in
		// threads.
		engine.start();
		Thread.sleep(1000);
		engine.setRunning(false);
		Thread.sleep(200);
		// Four steps make a frame, so at about 30 frames a second the one-second sleep gives close
		// to 30, inside 25 to 36.
		int frames = steps.size() / 4;
		assertTrue(frames + " frames in a second", frames >= 25 && frames <= 36);
		assertEquals(Collections.singletonList(threads.get(0)), threads);
		assertTrue(threads.get(0) != Thread.currentThread());
		for (int i = 0; i < steps.size(); i++)
			assertEquals(List.of("collisions", "update", "render", "draw").get(i % 4), steps.get(i));
		Thread.sleep(200);
		assertEquals("no frame after setRunning(false)", frames * 4, steps.size());
	}

	@Test
	public void dispatchEventReachesEveryListenerInOrder()
	{
		List<String> heard = new ArrayList<String>();
		GameEvent event = new GameEvent(this, GameEvent.GameActionType.Score, 5);
		engine.addGameActionListener(ge -> heard.add("first " + ge.getAttachment()));
		engine.addGameActionListener(ge -> heard.add("second " + ge.getAttachment()));
		engine.dispatchEvent(event);
		assertEquals(List.of("first 5", "second 5"), heard);
	}
}
