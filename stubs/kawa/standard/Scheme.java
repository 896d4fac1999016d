// Stand-in for Kawa 1.x's kawa.standard.Scheme: the Scheme language and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;

public class Scheme extends Language
{
  static final Scheme instance = new Scheme();

  public static Scheme getInstance()
  {
    return instance;
  }

  // (f arg ...): applies its first argument, which must be a procedure, to the others.
  public static final Procedure applyToArgs = new Procedure()
  {
    public Object applyN(Object[] args) throws Throwable
    {
      return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
    }
  };

  // (apply f list): applies the procedure to the elements of the list.
  public static final Procedure apply = new Procedure()
  {
    public Object applyN(Object[] args) throws Throwable
    {
      ArrayList<Object> elements = new ArrayList<>();
      for (Object list = args[1]; list != LList.Empty; list = ((Pair) list).getCdr())
        elements.add(((Pair) list).getCar());
      return ((Procedure) args[0]).applyN(elements.toArray());
    }
  };
}
