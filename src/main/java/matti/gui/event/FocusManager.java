/*
 * Keeps keyboard focus on one of a list of registered CursorType items, and the list order is the
 * Tab order. Keys go to the focused item. Tab moves to the next item able to take focus, wrapping
 * at either end, and Shift makes it go backward. A timer started on the first registration blinks
 * the focused item's caret. focusEnabled gates key delivery and blinking: disableFocus clears it
 * and restoreFocus sets it. Items that are also MComponents receive FocusEvents as focus comes and
 * goes.
 */
package matti.gui.event;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.util.Action;
import matti.util.Listener;
import matti.util.ObjectList;

public class FocusManager implements Listener{

  MApplet applet;

  private ObjectList focusables=new ObjectList();

  private boolean focusEnabled=false;

  /**
   * Can stay set while focus is disabled, so restoreFocus can hand focus back to it.
   */
  private CursorType focused=null;

  private Action caretTimer;

  public FocusManager(MApplet app){
    applet=app;
  }

  public void addFocusable(CursorType newComponent){
    // One timer serves every item and is started only once, at the first registration.
    if(caretTimer==null){
      caretTimer=applet.startTimer(this,300);
    }
    focusables.add(newComponent);
  }

  private final boolean focusFirstAvailable(){
    Enumeration fEnum=focusables.enumerate();
    while(fEnum.hasMoreElements()){
      CursorType c=(CursorType)fEnum.nextElement();
      if(c.canGainFocus()){
        focused=c;
        giveFocus(focused);
        return true;
      }
    }
    return false;
  }

  public void restoreFocus(){
    // An item that can no longer take focus is forgotten instead of refocused.
    if(focused!=null && focused.canGainFocus()){
      giveFocus(focused);
    }
    else{
      focused=null;
    }
    focusEnabled=true;
  }

  public CursorType getFocused(){
    return focused;
  }

  public boolean isFocusEnabled(){
    return focusEnabled;
  }

  private final void giveFocus(CursorType next){
    next.gainFocus();
    if(next instanceof MComponent){
      ((MComponent)next).handleFocusEvent(
        new FocusEvent((MComponent)next,FocusEvent.FOCUS_GAINED));
    }
  }

  private final void removeFocus(CursorType f){
    f.loseFocus();
    if(f instanceof MComponent){
      ((MComponent)f).handleFocusEvent(
        new FocusEvent((MComponent)f,FocusEvent.FOCUS_LOST));
    }
  }


  public void disableFocus(){
    focusEnabled=false;
    if(focused!=null) removeFocus(focused);
  }

  /**
   * A TabTraversable owner may keep Tab, otherwise focus moves, backward with Shift.
   */
  public void handleKey(KeyInput e){
    if(KeyEvent.VK_TAB==e.keyCode){
      if(focusEnabled && focused!=null && focused instanceof TabTraversable &&
        ((TabTraversable)focused).acceptsFocusTraversal(
        (e.event.modifiers & InputEvent.SHIFT_MASK)!=0)){
        focused.processKeyEvent(e);
      }
      else{
        moveFocus((e.event.modifiers & InputEvent.SHIFT_MASK)!=0);
      }
    }
    else if(focusEnabled && (focused!=null || focusFirstAvailable())){
      focused.processKeyEvent(e);
    }
  }

  private final void moveFocus(boolean backward){
    if(focused==null){
      focusFirstAvailable();
    }
    else{
      CursorType next=null;
      int len=focusables.size();
      int current=focusables.indexOf(focused);
      // Wrapping index: with 4 items and current at 0, backward gives (4+0-1)%4=3 and forward
      // gives 1.
      int nextindex=backward ? (len+current-1)%len : (current+1)%len ;
      next=(CursorType)focusables.elementAt(nextindex);
      // The loop stops on returning to current, so if no other item accepts focus, the current
      // item keeps it.
      while((nextindex!=current) && !next.canGainFocus()){
        nextindex=backward ? (len+nextindex-1)%len : (nextindex+1)%len ;
        next=(CursorType)focusables.elementAt(nextindex);
      }
      if(nextindex!=current){
        removeFocus(focused);
        focused=next;
        giveFocus(focused);
      }
    }

  }

  public void setFocused(CursorType newFocus){
    if(!focusEnabled){
      applet.requestFocus();
    }
    if (focused!=newFocus && focused!=null){
      removeFocus(focused);
    }
    // Unregistered items are ignored. A registered one is recorded even when it cannot take focus
    // now, so it can get focus later.
    if(newFocus!=null && focusables.contains(newFocus)){
      focused=newFocus;
      if(focused.canGainFocus() && focusEnabled){
        giveFocus(newFocus);
      }
    }
  }

  public void onAction(Action event){
    if(focused!=null && focusEnabled){
      focused.blinkCaret();
    }
  }
}
