package meltebex.com.meltebex2_0.helper

import android.view.View

/** Keyboard and tab-strip helpers for the loads screens. */
object ViewHelper {

    /** How long hideKeyboardDelayed waits, so the tap that called it is handled first. */
    private const val KEYBOARD_DELAY_MILLIS = 100L

    fun hideKeyboard(view: View) = DialogUtils.hideKeyboard(view)

    fun hideKeyboardDelayed(view: View) {
        // The hide goes through the view's queue, so it runs on the main thread after the delay,
        // once the current tap has been handled.
        view.postDelayed({ DialogUtils.hideKeyboard(view) }, KEYBOARD_DELAY_MILLIS)
    }

    /** Collapses the tab strip over the given time in milliseconds. */
    fun hideTabs(tabs: View, duration: Long) = DialogUtils.collapse(tabs, duration)

    /** Expands the tab strip again over the given time in milliseconds. */
    fun showTabs(tabs: View, duration: Long) = DialogUtils.expand(tabs, duration)
}
