package matti.gui.control;

/**
*  Button listeners get notified when one of their buttons is pressed or
*  released.
*/

public interface ButtonListener {

/**
*  Will get invoked when the button is pressed by the user.
*/
	public void buttonPressed (Checkable button);

	/**
*  Will get invoked when the button is released by the user.
*/
	public void buttonReleased (Checkable button);

}
