// Stand-in for Kawa 1.x's gnu.kawa.functions.Format: only the ~A directive (the next argument's display form).
package gnu.kawa.functions;

public class Format
{
  public static String formatToString(int index, Object... args)
  {
    String[] parts = args[index].toString().split("~A", -1);
    StringBuilder out = new StringBuilder(parts[0]);
    for (int i = 1; i < parts.length; i++)
      out.append(args[index + i]).append(parts[i]);
    return out.toString();
  }
}
