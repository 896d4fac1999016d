// Stand-in for Kawa 1.x's gnu.mapping.Environment: a named table of bindings; a binding to null is still bound.
package gnu.mapping;

import java.util.HashMap;

public class Environment
{
  final String name;
  final HashMap<Symbol, Object> bindings = new HashMap<>();

  Environment(String name)
  {
    this.name = name;
  }

  public static Environment make(String name)
  {
    return new Environment(name);
  }

  public void put(Symbol symbol, Object value)
  {
    bindings.put(symbol, value);
  }

  public Object get(Symbol symbol)
  {
    return bindings.get(symbol);
  }

  public boolean isBound(Symbol symbol)
  {
    return bindings.containsKey(symbol);
  }

  @Override
  public String toString()
  {
    return "#<environment " + name + ">";
  }
}
