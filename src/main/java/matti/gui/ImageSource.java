package matti.gui;

import java.awt.Image;

/**
 * Wraps an AWT image for the drawing calls; its size is known once the image has loaded.
 */
public class ImageSource
{
    public Image image;

    public Image getImage()
    {
        return image;
    }

    public int getWidth()
    {
        // With a null observer this is -1 until the image's size is known; MApplet.loadImage waits
        // for loading first.
        return image.getWidth(null);
    }

    public int getHeight()
    {
        return image.getHeight(null);
    }

    public ImageSource(Image img)
    {
        image = img;
    }
}
