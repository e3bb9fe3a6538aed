package matti.gui.control;

import java.util.Enumeration;

import matti.gui.MColor;
import matti.util.ObjectList;

class SelectionNotifier implements ButtonListener {

	ObjectList listeners = new ObjectList(1);
	MColor selected = null;

	public void buttonPressed(Checkable button) {
		// The pressed button must be a ButtonGraphic whose user data is an MColor. Releases are
		// ignored.
		selected = (MColor) ((ButtonGraphic) button).getUserData();
		Enumeration enumeration = listeners.enumerate();
		while(enumeration.hasMoreElements()) {
			((ColorListener) enumeration.nextElement()).colorChanged(selected);
		}
	}

	public void buttonReleased(Checkable button) {}
	
}
