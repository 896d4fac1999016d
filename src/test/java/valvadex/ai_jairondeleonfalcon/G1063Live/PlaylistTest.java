/*
 * Drives the Playlist screen under Robolectric. It launches the screen as the package's launch
 * activity and checks what $define sets up: the title, about text, app name and scrolling, a
 * WebViewer1 loading the playlist page, and no error alert. The other tests call the screen's
 * Scheme-side procedures directly through apply0 to apply4, send events through EventDispatcher's
 * registrations and check the alert or log each kind of error produces. The REPL flag and
 * EventDispatcher's registrations are static and outlive a test, which is why the REPL test puts
 * the flag back in finally.
 */
package valvadex.ai_jairondeleonfalcon.G1063Live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.lists.Consumer;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest
{
  /**
   * Builds, creates, starts and resumes the activity from the package's launch intent;
   * Form.onCreate makes it the active form and runs $define before this returns.
   */
  static Playlist launch()
  {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("valvadex.ai_jairondeleonfalcon.G1063Live");
    return Robolectric.buildActivity(Playlist.class, intent).setup().get();
  }

  /**
   * Gives the interned symbol for a name; Symbol defines no equals or hashCode here, so
   * environment lookups and assertSame only match the one interned instance.
   */
  static SimpleSymbol sym(String name)
  {
    return (SimpleSymbol) new SimpleSymbol(name).readResolve();
  }

  /**
   * WebViewer adds its WebView to this content frame with addContentView, so the first component
   * created is child 0.
   */
  static ViewGroup content(Playlist screen)
  {
    return screen.findViewById(android.R.id.content);
  }

  /**
   * Checks the state a successful start leaves behind; an alert here would mean an error was
   * reported during setup.
   */
  static void assertLaunched(Playlist screen)
  {
    assertEquals("Playlist", screen.getTitle());
    assertTrue(screen.AboutScreen().startsWith("If this station does not work; press pause"));
    assertEquals("G1063Live", screen.AppName());
    assertTrue(screen.Scrollable());
    assertSame(screen.WebViewer1, screen.lookupInFormEnvironment(Playlist.SYM_WEBVIEWER1));
    assertEquals("http://zradio.org/playlistG.html", shadowOf((WebView) content(screen).getChildAt(0)).getLastLoadedUrl());
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void launchShowsThePlaylistPage()
  {
    Playlist screen = launch();
    assertEquals("G1063Live", screen.getApplicationInfo().loadLabel(screen.getPackageManager()));
    assertLaunched(screen);
    // $define also binds the null-value symbol in the global variable environment, and the static
    // Playlist field points at the running screen.
    assertTrue(screen.global$Mnvar$Mnenvironment.isBound(sym("*the-null-value*")));
    assertSame(screen, Playlist.Playlist);
  }

  @Test
  public void replLaunchSetsTheScreenAtOnceAndWritesResultsToTheCaller() throws Throwable
  {
    // The flag is static and changes how the screen is built, so it must be set before launch and
    // restored in finally, or later tests would start in REPL mode.
    com.google.youngandroid.runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try
    {
      Playlist screen = launch();
      assertLaunched(screen);
      // In REPL mode, components are made at once rather than queued, so the list to create stays
      // empty while the WebView already exists.
      assertSame(LList.Empty, screen.components$Mnto$Mncreate);
      assertEquals(1, content(screen).getChildCount());

      List<Object> results = new ArrayList<>();
      Consumer collector = results::add;
      CallContext ctx = CallContext.getInstance();
      ctx.consumer = collector;
      // Running the module body with a context writes each result to that context's consumer: the
      // text "Playlist" and then the WebViewer1 component.
      screen.run(ctx);
      assertEquals(List.of("Playlist", screen.WebViewer1), results);
      // run() without a context writes nothing to the collector, and the consumer set above is
      // still in place afterwards.
      screen.run();
      assertEquals(2, results.size());
      assertSame(collector, ctx.consumer);
    }
    finally
    {
      com.google.youngandroid.runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }

  @Test
  public void proceduresRouteToTheFormAsTheRuntimeCallsThem() throws Throwable
  {
    Playlist screen = launch();
    Procedure handler = screen.android$Mnlog$Mnform;
    screen.add$Mnto$Mnform$Mnenvironment.apply2(sym("WebViewer1$PageLoaded"), handler);
    // Binding x to null still counts as a binding, so x reads as bound with value null, unlike y,
    // which was never bound.
    screen.add$Mnto$Mnform$Mnenvironment.apply2(sym("x"), null);
    assertSame(handler, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(sym("WebViewer1$PageLoaded")));
    assertNull(screen.lookup$Mnin$Mnform$Mnenvironment.apply2(sym("x"), "default"));
    // An unbound name gives Boolean.FALSE with one argument and the supplied default with two.
    assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(sym("y")));
    assertEquals("default", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(sym("y"), "default"));
    assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(sym("x")));
    // The component and event names are joined with $, so this finds the handler bound above under
    // WebViewer1$PageLoaded.
    assertSame(handler, screen.lookup$Mnhandler.apply2("WebViewer1", "PageLoaded"));

    // The global variable environment is separate: g is set there but stays unbound in the form
    // environment.
    screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(sym("g"), 7);
    assertEquals(7, screen.global$Mnvar$Mnenvironment.get(sym("g")));
    assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(sym("g")));

    // The (component . event) pair is pushed onto the front of events-to-register, so the newest
    // entry is the car.
    screen.add$Mnto$Mnevents.apply2("WebViewer1", "PageLoaded");
    Pair event = (Pair) ((Pair) screen.events$Mnto$Mnregister).getCar();
    assertEquals(List.of("WebViewer1", "PageLoaded"), List.of(event.getCar(), event.getCdr()));
    // The four arguments are kept as a list, so the third and fourth come back through caddr and
    // cadddr.
    screen.add$Mnto$Mncomponents.apply4(Playlist.SYM_PLAYLIST, "type", sym("Web2"), Boolean.FALSE);
    Object component = ((Pair) screen.components$Mnto$Mncreate).getCar();
    assertEquals(sym("Web2"), kawa.lib.lists.caddr.apply1(component));
    assertEquals(Boolean.FALSE, kawa.lib.lists.cadddr.apply1(component));

    try
    {
      // A string where a symbol is needed fails the match on argument 1 and raises WrongType
      // numbered 1; calling with no arguments is a wrong count and raises
      // IllegalArgumentException.
      screen.lookup$Mnin$Mnform$Mnenvironment.apply2("x", "default");
      fail();
    }
    catch (WrongType e)
    {
      assertEquals(1, e.number);
    }
    assertThrows(IllegalArgumentException.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply0());
  }

  @Test
  public void symbolAppendGivesTheInternedSymbol() throws Throwable
  {
    // Joining the names Web and Viewer1 yields the very symbol the screen uses for WebViewer1; an
    // element that is not a symbol fails the cast.
    assertSame(Playlist.SYM_WEBVIEWER1, Playlist.symbolAppend(new Object[] { sym("Web"), sym("Viewer1") }));
    assertThrows(ClassCastException.class, () -> Playlist.symbolAppend(new Object[] { sym("Web"), "Viewer1" }));
  }

  /**
   * Records every argument it is applied to, then throws failure when one is given.
   */
  static Procedure handler(List<Object> calls, RuntimeException failure)
  {
    return new Procedure()
    {
      public Object applyN(Object[] args)
      {
        calls.addAll(List.of(args));
        if (failure != null)
          throw failure;
        return null;
      }
    };
  }

  @Test
  public void dispatchCallsTheBoundHandlerAndUnregistersUnboundNames() throws Throwable
  {
    Playlist screen = launch();
    List<Object> calls = new ArrayList<>();
    screen.add$Mnto$Mnform$Mnenvironment.apply2(sym("WebViewer1$PageLoaded"), handler(calls, null));
    // Both registrations go into EventDispatcher's static set; Web2 has no binding in the form
    // environment yet.
    EventDispatcher.registerEventForDelegation(screen, "WebViewer1", "PageLoaded");
    EventDispatcher.registerEventForDelegation(screen, "Web2", "PageLoaded");

    // Every PageLoaded registration is offered the event; WebViewer1's bound handler receives the
    // three arguments, so the result is true.
    assertTrue(EventDispatcher.dispatchEvent(screen.WebViewer1, "PageLoaded", "a", 2, "c"));
    assertEquals(List.of("a", 2, "c"), calls);
    // The screen is not the component bound under either registered name, so nothing handles the
    // event and no arguments are recorded.
    assertFalse(EventDispatcher.dispatchEvent(screen, "PageLoaded"));
    assertTrue(EventDispatcher.dispatchEvent(screen.WebViewer1, "PageLoaded", "d"));
    assertEquals(List.of("a", 2, "c", "d"), calls);

    // Web2 had no binding at the first dispatch, so its registration is gone.
    screen.add$Mnto$Mnform$Mnenvironment.apply2(sym("Web2"), screen.WebViewer1);
    screen.add$Mnto$Mnform$Mnenvironment.apply2(sym("Web2$PageLoaded"), handler(calls, null));
    calls.clear();
    EventDispatcher.unregisterEventForDelegation(screen, "WebViewer1", "PageLoaded");
    // With WebViewer1 unregistered, only a surviving Web2 registration could reach the new
    // handler; false and no calls show it was dropped.
    assertFalse(EventDispatcher.dispatchEvent(screen.WebViewer1, "PageLoaded", "e"));
    assertEquals(List.of(), calls);
  }

  @Test
  public void errorsShowTheRuntimeErrorAlert() throws Throwable
  {
    Playlist screen = launch();
    List<Object> calls = new ArrayList<>();
    screen.add$Mnto$Mnform$Mnenvironment.apply2(sym("WebViewer1$PageLoaded"), handler(calls, new YailRuntimeError("Bad index", "List Error")));
    // The handler's YailRuntimeError is caught: dispatch returns false, and the alert takes its
    // title from the error type and its text from the message.
    assertEquals(Boolean.FALSE, screen.dispatchEvent.apply4(screen.WebViewer1, "WebViewer1", "PageLoaded", new Object[0]));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("List Error", shadowOf(alert).getTitle());
    assertEquals("Bad index", shadowOf(alert).getMessage());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText());

    // Any other exception gets the generic Runtime Error title, with its message as the text.
    screen.process$Mnexception.apply1(new IllegalStateException("boom"));
    assertEquals("Runtime Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

    // No handler bound: applying Boolean.FALSE fails and is reported the same way.
    ShadowAlertDialog.reset();
    // The dialogs were reset first, so the latest alert can only come from this dispatch.
    assertFalse(screen.dispatchEvent(screen.WebViewer1, "WebViewer1", "GotFocus", new Object[0]));
    assertEquals("Runtime Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

    // The stub RetValManager logs the error at error level under its own tag.
    screen.send$Mnerror.apply1("oops");
    assertEquals("oops", ShadowLog.getLogsForTag("RetValManager").get(0).msg);
  }
}
