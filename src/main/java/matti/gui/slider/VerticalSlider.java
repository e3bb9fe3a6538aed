package matti.gui.slider;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.MApplet;
import matti.gui.MComponent;
import matti.util.ListUtil;

/**
 *
 * Abstracts generic vertical interactive elements that are present on the GUI.
 */
public class VerticalSlider extends AbstractSlider
{
	protected int dragOffset = 0;
	protected int thumbHeight = 20;
	
	

	/**
	 * y 0 is the top, so the top gives maxValue and y height-thumbHeight gives minValue.
	 */
	public double getValue()
	{
		double fraction = ((double)thumb.y)/(height-thumbHeight);
		return minValue + (1-fraction)*(maxValue-minValue);
	}
	
	@Override
	public void mouseClicked(Point msP)
	{
		if(thumb.contains(msP))return;
		
		// A click off the thumb moves it halfway toward the pointer, not onto it, clamped to
		// its travel.
		thumb.y+=0.5*(msP.y - thumb.y);
		thumb.y = ListUtil.clamp(thumb.y, 0, height-thumbHeight);
		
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

		// dragOffset keeps the grab point under the pointer; the thumb stays within
		// 0..height-thumbHeight.
		thumb.y = ListUtil.clamp(
			msp.y-dragOffset, 0, height-thumbHeight);
		redraw();
		
		//Fire all listeners and tell them to handle a "dragged" event.
		notifyDragged(true);
	}
	
	@Override
	public void mousePressed(Point msP)
	{
		dragging = thumb.contains(msP);
		
		if(!dragging) return;
		
		dragOffset = msP.y - thumb.y;
		
		//Fire all listeners and tell them to handle a "changed" event.
		redraw();
		notifyChanged(true);
		   
	}
	
	public void setValue(double v)
	{
		if(thumb==null) value = v;
		else
		{
			// Inverted fraction: v equal to maxValue gives 0, the top; values outside the range
			// clamp to an end.
			double fraction = (maxValue - v) / (maxValue - minValue);
			if(fraction <= 0)
				fraction = 0;
			else if(fraction >= 1)
				fraction = 1;
			thumb.y = (int)Math.round(fraction * (height - thumbHeight));
			
			if(isDisplayed())
				redraw();
		}
	}
	
	public void setThumbHeight(int thumbHeight)
	{ this.thumbHeight = thumbHeight; }
	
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
		track = new Rect((int)(width / 2.0) - 2, 0, 4, height);
		// The thumb height sets the usable travel of height-thumbHeight.
		thumb = new SliderKnob(new Rect(0, 0, width, thumbHeight));
		thumb.thumbColor=color;
		
		// Applies a value stored before the thumb existed.
		setValue(value);
	}
	
	/**
	 * Basic Constructor
	 */
	public VerticalSlider(MApplet ma)
	{
		super(ma);
	}
	
	public VerticalSlider(MComponent par)
	{
		super(par);
	}
	
}
