package matti.geometry;

/**
 * Static transformations of points.
 */
public class Transform
{
   /**
    * Returns the point rotated about the origin by the angle, rounded to whole pixels.
    */
   public static Point rotate(Point p, double radians)
   {
      double cos = Math.cos(radians);
      double sin = Math.sin(radians);
      // With y growing downward, a positive angle turns clockwise on screen. (2, 0) turned by PI/3
      // gives (1, 1.73), which rounds to (1, 2).
      return new Point((int) Math.round(p.x * cos - p.y * sin),
         (int) Math.round(p.x * sin + p.y * cos));
   }

   private Transform()
   {}

}
