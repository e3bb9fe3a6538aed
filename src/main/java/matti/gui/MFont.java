package matti.gui;

import java.awt.Font;

/**
 * A font for the toolkit's text; plain TimesRoman unless a family and style are given.
 */
public class MFont extends Font
{
    public MFont(String family, int style, int size)
    {
        super(family, style, size);
    }

    public MFont(int size)
    {
        // AWT maps the old name TimesRoman to its Serif logical font; the size is in points.
        this("TimesRoman", PLAIN, size);
    }
}
