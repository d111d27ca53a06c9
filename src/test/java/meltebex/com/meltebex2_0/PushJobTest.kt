package meltebex.com.meltebex2_0

import android.app.Notification
import android.app.NotificationManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 10: push notifications (FCM) are shown, open the app where they point, and the device token is kept current. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    private val host = AppHost()
    private val service = Robolectric.setupService(MeltebexPushNotificationService::class.java)
    private val notifications get() = shadowOf(App.instance.getSystemService(NotificationManager::class.java)!!).allNotifications

    @Before
    fun signIn() {
        host.resetApp()
        host.signedIn("admin@prairieline.example", "Admin#2026")
    }

    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app").apply { data.forEach { addData(it.first, it.second) } }.build())

    private fun backendToken(): String? {
        UserSessionStore.getInstance().refreshSession().blockingAwait()
        return UserSessionStore.getInstance().currentUser?.mobileDeviceToken
    }

    @Test
    fun tappedNotificationOpensItsLinkAndMarksTheEventRead() {
        push("title" to "Counter-offer received", "message" to "Midway Brokerage countered your bid",
            "url" to "/loads/search/bids/details/ld_1014", "eventId" to "evt_302")
        val notification = notifications.single()
        assertEquals("Counter-offer received", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Midway Brokerage countered your bid", notification.extras.getString(Notification.EXTRA_TEXT))

        host.start(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        val home = host.waitForScreen(HomeActivity::class.java)
        host.waitFor { host.fragments(home.supportFragmentManager).any { it is BookableLoadFragment && it.isVisible } }
        assertEquals(R.id.navigation_loads, home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        host.waitFor { AppApi.getNotifications2("usr_admin", 50, null).blockingGet().data.getNotifications!!.first { it.id == "evt_302" }.active.not() }
    }

    @Test
    fun messageWithoutTitleOrTextShowsNothing() {
        push("title" to "Counter-offer received", "url" to "/loads/search/bids")
        push("message" to "Midway Brokerage countered your bid")
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun signInAndEveryNewTokenRegisterTheDevice() {
        val first = FirebaseMessaging.getInstance().token.result
        host.waitFor { backendToken() == first }
        FirebaseMessaging.getInstance().deleteToken()
        val next = FirebaseMessaging.getInstance().token.result
        assertFalse(first == next)
        service.onNewToken(next)
        host.waitFor { backendToken() == next }
    }
}
