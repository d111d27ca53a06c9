/*
 * Plays the haptic pattern for a BannerStyle. It first picks a platform feedback constant, then
 * performs it on the Activity's decor view when the view belongs to an Activity, or on the view
 * itself otherwise.
 */
package meltebex.com.meltebex2_0.helper

import android.app.Activity
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import timber.log.Timber

object BannerStyler {

	fun performHapticFeedback(view: View, feedbackType: BannerStyle) {
		Timber.d("#HAPTIC $feedbackType")

		val hapticFeedbackType = when (feedbackType) {
			// GESTURE_START, CONFIRM and REJECT exist only from API 30 (R), so older devices fall
			// back to CONTEXT_CLICK, or to CLOCK_TICK for Unlocked.
			BannerStyle.Slider -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { HapticFeedbackConstants.GESTURE_START } else { HapticFeedbackConstants.CONTEXT_CLICK }
			BannerStyle.NumberPress -> HapticFeedbackConstants.KEYBOARD_TAP
			BannerStyle.Success -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { HapticFeedbackConstants.CONFIRM } else { HapticFeedbackConstants.CONTEXT_CLICK }
			BannerStyle.Failure, BannerStyle.Error -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { HapticFeedbackConstants.REJECT } else { HapticFeedbackConstants.CONTEXT_CLICK }
			BannerStyle.Locked -> HapticFeedbackConstants.LONG_PRESS
			BannerStyle.Unlocked -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { HapticFeedbackConstants.CONFIRM } else { HapticFeedbackConstants.CLOCK_TICK }
		}

		// an Activity context performs the feedback on its window's root view
		var finalView = view
		(view.context as? Activity)
			?.also { finalView = it.window.decorView }
			?: run { view.isHapticFeedbackEnabled = true }

		// FLAG_IGNORE_GLOBAL_SETTING asks for the feedback even when the system haptic setting is
		// off. Without an Activity, the view's own isHapticFeedbackEnabled was switched on just
		// before.
		finalView.performHapticFeedback(hapticFeedbackType, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
	}
}
