/*
 * Maps between pixel and data coordinates for a plotting component by keeping the data ranges in
 * its own fields and forwarding bounds and conversions to a PlotMapping. Each range setter orders
 * its pair so the smaller value is the minimum and records it. It pushes the pair to the mapping
 * only once the panel is initialized; until then, initialize or a later resize replays the stored
 * values through applyRange. The rangeCustom and rangeLocked flags choose which mapping call
 * applyRange makes. Graphics and buffer canvases handed out are tagged with this panel as their
 * view.
 */
package matti.gui;

import matti.geometry.CenteredBox;
import matti.geometry.DoublePoint;
import matti.geometry.DoublePointList;
import matti.geometry.Point;
import matti.geometry.PointList;
import matti.geometry.Rect;
import matti.gui.event.ComponentMouseDispatcher;
import matti.util.PlotMapping;

public class PlotPanel extends MComponent
{	
	private double xMax = 10;
	private double xMin = -10;
	private double yMax = 10;
	private double yMin = -10;
	/**
	 * Set by setRangeLocked and setRangeSingle. False makes applyRange set both axes' bounds; true
	 * keeps the x range and, unless rangeLocked is also set, yMin.
	 */
	private boolean rangeCustom = false;
	private boolean rangeLocked = false;
	/**
	 * Null until resize before initialization or initialize creates it, and the getters and
	 * converters below all dereference it.
	 */
	PlotMapping plot = null;
	int[] xValues = new int[10];
	int[] yValues = new int[10];
	int bufferSize = 10;
	
	protected final GraphicsCanvas createGraphics()
	{
		return prepareGraphics(true);
	}
	
	protected final GraphicsCanvas prepareGraphics(boolean clear)
	{
		GraphicsCanvas gc = super.prepareGraphics(clear);
		// Tags the canvas with this panel as its view before handing it out.
		gc.view = this;
		
		return gc;
	}
	
	public double getScaleX()
	{
		return plot.getDataWidth();
	}
	
	public CenteredBox getViewRegion()
	{
		// Shrinks the data bounds by the border. Horizontal border pixels are scaled by getScaleX
		// and vertical ones by getUnitHeight, and both go in as a negative expansion.
		return plot.getDataBounds().getExpanded(
				-getScaleX()*(getBorder().getLeft()+getBorder().getRight()),
				-getUnitHeight()*(getBorder().getTop()+getBorder().getBottom()));
	}
	
	public double getMaxX()
	{
		return plot.getMaxX();
	}
	
	public double getMinX()
	{
		return plot.getMinX();
	}
	
	public double getUnitWidth()
	{
		return plot.getUnitWidth();
	}
	
	public double getMaxY()
	{
		return plot.getMaxY();
	}
	
	public double getMinY()
	{
		return plot.getMinY();
	}
	
	public double getUnitHeight()
	{
		return plot.getUnitHeight();
	}
	
	protected final GraphicsCanvas getBufferGraphics()
	{
		return prepareBuffer(true);
	}
	
	protected final GraphicsCanvas prepareBuffer(boolean clear)
	{
		GraphicsCanvas gc = super.prepareBuffer(clear);
		gc.view = this;
		
		return gc;
	}

	
	public void resize(
		int width, 
		int height)
	{
		super.ensureViewport(width, height);
		
		// After initialization the existing mapping is resized and the stored ranges are
		// reapplied. Before it, a new mapping of the new size is built, which initialize later
		// replaces.
		if(initialized)
		{
			plot.setSize(width, height);
			applyRange();
		}
		else
			plot = new PlotMapping(width,height);
	}
	
	// Pushes the stored ranges into the plot mapping
	private final void applyRange()
	{
		if(!rangeCustom)
		{
			plot.setXBounds(xMin, xMax);
			plot.setYBounds(yMin, yMax);
		}
		else
		{
			// Locked keeps only the x range; unlocked also pins yMin.
			if(rangeLocked)
				plot.setXRange(xMin, xMax);
			else 
				plot.setXRangeAndYMin(xMin, xMax, yMin);
		}
	}
	
	public void initialize()
	{	
		// The flag and mapping are set before applyRange and super.initialize, so from here on
		// setters and resizes go straight to the mapping.
		initialized = true;
		plot = new PlotMapping(width,height);
		
		applyRange();
		
		super.initialize();
	}

	
	public void mouseClicked(DoublePoint f)
	{}

	public void mouseWheel(	DoublePoint f)
	{}

	public void mouseDragged(	DoublePoint f)
	{}

	public void mouseEntered(    DoublePoint f)
	{}

	public void mouseExited(DoublePoint f)
	{}

