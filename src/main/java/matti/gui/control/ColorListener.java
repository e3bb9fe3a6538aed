package matti.gui.control;

import matti.gui.MColor;

/**
 * The listener interface for receiving color events.
 * The class that is interested in processing a color
 * event implements this interface. When the event
 * occurs, that object's appropriate
 * method is invoked.
 */
public interface ColorListener {

	/**
	 * Color changed.
	 *
	 * @param color
	 *            the color
	 */
	public void colorChanged(MColor color);

}
