/*
 * Selection-menu entry that tries Chrome first, then falls back to any browser.
 */
package com.fentarel.colorcode.reliefwoodburn649205

class OpenInChromeActivity : SelectionBrowserActivity() {
    override val preferChrome = true
}
