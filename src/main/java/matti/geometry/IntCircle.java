/*
 * Models a circle with an integer center and radius; contains counts points on the edge, so a
 * radius of 0 contains only the center.
 */
package matti.geometry;

import matti.Geometry;

/**
 * A circle with integer center coordinates.
 *
 * @see Circle
 */
public class IntCircle
   extends Geometry
{
   public Point center;
   public int radius;

   public boolean contains(Point pt)
   { return pt.distanceTo(center) <= radius;
   }

   public IntCircle()
   { this(new Point(0, 0), 0);
   }

   public IntCircle(Point center, int radius)
   {
      this.center = center;
      this.radius = Math.abs(radius);
   }

}
