package matti.g.a;

import matti.g.d.Path;
import matti.g.d.PathCursor;

/**
 * Brings a path to the form PathArcDrawer expects: every arc's start angle within 0 to 2*PI, and
 * no segment that moves the pen nowhere.
 */
public class PathNormalizer
{
   private Path path;

   public void normalize()
   {
      // Walks backward so that a removal never shifts an element not yet visited.
      for (int i = path.size() - 1; i >= 0; --i)
      {
         PathCursor c = (PathCursor) path.elementAt(i);
         if (c.arc ? (c.radius == 0 || c.sweep == 0) : (c.dx == 0 && c.dy == 0))
         {
            path.removeElementAt(i);
         } else if (c.arc)
         {
            // Java's % keeps the sign of the dividend, so -PI/2 stays -PI/2 and is shifted to
            // 3*PI/2. The fields are final, so the segment is replaced.
            double start = c.startAngle % (2 * Math.PI);
            path.setElementAt(new PathCursor(c.radius,
               start < 0 ? start + 2 * Math.PI : start, c.sweep), i);
         }
      }
   }

   public PathNormalizer(Path path)
   { this.path = path;
   }

}
