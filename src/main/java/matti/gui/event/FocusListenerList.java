/*
 * Holds focus listeners and calls the matching callback on each one in list order.
 */
package matti.gui.event;

import java.util.Enumeration;

import matti.util.ObjectList;

public class FocusListenerList{

	private ObjectList listeners=new ObjectList();

	public FocusListenerList(){}

	public void addListener(FocusListener l){
		// Null listeners are ignored, both when adding and when removing.
		if(l!=null)listeners.add(l);
	}

	public void removeListener(FocusListener l){
		if(l!=null)listeners.remove(l);
	}

	/**
	 * Unknown type codes call nothing; the result is always true.
	 */
	public boolean fireFocusEvent(FocusEvent e){
		Enumeration listenerEnum=listeners.enumerate();
		while(listenerEnum.hasMoreElements()){
			FocusListener l=(FocusListener)listenerEnum.nextElement();
			switch(e.getType()){
				case FocusEvent.FOCUS_GAINED:
					l.focusGained(e);
					break;
				case FocusEvent.FOCUS_LOST:
					l.focusLost(e);
					break;
				default:
					break;
			}
		}
		return true;
	}
}
