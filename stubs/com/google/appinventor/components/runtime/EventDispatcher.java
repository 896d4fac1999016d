// Stand-in for the App Inventor component runtime's EventDispatcher: which form handles which component event.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class EventDispatcher
{
  // Each registration is (form, component name, event name).
  static final LinkedHashSet<List<Object>> registrations = new LinkedHashSet<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName)
  {
    registrations.add(List.of(form, componentName, eventName));
  }

  public static void unregisterEventForDelegation(Form form, String componentName, String eventName)
  {
    registrations.remove(List.of(form, componentName, eventName));
  }

  public static String makeFullEventName(String componentName, String eventName)
  {
    return componentName + "$" + eventName;
  }

  // Called by a component when it fires an event; true when a form's handler took it.
  public static boolean dispatchEvent(Component component, String eventName, Object... args)
  {
    boolean handled = false;
    for (List<Object> r : new ArrayList<>(registrations))
      if (r.get(2).equals(eventName))
        handled |= ((Form) r.get(0)).dispatchEvent(component, (String) r.get(1), eventName, args);
    return handled;
  }
}
