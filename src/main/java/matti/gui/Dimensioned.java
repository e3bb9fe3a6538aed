/*
 * Gives controls empty mouse hooks to override, a preferred size equal to the current size, and
 * highlight calls that keep the pressed state; each constructor sets a MouseDispatcher for this
 * component as the fallback of its dispatcher.
 */
package matti.gui;

import matti.geometry.IntPair;
import matti.geometry.Point;
import matti.gui.event.MouseDispatcher;

/**
 * Base class of the controls: a component whose router hands mouse events to the hooks below,
 * which the controls override.
 */
public class Dimensioned extends MComponent
{
    public void mousePressed(Point p)
    {}

    public void mouseReleased(Point p)
    {}

    public void mouseDragged(Point p)
    {}

    public void mouseClicked(Point p)
    {}

    public void mouseMoved(Point p)
    {}

    public void mouseEntered(Point p)
    {}

    public void mouseExited(Point p)
    {}

    public void mouseWheel(Point p)
    {}

    /**
     * By default the current size.
     */
    public IntPair computePreferredSize()
    {
        return new IntPair(width, height);
    }

    protected void layoutComponents()
    {}

    public void redraw()
    {
        requestRedraw();
    }

    public void highlight()
    {
        // Only the highlight flag changes; the pressed state is passed back as it is.
        setState(isPressed(), true);
    }

    public void unhighlight()
    {
        setState(isPressed(), false);
    }

    public boolean isDisplayed()
    {
        // False until the component is initialized, even when it is shown.
        return isInitialized() && isShown();
    }

    public Dimensioned(MApplet applet)
    {
        super(applet);
        dispatcher.setFallback(new MouseDispatcher(this));
    }

    public Dimensioned(MComponent parent)
    {
        super(parent);
        dispatcher.setFallback(new MouseDispatcher(this));
    }
}
