/*
 * Focusable item that may keep Tab keys, asked with the direction.
 */
package matti.gui.event;

public interface TabTraversable extends CursorType{

  public boolean acceptsFocusTraversal(boolean backwards);

}
