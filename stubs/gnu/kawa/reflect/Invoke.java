// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke: make constructs the named class with the public constructor its arguments fit.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.util.Arrays;

public class Invoke
{
  public static final Procedure make = new Procedure()
  {
    public Object applyN(Object[] args) throws Throwable
    {
      Object[] values = Arrays.copyOfRange(args, 1, args.length);
      search:
      for (Constructor<?> constructor : Class.forName(args[0].toString()).getConstructors())
      {
        Class<?>[] types = constructor.getParameterTypes();
        if (types.length != values.length)
          continue;
        // Primitive parameter types never match here, since Class.isInstance is false for them;
        // Kawa's make converts arguments instead.
        for (int i = 0; i < types.length; i++)
          if (!types[i].isInstance(values[i]))
            continue search;
        return constructor.newInstance(values);
      }
      throw new NoSuchMethodException("no constructor of " + args[0] + " for " + Arrays.toString(values));
    }
  };
}
