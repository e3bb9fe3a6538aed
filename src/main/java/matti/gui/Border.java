/*
 * Defines five border styles as shared instances and paints the chosen style into a component's
 * local coordinates, using only the width and height of the component's bounds. It also reports
 * each edge's thickness from a table indexed by type, which `MComponent.clampToBounds` uses to
 * keep points out of the border. The protected constructor rejects any type outside TYPE_NONE to
 * TYPE_DOUBLE, so the table lookups in the getters always have a valid row.
 */
package matti.gui;

import matti.geometry.Rect;

public class Border
{
    public final static int TYPE_NONE = 0;

    public final static int TYPE_FLAT = 1;

    public final static int TYPE_RAISED = 2;

    public final static int TYPE_SUNKEN = 3;

    public final static int TYPE_DOUBLE = 4;

    private final static int LEFT = 0;

    private final static int TOP = 1;

    private final static int RIGHT = 2;

    private final static int BOTTOM = 3;

    // border thickness per type, indexed by LEFT, TOP, RIGHT, BOTTOM
    private static final int[][] BORDER_WIDTHS = { 
        { 0, 0, 0, 0 }, 
        { 1, 1, 1, 1 }, 
        { 1, 1, 2, 2 },
        { 2, 2, 2, 2,},{ 2, 2, 2, 2}};

    private int type = TYPE_RAISED;

    public final static Border NONE = new Border(TYPE_NONE), 
                               FLAT = new Border(TYPE_FLAT), 
                               RAISED = new Border(TYPE_RAISED), 
                               SUNKEN = new Border(TYPE_SUNKEN), 
                               DOUBLE = new Border(TYPE_DOUBLE);

    /**
     * Draws at (0, 0) rather than at the bounds origin, because the canvas given by `MComponent`
     * already targets the component's own area. The right and bottom lines sit at width - 1 and
     * height - 1, so with width 100 the right edge is drawn at x = 99, and the second RAISED or
     * SUNKEN line is one pixel further in, at x = 98.
     */
    public void paint(GraphicsCanvas canvas, MComponent window)
    {
        Rect bounds = window.getBounds();
        switch (type) {
            case TYPE_NONE:
                break;
            case TYPE_FLAT:
                canvas.setColor(window.getBorderColor());
                canvas.drawRectXYWH(0, 0, bounds.width - 1, bounds.height - 1);
                break;

            // Left and top edges get one highlight line each. Right and bottom edges get a dark
            // outer line and a shadow line one pixel inside it, which gives the 2-pixel width in
            // the table.
            case TYPE_RAISED:
                canvas.setColor(MColor.HIGHLIGHT);
                canvas.drawLine(0, 0, 0, bounds.height);
                canvas.drawLine(0, 0, bounds.width, 0);
                canvas.setColor(MColor.DARK);
                canvas.drawLine(bounds.width - 1, 0, bounds.width - 1,
                    bounds.height - 1);
                canvas.drawLine(0, bounds.height - 1, bounds.width - 1,
                    bounds.height - 1);
                canvas.setColor(MColor.SHADOW);
                canvas.drawLine(bounds.width - 2, 1, bounds.width - 2,
                    bounds.height - 2);
                canvas.drawLine(1, bounds.height - 2, bounds.width - 2,
                    bounds.height - 2);
                break;

            // Every edge gets two lines: shadow outside and dark inside on the top and left,
            // highlight outside and light inside on the bottom and right, matching the 2-pixel row
            // in the table.
            case TYPE_SUNKEN:
                canvas.setColor(MColor.SHADOW);
                canvas.drawLine(0, 0, 0, bounds.height - 1);
                canvas.drawLine(0, 0, bounds.width - 1, 0);
                canvas.setColor(MColor.DARK);
                canvas.drawLine(1, 1, 1, bounds.height - 2);
                canvas.drawLine(1, 1, bounds.width - 2, 1);
                canvas.setColor(MColor.HIGHLIGHT);
                canvas.drawLine(bounds.width - 1, 0, bounds.width - 1,
                    bounds.height - 1);
                canvas.drawLine(0, bounds.height - 1, bounds.width - 1,
                    bounds.height - 1);
                canvas.setColor(MColor.LIGHT);
                canvas.drawLine(bounds.width - 2, 1, bounds.width - 2,
                    bounds.height - 2);
                canvas.drawLine(1, bounds.height - 2, bounds.width - 2,
                    bounds.height - 2);
                break;

            // Two nested rectangles in the component's border color, the inner one inset by one
            // pixel on every side.
            case TYPE_DOUBLE:
                canvas.setColor(window.getBorderColor());
                canvas.drawRectXYWH(0, 0, bounds.width - 1, bounds.height - 1);
                canvas.drawRectXYWH(1, 1, bounds.width - 3, bounds.height - 3);
        }
    }

    public int getBottom()
    {
        return BORDER_WIDTHS[type][BOTTOM];
    }

    public int getLeft()
    {
        return BORDER_WIDTHS[type][LEFT];
    }

    public int getRight()
    {
        return BORDER_WIDTHS[type][RIGHT];
    }

    public int getTop()
    {
        return BORDER_WIDTHS[type][TOP];
    }

    public int getType()
    {
        return type;
    }

    /**
     * Only the static instances above and subclasses can create borders; a type outside 0 to 4
     * throws before `type` is set.
     */
    protected Border(int t)
    {
        if (t < TYPE_NONE || t > TYPE_DOUBLE) {
            throw new IllegalArgumentException("Invalid type check the docs or the src!");
        }
        type = t;
    }
}
