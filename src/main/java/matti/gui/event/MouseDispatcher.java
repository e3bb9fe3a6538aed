/*
 * Hands mouse states to a Dimensioned target without any coordinate change. It first sets the
 * target's Alt and Ctrl flags, then calls the one target callback named by the event's type.
 */
package matti.gui.event;

import matti.geometry.Point;
import matti.gui.Dimensioned;

public class MouseDispatcher implements MouseHandler{

  Dimensioned target=null;

  /**
   * Always claims the event; type codes not listed below are ignored but still return true.
   */
  public boolean handleMouse(MouseState e){
    // Modifiers are set before the callback, so the callback reads this event's flags.
    target.setModifiers(e.getAltDown(),e.getCtrlDown());
    Point location=e.getPoint();
    switch(e.getType()){
      case MouseState.MOUSE_PRESSED:
        target.mousePressed(location);
        break;
      case MouseState.MOUSE_RELEASED:
        target.mouseReleased(location);
        break;
      case MouseState.MOUSE_DRAGGED:
        target.mouseDragged(location);
        break;
      case MouseState.MOUSE_CLICKED:
        target.mouseClicked(location);
        break;
      case MouseState.MOUSE_MOVED:
        target.mouseMoved(location);
        break;
      case MouseState.MOUSE_ENTERED:
        target.mouseEntered(location);
        break;
      case MouseState.MOUSE_EXITED:
        target.mouseExited(location);
        break;
      case MouseState.MOUSE_WHEEL:
        target.mouseWheel(location);
        break;
    }
    return true;
  }

  /**
   * The target must be non-null, since handleMouse calls it without a check.
   */
  public MouseDispatcher(Dimensioned component){
    target=component;
  }
}
