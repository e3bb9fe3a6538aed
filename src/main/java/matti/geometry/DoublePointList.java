package matti.geometry;

import matti.util.ObjectList;

/**
 * An ordered list of DoublePoints, such as the vertices of a polygon in model coordinates.
 */
public class DoublePointList
{
   private ObjectList points = new ObjectList();

   /**
    * Points keep the order they were added in; get takes indexes 0 to size() - 1.
    */
   public void add(DoublePoint p)
   { points.add(p);
   }

   public DoublePoint get(int index)
   { return (DoublePoint) points.elementAt(index);
   }

   public int size()
   { return points.size();
   }

}
