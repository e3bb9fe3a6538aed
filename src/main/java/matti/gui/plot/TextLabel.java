/*
 * Draws a text string inside its annotation rectangle, with an optional filled box, a chosen
 * border style, and left, right or centered alignment. Text can be set before an MApplet is
 * attached: it is then stored unlocalized, perhaps with pending format arguments. attach later
 * localizes it and applies any alignment requested in the meantime. Leading and trailing alignment
 * are resolved against the applet's right-to-left setting, so the same request can land on either
 * side. A custom font, if set, is swapped in for the draw and the previous font is put back
 * afterwards.
 */
package matti.gui.plot;

import matti.geometry.Rect;
import matti.gui.GraphicsCanvas;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MFont;

public class TextLabel extends Annotation
{
    /**
     * Clears both the resolved and the pending alignment, so the text is centered again.
     */
    public void reset()
    {
        pendingLeading = false;
        pendingTrailing = false;
        rightAligned = false;
        leftAligned = false;
    }

    public void draw(GraphicsCanvas graphicscanvas)
    {
        // previousFont stays null unless a font was set, and that decides whether the canvas font
        // is restored at the end.
        MFont previousFont = null;
        if(font != null)
        {
            previousFont = graphicscanvas.getStyledFont();
            graphicscanvas.setStyledFont(font);
        }
        if(!boxHidden)
        {
            graphicscanvas.setColor(highlightColor);
            graphicscanvas.fillRect(this);
        }
        // This is the horizontal offset inside the box. Right alignment puts the text flush right;
        // otherwise it is centered, so a width of 100 and a text width of 40 give 30. Text wider
        // than the box is clamped to start at 0.
        int textX;
        if(rightAligned)
            textX = Math.max(0, width - graphicscanvas.measureText(text));
        else
        if(leftAligned)
            textX = 0;
        else
            textX = Math.max(0, (width - graphicscanvas.measureText(text)) / 2);
        // Centers the text vertically: a height of 20, ascent of 12 and descent of 4 put the
        // baseline at (20 + 12 - 4) / 2 = 14 below the top.
        int baselineY = (height + graphicscanvas.getAscent() - graphicscanvas.getDescent()) / 2;
        graphicscanvas.setColor(textColor);
        graphicscanvas.drawText(text, textX + x, baselineY + y);
        graphicscanvas.setColor(borderColor);
        // Style -1, the default and the value set by clearBorder, matches no case, so no border is
        // drawn; styles 1 and 2 draw a bevel with opposite flags.
        switch(borderStyle)
        {
        case 0:
            graphicscanvas.drawRect(this);
            break;

        case 1:
            graphicscanvas.drawBevel(this, true);
            break;

        case 2:
            graphicscanvas.drawBevel(this, false);
            break;
        }
        if(previousFont != null)
            graphicscanvas.setStyledFont(previousFont);
    }

    public MColor getHighlightColor()
    {
        return highlightColor;
    }

    public MFont getFont()
    {
        return font;
    }

    public String getText()
    {
        return text;
    }

    public MColor getTextColor()
    {
        return textColor;
    }

    public void setPlainBorder()
    {
        borderStyle = 0;
    }

    public void clearBorder()
    {
        borderStyle = -1;
    }

    public void setBevelBorder()
    {
        borderStyle = 1;
    }

    public void setReverseBevelBorder()
    {
        borderStyle = 2;
    }

    public void alignTrailing()
    {
        // without an applet the alignment is applied later in attach()
        if(applet == null)
            pendingTrailing = true;
        else
        if(applet.isRightToLeft())
        {
            // In a right-to-left layout, trailing means the left side.
            rightAligned = false;
            leftAligned = true;
        }
        else
        {
            rightAligned = true;
            leftAligned = false;
        }
    }

    public void alignLeading()
    {
        // without an applet the alignment is applied later in attach()
        if(applet == null)
            pendingLeading = true;
        else
        if(applet.isRightToLeft())
        {
            rightAligned = true;
            leftAligned = false;
        }
        else
        {
            rightAligned = false;
            leftAligned = true;
        }
    }

    public void setHighlightColor(MColor color)
    {
        highlightColor = color;
    }

