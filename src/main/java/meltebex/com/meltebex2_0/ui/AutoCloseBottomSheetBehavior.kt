/*
 * Collapses an expanded bottom sheet when a touch is released outside the sheet's visible area. It
 * only sets the state and still passes every event to the standard BottomSheetBehavior handling.
 */
package meltebex.com.meltebex2_0.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AutoCloseBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    BottomSheetBehavior<V>(context, attrs) {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {

        if (event.action == MotionEvent.ACTION_UP && state == BottomSheetBehavior.STATE_EXPANDED) {

            val outRect = Rect()
            child.getGlobalVisibleRect(outRect)

            // The raw screen position of the release is tested against the sheet's global visible
            // rectangle; a release inside it leaves the state unchanged.
            if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Returning the parent's result keeps interception decisions unchanged, so the collapse is
        // a side effect only.
        return super.onInterceptTouchEvent(parent, child, event)
    }
}
