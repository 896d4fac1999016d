// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod: a procedure of a module, matched then applied by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;
import java.util.HashMap;

public class ModuleMethod extends Procedure
{
  final ModuleBody module;
  public final int selector;
  final Object name;
  final HashMap<Object, Object> properties = new HashMap<>();

  // numArgs (minimum + maximum * 4096) is not kept: the module's matchN checks the argument count.
  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public void setProperty(Object key, Object value)
  {
    properties.put(key, value);
  }

  @Override
  public Object applyN(Object[] a) throws Throwable
  {
    CallContext ctx = CallContext.getInstance();
    int n = a.length;
    // Three arguments never match in this stub and end in IllegalArgumentException, unlike Kawa's
    // ModuleMethod, which also matches three or more.
    int code = n == 0 ? module.match0(this, ctx)
        : n == 1 ? module.match1(this, a[0], ctx)
        : n == 2 ? module.match2(this, a[0], a[1], ctx)
        : n == 4 ? module.match4(this, a[0], a[1], a[2], a[3], ctx)
        : ModuleBody.NO_MATCH;
    if (code == 0)
      return n == 0 ? module.apply0(this)
          : n == 1 ? module.apply1(this, a[0])
          : n == 2 ? module.apply2(this, a[0], a[1])
          : module.apply4(this, a[0], a[1], a[2], a[3]);
    int arg = code + 786432;
    if (arg >= 1 && arg <= 4)
      throw new WrongType(null, String.valueOf(name), arg, a[arg - 1]);
    throw new IllegalArgumentException("wrong number of arguments (" + n + ") to " + name);
  }
}
