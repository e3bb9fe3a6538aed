/*
 * A component whose content is a single `TextLabel` drawable covering its whole area. Text setters
 * update the label and redraw only after `initialize`, since before that there are no buffers to
 * paint into. `setupComponent` sizes the label to the component at (0, 0), so the label uses
 * component-local coordinates. Both constructor paths set a light background and no border,
 * register the label as a drawable, and then set its initial text.
 */
package matti.gui;

import matti.gui.plot.TextLabel;

public class TextComponent extends MComponent
{
    private TextLabel textModel = new TextLabel();

    /**
     * These setters redraw only once initialized.
     */
    public void resetAlignment()
    {
        textModel.reset();
        if (isInitialized()) {
            requestRedraw();
        }
    }

    /**
     * Resets the label exactly as `resetAlignment` does.
     */
    public void alignCenter()
    {
        textModel.reset();
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void alignLeading()
    {
        textModel.alignLeading();
        if (isInitialized()) {
            requestRedraw();
        }
    }

    /**
     * Only stores the color on the label; the change appears at the next redraw.
     */
    public void setTextColor(MColor color)
    {
        textModel.setNormalColor(color);
    }

    public void setText(String text)
    {
        textModel.setText(text);
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void setIntText(String text, int value)
    {
        textModel.setIntText(text, value);
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void setIntPairText(String text, int first, int second)
    {
        textModel.setIntPairText(text, first, second);
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void setStringText(String text, String value)
    {
        textModel.setStringText(text, value);
        if (isInitialized()) {
            requestRedraw();
        }
    }

    /**
     * Runs during `initialize`, after the size is final, so the label takes the component's width
     * and height.
     */
    protected void setupComponent()
    {
        textModel.width = getWidth();
        textModel.height = getHeight();
        textModel.x = 0;
        textModel.y = 0;
        requestRedraw();
    }

    /**
     * Starts with empty text.
     */
    public TextComponent(MApplet applet)
    {
        this(applet, "");
    }

    public TextComponent(MApplet applet, String text)
    {
        super(applet);
        setBackgroundColor(MColor.LIGHT);
        setBorder(Border.NONE);
        addDrawable(textModel);
        textModel.setText(text);
    }

    public TextComponent(MComponent parent)
    {
        this(parent, "");
    }

    public TextComponent(MComponent parent, String text)
    {
        super(parent);
        setBackgroundColor(MColor.LIGHT);
        setBorder(Border.NONE);
        addDrawable(textModel);
        textModel.setText(text);
    }
}
