// Stand-in for Kawa 1.x's kawa.standard.require: finds a module's registered instance, else makes and registers one.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require
{
  public static Object find(String className) throws ReflectiveOperationException
  {
    Object module = ModuleInfo.instances.get(className);
    if (module == null)
    {
      module = Class.forName(className).getConstructor().newInstance();
      ModuleInfo.register(module);
    }
    return module;
  }
}
