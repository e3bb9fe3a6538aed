package matti.gui.slider;

/**
 * Receives change, release and drag notifications from a slider.
 */
public interface SliderListener
{
	/**
	 * Called on value changes, which notifyChanged sends only while dragging.
	 */
	public void onChanged(AbstractSlider source);

	public void onReleased(AbstractSlider source);

	public void onDragged(AbstractSlider source);

}
