package matti.gui.slider;

/**
 * Receives change, release and drag notifications from a slider.
 */
public interface SliderListener
{
	/**
	 * Called on value changes: a press on the thumb or a click on the track.
	 */
	public void onChanged(AbstractSlider source);

	public void onReleased(AbstractSlider source);

	public void onDragged(AbstractSlider source);

}
