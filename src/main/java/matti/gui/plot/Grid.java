/*
 * Draws ten evenly spaced vertical lines and ten horizontal lines across a rectangle that runs
 * from (0,0) to the given size, in the shade color.
 */
package matti.gui.plot;

import matti.geometry.Point;
import matti.gui.DrawableItem;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;

public class Grid extends DrawableItem
{
    public void draw(GraphicsCanvas graphicscanvas)
    {
        // The spacing is a tenth of the size rounded to an int, so a width of 95 gives a spacing
        // of 10 and lines at 10 through 100; no line is drawn at 0.
        int xSpacing = (int)Math.round(0.1D * size.x);
        graphicscanvas.setColor(gridColor);
        for(int j = 0; j < 10; j++)
        {
            int lineX = (j + 1) * xSpacing;
            graphicscanvas.drawLine(lineX, 0, lineX, size.y);
        }

        int ySpacing = (int)Math.round(0.1D * size.y);
        for(int l = 0; l < 10; l++)
        {
            int lineY = (l + 1) * ySpacing;
            graphicscanvas.drawLine(0, lineY, size.x, lineY);
        }

    }

    public Grid(Point point)
    {
        gridColor = MColor.SHADE;
        size = point;
    }

    private Point size;
    private MColor gridColor;
}
