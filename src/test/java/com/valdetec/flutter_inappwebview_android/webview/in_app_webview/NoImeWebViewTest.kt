/*
 * Checks that NoImeWebView does not report itself as a text editor. Its input connection must
 * declare TYPE_NULL with the Done action and no extract UI, so focusing it raises no soft
 * keyboard.
 */
package com.valdetec.flutter_inappwebview_android.webview.in_app_webview

import android.text.InputType
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoImeWebViewTest {
    @Test fun bringsUpNoSoftKeyboard() {
        val view = NoImeWebView(RuntimeEnvironment.getApplication())
        val info = EditorInfo()
        assertFalse(view.onCheckIsTextEditor())
        // onCreateInputConnection fills the EditorInfo passed in, and the next two assertions read
        // that EditorInfo.
        assertTrue(view.onCreateInputConnection(info) is BaseInputConnection)
        assertEquals(InputType.TYPE_NULL, info.inputType)
        assertEquals(EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI, info.imeOptions)
    }
}
