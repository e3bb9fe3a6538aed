/*
 * Draws a filled circle with an outline, using the inherited geometric circle as the shape; the
 * fill defaults to the accent color and the outline to the foreground color.
 */
package matti.gui.plot;

import matti.geometry.DoublePoint;
import matti.gui.Drawable;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;

public class Circle extends matti.geometry.Circle implements Drawable
{

    public void draw(GraphicsCanvas graphicscanvas)
    {
        // The fill is painted first so that the outline drawn after it is not covered.
        graphicscanvas.setColor(fillColor);
        graphicscanvas.fillCircle(this);
        graphicscanvas.setColor(strokeColor);
        graphicscanvas.drawCircle(this);
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setStrokeColor(MColor color)
    {
        strokeColor = color;
    }

    public void setFillColor(MColor color)
    {
        fillColor = color;
    }

    public MColor getFillColor()
    {
        return fillColor;
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
    }

    public Circle()
    {
    }

    public Circle(DoublePoint center, double radius)
    {
        super(center, radius);
    }

    /**
     * The visible flag is only stored and reported by isVisible; draw does not read it.
     */
    private boolean visible = true;
    private MColor fillColor = MColor.ACCENT;
    private MColor strokeColor = MColor.FOREGROUND;
}
