package matti.gui.event;

import matti.geometry.Point;

/**
 * Mutable mouse event; EventRouter changes its type and point while routing.
 */
public class MouseState{

  /**
   * Type codes run from 1 to 8; a new code needs a case in each router and dispatcher.
   */
  public static final int MOUSE_PRESSED=1;

  public static final int MOUSE_RELEASED=2;

  public static final int MOUSE_DRAGGED=3;

  public static final int MOUSE_CLICKED=4;

  public static final int MOUSE_MOVED=5;

  public static final int MOUSE_ENTERED=6;

  public static final int MOUSE_EXITED=7;

  public static final int MOUSE_WHEEL=8;

  private int x;

  private int y;

  private boolean ctrlDown=false;

  private boolean altDown=false;

  private int type=MOUSE_PRESSED;

  public int getType(){
    return type;
  }

  /**
   * Returns a new Point each time, so changing it leaves this state unchanged until setPoint.
   */
  public Point getPoint(){
    return new Point(x,y);
  }

  public boolean getCtrlDown(){
    return ctrlDown;
  }

  public boolean getAltDown(){
    return altDown;
  }

  public void setPoint(Point location){
    x=location.x;
    y=location.y;
  }

  public void setType(int b){
    type=b;
  }

  public MouseState(int newX,int newY,boolean alt,boolean ctrl,int eventType){
    x=newX;
    y=newY;
    altDown=alt;
    ctrlDown=ctrl;
    type=eventType;
  }

  /**
   * Field-by-field copy, so routers can change the copy without touching the caller's event.
   */
  public MouseState(MouseState e){
    x=e.x;
    y=e.y;
    altDown=e.altDown;
    ctrlDown=e.ctrlDown;
    type=e.type;
  }
}
