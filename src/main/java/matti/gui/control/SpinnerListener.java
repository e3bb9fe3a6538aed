/*
 * Receives the spinner after each release or repeated step.
 */
package matti.gui.control;

public interface SpinnerListener {

	public void onValueChanged (Spinner spinner);

}