    public void setBorderColor(MColor color)
    {
        borderColor = color;
    }

    public void setFont(MFont mfont)
    {
        font = mfont;
    }

    /**
     * Now that an applet is available, localizes the stored text, using the saved format arguments
     * if a setIntText-style call stored any. If both leading and trailing alignment are pending,
     * leading wins.
     */
    public void attach(MApplet mapplet)
    {
        applet = mapplet;
        if(text != null)
            if(formatArgs == null)
                text = mapplet.localize(text);
            else
                text = mapplet.localizeArgs(text, formatArgs);
        if(pendingLeading)
            alignLeading();
        else
        if(pendingTrailing)
            alignTrailing();
    }

    /**
     * A null becomes an empty string. With an attached applet that is localized, the text is
     * localized at once. Any saved format arguments are dropped in every case.
     */
    public void setText(String string)
    {
        if(string == null)
            string = "";
        else
        if(applet != null && applet.isLocalized())
            string = applet.localize(string);
        text = string;
        formatArgs = null;
    }

    /**
     * Without an applet, the raw pattern and the number are saved so that attach can format them
     * later; with one, the result is produced at once.
     */
    public void setIntText(String string, int i)
    {
        if(string == null)
            text = "";
        else
        if(applet == null)
        {
            Object args[] = new Object[1];
            args[0] = Integer.valueOf(i);
            formatArgs = args;
            text = string;
        } else
        {
            text = applet.localizeInt(string, i);
        }
    }

    /**
     * Follows the same scheme as setIntText, with two integer arguments kept in order.
     */
    public void setIntPairText(String string, int i, int j)
    {
        if(string == null)
            text = "";
        else
        if(applet == null)
        {
            Object args[] = new Object[2];
            args[0] = Integer.valueOf(i);
            args[1] = Integer.valueOf(j);
            formatArgs = args;
            text = string;
        } else
        {
            text = applet.localizeIntPair(string, i, j);
        }
    }

    public void setStringText(String string, String s)
    {
        if(string == null)
            text = "";
        else
        if(applet == null)
        {
            Object args[] = new Object[1];
            args[0] = s;
            formatArgs = args;
            text = string;
        } else
        {
            text = applet.localizeString(string, s);
        }
    }

    /**
     * Sets the same field as setTextColor.
     */
    public void setNormalColor(MColor color)
    {
        textColor = color;
    }

    public void setTextColor(MColor color)
    {
        textColor = color;
    }

    public void setBoxHidden(boolean flag)
    {
        boxHidden = flag;
    }

    public TextLabel()
    {
        this("");
    }

    public TextLabel(String string)
    {
        textColor = MColor.FOREGROUND;
        rightAligned = false;
        leftAligned = false;
        boxHidden = true;
        highlightColor = MColor.SHADE;
        borderColor = MColor.FOREGROUND;
        borderStyle = -1;
        font = null;
        pendingLeading = false;
        pendingTrailing = false;
        setText(string);
    }

    public TextLabel(String text, int x, int y, int width, int height)
    {
        super(x, y, width, height);
        textColor = MColor.FOREGROUND;
        rightAligned = false;
        leftAligned = false;
        boxHidden = true;
        highlightColor = MColor.SHADE;
        borderColor = MColor.FOREGROUND;
        borderStyle = -1;
        font = null;
        pendingLeading = false;
        pendingTrailing = false;
        setText(text);
    }

    public TextLabel(String text, Rect r)
    {
        super(r);
        textColor = MColor.FOREGROUND;
        rightAligned = false;
        leftAligned = false;
        boxHidden = true;
        highlightColor = MColor.SHADE;
        borderColor = MColor.FOREGROUND;
        borderStyle = -1;
        font = null;
        pendingLeading = false;
        pendingTrailing = false;
        setText(text);
    }

    private String text;
    private MColor textColor;
    private boolean rightAligned;
    private boolean leftAligned;
    private boolean boxHidden;
    private MColor highlightColor;
    private MColor borderColor;
    private int borderStyle;
    private MFont font;
    private boolean pendingLeading;
    private boolean pendingTrailing;
    private MApplet applet;
    private Object formatArgs[];
}
