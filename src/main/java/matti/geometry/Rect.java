package matti.geometry;

import matti.Geometry;
import matti.util.ListUtil;

/**
 * A rectangle with integer coordinates.
 *
 * @see CenteredBox
 */
public class Rect
   extends Geometry
{
   /**
    * Coordinates are public and unchecked, so width and height are kept non-negative only by
    * setBounds, inflate and setCorners, not by direct assignment.
    */
   public int x;
   public int y;
   public int width;
   public int height;

   /**
    * Both edges count as inside, so a 5 by 5 rectangle at the origin contains the points 0 through
    * 5 on each axis.
    */
   public boolean contains(Point p)
   { return (x <= p.x) && (p.x <= x + width) &&
      (y <= p.y) && (p.y <= y + height);
   }

   /**
    * Checking two opposite corners is enough because the region tested is convex and axis aligned.
    */
   public boolean containsRect(Rect r)
   { return contains(r.getMinCorner()) && contains(r.getMaxCorner());
   }

   public double distanceTo(Point p)
   { return p.distanceTo(getCenter());
   }

   /**
    * Half the size is rounded, so a width of 5 puts the center at x + 3.
    */
   public Point getCenter()
   { int cx = x + (int) Math.round(0.5 * width);
      int cy = y + (int) Math.round(0.5 * height);
      return new Point(cx, cy);
   }
   /**
    * This method returns a circle that bounds this rectangle,
    * that is, the circle contains all of the points in
    * the rectangle.
    * @see Rect#getInscribedCircle()
    */
   public IntCircle getBoundingCircle()
   { int radius = (int) Math.ceil(getCenter().distanceTo(getMinCorner()));
      return new IntCircle(getCenter(), radius);
   }
   /**
    * This method returns a circle bounded by this rectangle,
    * that is, all of the circle's points are in the rectangle.
    * @see Rect#getBoundingCircle()
    */
   public IntCircle getInscribedCircle()
   { return new IntCircle(getCenter(), ListUtil.half(Math.min(width, height)));
   }

   public Point getCornerMinXMaxY()
   { return new Point(x, y + height);
   }

   public Point getMaxCorner()
   { return new Point(x + width, y + height);
   }

   public Point getMinCorner()
   { return new Point(x, y);
   }

   public Point getCornerMaxXMinY()
   { return new Point(x + width, y);
   }

   public int getMaxX()
   { return x + width;
   }

   public int getZero()
   { return 0;
   }

   public int getMaxY()
   { return y + height;
   }

   public int getMinY()
   { return y;
   }

   /**
    * Returns a new rectangle grown by the given amounts on every side,
    * with the same center.
    */
   public Rect getInflated(int growX, int growY)
   { return getInflated(new Point(growX, growY));
   }

   /**
    * Returns a new rectangle grown by the given amounts on every side.
    * @see #getInflated(int,int)
    * @param size Amount of enlargement to add to all sides of this rectangle.
    */
   public Rect getInflated(Point size)
   {
      // The size grows by twice the amount because both opposite sides move outward; a negative
      // amount shrinks the rectangle and may leave a negative size here.
      int rx = x - size.x;
      int rw = width + 2 * size.x;
      int ry = y - size.y;
      int rh = height + 2 * size.y;
      return new Rect(rx, ry, rw, rh);
   }

   /**
    * This method increases the width and height, with the center remaining
    * fixed. Like getInflated, except that this rectangle is changed and
    * its size is kept non-negative.
    */
   public Rect inflate(int growX, int growY)
   { return inflate(new Point(growX, growY));
   }

   /**
    * This method increases the width and height, with the center remaining
    * fixed. Like getInflated, except that this rectangle is changed and
    * its size is kept non-negative.
    */
   public Rect inflate(Point size)
   {
      // Width and height are clamped after growing, so an inflate of -10 on a width of 6 gives
      // width 0 while x still moves by 10.
      x -= size.x;
      width += 2 * size.x;
      width = (width > 0 ? width : 0);
      y -= size.y;
      height += 2 * size.y;
      height = (height > 0 ? height : 0);
      return this;
   }

   /**
    * Only corners are tested, so two rectangles that cross in a plus shape with no corner inside
    * the other report false.
    */
   public boolean intersects(Rect r)
   {
      if (contains(r.getMinCorner())) return true;
      if (contains(r.getCornerMinXMaxY())) return true;
      if (contains(r.getCornerMaxXMinY())) return true;
      if (contains(r.getMaxCorner())) return true;
      if (r.contains(this.getMinCorner())) return true;
      if (r.contains(this.getCornerMinXMaxY())) return true;
      if (r.contains(this.getCornerMaxXMinY())) return true;
      if (r.contains(this.getMaxCorner())) return true;
      return false;
   }

   /**
    * Moves the top left corner to the given location.
    */
   public Rect setLocation(int destX, int destY)
   {
      x = destX;
      y = destY;
      return this;
   }

   /**
    * Moves the top left corner to the given location.
    */
   public Rect setLocation(Point dest)
   {
      x = dest.x;
      y = dest.y;
      return this;
   }

   /**
    * This method returns the point in the rectangle that is
    * closest to the given point.
    */
   public Point getClosestPoint(Point p)
   {
      // Each axis is clamped on its own to the range from x to x + width.
      int cx = p.x < x ? x : p.x > x + width ? x + width : p.x;
      int cy = p.y < y ? y : p.y > y + height ? y + height : p.y;
      return new Point(cx, cy);
   }

   /**
    * This method sets the rectangle to the smallest rectangle
    * that contains both of the points specified.
    */
   public void setCorners(Point corner0, Point corner1)
   {
      // Taking the minimum and the absolute difference lets the corners be given in either order.
      x = Math.min(corner0.x, corner1.x);
      y = Math.min(corner0.y, corner1.y);
      width = Math.abs(corner0.x - corner1.x);
      height = Math.abs(corner0.y - corner1.y);
   }

   public Rect getTranslated(int dx, int dy)
   { return new Rect(x + dx, y + dy, width, height);
   }

   public Rect getTranslated(Point dp)
   { return new Rect(x + dp.x, y + dp.y, width, height);
   }

   public Rect translate(Point dp)
   {
      x += dp.x;
      y += dp.y;
      return this;
   }

   public void setBounds(int bx, int by, int bw, int bh)
   {
      // Negative sizes become 0 while the location is kept as given.
      x = bx;
      y = by;
      width = bw > 0 ? bw : 0;
      height = bh > 0 ? bh : 0;
   }

   public void set(Rect r)
   {
      x = r.x;
      y = r.y;
      height = r.height;
      width = r.width;
   }

   public Rect offset(Point dp)
   {
      x += dp.x;
      y += dp.y;
      return this;
   }

   /**
    * The default rectangle is 5 by 5 at the origin.
    */
   public Rect()
   {
      setBounds(0, 0, 5, 5);
   }

   public Rect(int cx, int cy, int cwidth, int cheight)
   {
      setBounds(cx, cy, cwidth, cheight);
   }

   public Rect(Point corner, int cwidth, int cheight)
   {
      setBounds(corner.x, corner.y, cwidth, cheight);
   }

   public Rect(Point corner0, Point corner1)
   { setCorners(corner0, corner1);
   }

   public Rect(Rect r)
   { set(r);
   }

}
