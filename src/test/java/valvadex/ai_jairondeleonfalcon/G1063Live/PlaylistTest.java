package valvadex.ai_jairondeleonfalcon.G1063Live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import gnu.mapping.SimpleSymbol;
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

  static String shownUrl(Playlist screen)
  {
    ViewGroup content = screen.findViewById(android.R.id.content);
    return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
  }

  @Test
  public void launchShowsThePlaylistPage()
  {
    Playlist screen = launch();
    assertEquals("G1063Live", RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(screen.getPackageManager()));
    assertEquals("Playlist", screen.getTitle());
    assertTrue(screen.AboutScreen().startsWith("If this station does not work; press pause"));
    assertEquals("G1063Live", screen.AppName());
    assertTrue(screen.Scrollable());
    assertSame(screen.WebViewer1, screen.lookupInFormEnvironment(Playlist.SYM_WEBVIEWER1));
    assertEquals("http://zradio.org/playlistG.html", shownUrl(screen));
    assertTrue(screen.global$Mnvar$Mnenvironment.isBound((SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve()));
    assertSame(screen, Playlist.Playlist);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }
}
