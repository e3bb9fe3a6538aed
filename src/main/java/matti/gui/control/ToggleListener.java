/*
 * Callback invoked with the check box after a press flips it.
 */
package matti.gui.control;

public interface ToggleListener
{
  public void onToggle(CheckBox box);
}
