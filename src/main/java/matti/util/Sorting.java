package matti.util;

import java.util.Enumeration;

/**
 * Sorting implements several fundamental sorting methods.
 * All of the methods are static.
 *
 * Intended use: Sort ObjectLists of Ordered objects.
 */
public class Sorting
{
   /**
    * quickSort is a divide and conquer method for putting
    * Ordered items in order.
    * Based on compare with a pivot value.
    * Terminates when Ordered items are in order at low and
    * high.
    */
   private final static void quickSort(Ordered values[],
                                       int low, int high)
   {
      // Ranges of zero or one element are already sorted, which also ends the recursion.
      if (low >= high)
      {
         return;
      }
      // get pivot point
      int pivotIndex = ListUtil.randomIndex(low, high);
      // The random pivot is moved to low so the partition loop can compare against values[low].
      swap(values, low, pivotIndex);
      int pivotRef = low;
      // loop thru values with respect to the pivot at low.
      for (int index = low + 1; index <= high; index++)
      {
         // Elements are moved when they strictly precede the pivot, and so is every other tie with
         // it, so runs of equal elements split in half; the sort is not stable.
         if (values[index].precedes(values[low])
             || (index % 2 == 0 && !values[low].precedes(values[index])))
         {
            // smaller than pivot goes before!
            // trade places...
            swap(values, ++pivotRef, index);
         }
      }
      // Part the values around pivot ref:
      swap(values, low, pivotRef);
      // pull items around pivotRef into order...
      quickSort(values, low, pivotRef - 1);
      quickSort(values, pivotRef + 1, high);
   }

   /**
    * This method sorts a collection of Ordered objects into order
    * from first to last, using a pivot point divide and conquer
    * method. It is restricted to collections of Ordered objects.
    */
   public static void sort(ObjectList list)
   {
      // A list element that does not implement Ordered throws inside the try; it is printed and
      // the list is left unchanged.
      Ordered[] objects = new Ordered[list.size()];
      try
      {
         for (int ithValue = 0; ithValue < objects.length; ++ithValue)
         {
            objects[ithValue] = (Ordered) list.getOrNull(ithValue);
         }
         quickSort(objects, 0, objects.length - 1);
         // Now put the sorted objects back in the list.
         list.clearAll();
         // The list is refilled only after sorting completes, so a comparison failure leaves the
         // list as it was.
         for (int ithValue = 0; ithValue < objects.length; ++ithValue)
         {
            list.add(objects[ithValue]);
         }
      } catch (Exception e)
      {
         System.out.println(e);
      }
   }

   /**
    * This is quadratic and removes the chosen minimum by equality, so with equal duplicates the
    * first equal element is removed.
    */
   public static void selectionSort(ObjectList list)
   {
      ObjectList copyList = new ObjectList();
      int size = list.size();
      for (Enumeration e = list.enumerate(); e.hasMoreElements(); )
      {
         copyList.add(e.nextElement());
      }
      list.clearAll();
      for (int ithMin = 0; ithMin < size; ++ithMin)
      {
         Enumeration i = copyList.enumerate();
         Ordered min = (Ordered) i.nextElement();
         while (i.hasMoreElements())
         {
            Ordered candidate = (Ordered) i.nextElement();
            if (candidate.precedes(min))
            {
               min = candidate;
            }
         }
         list.add(min);
         copyList.remove(min);
      }
   }

   /**
    * This method interchanges the elements at the indices in an Object array.
    */
   public static void swap(Object[] values, int first, int second)
   {
      Object temp = values[first];
      values[first] = values[second];
      values[second] = temp;
   }

   /**
    * Private constructor. The class uses only static methods.
    */
   private Sorting()
   {}

}
