package matti.g.a;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.GraphicsCanvas;
import matti.gui.MColor;

/**
 * A pen on a canvas that draws path segments in one color, each from where the last one ended.
 */
public class PathArcDrawer
{
   private GraphicsCanvas canvas;
   private Point pen;

   /**
    * Draws a line from the pen to the pen plus the offset, and moves the pen there.
    */
   public void drawLine(int dx, int dy)
   {
      Point end = pen.plus(dx, dy);
      canvas.drawLineBetweenPoints(pen, end);
      pen = end;
   }

   /**
    * Draws the arc that starts at the pen, counterclockwise on screen for a positive sweep, and
    * moves the pen to its end.
    */
   public void drawArc(int radius, double startAngle, double sweep)
   {
      // The pen lies on the circle at startAngle. Screen y grows downward, so the sine is added
      // here and subtracted below. With radius 10, start 0 and the pen at (50, 50), the centre is
      // (40, 50), and a sweep of PI/2 ends at (40, 40).
      int cx = pen.x - (int) Math.round(radius * Math.cos(startAngle));
      int cy = pen.y + (int) Math.round(radius * Math.sin(startAngle));
      canvas.drawArcRect(new Rect(cx - radius, cy - radius, 2 * radius, 2 * radius),
         startAngle, sweep);
      double end = startAngle + sweep;
      // The centre and the end are rounded separately, so the pen can land a pixel off the drawn
      // arc. Such errors add up along a path.
      pen = new Point(cx + (int) Math.round(radius * Math.cos(end)),
         cy - (int) Math.round(radius * Math.sin(end)));
   }

   public PathArcDrawer(GraphicsCanvas canvas, Point start, MColor color)
   {
      this.canvas = canvas;
      this.pen = new Point(start);
      canvas.setColor(color);
   }

}
