/*
 * Selection-menu entry that keeps preferChrome false, so any browser opens it.
 */
package com.fentarel.colorcode.reliefwoodburn649205

class OpenInBrowserActivity : SelectionBrowserActivity()
