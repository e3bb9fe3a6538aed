/*
 * Consumes a mouse state; true means handled and lets EventRouter capture the handler.
 */
package matti.gui.event;

public interface MouseHandler{

  public boolean handleMouse(MouseState e);

}
