/*
 * Listener implementation whose handler does nothing with any event.
 */
package libs;

public class GameEventAdapter implements GameEventListener
{

	@Override
	public void gameActionEvent(GameEvent ge) {
		
	}

}
