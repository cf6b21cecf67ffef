package libs;

/**
 * Class GameEvent  
 * Represents a GameEvent. A GameEvent is sent by the game to anyone who is listening and registered when something changes that the registered class needs to do something about.
 *
 *
 */
public class GameEvent
{
    /**
     * The kind of change an event reports; listeners branch on getType().
     */
    public enum GameActionType
    {
        //There are nine types of GameEventListeners
        AddFront, AddBack, Remove, Score, Life, Start, End,Quit, Bomb
        //AddFront = Add an object  to the front of the collection
        //AddBack = Add an object to the back of the collection
        //Remove = Remove an object from the collection
        //Score = Increment score by one
        //Life = Increment life by one
        //Start = Start a new game
        //End = Level is over
        //Quit = Exit the program
        //Bomb = Bomb fired
    }
    /**
     * Missile passes itself as both the source and the attachment of its Remove events.
     */
    private Object          	source;       // Who generated this event
    private GameActionType     	type;       // Event Type Identifier
    private Object          	attachment; // event data
	
	/**
	 * Create a new GameEvent associated with the given element.
	 * 
	 * @param source
	 *            The object on which the Event initially occurred.
	 * @param t
	 *            [optional] The Event type
	 * @param a
	 *            [optional] further data associated with this event
	 */
	public GameEvent(Object source, GameActionType t, Object a)
	{
		// Values are stored as given with no checks, so type and attachment may be null, and the
		// getters then return null.
		this.source = source;
		type=t;
		attachment=a;
	}

    /**
     * This method is used to obtain this game event's source
     *
     * @return this game event's source
     */
    public Object getSource(){
    	//This method "getSource" has No Parameters
		return source;
	}

    /**
     * This method is used to obtain this game event's type
     *
     * @return this game event's type
     */
    public GameActionType getType()
	{
    	//This method "getType" has No Parameters
		return type;
	}

    /**
     * This method is used to obtain this game event's attached data
     *
     * @return this game event's attached data
     */
    public Object getAttachment()
	{
    	//This method "getAttachment" has No Parameters
		return attachment;
	}
}
