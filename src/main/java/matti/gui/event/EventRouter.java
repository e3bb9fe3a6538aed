/*
 * Routes a mouse state through a tree of routers, one per component. Each call works on a copy
 * whose point is shifted into the component's local space and offered to the scroll bar. It is
 * then shifted by the scroll origin and offered to the child that claimed the previous event, then
 * to the other children. If no child claims it and the component is shown, an enter/exit state
 * machine built on the active and pressed flags decides what reaches the fallback handler, and it
 * adds ENTERED and EXITED events of its own.
 */
package matti.gui.event;

import java.util.Enumeration;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.MComponent;
import matti.util.ObjectList;

public class EventRouter
  implements MouseHandler{

  /**
   * Shared by every router: when true, children are walked with getIterator() instead of
   * enumerate().
   */
  public static boolean reverseOrder=false;

  private MComponent component=null;

  private ScrollBar scrollBar=null;

  private ObjectList children=new ObjectList();

  private MouseHandler fallback=null;

  /**
   * Child that returned true for the last event; it is kept until it declines one.
   */
  private MouseHandler captured=null;

  /**
   * Working copy of the current event. The handle methods change its type before forwarding, so
   * they only run after handleMouse has set it.
   */
  private MouseState state=null;

  /**
   * True while the pointer counts as inside, that is, after ENTERED and before EXITED were sent to
   * the fallback.
   */
  private boolean active=false;

  /**
   * Set by a press inside and cleared by the next release. While it is set, moves are claimed
   * without forwarding and drags are forwarded.
   */
  private boolean pressed=false;

  private boolean repaintOnChange=false;

  public EventRouter(MComponent owner){
    component=owner;
  }
  
  public void addChild(EventRouter child){
    children.addElement(child);
  }

  /**
   * Inside, an inactive router sends ENTERED first and then the click. Outside, an active router
   * still forwards the click, then sends EXITED and goes inactive; the result is false in that
   * case.
   */
  private final boolean handleClick(Point location){
    if(containsPoint(location)){
      if(!active){
        state.setType(MouseState.MOUSE_ENTERED);
        forwardState(state);
        state.setType(MouseState.MOUSE_CLICKED);
      }
      forwardState(state);
      active=true;
      return true;
    }
    else{
      if(active){
        forwardState(state);
        state.setType(MouseState.MOUSE_EXITED);
        forwardState(state);
        active=false;
        return false;
      }
    }
    return false;
  }

  /**
   * The location is already local, so the bounds are moved to (0,0): a 100x50 component placed at
   * (300,200) is tested as if it sat at the origin. Without a component, nothing is inside.
   */
  boolean containsPoint(Point location){
    if(component!=null){
      Rect bounds=component.getBounds();
      bounds.y=0;
      bounds.x=0;
      return bounds.contains(location);
    }
    return false;
  }

  /**
   * Same enter-then-forward and exit pattern as handleClick, applied to wheel events.
   */
  private final boolean handleWheel(Point location){
    if(containsPoint(location)){
      if(!active){
        state.setType(MouseState.MOUSE_ENTERED);
        forwardState(state);
        state.setType(MouseState.MOUSE_WHEEL);
      }
      forwardState(state);
      active=true;
      return true;
    }
    else{
      if(active){
        forwardState(state);
        state.setType(MouseState.MOUSE_EXITED);
        forwardState(state);
        active=false;
        return false;
      }
    }
    return false;
  }


  /**
   * Containment is not checked here. Once a press began inside, drags keep reaching the fallback
   * after the pointer leaves the bounds, until the release.
   */
  private final boolean handleDrag(Point location){
    if(active && pressed){
       forwardState(state);
       return true;
    }
    else return false;
  }

  /**
   * Also serves incoming ENTERED, EXITED and unknown types, so entry and exit follow this router's
   * own containment test rather than the parent's event type. The first move inside becomes
   * ENTERED, and that move itself is not forwarded.
   */
  private final boolean handleMove(Point location){
    if(pressed) return true;
    else if(!containsPoint(location)){
      if(active){
        state.setType(MouseState.MOUSE_EXITED);
        forwardState(state);
        active=false;
      }
      return false;
    }
    if(!active){
      state.setType(MouseState.MOUSE_ENTERED);
      forwardState(state);
      active=true;
    }
    else{
      forwardState(state);
    }
    return true;
  }

  private final void forwardState(MouseState state){
    if(fallback!=null){
      fallback.handleMouse(state);
    }
  }

  /**
   * Only a press inside sets pressed. A press outside an active router sends EXITED instead of the
   * press.
   */
  private final boolean handlePress(Point location){
    if(containsPoint(location)){
      if(!active){
        state.setType(MouseState.MOUSE_ENTERED);
        forwardState(state);
        state.setType(MouseState.MOUSE_PRESSED);
      }
      forwardState(state);
      active=true;
      pressed=true;
      return true;
    }
    else{
      if(active){
        state.setType(MouseState.MOUSE_EXITED);
        forwardState(state);
        active=false;
        return false;
      }
    }
    return false;
  }

  /**
   * The incoming state is copied, so shifting its point and swapping its type here leaves the
   * caller's object untouched.
   */
  public boolean handleMouse(MouseState state){
    this.state=new MouseState(state);
    // getPoint builds a new Point, so the subtraction below changes only this local value until
    // setPoint stores it.
    Point location=this.state.getPoint();
    if(component!=null){
      // Converts from parent-relative to local: with the component at (30,20), point (35,25)
      // becomes (5,5).
      location.subtract(component.getPosition());
      this.state.setPoint(location);
    }
    // The scroll bar gets the unscrolled local point. When it consumes the event, no child or
    // fallback sees it.
    if(scrollBar!=null && scrollBar.handleEvent(this.state.getPoint(),
      this.state.getType())) return true;
    if(scrollBar!=null){
      // getScrollOffset() is the negated origin, so subtracting it adds the origin: origin
      // (0,40) turns point (5,5) into (5,45).
      this.state.setPoint(location.minus(scrollBar.getScrollOffset()));
    }
    // the child that took the previous event gets the next one first
    MouseHandler declined=captured;
    // A captured child that declines loses capture and is skipped in the loop below, so it is not
    // asked twice for one event.
    if(captured!=null){
      if(captured.handleMouse(this.state)) return true;
      else captured=null;
    }
    Enumeration childEnum=reverseOrder ?
      children.getIterator() : children.enumerate();
    while(childEnum.hasMoreElements()){
      MouseHandler child=(MouseHandler)childEnum.nextElement();
      if(child!=declined && child.handleMouse(this.state)){
        captured=child;
        return true;
      }
    }
    // Reached only when no child claims the event. Returning false from here lets the parent's
    // loop try the next sibling.
    if(fallback!=null && component.isShown()){
      boolean result=false;
      switch(this.state.getType()){
        case MouseState.MOUSE_PRESSED:
          result= handlePress(location);
          break;
        case MouseState.MOUSE_RELEASED:
          result= handleRelease(location);
          break;
        case MouseState.MOUSE_DRAGGED:
          result= handleDrag(location);
          break;
        case MouseState.MOUSE_CLICKED:
          result= handleClick(location);
          break;
        case MouseState.MOUSE_MOVED:
          result= handleMove(location);
          break;
        case MouseState.MOUSE_ENTERED:
          result= handleMove(location);
          break;
        case MouseState.MOUSE_EXITED:
          result= handleMove(location);
          break;
        case MouseState.MOUSE_WHEEL:
           result= handleWheel(location);
           break;
        default:
          result= handleMove(location);
          break;
      }
      if(repaintOnChange && result){
        component.requestRedraw();
      }
      return result;
    }
    return false;
  }

  /**
   * Clears pressed, forwards the current event if inside, then sends EXITED (if it was inside) or
   * ENTERED to match where the pointer ended.
   */
  private final boolean handleRelease(Point location){
    // Cleared first, so moves after this release are no longer swallowed by handleMove.
    pressed=false;
    if(active) forwardState(state);
    // Press inside, drag out, release outside: the fallback gets RELEASED then EXITED, and false
    // is returned.
    if(!containsPoint(location)){
      state.setType(MouseState.MOUSE_EXITED);
      if(active) forwardState(state);
      active=false;
      return false;
    }
    if(!active){
      state.setType(MouseState.MOUSE_ENTERED);
      forwardState(state);
      active=true;
    }
    return true;
  }


  public void onResize(boolean bigger,boolean smaller){
  }

  public void setFallback(MouseHandler handler){
    fallback=handler;
  }
  
  public void setRepaintOnChange(boolean repaint){
    // Stays false without a component, because requestRedraw is called on it.
    repaintOnChange=repaint && component!=null;
  }

  public void setScrollBar(ScrollBar scroll){
    scrollBar=scroll;
  }

}
