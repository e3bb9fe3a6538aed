package matti.util;

import java.awt.MediaTracker;

import matti.gui.ImageSource;
import matti.gui.MApplet;
import matti.gui.MComponent;

/**
 * ImageLoader forces the loading of an image before drawing.
 *
 * Intended use: Create an ImageLoader for an image source and call
 * waitForImages; if an owner component was given, it is asked to
 * redraw once the image has been loaded.
 */
public class ImageLoader
{
   private MediaTracker tracker = null;
   MComponent owner = null;

   /**
    * An interrupt is swallowed and the redraw still happens, possibly before the image has loaded.
    */
   public void waitForImages()
   {
      try
      {
         tracker.waitForAll();
      } catch (InterruptedException e)
      {}
      if (owner != null)
      {
         owner.requestRedraw();
      }
   }

   public ImageLoader(ImageSource imageSource, MApplet applet)
   {
      tracker = new MediaTracker(applet);
      tracker.addImage(imageSource.getImage(), 0);
   }

   public ImageLoader(ImageSource imageSource, MComponent owner)
   {
      // The owner is recorded only after the tracker is set up through the applet constructor.
      this(imageSource, owner.getApplet());
      this.owner = owner;
   }

}
