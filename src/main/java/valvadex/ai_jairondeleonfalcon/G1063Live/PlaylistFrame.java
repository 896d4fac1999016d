/*
 * Routes calls of Playlist's ModuleMethods to the instance in mainForm, keyed on the selector
 * number each method got in the Playlist constructor. For every arity, a matchN method checks the
 * argument types, stores the arguments and procedure in the CallContext, and returns 0 to accept
 * them. The matching applyN method then casts the arguments and calls the form method. Selectors
 * not handled here go to the ModuleBody defaults.
 */
package valvadex.ai_jairondeleonfalcon.G1063Live;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class PlaylistFrame extends ModuleBody
{
  /**
   * Set by the Playlist constructor right after this frame is created.
   */
  Playlist mainForm;

  @Override
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
      // Selectors 15 to 19 are the zero-argument thunks and $define, which take no arguments to
      // check.
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
        context.proc = method;
        context.pc = 0;
        return 0;
      default:
        return super.match0(method, context);
    }
  }

  @Override
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    switch (method.selector)
    {
      case 15:
        return Playlist.returnNull();
      case 16:
        // $define returns nothing itself, so the call yields no values.
        mainForm.$define();
        return Values.empty;
      case 17:
        return Playlist.aboutScreenInit();
      case 18:
        return Playlist.webViewerHomeUrlRepl();
      case 19:
        return Playlist.webViewerHomeUrl();
      default:
        return super.apply0(method);
    }
  }

  @Override
  public int match1(ModuleMethod method, Object value1, CallContext context)
  {
    switch (method.selector)
    {
      // These selectors accept any argument; 3 and 5 accept only a Symbol and return a non-zero
      // code otherwise.
      case 1:
      case 10:
      case 11:
      case 12:
        context.value1 = value1;
        context.proc = method;
        context.pc = 1;
        return 0;
      // Selector 3 is also accepted with two arguments in match2, where the second is the default
      // value.
      case 3:
      case 5:
        if (value1 instanceof Symbol)
        {
          context.value1 = value1;
          context.proc = method;
          context.pc = 1;
          return 0;
        }
        return -786431;
      default:
        return super.match1(method, value1, context);
    }
  }

  @Override
  public Object apply1(ModuleMethod method, Object value1)
    throws Throwable
  {
    switch (method.selector)
    {
      case 1:
        mainForm.androidLogForm(value1);
        return Values.empty;
      case 3:
        return mainForm.lookupInFormEnvironment((Symbol) value1);
      case 5:
        // Converts the Java boolean to Boolean.TRUE or Boolean.FALSE for Scheme.
        return mainForm.isBoundInFormEnvironment((Symbol) value1) ? Boolean.TRUE : Boolean.FALSE;
      case 10:
        mainForm.addToFormDoAfterCreation(value1);
        return Values.empty;
      case 11:
        mainForm.sendError(value1);
        return Values.empty;
      case 12:
        mainForm.processException(value1);
        return Values.empty;
      default:
        return super.apply1(method, value1);
    }
  }

  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    switch (proc.selector)
    {
      // These selectors require a Symbol as the first argument because the environment methods
      // cast it.
      case 2:
      case 3:
      case 6:
        if (!(value1 instanceof Symbol))
        {
          return -786431;
        }
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      // These selectors pass both arguments through unchecked.
      case 7:
      case 9:
      case 14:
        context.value1 = value1;
        context.value2 = value2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      default:
        return super.match2(proc, value1, value2, context);
    }
  }

  @Override
  public Object apply2(ModuleMethod method, Object value1, Object value2)
    throws Throwable
  {
    switch (method.selector)
    {
      case 2:
        mainForm.addToFormEnvironment((Symbol) value1, value2);
        return Values.empty;
      case 3:
        return mainForm.lookupInFormEnvironment((Symbol) value1, value2);
      case 6:
        mainForm.addToGlobalVarEnvironment((Symbol) value1, value2);
        return Values.empty;
      case 7:
        mainForm.addToEvents(value1, value2);
        return Values.empty;
      case 9:
        mainForm.addToGlobalVars(value1, value2);
        return Values.empty;
      case 14:
        return mainForm.lookupHandler(value1, value2);
      default:
        return super.apply2(method, value1, value2);
    }
  }

  @Override
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (proc.selector)
    {
      // Selector 8 accepts any four values; selector 13 checks each argument in turn and returns a
      // different rejection code for each position.
      case 8:
        context.value1 = value1;
        context.value2 = value2;
        context.value3 = value3;
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      case 13:
        if (!(value1 instanceof Component))
        {
          return -786431;
        }
        context.value1 = value1;
        if (!(value2 instanceof String))
        {
          return -786430;
        }
        context.value2 = value2;
        if (!(value3 instanceof String))
        {
          return -786429;
        }
        context.value3 = value3;
        if (!(value4 instanceof Object[]))
        {
          return -786428;
        }
        context.value4 = value4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      default:
        return super.match4(proc, value1, value2, value3, value4, context);
    }
  }

  @Override
  public Object apply4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4)
    throws Throwable
  {
    switch (method.selector)
    {
      case 8:
        mainForm.addToComponents(value1, value2, value3, value4);
        return Values.empty;
      case 13:
        // The boolean result of dispatchEvent is boxed as Boolean.TRUE or Boolean.FALSE for
        // Scheme.
        return mainForm.dispatchEvent((Component) value1, (String) value2, (String) value3, (Object[]) value4) ? Boolean.TRUE : Boolean.FALSE;
      default:
        return super.apply4(method, value1, value2, value3, value4);
    }
  }
}