	public void mouseMoved(DoublePoint f)
	{}

	public void mousePressed(DoublePoint f)
	{}

	public void mouseReleased(DoublePoint f)
	{}

	public DoublePoint clampPoint(DoublePoint p)
	{
		return plot.clampPoint(p, getBorder());
	}

	public Point toScreenPoint(DoublePoint f)
	{
		return plot.toPixel(f);
	}

	public DoublePoint toFrameCoordinates(Point p)
	{
		return plot.toData(p);
	}
	
	public DoublePointList toDataList(PointList pl)
	{
		return plot.toDataList(pl);
	}

	
	public PointList toPixelList(DoublePointList lf)
	{
		return plot.toPixelList(lf);
	}
	
	
	public Rect toPixelRect(CenteredBox range)
	{
		return plot.toPixelRect(range);
	}
	
	/**
	 * Converts the pixel rectangle's min and max corners separately through the mapping and builds
	 * the box from the two data points.
	 */
	public CenteredBox toDataBox(Rect pixelRange)
	{
		return new CenteredBox( 
			toFrameCoordinates(pixelRange.getMinCorner()),
			toFrameCoordinates(pixelRange.getMaxCorner()));
	}
	
	public void setBounds(
		int x, 
		int y, 
		int w, 
		int h)
	{
		super.setBounds(x,y,w,h);
	}

	
	public void setRangeLocked(
		double xMin, 
		double xMax)
	{
		rangeCustom = true;
		rangeLocked = true;
		
		// Reversed bounds are swapped, so setRangeLocked(5, -5) stores xMin -5 and xMax 5. Equal
		// bounds store the same value twice.
		if(xMin < xMax)
		{
			this.xMin = xMin;
			this.xMax = xMax;
		}
		else
		{
			this.xMin = xMax;
			this.xMax = xMin;
		}
		
		if(initialized)
			plot.setXRange(xMin, xMax);
	}
	
	public void setRangeSingle(
		double xMin, 
		double xMax, 
		double yMin)
	{
		// rangeLocked is left as it was; setRangeUnlocked clears it after calling this.
		rangeCustom = true;
		
		if(xMin < xMax)
		{
			this.xMin = xMin;
			this.xMax = xMax;
		}
		else
		{
			this.xMin = xMax;
			this.xMax = xMin;
		}
		
		this.yMin = yMin;
		
		if(initialized)
			plot.setXRangeAndYMin(xMin, xMax, yMin);
	}
	
	public void setRangeUnlocked(
		double xMin, 
		double xMax, 
		double yMin)
	{
		setRangeSingle(xMin, xMax, yMin);
		// Cleared after the call so that an earlier setRangeLocked no longer limits applyRange to
		// the x range.
		rangeLocked = false;
	}
	
	
	public void setRangeBoth(
		double xMin, 
		double xMax, 
		double yMin, 
		double yMax)
	{
		// Leaves rangeCustom and rangeLocked alone, so a later resize reapplies the ranges in
		// whichever mode those flags already select.
		if(yMin < yMax)
		{
			this.yMin = yMin;
			this.yMax = yMax;
		}
		else
		{
			this.yMin = yMax;
			this.yMax = yMin;
		}
		
		if(xMin < xMax)
		{
			this.xMin = xMin;
			this.xMax = xMax;
		}
		else
		{
			this.xMin = xMax;
			this.xMax = xMin;
		}
		
		if(initialized)
			plot.setRange(xMin, xMax, yMin, yMax);
	}
	
	public void setXRange(
		double xMin, 
		double xMax)
	{
		if(xMin < xMax)
		{
			this.xMin = xMin;
			this.xMax = xMax;
		}
		else
		{
			this.xMin = xMax;
			this.xMax = xMin;
		}
		
		if(initialized)
			plot.setXBounds(xMin, xMax);
	}
	
	public void setYRange(
		double yMin, 
		double yMax)
	{
		if(yMin < yMax)
		{
			this.yMin = yMin;
			this.yMax = yMax;
		}
		else
		{
			this.yMin = yMax;
			this.yMax = yMin;
		}
		
		if(initialized)
			plot.setYBounds(yMin, yMax);
	}
	
	
	public PlotPanel(MApplet ma)
	{
		super(ma);
		setBackgroundColor(MColor.PLOT_BACKGROUND);
		dispatcher.setFallback(
			new ComponentMouseDispatcher(this));
	}
	
	public PlotPanel(MComponent par)
	{
		super(par);
		setBackgroundColor(MColor.PLOT_BACKGROUND);
		dispatcher.setFallback(
			new ComponentMouseDispatcher(this));
	}
	
}
