/*
 * Single-method contract for objects that can be handed a GameEvent to dispatch.
 */
package libs;

public interface GameEventDispatcher
{
    void dispatchEvent(GameEvent ge);
}
