package matti.geometry;

import matti.Geometry;

/**
 * A DoublePoint is a location in planar space with double precision
 * coordinates, used for model (data) coordinates.
 *
 * Intended use:
 * DoublePoint p0 = new DoublePoint(), p1 = new DoublePoint(3, 4);
 * double separation = p0.distanceTo(p1);
 */
public class DoublePoint
   extends Geometry
{
   public double x;
   public double y;

   /**
    * Euclidean distance: from (0, 0) to (3, 4) it is 5.
    */
   public double distanceTo(DoublePoint p)
   { return Math.pow(Math.pow(p.x - x, 2) + Math.pow(p.y - y, 2), 0.5);
   }

   /**
    * minus, plus and shifted return new points and leave this one as it is; only scale changes it.
    */
   public DoublePoint minus(DoublePoint p)
   { return new DoublePoint(x - p.x, y - p.y);
   }

   public DoublePoint plus(DoublePoint p)
   { return new DoublePoint(x + p.x, y + p.y);
   }

   public DoublePoint shifted(double dx, double dy)
   { return new DoublePoint(x + dx, y + dy);
   }

   /**
    * Like Point's scale, this changes this point and returns it for chaining.
    */
   public DoublePoint scale(double scale)
   {
      // Both coordinates change in place, so a point held by a Circle or Segment moves there too.
      x *= scale;
      y *= scale;
      return this;
   }

   public DoublePoint()
   {
      y = 0;
      x = 0;
   }

   public DoublePoint(double newX, double newY)
   {
      this.x = newX;
      this.y = newY;
   }

   public DoublePoint(DoublePoint copy)
   {
      x = copy.x;
      y = copy.y;
   }

}
