package tracking

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/**
 * Tags crash reports and analytics with the signed-in user's id.
 */
object UserTracker {
    /**
     * Crashlytics and Analytics both get the same id, in that order.
     */
    fun setUserId(userId: String) {
        Firebase.crashlytics.setUserId(userId)
        Firebase.analytics.setUserId(userId)
    }
}
