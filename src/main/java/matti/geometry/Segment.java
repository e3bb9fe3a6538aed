package matti.geometry;

import matti.Geometry;

/**
 * A straight line segment between two points in model coordinates.
 */
public class Segment
   extends Geometry
{
   private DoublePoint start;
   private DoublePoint end;

   public DoublePoint getStart()
   { return start;
   }

   public DoublePoint getEnd()
   { return end;
   }

   public Segment(DoublePoint start, DoublePoint end)
   {
      // Both points are kept as given, not copied, so changes to them move the segment.
      this.start = start;
      this.end = end;
   }

}
