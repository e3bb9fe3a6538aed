package matti.util;

import java.util.Vector;

/**
 * ObjectList is a List of objects that has dependable
 * capabilities.
 *
 * It provides a number of access modes and add modes to support different
 * style programming.
 *
 * Intended use: Create a list. Add, remove, and insert elements.
 * Use it to keep objects around and get them back when you need them.
 *
 * @see Sorting
 */
public class ObjectList
   extends Vector
{
   /**
    * This method adds an object to the end of the
    * list. This is equivalent to addElement from the
    * Vector class. It is useful for compatibility
    * with collection classes that have add methods,
    * as java.util.ArrayList.
    */
   public boolean add(Object object)
   {
      addElement(object);
      return true;
   }


   /**
    * This method inserts an object into an object list at a specified position.
    * Positions past the end append the object; negative positions insert it
    * at the front.
    */
   public void insertAt(Object toInsert, int index)
   {
      // An index equal to size goes to insertElementAt, which also appends.
      if (index > this.size())
      {
         addElement(toInsert);
      } else if (index < 0)
      {
         insertElementAt(toInsert, 0);
      } else
      {
         insertElementAt(toInsert, index);
      }
   }

   /**
    * This method adds an object to the end of the
    * list unless it is already in the list.
    * @return whether the object was added.
    */
   public boolean addIfAbsent(Object object)
   {
      // Membership uses equals, so an equal but distinct object counts as already present.
      int index = this.indexOf(object);
      if (index == -1)
      {
         addElement(object);
      } //else, it's already there
      return (index == -1);
   }

   /**
    * Removes all elements of this list.
    */
   public void clearAll()
   {
      removeAllElements();
   }

   /**
    * This method returns the element at the specified index
    * or null if no such element exists.
    */
   public Object getOrNull(int index)
   {
      // An index past either end gives null instead of throwing, which also hides stored nulls.
      Object value = null;
      try
      {
         value = this.elementAt(index);
      } catch (ArrayIndexOutOfBoundsException e)
      {
         // means we wanted an index that was outside the list.
      }
      return value;
   }

   /**
    * This method returns an Enumeration which permits iteration over the
    * values in the list.
    */
   public ObjectEnumeration enumerate()
   {
      return new EnumerationAdapter(elements());
   }

   public ObjectEnumeration getIterator()
   { return new ObjectIterator(this);
   }

   /**
    * Inserts an object after the specified object, or appends
    * the object if the specified object is not in the list.
    *
    * @param toInsert object to insert.
    * @param insertAfter object to place the new object after.
    */
   public void insertAfter(Object toInsert, Object insertAfter)
   {
      int index = this.indexOf(insertAfter);
      if (index == -1)
      {
         add(toInsert);
      } else
      {
         insertAt(toInsert, index + 1);
      }
   }

   /**
    * Inserts an object before the specified object, or appends
    * the object if the specified object is not in the list.
    *
    * @param toInsert object to insert.
    * @param insertBefore object to place the new object before.
    */
   public void insertBefore(Object toInsert, Object insertBefore)
   {
      int index = this.indexOf(insertBefore);
      if (index == -1)
      {
         add(toInsert);
      } else
      {
         insertAt(toInsert, index);
      }
   }

   /**
    * Replaces the list's contents with the first count objects of the array.
    */
   public void setElements(Object[] objects, int count)
   {
      // The array is sized exactly to count, so the next add must grow it.
      elementData = new Object[count];
      elementCount = count;
      System.arraycopy(objects, 0, elementData, 0, elementCount);
   }

   /**
    * Replaces the list's contents with a copy of the source
    * list's elements.
    */
   public void copyFrom(ObjectList source)
   {
      this.elementData = new Object[source.elementCount];
      this.elementCount = source.elementCount;
      System.arraycopy(source.elementData, 0, elementData, 0, elementCount);
   }

   /**
    * This method removes a specified object from the list.
    */
   public boolean remove(Object obj)
   {
      return this.removeElement(obj);
   }

   /**
    * This method swaps elements in the Vector underlying this list.
    * The values are swapped.
    */
   public void swap(Object firstToSwap, Object secondToSwap)
   {
      // Replaced values are the passed objects, not the found elements, so with equal but distinct
      // objects the stored identities change.
      int first = indexOf(firstToSwap);
      int second = indexOf(secondToSwap);
      Object store = elementData[first];
      elementData[first] = secondToSwap;
      elementData[second] = store;
   }

   public ObjectList()
   {}

   public ObjectList(Object[] objects, int count)
   {
      super(count);
      System.arraycopy(objects, 0, elementData, 0, count);
      elementCount = count;
   }

   public ObjectList(int initialCapacity)
   { super(initialCapacity);
   }

   public ObjectList(int initialCapacity, int capacityIncrement)
   { super(initialCapacity, capacityIncrement);
   }

   /**
    * Copies the first size() slots of the source's backing array, not its unused capacity.
    */
   public ObjectList(ObjectList toCopy)
   { this(toCopy.elementData, toCopy.size());
   }

}
