/*
 * Starts a VIEW intent in the BROWSABLE category for the target. When asked, it first pins the
 * intent to Chrome, then falls back to an unpinned copy, and it reports whether either start
 * succeeded.
 */
package com.fentarel.colorcode.reliefwoodburn649205

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

internal object BrowserTargetLauncher {
    const val CHROME_PACKAGE = "com.android.chrome"

    fun open(context: Context, target: String, preferChrome: Boolean): Boolean {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(target)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

        if (preferChrome) {
            val chromeIntent = Intent(browserIntent).setPackage(CHROME_PACKAGE)
            // If Chrome is missing or refuses the intent, any browser is tried next.
            if (tryStart(context, chromeIntent)) return true
        }

        return tryStart(context, browserIntent)
    }

    /**
     * Only not-found and security failures are turned into false; other exceptions reach the
     * caller.
     */
    private fun tryStart(context: Context, browserIntent: Intent): Boolean =
        try {
            context.startActivity(browserIntent)
            true
        } catch (_: ActivityNotFoundException) {
            false
        } catch (_: SecurityException) {
            false
        }
}
