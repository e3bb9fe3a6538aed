package matti.gui.slider;

import matti.geometry.Point;
import matti.gui.GraphicsCanvas;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.util.ListUtil;

/**
 * A type of HorizontalSlider that discretizes its possible positions.
 */
public class TickSlider extends HorizontalSlider
{
	
	protected int tickCount = 10;
	protected int majorInterval = 5;
	protected int minorInterval = 1;
	protected boolean locked = false;
	
	
	public TickSlider(MApplet ma)
	{
		super(ma);
	}
	
	public TickSlider(MComponent par)
	{
		super(par);
	}
	
	@Override
	public void draw(GraphicsCanvas canvas)
	{
		//Draw the slider background / border
		canvas.setColor(MColor.OUTLINE);
		canvas.drawBevel(track, false);
												
		//********** DRAW INTERVAL MARKERS ***************
		canvas.setColor(MColor.OUTLINE);
		
		//Draw major intervals
		if(majorInterval>0)
		{
			// Usable track is width minus thumb width, split into tickCount steps; with width 220,
			// thumb 20, 10 ticks and interval 5 the step is 100 px.
			double step = ((double)width - thumb.width)
					/ tickCount * majorInterval;
			
			// Ticks start at the thumb centre. Integer division drops a half pixel on odd thumb
			// widths.
			double pos = thumb.width / 2;

			for(int tickIndex = 0; tickIndex <= tickCount;
						tickIndex += majorInterval)
			{
				canvas.drawLine( 
					(int)Math.round(pos), 
					 0,
					  (int)Math.round(pos), 
					  height);
				pos+=step;
			}
		}
		
		//Draw minor intervals
		if(minorInterval>0)
		{
			double step = ((double)width - thumb.width)
					/ tickCount * minorInterval;
			
			double pos = thumb.width / 2;

			for(int tickIndex = 0; tickIndex <= tickCount; tickIndex += minorInterval)
			{
				// Minor ticks sharing a position with a major tick are skipped; with no major
				// ticks all are drawn.
				if(majorInterval <= 0 || tickIndex % majorInterval > 0)
					canvas.drawLine( 
							(int)Math.round(pos), height/4, 
							(int)Math.round(pos), 3*height/4);
				pos+= step;
			}
		}
		//**********************************************
				
		
		//********** DRAW THUMB OBJECT ***************
		thumb.drawKnob(canvas,dragging);
	}
	
	@Override
	public double getValue()
	{
		// Snaps the thumb to the nearest tick index: for -10..10 with 10 ticks, index 0 gives -10.
		long tickIndex = Math.round((double)thumb.x / (width-thumb.width) * tickCount);
		return minValue + (maxValue - minValue) / tickCount * tickIndex;
	}
	
	/**
	 * @return the x position of the top-left of the slider thumb object
	 */
	public int getThumbPosition()
	{
		return thumb.x;
	}
	
	/**
	 * Locks the slider from user input
	 * @param lock
	 */
	public void setLocked(boolean lock)
	{
		locked = lock;
	}
	
	/*
	 * @see matti.gui.slider.HorizontalSlider#mouseClicked(matti.geometry.Point)
	 */
	@Override
	public void mouseClicked(Point msP)
	{
		//Check for locked status
		if(locked)return;
		
		//Align thumb to mouse pointer position.
		//This is different than the parent (i.e. it uses the grid)
		
		long tickIndex = Math.round((double)msP.x / ((double)width-thumb.width) * tickCount);
		// Clicks past the last tick snap to it; negative x is not clamped here.
		if(tickIndex > tickCount) 
			tickIndex = tickCount;
		
		// Tick index times step, truncated to whole pixels; index 5 of 100 px per 5 ticks gives x
		// 100.
		thumb.x = (int)(((double)width - thumb.width) / tickCount * tickIndex);
		
		redraw();
		
		//Fire all listeners and tell them to handle a real "changed" event.
		notifyChanged(true);
		notifyDragged(true);
		notifyReleased(true);
		
	}
	
	@Override
	public void mouseDragged(Point msp)
	{
		//Check for locked status
		if(locked)return;
		
		if(!dragging)
			return;

		long tickIndex = Math.round((double)msp.x / ((double)width-thumb.width) * tickCount);
		
		thumb.x = (int)(((double)width - thumb.width) / tickCount * tickIndex);
		
		// Dragging beyond either end would give an index outside 0..tickCount, so the pixel is
		// clamped to the track.
		thumb.x=ListUtil.clamp(thumb.x, 0, width-thumb.width);
		
		redraw();
		
		//Fire all listeners and tell them to handle a "dragged" event.
		notifyDragged(true);
        
	}
	
	/*
	 * @see matti.gui.slider.HorizontalSlider#mouseMoved(matti.geometry.Point)
	 */
	@Override
	public void mouseMoved(Point msP)
	{
		//Check for locked status
		if(locked)return;
		
		//If the mouse pointer is on the thumb OR on the track, highlight the slider
		if(thumb.contains(msP) ||
				track.contains(msP))
		{
			highlight();
		}
		else
		{
			unhighlight();
		}
	}
	
	public void setTickCount(int tickCount)
	{ this.tickCount = tickCount; }
	
	/**
	 * @param majorInterval number of units between major ticks
	 * @param minorInterval number of units between minor ticks. a value of 0 prevents minor ticks from being drawn
	 */
	public void setTickIntervals(int majorInterval,int minorInterval)
	{
		this.majorInterval= majorInterval;
		this.minorInterval= minorInterval;
	}

}
