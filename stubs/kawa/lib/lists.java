// Stand-in for Kawa 1.x's kawa.lib.lists: list operations on gnu.lists pairs.
package kawa.lib;

import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;

public class lists
{
  public static final Procedure car = cxr("a");
  public static final Procedure cdr = cxr("d");
  public static final Procedure cadr = cxr("ad");
  public static final Procedure caddr = cxr("add");
  public static final Procedure cadddr = cxr("addd");

  // The letters between c and r, applied from the last one: a takes the car, d the cdr.
  static Procedure cxr(String path)
  {
    return new Procedure()
    {
      public Object applyN(Object[] args)
      {
        Object x = args[0];
        for (int i = path.length(); --i >= 0; )
          x = path.charAt(i) == 'a' ? ((Pair) x).getCar() : ((Pair) x).getCdr();
        return x;
      }
    };
  }

  public static Pair cons(Object car, Object cdr)
  {
    return Pair.make(car, cdr);
  }

  public static LList reverse(Object list)
  {
    LList reversed = LList.Empty;
    for (; list != LList.Empty; list = ((Pair) list).getCdr())
      reversed = Pair.make(((Pair) list).getCar(), reversed);
    return reversed;
  }
}
