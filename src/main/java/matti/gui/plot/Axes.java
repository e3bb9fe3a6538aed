/*
 * Draws a pair of crossing axis lines through a movable origin, with optional x and y labels at
 * the positive ends. The axis extents come either from fixed end points set by the constructors
 * or, when a PlotPanel is supplied, from that panel's current data bounds, which are read again on
 * every draw. Labels, colors and the origin are stored on the instance, so changes to them show up
 * on the next draw.
 */
package matti.gui.plot;

import matti.geometry.DoublePoint;
import matti.gui.DrawableItem;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;
import matti.gui.PlotPanel;

public class Axes extends DrawableItem
{
    public void draw(GraphicsCanvas graphicscanvas)
    {
        graphicscanvas.setColor(axisColor);
        // With a source panel, each axis reaches one unit past the panel's extreme values: a max x
        // of 9 puts the end at x = 10. Without one, the stored end points are used and only their
        // relevant coordinate is read.
        DoublePoint xPositive = new DoublePoint(axisSource != null ? axisSource.getMaxX() + 1.0D : xPositiveEnd.x, 0.0D);
        DoublePoint xNegative = new DoublePoint(axisSource != null ? axisSource.getMinX() - 1.0D : xNegativeEnd.x, 0.0D);
        DoublePoint yPositive = new DoublePoint(0.0D, axisSource != null ? axisSource.getMaxY() + 1.0D : yPositiveEnd.y);
        DoublePoint yNegative = new DoublePoint(0.0D, axisSource != null ? axisSource.getMinY() - 1.0D : yNegativeEnd.y);
        // The end points are offsets from origin, so moving origin shifts both lines without
        // changing their extents.
        graphicscanvas.drawLineBetween(origin.plus(xPositive), origin.plus(xNegative));
        graphicscanvas.drawLineBetween(origin.plus(yPositive), origin.plus(yNegative));
        if(!showLabels)
            return;
        // The label offset scales with zoom: a line height of 14 at zoom 2 gives a gap of 14 units
        // between each label and its axis end.
        double labelGap = 0.5D * graphicscanvas.getLineHeight() * graphicscanvas.getZoom();
        graphicscanvas.setColor(labelColor);
        graphicscanvas.drawTextAtPoint(xLabel, origin.plus(xPositive.shifted(0.0D, -labelGap)));
        graphicscanvas.drawTextAtPoint(yLabel, origin.plus(yPositive.shifted(labelGap, 0.0D)));
    }

    public void setShowLabels(boolean flag)
    {
        showLabels = flag;
    }

    public void setAxisColor(MColor color)
    {
        axisColor = color;
    }

    public void setLabelColor(MColor color)
    {
        labelColor = color;
    }

    public Axes()
    {
        this.axisSource = null;
        this.xLabel = "x";
        this.yLabel = "y";
        this.origin = new DoublePoint(0.0D, 0.0D);
        this.xPositiveEnd = new DoublePoint(1000D, 0.0D);
        this.xNegativeEnd = new DoublePoint(-1000D, 0.0D);
        this.yPositiveEnd = new DoublePoint(0.0D, 1000D);
        this.yNegativeEnd = new DoublePoint(0.0D, -1000D);
        this.axisColor = MColor.FOREGROUND;
        this.labelColor = MColor.FOREGROUND;
        this.showLabels = true;
    }

    /**
     * Builds axes symmetric about the origin: an xDimension of 5 gives an x axis from -5 to 5. The
     * defaults assigned first are overwritten by the last four lines.
     */
    public Axes(double xDimension, double yDimension)
    {
        axisSource = null;
        xLabel = "x";
        yLabel = "y";
        origin = new DoublePoint(0.0D, 0.0D);
        xPositiveEnd = new DoublePoint(1000D, 0.0D);
        xNegativeEnd = new DoublePoint(-1000D, 0.0D);
        yPositiveEnd = new DoublePoint(0.0D, 1000D);
        yNegativeEnd = new DoublePoint(0.0D, -1000D);
        axisColor = MColor.FOREGROUND;
        labelColor = MColor.FOREGROUND;
        showLabels = true;
        xPositiveEnd = new DoublePoint(xDimension, 0.0D);
        xNegativeEnd = new DoublePoint(-xDimension, 0.0D);
        yPositiveEnd = new DoublePoint(0.0D, yDimension);
        yNegativeEnd = new DoublePoint(0.0D, -yDimension);
    }

    /**
     * Sets each axis end separately, so the origin need not lie midway between them.
     */
    public Axes(double xMin, double xMax, double yMin, double yMax)
    {
        axisSource = null;
        xLabel = "x";
        yLabel = "y";
        origin = new DoublePoint(0.0D, 0.0D);
        xPositiveEnd = new DoublePoint(1000D, 0.0D);
        xNegativeEnd = new DoublePoint(-1000D, 0.0D);
        yPositiveEnd = new DoublePoint(0.0D, 1000D);
        yNegativeEnd = new DoublePoint(0.0D, -1000D);
        axisColor = MColor.FOREGROUND;
        labelColor = MColor.FOREGROUND;
        showLabels = true;
        xNegativeEnd = new DoublePoint(xMin, 0.0D);
        xPositiveEnd = new DoublePoint(xMax, 0.0D);
        yNegativeEnd = new DoublePoint(0.0D, yMin);
        yPositiveEnd = new DoublePoint(0.0D, yMax);
    }

    /**
     * Stores the panel as the extent source. The fixed ±1000 ends are still set, but draw does not
     * use them while the source is non-null.
     */
    public Axes(PlotPanel source)
    {
        this.axisSource = null;
        this.xLabel = "x";
        this.yLabel = "y";
        this.origin = new DoublePoint(0.0D, 0.0D);
        this.xPositiveEnd = new DoublePoint(1000D, 0.0D);
        this.xNegativeEnd = new DoublePoint(-1000D, 0.0D);
        this.yPositiveEnd = new DoublePoint(0.0D, 1000D);
        this.yNegativeEnd = new DoublePoint(0.0D, -1000D);
        this.axisColor = MColor.FOREGROUND;
        this.labelColor = MColor.FOREGROUND;
        this.showLabels = true;
        this.axisSource = source;
    }

    /**
     * The labels and origin are public and read directly by draw, so assigning them takes effect
     * on the next repaint.
     */
    public String xLabel;
    public String yLabel;
    public DoublePoint origin;
    private PlotPanel axisSource;
    private DoublePoint xPositiveEnd;
    private DoublePoint xNegativeEnd;
    private DoublePoint yPositiveEnd;
    private DoublePoint yNegativeEnd;
    private MColor axisColor;
    private MColor labelColor;
    private boolean showLabels;
}
