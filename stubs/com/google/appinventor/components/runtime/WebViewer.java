// Stand-in for the App Inventor component runtime's WebViewer: a WebView on the form that loads HomeUrl.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewer implements Component
{
  final WebView webView;

  public WebViewer(Form container)
  {
    webView = new WebView(container);
    container.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public void HomeUrl(String url)
  {
    webView.loadUrl(url);
  }
}
