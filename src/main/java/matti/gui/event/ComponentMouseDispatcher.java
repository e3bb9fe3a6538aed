/*
 * Adapts a plot panel to the MouseHandler interface. Each incoming mouse state first sets the
 * panel's Alt and Ctrl flags. Its point is then mapped through the panel's frame conversion, and
 * it ends in the single panel callback that matches its type.
 */
package matti.gui.event;

import matti.geometry.DoublePoint;
import matti.gui.PlotPanel;

/**
 * Converts the point to frame coordinates and calls one PlotPanel method for each type code.
 */
public class ComponentMouseDispatcher implements MouseHandler{

  PlotPanel target=null;

  public boolean handleMouse(MouseState e){
    target.setModifiers(e.getAltDown(),e.getCtrlDown());
    DoublePoint p=target.toFrameCoordinates(e.getPoint());
    switch(e.getType()){
      case MouseState.MOUSE_PRESSED:
        target.mousePressed(p);
        break;
      case MouseState.MOUSE_RELEASED:
        target.mouseReleased(p);
        break;
      case MouseState.MOUSE_DRAGGED:
        target.mouseDragged(p);
        break;
      case MouseState.MOUSE_CLICKED:
        target.mouseClicked(p);
        break;
      case MouseState.MOUSE_MOVED:
        target.mouseMoved(p);
        break;
      case MouseState.MOUSE_ENTERED:
        target.mouseEntered(p);
        break;
      case MouseState.MOUSE_EXITED:
        target.mouseExited(p);
        break;
      case MouseState.MOUSE_WHEEL:
        target.mouseWheel(p);
        break;
    }
    // Claims every event, including type codes the switch does not list.
    return true;
  }

  /**
   * The panel must be non-null, since handleMouse calls it without a check.
   */
  public ComponentMouseDispatcher(PlotPanel panel){
    target=panel;
  }
}
