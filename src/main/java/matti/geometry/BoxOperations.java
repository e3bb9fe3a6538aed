package matti.geometry;

/**
 * Static operations on boxes and point pairs.
 */
public class BoxOperations
{
   /**
    * Returns the smallest box that holds both boxes.
    */
   public static CenteredBox union(CenteredBox a, CenteredBox b)
   {
      // CenteredBox takes minX, maxX, minY and maxY in that order.
      return new CenteredBox(Math.min(a.getMinX(), b.getMinX()),
         Math.max(a.getMaxX(), b.getMaxX()),
         Math.min(a.getMinY(), b.getMinY()),
         Math.max(a.getMaxY(), b.getMaxY()));
   }

   /**
    * Returns the box where the two boxes overlap, or null when they are apart; boxes that only
    * touch give a box of zero width or height.
    */
   public static CenteredBox intersection(CenteredBox a, CenteredBox b)
   {
      double minX = Math.max(a.getMinX(), b.getMinX());
      double maxX = Math.min(a.getMaxX(), b.getMaxX());
      double minY = Math.max(a.getMinY(), b.getMinY());
      double maxY = Math.min(a.getMaxY(), b.getMaxY());
      // This is checked before construction because a CenteredBox given a min above its max comes
      // out as -10 to 10 on both axes, not empty. Equal edges pass and give a zero-width or
      // zero-height box.
      if (maxX < minX || maxY < minY)
      {
         return null;
      }
      return new CenteredBox(minX, maxX, minY, maxY);
   }

   /**
    * Returns dy/dx from a to b, or NaN when the two points share their x coordinate.
    */
   public static double slope(DoublePoint a, DoublePoint b)
   {
      // The comparison is exact, so x values that differ only slightly give a very large slope.
      // From (1, 1) to (3, 7) the slope is 3.
      if (a.x == b.x)
      {
         return Double.NaN;
      }
      return (b.y - a.y) / (b.x - a.x);
   }

   private BoxOperations()
   {}

}
