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
	protected int margin = 20;
	
	

	/**
	 * y 0 is the top, so the top gives maxValue and y height-margin gives minValue.
	 */
	public double getValue()
	{
		double ordinate = ((double)thumb.y)/(double)(height-margin);
		return minValue + (1-ordinate)*(maxValue-minValue);
	}
	
	@Override
	public void mouseClicked(Point msP)
	{
		if(thumb.contains(msP))return;
		
		// A click off the thumb moves it halfway toward the pointer, not onto it, clamped to
		// its travel.
		thumb.y+=0.5*(msP.y - thumb.y);
		thumb.y = ListUtil.clamp(thumb.y, 0, height-margin);
		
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
		// 0..height-margin.
		thumb.y = ListUtil.clamp(
			msp.y-dragOffset, 0, height-margin);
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
			// Inverted ordinate: v equal to maxValue gives 0, the top; values outside the range
			// clamp to an end.
			double ordinate = (maxValue - v) / (maxValue - minValue);
			if(ordinate <= 0)
				ordinate = 0;
			else if(ordinate >= 1)
				ordinate = 1;
			thumb.y = (int)Math.round((double)ordinate * (double)(height - margin));
			
			if(isDisplayed())
				redraw();
		}
	}
	
	public void setMargin(int margin)
	{ this.margin = margin; }
	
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
		// margin is the thumb height and sets the usable travel of height-margin.
		thumb = new SliderKnob(new Rect(0, 0, width, margin));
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
