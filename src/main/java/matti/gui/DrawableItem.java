/*
 * Base for visible drawable items that carry geometry; they start visible, and subclasses supply
 * `draw`.
 */
package matti.gui;

import matti.Geometry;

public abstract class DrawableItem extends Geometry implements Drawable
{
    protected boolean visible;

    public abstract void draw(GraphicsCanvas canvas);

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(boolean flag)
    {
        visible = flag;
    }

    public DrawableItem()
    {
        visible = true;
    }
}
