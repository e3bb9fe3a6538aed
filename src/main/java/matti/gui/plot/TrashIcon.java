/*
 * Shows a 31 by 31 pixel trash icon on a component, switching between a pressed image and a normal
 * image, and answers hit tests against its pixel bounds. Queries in plot coordinates are first
 * converted through the host, which must then be a PlotPanel or the cast fails. Queries in display
 * coordinates are compared directly. Each constructor loads both images from the host and
 * registers the icon with it for drawing.
 */
package matti.gui.plot;

import matti.geometry.CenteredBox;
import matti.geometry.DoublePoint;
import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.DrawableItem;
import matti.gui.GraphicsCanvas;
import matti.gui.ImageSource;
import matti.gui.MComponent;
import matti.gui.PlotPanel;

public class TrashIcon extends DrawableItem
{

    public boolean containsPoint(DoublePoint doublepoint)
    {
        // Converts the plot point to screen pixels before testing, because bounds is in pixels.
        return bounds.contains(((PlotPanel) host).toScreenPoint(doublepoint));
    }

    public boolean overlapsPlotRange(CenteredBox centeredbox)
    {
        return bounds.intersects(((PlotPanel) host).toPixelRect(centeredbox));
    }

    public boolean containsDisplayPoint(Point point)
    {
        return bounds.contains(point);
    }

    public boolean overlaps(Rect rectbox)
    {
        return bounds.intersects(rectbox);
    }

    public void draw(GraphicsCanvas graphicscanvas)
    {
        if(pressed)
            graphicscanvas.drawImageAtPos(activeImage, bounds.getMinCorner());
        else
            graphicscanvas.drawImageAtPos(inactiveImage, bounds.getMinCorner());
    }

    public void setPressed(boolean flag)
    {
        pressed = flag;
    }

    public TrashIcon(MComponent mcomponent)
    {
        pressed = false;
        host = mcomponent;
        activeImage = mcomponent.loadImage("Trash_D.gif");
        inactiveImage = mcomponent.loadImage("Trash_N.gif");
        int margin = 2;
        // Places the icon in the bottom-right corner with a 2-pixel margin: a 400 by 300 host
        // gives a top-left corner at (367, 267).
        int iconX = mcomponent.getWidth() - ICON_WIDTH - margin;
        int iconY = mcomponent.getHeight() - ICON_HEIGHT - margin;
        bounds = new Rect(iconX, iconY, ICON_WIDTH, ICON_HEIGHT);
        mcomponent.addDrawable(this);
    }

    public TrashIcon(MComponent mcomponent, Point point)
    {
        pressed = false;
        host = mcomponent;
        activeImage = mcomponent.loadImage("Trash_D.gif");
        inactiveImage = mcomponent.loadImage("Trash_N.gif");
        bounds = new Rect(point.x, point.y, ICON_WIDTH, ICON_HEIGHT);
        mcomponent.addDrawable(this);
    }

    private static final int ICON_WIDTH = 31;
    private static final int ICON_HEIGHT = 31;
    private MComponent host;
    private ImageSource activeImage;
    private ImageSource inactiveImage;
    private boolean pressed;
    Rect bounds;
}
