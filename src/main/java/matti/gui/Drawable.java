/*
 * Contract for objects that paint themselves onto a GraphicsCanvas and keep a visibility flag.
 */
package matti.gui;

public interface Drawable {
   public void draw(GraphicsCanvas inCanvas);
   public boolean isVisible();
   public void setVisible(boolean inVisible);
}
