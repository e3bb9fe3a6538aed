/*
 * Holds a mutable pair of ints that setValues, copyFrom and the constructors always overwrite
 * together.
 */
package matti.geometry;

import matti.Geometry;

public class IntPair
   extends Geometry
{
   private int first;
   private int second;

   public int getSecond()
   { return second;
   }

   public int getFirst()
   { return first;
   }

   public void setValues(int newFirst, int newSecond)
   {
      first = newFirst;
      second = newSecond;
   }

   public void copyFrom(IntPair source)
   {
      this.first = source.first;
      this.second = source.second;
   }

   public String toString()
   {
      // Appends the pair on an indented new line after the superclass text, so values 3 and 4 add
      // "(3,4)".
      return super.toString() +
         "\n   (" + first + "," + second + ")";
   }

   public IntPair()
   {
      first = 0;
      second = 0;
   }

   public IntPair(int newFirst, int newSecond)
   { setValues(newFirst, newSecond);
   }

   /**
    * Copies the values, so later changes to source do not reach this pair.
    */
   public IntPair(IntPair source)
   { copyFrom(source);
   }

}
