/*
 * Draws a geometric segment as a line with a dot at each end, taking the end points from the
 * inherited Segment. Each instance keeps its own line color, dot color, dot radius and thick flag.
 * A static default radius supplies the starting radius of new instances.
 */
package matti.gui.plot;

import matti.geometry.Circle;
import matti.geometry.DoublePoint;
import matti.geometry.Segment;
import matti.gui.Drawable;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;

public class LineSegment extends Segment implements Drawable
{
    public void draw(GraphicsCanvas graphicscanvas)
    {
        graphicscanvas.setColor(lineColor);
        // A thick line is two pixels wide and any other line one pixel. The dots are drawn after
        // the line so that they sit on top of its ends.
        graphicscanvas.drawThickLineBetween(getStart(), getEnd(), thick ? 2 : 1);
        graphicscanvas.setColor(endpointColor);
        graphicscanvas.fillCircle(new Circle(getStart(), endpointRadius));
        graphicscanvas.fillCircle(new Circle(getEnd(), endpointRadius));
    }

    public boolean isVisible()
    {
        return visible;
    }

    public static void setDefaultEndpointRadius(double d)
    {
        // Only segments constructed after this call get the new default, because each constructor
        // copies it into endpointRadius; with the initial value of 0 the dots have zero radius.
        defaultEndpointRadius = d;
    }

    public void setLineColor(MColor color)
    {
        lineColor = color;
    }

    public void setThick(boolean flag)
    {
        thick = flag;
    }

    public void setEndpointColor(MColor color)
    {
        endpointColor = color;
    }

    public void setEndpointRadius(double d)
    {
        endpointRadius = d;
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
    }

    public LineSegment(Segment segment)
    {
        super(segment.getStart(), segment.getEnd());
        lineColor = MColor.FOREGROUND;
        endpointColor = MColor.ACCENT;
        thick = false;
        visible = true;
        endpointRadius = defaultEndpointRadius;
    }

    public LineSegment(DoublePoint start, DoublePoint end)
    {
        super(start, end);
        lineColor = MColor.FOREGROUND;
        endpointColor = MColor.ACCENT;
        thick = false;
        visible = true;
        endpointRadius = defaultEndpointRadius;
    }

    private static double defaultEndpointRadius = 0.0D;
    private MColor lineColor;
    private MColor endpointColor;
    private boolean thick;
    private boolean visible;
    private double endpointRadius;

}
