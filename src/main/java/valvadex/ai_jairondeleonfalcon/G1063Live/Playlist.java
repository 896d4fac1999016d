/*
 * Builds one screen on the Kawa Scheme runtime and routes its component events to Scheme handlers.
 * run() resets the form's state and creates two environments, one named after the screen and one
 * with a "-global-vars" suffix. It then sets the screen properties and one WebViewer, applying
 * them at once in REPL mode and otherwise queuing them. $define works through the queues in a
 * fixed order: event registration, global variables, after-creation promises, then building
 * components, running their init thunks and calling callInitialize. Later, dispatchEvent finds
 * each event's handler in the form environment by its full event name. The Scheme-visible
 * procedures are ModuleMethods whose selector numbers PlaylistFrame maps back to these methods.
 */
package valvadex.ai_jairondeleonfalcon.G1063Live;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

@SuppressWarnings("all")
public class Playlist extends Form
  implements Runnable
{
  /**
   * Zero-argument thunks assigned by the constructor; being static, each new instance overwrites
   * them with methods bound to its own frame.
   */
  static ModuleMethod nullValueThunk = null;
  static ModuleMethod formAfterCreationThunk = null;
  static ModuleMethod replWebViewerThunk = null;
  static ModuleMethod webViewerThunk = null;
  static final SimpleSymbol SYM_LOOKUP_HANDLER;
  static final SimpleSymbol SYM_DISPATCH_EVENT;
  static final SimpleSymbol SYM_SEND_ERROR;
  static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
  static final SimpleSymbol SYM_ADD_TO_EVENTS;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ANDROID_LOG_FORM;
  static final FString STR_WEBVIEWER_TYPE;
  static final SimpleSymbol SYM_HOME_URL;
  static final SimpleSymbol SYM_WEBVIEWER1;
  static final FString STR_REPL_WEBVIEWER_TYPE;
  static final SimpleSymbol SYM_TITLE;
  static final SimpleSymbol SYM_BOOLEAN;
  static final SimpleSymbol SYM_SCROLLABLE;
  static final SimpleSymbol SYM_APP_NAME;
  static final SimpleSymbol SYM_TEXT;
  static final SimpleSymbol SYM_ABOUT_SCREEN;
  static final SimpleSymbol SYM_NULL_VALUE;
  /**
   * Cleared by run() and set to this by $define once run() has finished.
   */
  public static Playlist Playlist;
  public Boolean $Stdebug$Mnform$St;
  public Environment form$Mnenvironment;
  public Environment global$Mnvar$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Pairs of (component name . event name), prepended as they are added, so the newest comes
   * first.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Four-element lists (container, type, name, init thunk), prepended; $define reverses them so
   * components are built in the order they were added.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Two-element lists (symbol, value thunk), read back with car and cadr in $define.
   */
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Promises, prepended here and forced by $define in the order they were added.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Scheme-callable wrappers; each selector number passed to its ModuleMethod must match a case in
   * PlaylistFrame's switch statements.
   */
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  static final SimpleSymbol SYM_GET_MESSAGE;
  /**
   * Filled by $define through a reflective field set on the name "WebViewer1", so the field name
   * must equal the component symbol.
   */
  public WebViewer WebViewer1;
  static final SimpleSymbol SYM_PLAYLIST;

  public final void run(CallContext $ctx)
    throws Throwable
  {
    Consumer $result = $ctx.consumer;
    {
      // Loads and runs the runtime module so that its globals, including the REPL flag, exist
      // before this form uses them.
      Object runtimeModule = require.find("com.google.youngandroid.runtime");
      Runnable runnableModule;
      try
      {
        runnableModule = (Runnable)runtimeModule;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
      }
      runnableModule.run();
    }
    $Stdebug$Mnform$St = Boolean.FALSE;
    // Form environment named "Playlist"; component objects and event handlers are bound here.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_PLAYLIST));
    {
      // The name becomes "Playlist-global-vars"; the null check only guards the toString call.
      FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_PLAYLIST), "-global-vars");
      global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    }
    Playlist = null;
    form$Mnname$Mnsymbol = SYM_PLAYLIST;
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    {
      // Runs the runtime module again after the form state is reset and before its REPL flag is
      // read.
      Object runtimeModule = require.find("com.google.youngandroid.runtime");
      Runnable runnableModule;
      try
      {
        runnableModule = (Runnable)runtimeModule;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
      }
      runnableModule.run();
    }
    // Any value other than Boolean.FALSE counts as true, so in REPL mode the properties are
    // applied immediately and the Title result is written to the caller's consumer.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_ABOUT_SCREEN, "If this station does not work; press pause and then press play to be heard. This application will use internet on your phone and we are not responsible for use of data on your phone.\nThis application is not owned by Z88.3 or G106.3. It was created for users who want to listen to G106.3. ", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_APP_NAME, "G1063Live", SYM_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_SCROLLABLE, Boolean.TRUE, SYM_BOOLEAN);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_TITLE, "Playlist", SYM_TEXT), $result);
    }
    else
    {
      // Wrapping the thunk in a Promise defers the property settings until $define forces it,
      // after global variables exist.
      addToFormDoAfterCreation(new Promise(formAfterCreationThunk));
    }
    // Stays null until $define (or, in REPL mode, the runtime) creates the component.
    WebViewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // In REPL mode the component is added directly, with the REPL thunk setting its HomeUrl.
      Values.writeValues(runtime.addComponentWithinRepl(SYM_PLAYLIST, STR_REPL_WEBVIEWER_TYPE, SYM_WEBVIEWER1, replWebViewerThunk), $result);
    }
    else
    {
      // The descriptor order (container, type, name, thunk) is what $define reads back with car,
      // cadr, caddr and cadddr.
      addToComponents(SYM_PLAYLIST, STR_WEBVIEWER_TYPE, SYM_WEBVIEWER1, webViewerThunk);
    }
    // Called only after every property, component and promise has been queued.
    runtime.initRuntime();
  }

  /**
   * Applies the same four screen properties as the REPL branch of run(); it is called through
   * selector 17 when $define forces its promise, and the result of the Title set is returned.
   */
  static Object aboutScreenInit()
    throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_ABOUT_SCREEN, "If this station does not work; press pause and then press play to be heard. This application will use internet on your phone and we are not responsible for use of data on your phone.\nThis application is not owned by Z88.3 or G106.3. It was created for users who want to listen to G106.3. ", SYM_TEXT);
    runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_APP_NAME, "G1063Live", SYM_TEXT);
    runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_SCROLLABLE, Boolean.TRUE, SYM_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(SYM_PLAYLIST, SYM_TITLE, "Playlist", SYM_TEXT);
  }

  /**
   * Init thunk for the WebViewer in REPL mode (selector 18); it sets the same HomeUrl as the
   * queued variant.
   */
  static Object webViewerHomeUrlRepl()
    throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_WEBVIEWER1, SYM_HOME_URL, "http://zradio.org/playlistG.html", SYM_TEXT);
  }

  /**
   * Init thunk queued with the component descriptor (selector 19); $define calls it only after
   * every component has been constructed.
   */
  static Object webViewerHomeUrl()
    throws Throwable
  {
    return runtime.setAndCoerceProperty$Ex(SYM_WEBVIEWER1, SYM_HOME_URL, "http://zradio.org/playlistG.html", SYM_TEXT);
  }

  public void androidLogForm(Object message)
  {
  }

  public void addToFormEnvironment(Symbol symbol, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, object));
    form$Mnenvironment.put(symbol, object);
  }

  public Object lookupInFormEnvironment(Symbol symbol, Object default$Mnvalue)
  {
    // Falls back to the default when the environment is missing or the symbol is unbound
    if (form$Mnenvironment != null && form$Mnenvironment.isBound(symbol))
    {
      return form$Mnenvironment.get(symbol);
    }
    return default$Mnvalue;
  }

  /**
   * Defaults to Boolean.FALSE, the Scheme false value, so an unbound name yields false rather than
   * null.
   */
  public Object lookupInFormEnvironment(Symbol symbol)
  {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * Unlike lookupInFormEnvironment, this has no null check, so run() must have created the form
   * environment first.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol)
  {
    return form$Mnenvironment.isBound(symbol);
  }

  public void addToGlobalVarEnvironment(Symbol symbol, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, object));
    global$Mnvar$Mnenvironment.put(symbol, object);
  }

  public void addToEvents(Object component$Mnname, Object event$Mnname)
  {
    // Builds a (component . event) pair; $define does not reverse this list, so events are
    // registered newest first.
    events$Mnto$Mnregister = lists.cons(lists.cons(component$Mnname, event$Mnname), events$Mnto$Mnregister);
  }

  public void addToComponents(Object container$Mnname, Object component$Mntype, Object component$Mnname, Object init$Mnthunk)
  {
    // Example: ("Playlist", WebViewer type, "WebViewer1", thunk) becomes one list whose fourth
    // element $define later calls.
    components$Mnto$Mncreate = lists.cons(LList.list4(container$Mnname, component$Mntype, component$Mnname, init$Mnthunk), components$Mnto$Mncreate);
  }

  public void addToGlobalVars(Object var, Object val$Mnthunk)
  {
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, val$Mnthunk), global$Mnvars$Mnto$Mncreate);
  }

  /**
   * Prepends, so $define must reverse the list to force the promises in the order they were added.
   */
  public void addToFormDoAfterCreation(Object thunk)
  {
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error)
  {
    // A null error is passed on as null rather than as a string.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  public void processException(Object ex)
  {
    try
    {
      // Looks up getMessage by name on the object and calls it, so ex may be any object with that
      // method.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
      // Only YailRuntimeError carries its own type; everything else is labelled "Runtime Error".
      String errorType = (ex instanceof YailRuntimeError) ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error";
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), errorType, "End Application");
    }
    catch (Throwable exception)
    {
      // Any failure while building the alert escapes unchecked.
      throw rethrow(exception);
    }
  }

  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    // Component names are converted to symbols because the form environment is keyed by symbol.
    SimpleSymbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject))
    {
      // Identity check: the handler runs only if the object bound under that name is the very
      // component that fired; another object under the same name returns false.
      if (lookupInFormEnvironment(registeredObject) == componentObject)
      {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try
        {
          // The Java argument array becomes a Scheme list, so the handler receives the event
          // arguments in their original order.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          return true;
        }
        catch (Throwable exception)
        {
          // A failing handler is logged, printed and shown in an alert, and the method then falls
          // through and returns false.
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        }
      }
    }
    else
    {
      // A name that is not bound in the form environment gets its delegation removed, so later
      // events of that kind no longer reach this form.
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return false;
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    // Null component or event names are passed as null; the full name is built by EventDispatcher,
    // not here.
    String fullEventName = EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
    // Returns Boolean.FALSE when no handler is bound under the full event name.
    return lookupInFormEnvironment(misc.string$To$Symbol(fullEventName));
  }

  @Override
  public void $define()
  {
    try
    {
      // Sets Scheme as the default language before run() and the later apply calls.
      Language.setDefaults(Scheme.getInstance());
      try
      {
        // A failure in run() is reported through an alert, but setup still continues with whatever
        // was queued.
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      Playlist = this;
      // Binding the form under its own name lets component descriptors whose container is
      // "Playlist" find it later, when each container is looked up.
      addToFormEnvironment(SYM_PLAYLIST, this);
      Object events = events$Mnto$Mnregister;
      while (events != LList.Empty)
      {
        Pair pair = (Pair) events;
        Object event$Mninfo = pair.getCar();
        Object componentName = lists.car.apply1(event$Mninfo);
        String registeredComponentName = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(event$Mninfo);
        // Registers each (component . event) pair with the dispatcher so events are routed to
        // dispatchEvent.
        EventDispatcher.registerEventForDelegation(this, registeredComponentName, eventName == null ? null : eventName.toString());
        events = pair.getCdr();
      }
      try
      {
        // Added last, so after the reverse *the-null-value* is defined after every other global.
        addToGlobalVars(SYM_NULL_VALUE, nullValueThunk);
        Object var$Mnval$Mnpairs = lists.reverse(global$Mnvars$Mnto$Mncreate);
        while (var$Mnval$Mnpairs != LList.Empty)
        {
          Pair pair = (Pair) var$Mnval$Mnpairs;
          Object var$Mnval = pair.getCar();
          Object var = lists.car.apply1(var$Mnval);
          Object val$Mnthunk = lists.cadr.apply1(var$Mnval);
          // Each thunk is called once now, and its value, not the thunk, is stored.
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(val$Mnthunk));
          var$Mnval$Mnpairs = pair.getCdr();
        }
        Object after$Mnthunks = lists.reverse(form$Mndo$Mnafter$Mncreation);
        while (after$Mnthunks != LList.Empty)
        {
          Pair pair = (Pair) after$Mnthunks;
          // Forcing runs each promised thunk once, in the order it was added.
          misc.force(pair.getCar());
          after$Mnthunks = pair.getCdr();
        }
        // Three passes over the same reversed list: construct every component, then run the init
        // thunks, then call callInitialize, so an init thunk can refer to any component.
        LList component$Mndescriptors = lists.reverse(components$Mnto$Mncreate);
        Object descriptors = component$Mndescriptors;
        while (descriptors != LList.Empty)
        {
          Pair pair = (Pair) descriptors;
          Object component$Mninfo = pair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          Object component$Mntype = lists.cadr.apply1(component$Mninfo);
          Object container$Mnname = lists.car.apply1(component$Mninfo);
          // The container must already be bound, either the form itself or a component that
          // appears earlier in this list.
          Object container$Mncomponent = lookupInFormEnvironment((Symbol) container$Mnname);
          // Constructs the named type, passing the container object as the constructor argument.
          Object component$Mnobject = Invoke.make.apply2(component$Mntype, container$Mncomponent);
          // Stores the object in this form's public field of the same name and binds it in the
          // environment, so both lookups see one instance.
          SlotSet.set$Mnfield$Ex.apply3(this, component$Mnname, component$Mnobject);
          addToFormEnvironment((Symbol) component$Mnname, component$Mnobject);
          descriptors = pair.getCdr();
        }
        descriptors = component$Mndescriptors;
        while (descriptors != LList.Empty)
        {
          Pair pair = (Pair) descriptors;
          Object component$Mninfo = pair.getCar();
          Object init$Mnthunk = lists.cadddr.apply1(component$Mninfo);
          // A false thunk means the component has no init step.
          if (init$Mnthunk != Boolean.FALSE)
          {
            Scheme.applyToArgs.apply1(init$Mnthunk);
          }
          descriptors = pair.getCdr();
        }
        descriptors = component$Mndescriptors;
        while (descriptors != LList.Empty)
        {
          Pair pair = (Pair) descriptors;
          Object component$Mninfo = pair.getCar();
          Object component$Mnname = lists.caddr.apply1(component$Mninfo);
          // Reads the component back from its field before calling callInitialize on it.
          callInitialize(SlotGet.field.apply2(this, component$Mnname));
          descriptors = pair.getCdr();
        }
      }
      catch (YailRuntimeError exception)
      {
        // A YailRuntimeError stops the remaining setup steps and shows an alert; other throwables
        // are rethrown unchecked at the outer catch.
        processException(exception);
      }
    }
    catch (Throwable exception)
    {
      throw rethrow(exception);
    }
  }

  public Playlist()
  {
    // Registers this module, then builds a frame whose mainForm points back here so selector calls
    // reach this instance.
    ModuleInfo.register(this);
    PlaylistFrame frame = new PlaylistFrame();
    frame.mainForm = this;
    android$Mnlog$Mnform = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    send$Mnerror = new ModuleMethod(frame, 11, SYM_SEND_ERROR, 4097);
    process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 13, SYM_DISPATCH_EVENT, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 14, SYM_LOOKUP_HANDLER, 8194);
    // Thunk for *the-null-value*; it returns null, so that global is bound to null.
    nullValueThunk = new ModuleMethod(frame, 15, null, 0);
    nullValueThunk.setProperty("source-location", "/tmp/runtime8242699554540063773.scm:552");
    $define = new ModuleMethod(frame, 16, "$define", 0);
    formAfterCreationThunk = new ModuleMethod(frame, 17, null, 0);
    replWebViewerThunk = new ModuleMethod(frame, 18, null, 0);
    webViewerThunk = new ModuleMethod(frame, 19, null, 0);
  }

  static
  {
    try
    {
      SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      STR_WEBVIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
      SYM_HOME_URL = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      SYM_WEBVIEWER1 = (SimpleSymbol) new SimpleSymbol("WebViewer1").readResolve();
      STR_REPL_WEBVIEWER_TYPE = new FString("com.google.appinventor.components.runtime.WebViewer");
      SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SYM_SCROLLABLE = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
      SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      SYM_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      SYM_ABOUT_SCREEN = (SimpleSymbol) new SimpleSymbol("AboutScreen").readResolve();
      SYM_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SYM_PLAYLIST = (SimpleSymbol) new SimpleSymbol("Playlist").readResolve();
    }
    catch (Throwable exception)
    {
      // A failure while building these constants is rethrown unchecked, which makes class loading
      // fail.
      throw rethrow(exception);
    }
  }

  /**
   * Example: symbols a and bc give names ("bc" "a"), which reverseInPlace turns into ("a" "bc");
   * string-append gives "abc", returned as the symbol abc. A non-symbol argument fails the cast.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray)
    throws Throwable
  {
    LList args = LList.makeList(argsArray, 0);
    LList names = LList.Empty;

    Object remaining = args;
    while (remaining != LList.Empty)
    {
      Pair pair = (Pair) remaining;
      remaining = pair.getCdr();

      Symbol symbol = (Symbol) pair.getCar();
      // Names are prepended, so the list is reversed in place before appending to keep argument
      // order.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    return misc.string$To$Symbol((CharSequence) appended);
  }

  /**
   * Body of selector 15, the value thunk for *the-null-value*.
   */
  static Object returnNull()
  {
    return null;
  }

  @Override
  public void run()
  {
    CallContext $ctx = CallContext.getInstance();
    Consumer consumer = $ctx.consumer;
    // Output from run(ctx) goes to VoidConsumer, so property results written there are discarded.
    $ctx.consumer = VoidConsumer.instance;
    Throwable failure;
    try
    {
      run($ctx);
      failure = null;
    }
    catch (Throwable exception)
    {
      failure = exception;
    }
    // The original consumer and any failure from run(ctx) are both passed to runCleanup.
    ModuleBody.runCleanup($ctx, failure, consumer);
  }

  // Lets a checked exception escape without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The cast is unchecked at run time, so the original exception propagates unchanged; the
    // return type lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
