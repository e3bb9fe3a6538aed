package matti.gui.slider;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.Border;
import matti.gui.Dimensioned;
import matti.gui.GraphicsCanvas;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;

/**
 * Base class for sliders: a value within a preset range, shown as a track
 * with a draggable thumb, with listeners notified of changes.
 */
public abstract class AbstractSlider extends Dimensioned
{
	/**
	 * Created by the subclass layout; null until then, so draw and mouse handlers need layout to
	 * have run first.
	 */
	protected SliderKnob thumb = null;
	protected double minValue;
	protected double maxValue;
	protected double value;
	protected Rect track;
	protected boolean dragging;
	private SliderListener[] listeners;
	private int listenerCount;
	
	protected MColor color = MColor.DEFAULT_KNOB;
	
	/**
	 * Inherited visual implementation
	 */
	protected void draw(GraphicsCanvas canvas)
	{
		
		//Draw the slider background / border
		canvas.setColor(MColor.OUTLINE);
		canvas.drawBevel(track, false);
		
		
		//********** DRAW THUMB OBJECT ***************
		thumb.drawKnob(canvas,dragging);
	}
	
	/**
	 * Low-level access to value data
	 */
	public abstract double getValue();
	
	/**
	 * High-level access to value data.  Takes in a double to set the Slider's value
	 * @param v
	 */
	public abstract void setValue(double v);
	
	/**
	 * Accessor for range values
	 * @return maxValue
	 */
	public double getMaxValue()
	{	return maxValue; }
	
	/**
	 * Mutator for range values
	 */
	public void setRange(
			double min, 
			double max)
	{ 
		// An empty or reversed range is ignored and the previous range kept, e.g. setRange(5,5)
		// changes nothing.
		if(max<=min)return;
		maxValue=max;
		minValue=min;
	}
	
	/**
	 * Accessor for range values
	 * @return minValue
	 */
	public double getMinValue()
	{	return minValue;	}
	
	
	public void mouseExited(Point msP)
	{
		unhighlight();
	}

	public void mouseMoved(Point msP)
	{
		//Highlight while the pointer is over the thumb or the track
		if(thumb.contains(msP) || track.contains(msP))
		{
			highlight();
		}
		else
		{
			unhighlight();
		}
			
	}

	public void mouseReleased(Point msP)
	{
		
		//Fire all listeners and tell them to handle a Release event.
		notifyReleased(true);
			
		//Reset values used for calculations
		dragging=false;
		redraw();
	}
	
	public void setColor(MColor c)
	{
		// Before layout only the stored color changes; layout copies it to the thumb.
		if(thumb==null)
			color=c;
		else
			thumb.thumbColor = color=c;
	}
	
	protected void onBeforeRelease()
	{}
	
	/**
	 * The fire flag is unused; listeners are always notified after the hook.
	 */
	protected void notifyReleased(boolean fire)
	{
		onBeforeRelease();
		//Fire all listeners and tell them to handle a Release event.
		for(int i=0; i< listenerCount;i++)
			listeners[i].onReleased(this);
	}
	
	protected void onBeforeChange()
	{}
	
	protected void notifyChanged(boolean fire)
	{
		onBeforeChange();
		//Throw event into all listeners
		if(fire)
			for(int i=0; i< listenerCount;i++)
				listeners[i].onChanged(this);
	}
	
	protected void onBeforeDrag()
	{}
	
	protected void notifyDragged(boolean fire)
	{
		onBeforeDrag();
		//Fire all listeners and tell them to handle a Drag event.
		for(int i=0; i< listenerCount;i++)
			listeners[i].onDragged(this);
	}
	
	public void addListener(SliderListener l)
	{
		//Check list for duplicate listeners
		for(int i=0;i<listenerCount;i++)
			if(l==listeners[i])
				return;
		
		//insert new listener if necessary
		if(listenerCount== listeners.length)
		{
			//Need to grow the array by 10 spaces
			SliderListener[] a = new SliderListener[listenerCount+10];
			for(int i=0; i< listenerCount; i++)
				a[i]=listeners[i];
			listeners=a;
		}
		listeners[listenerCount++]=l;
	}
	
	/**
	 * Basic Constructor
	 */
	protected AbstractSlider(MApplet ma)
	{
		super(ma);
		dragging=false;
		// Default range is -10..10 with value 0, which layout turns into a thumb position.
		setRange(-10,10);
		value = 0;
		setBorder(Border.NONE);
		listeners = new SliderListener[10];
		listenerCount=0;
		
		setBackgroundColor(MColor.SLIDER_BACKGROUND);
	}	
	
	protected AbstractSlider(MComponent par)
	{
		super(par);
		dragging=false;
		setRange(-10,10);
		value = 0;
		setBorder(Border.NONE);
		listeners = new SliderListener[10];
		listenerCount=0;
		
		setBackgroundColor(MColor.SLIDER_BACKGROUND);
	}
}
