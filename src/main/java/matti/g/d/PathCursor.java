package matti.g.d;

import matti.g.a.PathArcDrawer;

/**
 * One segment of a path, in screen pixels relative to the pen: either a straight move by
 * (dx, dy) or a circular arc with a radius, a start angle and a sweep in radians.
 */
public class PathCursor
{
   /**
    * arc decides which fields count. A line leaves radius and the angles at 0; an arc leaves dx
    * and dy at 0.
    */
   public final boolean arc;
   public final int dx;
   public final int dy;
   public final int radius;
   public final double startAngle;
   public final double sweep;

   public void apply(PathArcDrawer drawer)
   {
      if (arc)
      {
         drawer.drawArc(radius, startAngle, sweep);
      } else
      {
         drawer.drawLine(dx, dy);
      }
   }

   public PathCursor(int dx, int dy)
   {
      this.arc = false;
      this.dx = dx;
      this.dy = dy;
      this.radius = 0;
      this.startAngle = 0;
      this.sweep = 0;
   }

   /**
    * Angles are in radians, and a positive sweep turns counterclockwise on screen, as
    * PathArcDrawer draws it.
    */
   public PathCursor(int radius, double startAngle, double sweep)
   {
      this.arc = true;
      this.dx = 0;
      this.dy = 0;
      this.radius = radius;
      this.startAngle = startAngle;
      this.sweep = sweep;
   }

}
