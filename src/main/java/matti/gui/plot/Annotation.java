/*
 * Draws a rectangular box on a plot canvas, using the inherited Rect bounds as the shape to fill
 * and to outline. One flag controls whether the interior is filled and another whether the border
 * is stroked, and each has its own color. A separate visible flag is stored for callers to query.
 */
package matti.gui.plot;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.Drawable;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;

public class Annotation extends Rect implements Drawable
{
    private boolean visible = true;
    private boolean frontEnabled = false;
    private boolean backEnabled = true;
    private MColor frontColor = MColor.FILL;
    private MColor backColor = MColor.FOREGROUND;

    public void draw(GraphicsCanvas graphicscanvas)
    {
        // The fill is painted before the outline so that, when both are on, the border stays
        // visible on top of it; by default only the outline is drawn.
        if(frontEnabled)
        {
            graphicscanvas.setColor(frontColor);
            graphicscanvas.fillRect(this);
        }
        if(backEnabled)
        {
            graphicscanvas.setColor(backColor);
            graphicscanvas.drawRect(this);
        }
    }

    public void setFrontEnabled(boolean flag)
    {
        frontEnabled = flag;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setBackEnabled(boolean flag)
    {
        backEnabled = flag;
    }

    public void setBackColor(MColor color)
    {
        backColor = color;
    }

    public void setFrontColor(MColor color)
    {
        frontColor = color;
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
    }

    public Annotation()
    {
    }

    public Annotation(int x, int y, int width, int height)
    {
        super(x, y, width, height);
    }

    public Annotation(Point min, int width, int height)
    {
        super(min, width, height);
    }

    public Annotation(Point a, Point b)
    {
        super(a, b);
    }

    public Annotation(Rect rectbox)
    {
        super(rectbox);
    }
}
