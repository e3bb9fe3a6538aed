package matti.util;

/**
 * Listener "listens" for an event, and is given
 * the associated Action.
 *
 * @see Action
 */
public interface Listener
{
   /**
    * Receives the Action to run when the listened event fires.
    */
   void onAction(Action action);

}
