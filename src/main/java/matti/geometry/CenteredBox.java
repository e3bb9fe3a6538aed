package matti.geometry;

import matti.Geometry;

/**
 * A CenteredBox is a rectangle with double precision coordinates,
 * stored as a center point and half of its width and height.
 *
 * @see Rect
 */
public class CenteredBox
   extends Geometry
{
   /**
    * Half sizes are kept non-negative by every constructor; the center is copied in three
    * constructors but setCenter stores the given object.
    */
   private DoublePoint center;
   private double halfWidth;
   private double halfHeight;

   /**
    * Determines whether a point is strictly within the boundaries of the box.
    */
   public boolean containsPoint(DoublePoint p)
   {
      // The test is strict, so points on the boundary are outside; a box of zero width contains no
      // points.
      return Math.abs(p.x - center.x) < halfWidth
         && Math.abs(p.y - center.y) < halfHeight;
   }

   /**
    * Determines whether a box is subset of box in strict sense.
    * @param box The given box is the possible subset.
    */
   public boolean containsBox(CenteredBox box)
   { return containsPoint(box.getMaxCorner()) &&
         containsPoint(box.getMinCorner());
   }

   /**
    * Returns the area of the box.
    */
   public double getArea()
   { return 4 * halfWidth * halfHeight;
   }

   /**
    * Returns the box's center. It's a new instance to avoid
    * messing the box if the caller modifies the center.
    */
   public DoublePoint getCenter()
   { return new DoublePoint(center);
   }

   /**
    * Returns a circle that circumscribes the box.
    * That is, it is a circle that contains the complete box.
    *
    * @see #getInscribedCircle()
    */
   public Circle getBoundingCircle()
   { DoublePoint center = getCenter();
      // All four corners are the same distance from the center, so any corner gives the radius.
      double radius = center.distanceTo(getCornerMinXMaxY());
      return new Circle(center, radius);
   }

   /**
    * Returns how tall the box is on the y axis.
    */
   public double getHeight()
   { return 2 * halfHeight;
   }

   /**
    * Returns a circle that is inscribed in the box.
    * That is, it is a circle that is contained by
    * the complete box.
    *
    * @see #getBoundingCircle()
    */
   public Circle getInscribedCircle()
   { return new Circle(getCenter(), Math.min(halfWidth, halfHeight));
   }

   public DoublePoint getMinCorner()
   { return center.plus(new DoublePoint(-halfWidth, -halfHeight));
   }

   public DoublePoint getCornerMaxXMinY()
   { return center.plus(new DoublePoint(halfWidth, -halfHeight));
   }

   public DoublePoint getCornerMinXMaxY()
   { return center.plus(new DoublePoint(-halfWidth, halfHeight));
   }

   public DoublePoint getMaxCorner()
   { return center.plus(new DoublePoint(halfWidth, halfHeight));
   }

   /**
    * This method returns an array of points that are the
    * four corners of the box in counterclockwise
    * order in a right handed coordinate system.
    */
   public DoublePoint[] getCorners()
   {
      DoublePoint[] points = new DoublePoint[4];
      points[0] = getCornerMaxXMinY();
      points[1] = getMaxCorner();
      points[2] = getCornerMinXMaxY();
      points[3] = getMinCorner();
      return points;
   }

   /**
    * Returns how wide the box is on the x axis.
    */
   public double getWidth()
   { return 2 * halfWidth;
   }

   public double getMaxX()
   { return center.x + halfWidth;
   }

   public double getMinX()
   { return center.x - halfWidth;
   }

   public double getMaxY()
   { return center.y + halfHeight;
   }

   public double getMinY()
   { return center.y - halfHeight;
   }

   /**
    * Returns another box whose sides are offset from the current by half of
    * the specified value. The whole box is larger by the specified offset.
    */
   public CenteredBox getExpanded(double offset)
   { return new CenteredBox(center, halfWidth + 0.5 * offset,
      halfHeight + 0.5 * offset);
   }

   /**
    * Returns another box whose sides are offset from the current by the
    * specified values.
    *
    * @param offsetX Offset of the left and right sides.
    * @param offsetY Offset of the top and bottom sides.
    * @see #getExpanded(double)
    */
   public CenteredBox getExpanded(
      double offsetX,
      double offsetY)
   { return new CenteredBox(center, halfWidth + offsetX, halfHeight + offsetY);
   }

   public static CenteredBox union(CenteredBox a, CenteredBox b)
   { return BoxOperations.union(a, b);
   }

   /**
    * Only corners are tested with a strict test, so boxes that merely touch, or cross without
    * either holding a corner of the other, are reported as not intersecting.
    */
   public boolean intersects(CenteredBox b)
   {
      if (b.containsPoint(getCornerMinXMaxY())) return true;
      if (b.containsPoint(getMinCorner())) return true;
      if (b.containsPoint(getMaxCorner())) return true;
      if (b.containsPoint(getCornerMaxXMinY())) return true;
      if (containsPoint(b.getCornerMaxXMinY())) return true;
      if (containsPoint(b.getMaxCorner())) return true;
      if (containsPoint(b.getMinCorner())) return true;
      if (containsPoint(b.getCornerMinXMaxY())) return true;
      return false;
   }

   /**
    * The given point is stored without copying, so later changes to it move this box.
    */
   public CenteredBox setCenter(DoublePoint newCenter)
   {
      this.center = newCenter;
      return this;
   }

   /**
    * This method returns the point in the rectangle that is
    * closest to the given point.
    */
   public DoublePoint getClosestPoint(DoublePoint p)
   {
      double cx = p.x < getMinX() ? getMinX() : p.x > getMaxX() ? getMaxX() : p.x;
      double cy = p.y < getMinY() ? getMinY() : p.y > getMaxY() ? getMaxY() : p.y;
      return new DoublePoint(cx, cy);
   }

   public CenteredBox getTranslated(DoublePoint displacement)
   { return new CenteredBox(this.center.plus(displacement), halfWidth, halfHeight);
   }

   public static CenteredBox intersection(CenteredBox box0,
                                          CenteredBox box1)
   { return BoxOperations.intersection(box0, box1);
   }

   /**
    * Construct a box from bounding x and y coordinates.
    */
   public CenteredBox(double boundMinX,
                      double boundMaxX,
                      double boundMinY,
                      double boundMaxY)
   {
      double minX = boundMinX;
      double maxX = boundMaxX;
      double minY = boundMinY;
      double maxY = boundMaxY;
      // reasonable defaults if the bounds are not given properly
      if (boundMaxX < boundMinX
         || boundMaxY < boundMinY)
      {
         minX = -10;
         maxX = 10;
         minY = -10;
         maxY = 10;
      }
      // The center is the midpoint; bounds 0 to 4 and 2 to 6 give center (2, 4) with half sizes 2
      // and 2.
      this.center = new DoublePoint(maxX + minX, maxY + minY).scale(0.5);
      this.halfWidth = 0.5 * (maxX - minX);
      this.halfHeight = 0.5 * (maxY - minY);
   }

   public CenteredBox(DoublePoint center,
                      double halfWidth,
                      double halfHeight)
   {
      this.center = new DoublePoint(center);
      // Negative half sizes are stored as their magnitude.
      this.halfWidth = Math.abs(halfWidth);
      this.halfHeight = Math.abs(halfHeight);
   }

   public CenteredBox(DoublePoint point1, DoublePoint point2)
   {
      // The two points may be any pair of opposite corners, in either order.
      this.center = point1.plus(point2).scale(0.5);
      this.halfWidth = 0.5 * Math.abs(point1.x - point2.x);
      this.halfHeight = 0.5 * Math.abs(point1.y - point2.y);
   }

   public CenteredBox(CenteredBox copy)
   {
      this.center = new DoublePoint(copy.center);
      this.halfWidth = copy.halfWidth;
      this.halfHeight = copy.halfHeight;
   }

}
