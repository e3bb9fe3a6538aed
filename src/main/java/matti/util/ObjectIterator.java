package matti.util;

/**
 * An ObjectIterator walks an ObjectList from its last element to its first.
 */
public class ObjectIterator implements ObjectEnumeration
{
   private ObjectList list;
   private int index;

   public boolean hasMoreElements()
   { return index >= 0;
   }

   /**
    * Returns the current element, then steps back; the walk ends after index 0.
    */
   public Object nextElement()
   { return list.elementAt(index--);
   }

   public ObjectIterator(ObjectList list)
   {
      this.list = list;
      // Fixed here, so a list that grows later is walked from its old last element.
      this.index = list.size() - 1;
   }

}
