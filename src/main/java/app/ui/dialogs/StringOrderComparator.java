/*
 * Raw Comparator that orders Strings by compareTo, case-sensitively by UTF-16 code unit.
 * Non-String values throw ClassCastException.
 */
package app.ui.dialogs;

import java.util.Comparator;

public final class StringOrderComparator
    implements Comparator
{
   public static final StringOrderComparator INSTANCE = new StringOrderComparator();

   @Override
   public final int compare(Object o1, Object o2)
   {
      String first = (String) o1;
      String second = (String) o2;
      return first.compareTo(second);
   }
}
