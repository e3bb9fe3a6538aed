/*
 * Contract between a focusable item and FocusManager: caret, keys and focus changes.
 */
package matti.gui.event;

public interface CursorType{
   public void blinkCaret();
   public void processKeyEvent(KeyInput e);
   public void gainFocus();
   public void loseFocus();
   public boolean canGainFocus();
}
