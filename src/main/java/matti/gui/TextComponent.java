package matti.gui;

import matti.gui.plot.TextLabel;

public class TextComponent extends MComponent
{
    private TextLabel textModel = new TextLabel();

    /**
     * These setters call the label methods their bodies show, not what the method names suggest; a
     * redraw happens only once initialized.
     */
    public void setBold()
    {
        textModel.reset();
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void setPlain()
    {
        textModel.reset();
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void setUnderline()
    {
        textModel.alignLeading();
        if (isInitialized()) {
            requestRedraw();
        }
    }

    /**
     * Color changes take effect only on the next redraw.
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

    public void setTextStyle(String text, int colorIndex)
    {
        textModel.setIntText(text, colorIndex);
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void setTextFormat(String text, int numberType, int prec)
    {
        textModel.setIntPairText(text, numberType, prec);
        if (isInitialized()) {
            requestRedraw();
        }
    }

    public void setLabelAndValue(String text, String number)
    {
        textModel.setStringText(text, number);
        if (isInitialized()) {
            requestRedraw();
        }
    }

    /**
     * The label fills the component's own area; positions are local to the component.
     */
    protected void setupComponent()
    {
        textModel.width = getWidth();
        textModel.height = getHeight();
        textModel.x = 0;
        textModel.y = 0;
        requestRedraw();
    }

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
