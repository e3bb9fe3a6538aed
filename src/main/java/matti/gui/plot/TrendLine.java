/*
 * Draws a straight line across whatever region the canvas currently shows. A finite slope means y
 * = slope·x + intercept. A NaN or infinite slope means a vertical line, whose x position is kept
 * separately in constantX. setLine and getOffset route the offset to or from whichever field
 * applies.
 */
package matti.gui.plot;

import matti.geometry.BoxOperations;
import matti.geometry.CenteredBox;
import matti.geometry.DoublePoint;
import matti.gui.DrawableItem;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;

public class TrendLine extends DrawableItem
{
    public void draw(GraphicsCanvas graphicscanvas)
    {
        CenteredBox view = graphicscanvas.getViewRegion();
        graphicscanvas.setColor(this.color);
        DoublePoint start;
        DoublePoint end;
        if(!Double.isNaN(this.slope) && !Double.isInfinite(this.slope)) {
            // The line runs one unit past the visible edges so that neither end shows inside the
            // view: a slope of 2, an intercept of 1 and a view from x = 0 to 10 give a line from
            // (-1, -1) to (11, 23).
            double x = view.getMinX() - 1.0D;
            start = new DoublePoint(x, this.slope * x + this.intercept);
            x = view.getMaxX() + 1.0D;
            end = new DoublePoint(x, this.slope * x + this.intercept);
        } else {
            // vertical line at x = constantX spanning the visible region
            start = new DoublePoint(this.constantX, view.getMinY() - 1.0D);
            end = new DoublePoint(this.constantX, view.getMaxY() + 1.0D);
        }
        graphicscanvas.drawThickLineBetween(start, end, this.thick ? 2 : 1);
    }

    public double getOffset()
    {
        return !Double.isNaN(slope) && !Double.isInfinite(slope) ? intercept : constantX;
    }

    public double getSlope()
    {
        return slope;
    }

    public void setColor(MColor color)
    {
        this.color = color;
    }

    public void setLine(double slope, double offset)
    {
        this.slope = slope;
        if (!Double.isNaN(slope) && !Double.isInfinite(slope))
            intercept = offset;
        else
            constantX = offset;
    }

    public void setThick(boolean flag)
    {
        thick = flag;
    }

    public TrendLine(double slope, double offset)
    {
        this.color = MColor.FOREGROUND;
        this.thick = false;
        this.slope = 0.0D;
        this.intercept = 0.0D;
        setLine(slope, offset);
    }

    public TrendLine(DoublePoint a, DoublePoint b)
    {
        this.color = MColor.FOREGROUND;
        this.thick = false;
        this.slope = 0.0D;
        this.intercept = 0.0D;
        // A NaN slope is treated as a vertical line through a.x. Otherwise the intercept is worked
        // out from a: a slope of 2 at a = (1, 3) gives 3 - 2 = 1.
        slope = BoxOperations.slope(a, b);
        if(Double.isNaN(slope))
            constantX = a.x;
        else
            intercept = a.y - slope * a.x;
    }

    private MColor color;
    private boolean thick;
    private double slope;
    private double intercept;
    private double constantX;
}
