// Stand-in for Kawa 1.x's gnu.mapping.Values: only the empty result (no values) is made here.
package gnu.mapping;

import gnu.lists.Consumer;

public class Values
{
  public static final Values empty = new Values();

  public static void writeValues(Object value, Consumer out)
  {
    if (!(value instanceof Values))
      out.writeObject(value);
  }
}
