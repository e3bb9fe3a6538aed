package matti.util;

import java.util.Enumeration;

/**
 * An EnumerationAdapter wraps a java.util.Enumeration in the
 * ObjectEnumeration interface declared in this package.
 */
public class EnumerationAdapter implements ObjectEnumeration
{
   /**
    * Every call is passed to this enumeration, so the adapter shows its order and any failure it
    * throws.
    */
   private Enumeration source;

   public boolean hasMoreElements()
   { return source.hasMoreElements();
   }

   public Object nextElement()
   { return source.nextElement();
   }

   EnumerationAdapter(Enumeration source)
   { this.source = source;
   }

}
