package meltebex.com.meltebex2_0.helper

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

/**
 * Records that the user was forced out of the app; the bundle holds the failed request and
 * response that caused it (see AuthInterceptor.logOut).
 */
object UserKickoutEvents {
    private const val USER_KICKED_OUT = "user_kicked_out"
    /**
     * A PublishSubject replays nothing, so a kickout sent while no one is subscribed reaches no
     * subscriber. The analytics event is still logged.
     */
    private val kickoutSubject = PublishSubject.create<Bundle>()

    // HomeActivity subscribes to this and takes the user back to login.
    val kickouts: Observable<Bundle> = kickoutSubject

    fun sendUserKickedOut(bundle: Bundle) {
        Timber.w("#AUTH user kicked out: %s", bundle)
        Firebase.analytics.logEvent(USER_KICKED_OUT, bundle)
        kickoutSubject.onNext(bundle)
    }
}
