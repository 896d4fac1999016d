// Stand-in for Kawa 1.x's gnu.kawa.functions.GetNamedPart: (object:name) gives a procedure calling that public method.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart
{
  public static final Procedure getNamedPart = new Procedure()
  {
    public Object applyN(Object[] part)
    {
      return new Procedure()
      {
        public Object applyN(Object[] args) throws Throwable
        {
          // Picks by name and count only; Kawa also weighs argument types.
          for (Method method : part[0].getClass().getMethods())
            if (method.getName().equals(part[1].toString()) && method.getParameterCount() == args.length)
              try
              {
                return method.invoke(part[0], args);
              }
              catch (InvocationTargetException e)
              {
                throw e.getCause();
              }
          throw new NoSuchMethodException(part[1] + " with " + args.length + " arguments in " + part[0].getClass().getName());
        }
      };
    }
  };
}
