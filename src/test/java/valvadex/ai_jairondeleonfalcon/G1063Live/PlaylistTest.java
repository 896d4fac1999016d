package valvadex.ai_jairondeleonfalcon.G1063Live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import gnu.lists.Consumer;
import gnu.lists.LList;
import gnu.mapping.CallContext;
import gnu.mapping.SimpleSymbol;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest
{
  static Playlist launch()
  {
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("valvadex.ai_jairondeleonfalcon.G1063Live");
    return Robolectric.buildActivity(Playlist.class, intent).setup().get();
  }

  static SimpleSymbol sym(String name)
  {
    return (SimpleSymbol) new SimpleSymbol(name).readResolve();
  }

  static ViewGroup content(Playlist screen)
  {
    return screen.findViewById(android.R.id.content);
  }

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
    assertTrue(screen.global$Mnvar$Mnenvironment.isBound(sym("*the-null-value*")));
    assertSame(screen, Playlist.Playlist);
  }

  @Test
  public void replLaunchSetsTheScreenAtOnceAndWritesResultsToTheCaller() throws Throwable
  {
    com.google.youngandroid.runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    try
    {
      Playlist screen = launch();
      assertLaunched(screen);
      assertSame(LList.Empty, screen.components$Mnto$Mncreate);
      assertEquals(1, content(screen).getChildCount());

      List<Object> results = new ArrayList<>();
      Consumer collector = results::add;
      CallContext ctx = CallContext.getInstance();
      ctx.consumer = collector;
      screen.run(ctx);
      assertEquals(List.of("Playlist", screen.WebViewer1), results);
      screen.run();
      assertEquals(2, results.size());
      assertSame(collector, ctx.consumer);
    }
    finally
    {
      com.google.youngandroid.runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }
}
