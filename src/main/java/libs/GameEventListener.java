package libs;

import java.util.EventListener;

/**
 * Called synchronously from dispatchEvent, in the order the listeners were added to GameEngine.
 */
public interface GameEventListener extends EventListener
{
    //This interface defines the protocol for all game action listeners
    
    /**
     * This method is called whenever a game action event occurs that is registered to the GameActionListener class.
     * 
     * @param ge
     *            The game action event that occurred.
     */
    void gameActionEvent(GameEvent ge);
}
