// Stand-in for the App Inventor YAIL runtime module: the REPL flag, setting properties and adding components by name.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.mapping.Procedure;
import kawa.standard.Scheme;

public class runtime implements Runnable
{
  // Anything but Boolean.FALSE while the live companion runs the screen.
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  // Loading the module: the stand-in has nothing to define.
  public void run()
  {
  }

  // Nothing to set up here: Form.onCreate makes the screen the active form.
  public static void initRuntime()
  {
  }

  static Object call(Object object, String method, Object... args) throws Throwable
  {
    return ((Procedure) GetNamedPart.getNamedPart.apply2(object, method)).applyN(args);
  }

  // The active form answers to the name it runs under; its components to theirs in its environment.
  static Object lookupComponent(Object name) throws Throwable
  {
    Form form = Form.getActiveForm();
    if (name == SlotGet.field.apply2(form, "form$Mnname$Mnsymbol"))
      return form;
    return call(form, "lookupInFormEnvironment", name);
  }

  // Returns the value set, coerced to the property's type.
  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable
  {
    Object coerced = "text".equals(type.toString()) ? String.valueOf(value) : value;
    call(lookupComponent(component), property.toString(), coerced);
    return coerced;
  }

  // Creates the component in its container now, binds it on the form and runs its init thunk; returns the component.
  public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk) throws Throwable
  {
    Form form = Form.getActiveForm();
    Object component = Invoke.make.apply2(type, lookupComponent(containerName));
    SlotSet.set$Mnfield$Ex.apply3(form, name, component);
    call(form, "addToFormEnvironment", name, component);
    Scheme.applyToArgs.apply1(initThunk);
    return component;
  }
}
