/*
 * A WebView subclass whose constructors hand their arguments to the matching WebView constructors.
 * It adds no fields and no overrides, so it behaves as a plain WebView.
 */
package com.valdetec.flutter_inappwebview_android.webview.in_app_webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/** InputAwareWebView — the WebView that NoImeWebView builds on, with the constructors it calls. */
public class InputAwareWebView extends WebView {

  public InputAwareWebView(Context context) { super(context); }

  public InputAwareWebView(Context context, AttributeSet attrs) { super(context, attrs); }

  public InputAwareWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * This constructor builds the view from the context alone, as WebView(Context) does.
   */
  public InputAwareWebView(Context context, View containerView, Boolean mustAddToPast) {
    super(context);
  }
}
