package com.valdetec.flutter_inappwebview_android.webview.in_app_webview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * NoImeWebView — prevents the Android IME from appearing when the WebView hosts
 * keyboard inputs.
 */
public class NoImeWebView extends InputAwareWebView {

  @Override public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
    // TYPE_NULL tells the IME there is no editable text, so it has nothing to show a keyboard for.
    outAttrs.inputType = InputType.TYPE_NULL;
    outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
    // With fullEditor false this connection does no text editing but still gives the IME a working
    // connection.
    return new BaseInputConnection(this, false);
  }

  /**
   * Reporting no text editor keeps the system from showing the soft keyboard when this view takes
   * focus.
   */
  @Override public boolean onCheckIsTextEditor() { return false; }

  public NoImeWebView(Context context) { super(context); }

  public NoImeWebView(Context context, AttributeSet attrs) { super(context, attrs); }

  public NoImeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public NoImeWebView(Context context, View containerView, Boolean mustAddToPast) {
    super(context, containerView, mustAddToPast);
  }
}
