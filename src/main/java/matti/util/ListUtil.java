package matti.util;

import java.util.Random;

/**
 * Small static helpers for integer arithmetic, characters and object lists.
 */
public class ListUtil
{
   private static final Random random = new Random();

   /**
    * Integer halving; 5 gives 2.
    */
   public static int half(int value)
   { return value / 2;
   }

   /**
    * Expects low <= high.
    */
   public static int clamp(int value, int low, int high)
   { return value < low ? low : value > high ? high : value;
   }

   public static int clampNonNegative(int value)
   { return value < 0 ? 0 : value;
   }

   /**
    * Halves round up: 2.5 gives 3 and -2.5 gives -2. Results outside the int range wrap in the
    * cast.
    */
   public static int round(double value)
   { return (int) Math.round(value);
   }

   /**
    * True for a character that can start a numeric prefix: a digit, '-' or '.'.
    */
   public static boolean isPrefixChar(char c)
   { return (c >= '0' && c <= '9') || c == '-' || c == '.';
   }

   /**
    * Returns a random index from low to high, both included.
    */
   public static int randomIndex(int low, int high)
   { return low + random.nextInt(high - low + 1);
   }

   public static void addItem(ObjectList list, Object item)
   { list.add(item);
   }

   /**
    * Inserts the item at the front of the list unless it is already in the list.
    */
   public static void insertItem(ObjectList list, Object item)
   {
      if (!list.contains(item))
      {
         list.insertAt(item, 0);
      }
   }

   private ListUtil()
   {}

}
