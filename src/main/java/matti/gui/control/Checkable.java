/*
 * Declares a single query for whether an item is currently checked.
 */
package matti.gui.control;

public interface Checkable
{
  public boolean isChecked();
}
