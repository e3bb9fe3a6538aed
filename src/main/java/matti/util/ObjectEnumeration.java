package matti.util;

import java.util.Enumeration;

/**
 * This interface is the same as java.util.Enumeration.
 */
public interface ObjectEnumeration
   extends Enumeration
{}
