package matti.gui.slider;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.util.ListUtil;

/**
 *
 *Abstracts generic horizontal interactive elements that are present on the GUI.
 */
public class HorizontalSlider extends AbstractSlider
{	
	protected int dragOffset = 0;
	protected int thumbWidth = 20;
	
	

	/**
	 * Implementation of AbstractSlider interface
	 * @see matti.gui.slider.AbstractSlider#getValue()
	 */
	public double getValue()
	{
		// Fraction of travel: with width 220 and thumbWidth 20, x 100 gives 0.5, the range
		// midpoint.
		double fraction = thumb.x
			/((double)width-thumbWidth);
		return minValue + fraction*(maxValue-minValue);
	}
	
		
	@Override
	public void mouseClicked(Point msP)
	{
		if(thumb.contains(msP))return;
		
		// A click off the thumb moves it halfway toward the pointer, not onto it, clamped to
		// its travel.
		thumb.x+=0.5*(msP.x - thumb.x);
		thumb.x = ListUtil.clamp(thumb.x, 0, width-thumbWidth);
		
		redraw();
		
		//Fire all listeners and tell them to handle a real "changed" event.
		notifyChanged(true);
		notifyDragged(true);
		notifyReleased(true);
	}
	
	@Override
	public void mouseDragged(Point msp)
	{
		if(!dragging)
			return;

		thumb.x = ListUtil.clamp(
			msp.x-dragOffset, 0, width-thumbWidth);
		redraw();
		
		//Fire all listeners and tell them to handle a "dragged" event.
		notifyDragged(true);
	}
	
	@Override
	public void mousePressed(Point msP)
	{
		redraw();
		
		// Only presses on the thumb start a drag; elsewhere dragging is cleared and nothing fires.
		dragging = thumb.contains(msP);
		
		if(!dragging) return;
		
					
		dragOffset = msP.x - thumb.x;
		
		//Fire all listeners and tell them to handle a "changed" event.
		redraw();
		notifyChanged(true);
		   
	}
	
	public void setValue(double v)
	{
		if(thumb==null) value = v;
		else
		{
			double fraction = (v - minValue) / (maxValue - minValue);
			if(fraction <= 0)
				fraction = 0;
			else if(fraction >= 1)
				fraction = 1;
			int pixel =
				(int)Math.round(fraction*(width-thumbWidth));
			// Rounding keeps pixel in range already; this also clamps it to 0..width-thumbWidth.
			if(pixel > width-thumbWidth)
				pixel = width-thumbWidth;
			else if(pixel < 0)
				pixel = 0;
			thumb.x = pixel;
			  
			if(isDisplayed())
				redraw();
		}
	}
	
	/**
	 * Takes effect only at the next layout, which builds the thumb at this width.
	 */
	public void setThumbWidth(int thumbWidth)
	{ this.thumbWidth = thumbWidth; }
	
	//Prepare all needed components
	@Override
	protected void setupComponent() 
	{
		
		layoutComponents();
	}
	
	//Assemble layout
	@Override
	protected void layoutComponents()
	{
		
		track = new Rect(0, (int)(height/2.0) - 3, width, 4);
		thumb = new SliderKnob(new Rect(0, 0, thumbWidth, height-3));
		thumb.thumbColor=color;
		// Positions the thumb from a value set before layout.
		setValue(value);
	}
	
	public HorizontalSlider(MApplet ma)
	{
		super(ma);
	}
	
	public HorizontalSlider(MComponent par)
	{
		super(par);
	}
	
}
