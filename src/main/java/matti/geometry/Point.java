/*
 * Integer plane point with two styles of arithmetic: minus, plus and scaled return new points and
 * leave this one unchanged, while subtract, add, scale, set and setCoordinates change this point
 * and return it so calls can be chained.
 */
package matti.geometry;

import matti.Geometry;

/**
 * A Point is a location in planar space with integer coordinates.
 * It does not have spatial extent.
 *
 * Intended use:
 * Point p0 = new Point(), p1 = new Point(0,0);
 * double separation = p0.distanceTo(p1);
 */
public class Point
   extends Geometry
{
   public int x;
   public int y;

   public double distanceTo(Point p)
   {
      // Takes the square root of the summed squared differences, so (0,0) to (3,4) gives 5.0.
      return Math.pow(Math.pow(p.x - x, 2) + Math.pow(p.y - y, 2), 0.5);
   }

   public double getLength()
   { return Math.pow(Math.pow(x, 2) + Math.pow(y, 2), 0.5);
   }

   public boolean hasCoordinates(int px, int py)
   { return x == px && y == py;
   }

   /**
    * Compares coordinates only, so two distinct objects at the same location count as equal.
    */
   public boolean isEqualTo(Point p)
   { return (x == p.x) && (y == p.y);
   }

   public Point minus(int px, int py)
   { return new Point(x - px, y - py);
   }

   public Point minus(Point p)
   { return new Point(x - p.x, y - p.y);
   }

   public Point subtract(Point p)
   {
      x -= p.x;
      y -= p.y;
      return this;
   }

   public Point plus(int px, int py)
   { return new Point(x + px, y + py);
   }

   public Point plus(Point p)
   { return new Point(x + p.x, y + p.y);
   }

   public Point add(int px, int py)
   {
      x += px;
      y += py;
      return this;
   }

   public Point add(Point p)
   {
      x += p.x;
      y += p.y;
      return this;
   }

   public Point setCoordinates(int newX, int newY)
   {
      this.x = newX;
      this.y = newY;
      return this;
   }

   public Point set(Point p)
   {
      x = p.x;
      y = p.y;
      return this;
   }

   public Point scaled(int scale)
   { return new Point(x * scale, y * scale);
   }

   public Point scale(int scale)
   {
      x *= scale;
      y *= scale;
      return this;
   }

   public String toString()
   {
      return super.toString() +
         "\n   (" + x + "," + y + ")";
   }

   public Point()
   {
      y = 0;
      x = 0;
   }

   public Point(int newX, int newY)
   {
      this.x = newX;
      this.y = newY;
   }

   public Point(Point copy)
   { set(copy);
   }

   public Point(DoublePoint copy)
   { setCoordinates((int) Math.round(copy.x), (int) Math.round(copy.y));
   }

}
