package matti.util;

/**
 * Ordered is an object that can be compared to another object.
 *
 * This interface allows collections of ordered objects to
 * be sorted by any Sort method that accepts this interface.
 *
 * Intended use: Collections of Ordered objects can be sorted.
 *
 * @see Sorting
 */
public interface Ordered
{
   /**
    * This predicate determines whether this object should be sorted
    * before the given one.
    */
   boolean precedes(Ordered rhs);

}
