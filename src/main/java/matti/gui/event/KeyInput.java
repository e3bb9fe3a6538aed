package matti.gui.event;

import java.awt.Event;
import java.awt.event.KeyEvent;

/**
 * A key press as FocusManager hands it on: the key code, and the event with its modifiers.
 */
public class KeyInput{

  public int keyCode;

  public Event event;

  public KeyInput(KeyEvent e){
    keyCode=e.getKeyCode();
    // Rebuilt as an old-style Event at (0, 0). A key with no character carries
    // KeyEvent.CHAR_UNDEFINED as its key.
    event=new Event(e.getSource(),e.getWhen(),Event.KEY_PRESS,0,0,e.getKeyChar(),e.getModifiers());
  }
}
