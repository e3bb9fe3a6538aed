package matti.geometry;

import matti.util.ObjectList;

/**
 * An ordered list of Points, such as the vertices of a polygon in screen coordinates.
 */
public class PointList
{
   private ObjectList points = new ObjectList();

   public void addPoint(Point p)
   { points.add(p);
   }

   public Point get(int index)
   { return (Point) points.elementAt(index);
   }

   public int getCount()
   { return points.size();
   }

   /**
    * Parallel arrays in list order, the form that AWT's polygon calls take.
    */
   public int[] getXs()
   {
      int[] xs = new int[getCount()];
      for (int i = 0; i < xs.length; ++i)
      {
         xs[i] = get(i).x;
      }
      return xs;
   }

   public int[] getYs()
   {
      int[] ys = new int[getCount()];
      for (int i = 0; i < ys.length; ++i)
      {
         ys[i] = get(i).y;
      }
      return ys;
   }

   /**
    * The smallest rectangle holding every point; the list must not be empty.
    */
   public Rect getBounds()
   {
      // Copies, so that setCoordinates below leaves the list's first point as it is. An empty list
      // fails here.
      Point min = new Point(get(0));
      Point max = new Point(get(0));
      for (int i = 1; i < getCount(); ++i)
      {
         Point p = get(i);
         min.setCoordinates(Math.min(min.x, p.x), Math.min(min.y, p.y));
         max.setCoordinates(Math.max(max.x, p.x), Math.max(max.y, p.y));
      }
      // Width and height are max minus min: points spanning x -2 to 3 and y -1 to 7 give (-2, -1,
      // 5, 8).
      return new Rect(min, max);
   }

   /**
    * Returns a new list of the points moved by the offset; this list is left as it is.
    */
   public PointList translate(Point offset)
   {
      PointList moved = new PointList();
      for (int i = 0; i < getCount(); ++i)
      {
         moved.addPoint(get(i).plus(offset));
      }
      return moved;
   }

}
