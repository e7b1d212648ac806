/*
 * Base activity for the text-selection menu. It reads the selected text from a PROCESS_TEXT
 * intent, resolves it to a URL or search link, opens it and finishes without showing a UI.
 */
package com.fentarel.colorcode.reliefwoodburn649205

import android.app.Activity
import android.content.Intent
import android.os.Bundle

abstract class SelectionBrowserActivity : Activity() {
    protected open val preferChrome = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.action == Intent.ACTION_PROCESS_TEXT) {
            BrowserSelectionResolver.resolve(
                intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT),
            )?.let { BrowserTargetLauncher.open(this, it, preferChrome) }
        }
        finish()
    }
}
