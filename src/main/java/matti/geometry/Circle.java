package matti.geometry;

import matti.Geometry;

/**
 * A circle with a double precision center and radius, in model coordinates.
 *
 * @see IntCircle
 */
public class Circle
   extends Geometry
{
   public DoublePoint center;
   public double radius;

   /**
    * The default is a radius 0 circle at the origin.
    */
   public Circle()
   { this(new DoublePoint(0, 0), 0);
   }

   public Circle(DoublePoint center, double radius)
   {
      // Stores the given point itself, so later changes to it move this circle.
      this.center = center;
      this.radius = radius;
   }

}
