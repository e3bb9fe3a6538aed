package matti.util;

/**
 * An Action is the foundation of event-driven application software.
 * To use an Action, implement it and its perform method
 * to respond to the event being monitored.
 *
 * Intended use:
 *
 * Quit quit = new Quit()
 * //define Action quit to quit the application program
 * ;
 * class Quit
 * implements Action
 * {
 *  public void perform()
 *  {
 *    System.exit(0);
 *  }
 * }
 *
 * @see Listener
 */
public interface Action
{
   /**
    * Called when the monitored event occurs; it takes no arguments, so any needed state lives in
    * the implementation.
    */
   void perform();

}
