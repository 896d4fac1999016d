// Stand-in for Kawa 1.x's kawa.lib.strings: string-append.
package kawa.lib;

import gnu.lists.FString;
import gnu.mapping.Procedure;

public class strings
{
  public static final Procedure string$Mnappend = new Procedure()
  {
    public Object applyN(Object[] args)
    {
      return stringAppend(args);
    }
  };

  public static FString stringAppend(Object... args)
  {
    StringBuilder appended = new StringBuilder();
    for (Object arg : args)
      appended.append((CharSequence) arg);
    return new FString(appended.toString());
  }
}
