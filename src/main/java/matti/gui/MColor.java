/*
 * Wraps a java.awt.Color behind named look colours; callers read the Color through toColor and
 * compare colours with matches.
 */
package matti.gui;

import java.awt.Color;

/**
 * An RGB color used by every drawing call, with the named colors of the toolkit's look.
 */
public class MColor
{
    /**
     * DARK_GRAY, DARK and darkColor share one value, as do others, yet each is a separate object,
     * so test colours with matches rather than ==.
     */
    public final static MColor BLACK = new MColor(0, 0, 0),
                               WHITE = new MColor(255, 255, 255),
                               BLUE = new MColor(0, 0, 255),
                               GRAY = new MColor(128, 128, 128),
                               DARK_GRAY = new MColor(64, 64, 64),
                               LIGHT_GRAY = new MColor(192, 192, 192),
                               DARK = new MColor(64, 64, 64),
                               LIGHT = new MColor(224, 224, 224),
                               HIGHLIGHT = new MColor(255, 255, 255),
                               SHADOW = new MColor(128, 128, 128),
                               SHADE = new MColor(200, 200, 200),
                               FOREGROUND = new MColor(0, 0, 0),
                               ACCENT = new MColor(220, 40, 40),
                               FILL = new MColor(255, 255, 204),
                               OUTLINE = new MColor(32, 32, 32),
                               PLOT_BACKGROUND = new MColor(255, 255, 255),
                               SCROLLBAR = new MColor(208, 208, 208),
                               SLIDER_BACKGROUND = new MColor(192, 192, 192),
                               DEFAULT_KNOB = new MColor(100, 149, 237),
                               KNOB_FRAME = new MColor(96, 96, 96),
                               lightColor = new MColor(255, 255, 255),
                               darkColor = new MColor(64, 64, 64),
                               shadowColor = new MColor(128, 128, 128);

    private Color color;

    public Color toColor()
    {
        return color;
    }

    /**
     * Two colors match when their red, green and blue values are equal.
     */
    public boolean matches(MColor other)
    {
        // getRGB includes alpha, so a translucent Color wrapped by the second constructor does not
        // match an opaque one of equal red, green and blue; other must not be null.
        return color.getRGB() == other.color.getRGB();
    }

    public MColor(int r, int g, int b)
    {
        // Color throws IllegalArgumentException for any part outside 0 to 255; the result is
        // opaque.
        color = new Color(r, g, b);
    }

    public MColor(Color c)
    {
        color = c;
    }
}
