package matti.g.d;

import matti.util.ObjectList;

/**
 * An ordered list of PathCursor segments, built with add and walked with firstSegment,
 * nextSegment and isAtEnd.
 */
public class Path
   extends ObjectList
{
   /**
    * There is one walk position per path, shared by every caller, so starting a second walk
    * restarts the first.
    */
   private int position = 0;

   public PathCursor firstSegment()
   {
      position = 0;
      return (PathCursor) getOrNull(position);
   }

   public PathCursor nextSegment()
   { return (PathCursor) getOrNull(++position);
   }

   /**
    * True once the walk has passed the last segment, and at once for an empty path.
    */
   public boolean isAtEnd()
   { return position >= size();
   }

   public Path()
   {}

   /**
    * The copy holds the same segments in a list of its own.
    */
   public Path(Path copy)
   { super(copy);
   }

}
