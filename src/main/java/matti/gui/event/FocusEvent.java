/*
 * Carries the component whose focus changed and one of the two type codes that FocusManager sends.
 */
package matti.gui.event;

import matti.gui.MComponent;

public class FocusEvent{

  public static final int FOCUS_GAINED=0;

  public static final int FOCUS_LOST=1;

  protected int type;

  protected MComponent source;

  public MComponent getSource(){
    return source;
  }

  public int getType(){
    return type;
  }

  public FocusEvent(MComponent source1,int type1){
    type=type1;
    source=source1;
  }
}
