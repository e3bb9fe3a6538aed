/*
 * Callback invoked with the icon check box when a press checks it.
 */
package matti.gui.control;

public interface IconCheckBoxListener{
	public void onToggle(IconCheckBox box);
}
