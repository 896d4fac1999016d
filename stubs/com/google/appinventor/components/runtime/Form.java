// Stand-in for the App Inventor component runtime's Form: the screen's activity, started by onCreate.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;

public abstract class Form extends Activity implements Component
{
  static Form activeForm;
  String aboutScreen;
  String appName;
  boolean scrollable;

  public static Form getActiveForm()
  {
    return activeForm;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    activeForm = this;
    $define();
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  // Calls the component's Initialize() where it has one.
  public void callInitialize(Object component) throws Throwable
  {
    try
    {
      // In this stub an exception thrown by Initialize escapes wrapped in
      // InvocationTargetException, unlike App Inventor's Form, which rethrows its cause.
      component.getClass().getMethod("Initialize").invoke(component);
    }
    catch (NoSuchMethodException e)
    {
    }
  }

  public void AboutScreen(String text) { aboutScreen = text; }

  public String AboutScreen() { return aboutScreen; }

  public void AppName(String name) { appName = name; }

  public String AppName() { return appName; }

  public void Scrollable(boolean scrollable) { this.scrollable = scrollable; }

  public boolean Scrollable() { return scrollable; }

  public void Title(String title) { setTitle(title); }
}
