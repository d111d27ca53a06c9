/*
 * Detects a downward drag that begins while the scroll view is at its top, and reports it through
 * a callback. onInterceptTouchEvent records the scroll offset and touch point on ACTION_DOWN. The
 * touch listener compares the ACTION_UP point against them. configure supplies the callback, tag
 * and logging flag, and no callback fires until it runs.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import logging.Logger
import kotlin.math.abs

/**
 * overscroll is intended to catch the event of the user attempting to downscroll past the top of the view
 */

@SuppressLint("ClickableViewAccessibility")
class OverScrollNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    private var loggingEnabled = false

    private var currentScroll = 0

    private var x = 0

    private var y = 0

    private var tag = ""

    private var overScrollListener: (()->Unit)? = null

    init {
        setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                val deltaX = event.x - x
                val deltaY = event.y - y
                if (loggingEnabled) Logger.instance.log("#NSV $tag CHECKING overscroll scroll: $currentScroll deltaY: $deltaY deltaX: $deltaX" )
                // Fires only when vertical travel exceeds horizontal travel, the gesture started
                // at offset 0, and the finger moved down more than 100 px; e.g. down at y=50 and
                // up at y=200 gives deltaY 150, which triggers.
                if(abs(deltaY) > (abs(deltaX) ) && currentScroll ==0 && deltaY > 100){
                    if (loggingEnabled)Logger.instance.log("#NSV $tag Overscrolled Down: $deltaY X: $deltaX")
                    overScrollListener?.invoke()
                }
            }
            // Returning false leaves the event to NestedScrollView, so normal scrolling still
            // happens.
            false
        }
    }

    fun configure(tag: String,loggingEnabled:Boolean = false, overScrollListener: () -> Unit){
        this.tag = tag
        this.overScrollListener = overScrollListener
        this.loggingEnabled = loggingEnabled
    }

    /**
     * Same as configure, with logging left off.
     */
    fun setupOverScroll(tag: String, overScrollListener: () -> Unit) = configure(tag, overScrollListener = overScrollListener)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if(ev.action == MotionEvent.ACTION_DOWN) {
            if (loggingEnabled)Logger.instance.log("#NSV $tag setting data current scroll: $scrollY x: ${ev.x} y:${ev.y} rawX: ${ev.rawX} rawY: ${ev.rawY}")
            // remember the scroll position and touch point where the gesture starts
            currentScroll = scrollY
            // Truncated to whole pixels; the ACTION_UP deltas are measured from this point.
            x = ev.x.toInt()
            y = ev.y.toInt()
        }
        return super.onInterceptTouchEvent(ev)
    }



}
