/*
 * Turns a button press into a colour change. The pressed button must be a ButtonGraphic whose user
 * data is an MColor; that colour is stored and sent to each ColorListener. Releases are ignored.
 */
package matti.gui.control;

import java.util.Enumeration;

import matti.gui.MColor;
import matti.util.ObjectList;

class SelectionNotifier implements ButtonListener {

	ObjectList colorListeners = new ObjectList(1);
	MColor selectedColor = null;

	public void buttonPressed(Checkable button) {
		selectedColor = (MColor) ((ButtonGraphic) button).getUserData();
		Enumeration enumeration = colorListeners.enumerate();
		while(enumeration.hasMoreElements()) {
			((ColorListener) enumeration.nextElement()).colorChanged(selectedColor);
		}
	}

	public void buttonReleased(Checkable button) {}
	
}
