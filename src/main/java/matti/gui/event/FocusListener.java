/*
 * Callbacks that FocusListenerList picks between by the event's type code.
 */
package matti.gui.event;

public interface FocusListener{

  public void focusGained(FocusEvent e);

  public void focusLost(FocusEvent e);
}
