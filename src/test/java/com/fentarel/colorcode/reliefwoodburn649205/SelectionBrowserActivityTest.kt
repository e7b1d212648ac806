/*
 * Runs the two text-selection activities under Robolectric and captures the single intent each one
 * starts, or null if it starts none. The first test checks that both labels appear in the
 * ACTION_PROCESS_TEXT menu. It then checks that Open in browser sends https URLs as browsable VIEW
 * intents with no package, turns plain text into a search URL, and starts nothing for http or for
 * other actions. The second test checks that Open in Chrome targets Chrome first. With activity
 * checking on, it opens nothing until some https browser is registered.
 */
package com.fentarel.colorcode.reliefwoodburn649205

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectionBrowserActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts the activity as the selection menu does; returns the intent it started, if any. */
    private fun select(type: Class<out Activity>, text: String, action: String = Intent.ACTION_PROCESS_TEXT): Intent? {
        val intent = Intent(action).putExtra(Intent.EXTRA_PROCESS_TEXT, text)
        // Each activity must already be finishing after create, whether or not it started
        // anything.
        assertTrue(Robolectric.buildActivity(type, intent).create().get().isFinishing)
        // nextStartedActivity takes the intent off the shadow's queue, so each call sees only what
        // that one activity started, and null when it started nothing.
        return shadowOf(app).nextStartedActivity.also { println("${type.simpleName} \"$text\" -> ${it?.toUri(0)}") }
    }

    @Test fun openInBrowserIsOfferedAndOpensTheSelection() {
        val pm = app.packageManager
        val offered = pm.queryIntentActivities(Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
        val labels = offered.map { it.loadLabel(pm).toString() }.also { println("Selection menu offers: $it") }
        assertEquals(setOf("Open in browser", "Open in Chrome"), labels.toSet())

        val started = select(OpenInBrowserActivity::class.java, "https://example.com/a?b=c")!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/a?b=c"), started.data)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))
        assertNull(started.`package`)
        val search = select(OpenInBrowserActivity::class.java, "red fox")!!
        assertEquals("https://www.google.com/search?q=red%20fox", search.dataString)
        assertNull(select(OpenInBrowserActivity::class.java, "http://example.com/"))
        assertNull(select(OpenInBrowserActivity::class.java, "https://example.com/", Intent.ACTION_SEND))
    }

    @Test fun openInChromeFallsBackToAnyBrowserAndElseOpensNothing() {
        val url = "https://example.com/"
        assertEquals("com.android.chrome", select(OpenInChromeActivity::class.java, url)!!.`package`)

        // With checking on, an intent that no registered activity resolves is no longer recorded
        // as started, so Chrome's absence is felt.
        shadowOf(app).checkActivities(true)
        assertNull(select(OpenInChromeActivity::class.java, url))
        val browser = ComponentName("org.example", "org.example.Browser")
        val https = IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("https")
        }
        // This browser accepts https VIEW intents with the DEFAULT and BROWSABLE categories, which
        // gives the package-free fallback something to resolve to.
        shadowOf(app.packageManager).apply { addActivityIfNotPresent(browser); addIntentFilterForActivity(browser, https) }
        val started = select(OpenInChromeActivity::class.java, url)!!
        assertNull(started.`package`)
        assertEquals(url, started.dataString)
    }
}
