package libs;

import java.util.ArrayList;

/**
 * Runs the game loop on its own thread and sends GameEvents to registered listeners; subclasses
 * supply the four per-frame steps.
 */
public abstract class GameEngine implements Runnable, GameEventDispatcher
{
	private final int DEFAULT_FPS = 30;
	// Length of one frame of the game loop in nanoseconds
	private  final long framePeriod     = 33000000L;
	
	private Thread gameThread;
	private final int NO_DELAYS_PER_YIELD = 16; 

	/**
	 * This is an abstract method, it must be overriden by a subclass. It is used to update the state of the world.
	 * */
	abstract public void update();

	/**
	 * This is an abstract method, it must be overriden by a subclass. It is used to check for collisions
	 * */
	abstract public void collisions();
	/**
	 * This is an abstract method, it must be overriden by a subclass. It is used to draw the world
	 * */
	abstract public void render();
	/**
	 * This is an abstract method, it must be overriden by a subclass. It is used to draw the world
	 * */
	abstract public void draw();

	private volatile boolean running;  // Used in the loop in the run() method
	public boolean isRunning()
	{
		return running;
	}
	@Override
	public void run(){
		running = true; 
		long beforeTime, afterTime, timeDiff, sleepTime;
		long overSleepTime = 0L;
		int noDelays = 0;
		long excess = 0L;

		// Basic method for when a new game thread is started
		while(running){
			beforeTime = System.nanoTime();
			//Call User defined updates, collision, rendering, and drawing. 
			collisions();
			// update runs after collisions, so collision checks see the positions left by the
			// previous frame's update.
			update();
			render();
			draw();
			// calculate the time it take to update and render the game to the screen.
			afterTime = System.nanoTime();
			timeDiff = afterTime - beforeTime;
			// How long we should sleep to honor the desired FPS
			sleepTime = (framePeriod - timeDiff - overSleepTime);

			// Example: a 12.5 ms frame leaves 33,000,000 - 12,500,000 = 20,500,000 ns to sleep.
			if(sleepTime > 0) {
				// if sleepTime > 0 we're OK
				try {
					// Integer division drops the sub-millisecond part: 20,500,000 ns sleeps 20 ms,
					// so frames come out slightly shorter than 33 ms.
					Thread.sleep(sleepTime / 1000000L); //nanoseconds --> milliseconds
					noDelays = 0;
				} catch (InterruptedException ex) { }
			} else {
				excess -= sleepTime; 
				// Counts consecutive frames that ran over; any frame that sleeps resets the count.
				noDelays++;
				// After NO_DELAYS_PER_YIELD frames without a delay, yield the CPU to other threads.
				if (noDelays >= NO_DELAYS_PER_YIELD){
					Thread.yield();
					noDelays = 0;
				}
			}
		}//end while
	}//end run()
	/**
	 * setRunning(false) ends the loop once the current frame finishes.
	 */
	public void setRunning(boolean running){this.running = running;};
	public void start(){
		// Only the first call starts a thread; later calls do nothing, even after the loop has
		// ended.
		if(gameThread == null){
			gameThread = new Thread(this);
			gameThread.start();
		}
	}

	//=============================================================================
	// Observer Pattern Implementation
	//=============================================================================
	private ArrayList<GameEventListener> gameActionEventListeners=new ArrayList<GameEventListener>();
	/**
	 *  This method is called to add another one of the class's listeners into the listeners collection
	 * @param gel
	 *         The listener to be added
	 */
	synchronized public void addGameActionListener (GameEventListener gel)
	{
		gameActionEventListeners.add(gel);
	}
	/**
	 * This method is used to send the given GameEvent object to all of  the class's listeners
	 *
	 * @param ge
	 *         The event to be sent
	 */
	@Override
	synchronized public void dispatchEvent(GameEvent ge)
	{
		// Listeners are called in registration order while this object's lock is held. A listener
		// that calls addGameActionListener from here changes the list mid-iteration and gets a
		// ConcurrentModificationException.
		for (GameEventListener listener: gameActionEventListeners) 
			listener.gameActionEvent(ge);
	}
}
