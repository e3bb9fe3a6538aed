package matti.gui.plot;

import matti.geometry.Point;
import matti.gui.DrawableItem;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;

/**
 * Draws 10 evenly spaced lines in each direction across a size.x by size.y pixel area.
 */
public class Grid extends DrawableItem
{
    public void draw(GraphicsCanvas graphicscanvas)
    {
        // Spacing is rounded once, so rounding error accumulates across the lines. For example, a
        // width of 95 gives a spacing of 10, and the last line lands at 100, beyond the width.
        int i = (int)Math.round(0.10000000000000001D * size.x);
        graphicscanvas.setColor(gridColor);
        for(int j = 0; j < 10; j++)
        {
            int i1 = (j + 1) * i;
            graphicscanvas.drawLine(i1, 0, i1, size.y);
        }

        int k = (int)Math.round(0.10000000000000001D * size.y);
        for(int l = 0; l < 10; l++)
        {
            int j1 = (l + 1) * k;
            graphicscanvas.drawLine(0, j1, size.x, j1);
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
