/*
 * Feeds FCM messages straight into MeltebexPushNotificationService.onMessageReceived and reads
 * what it posts from Robolectric's NotificationManager shadow. A tap is replayed by starting
 * SplashActivity with the intent held in the notification's contentIntent. The tests then wait for
 * the load screen inside HomeActivity and, for an event id, for that event to go inactive on the
 * backend. The token test compares Firebase's device token with the one the backend keeps on the
 * user record. The @Before signs the admin in for every test.
 */
package meltebex.com.meltebex2_0

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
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

/**
 * Push notifications (FCM) are shown, open the app where they point (a link too, while the app runs),
 * and the device token is kept current.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    private val host = AppHost()
    private val service = Robolectric.setupService(MeltebexPushNotificationService::class.java)
    /**
     * A getter, so each read asks the NotificationManager shadow for everything posted so far.
     */
    private val notifications get() = shadowOf(App.instance.getSystemService(NotificationManager::class.java)!!).allNotifications

    @Before
    fun signIn() {
        host.resetApp()
        host.signedIn("admin@prairieline.example", "Admin#2026")
    }

    /**
     * Builds a data-only message from the given key/value pairs, with no notification part, and
     * hands it to the service as an FCM delivery would.
     */
    private fun push(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("app").apply { data.forEach { addData(it.first, it.second) } }.build())

    private fun backendToken(): String? {
        // The blocking refresh reloads the user from the backend so mobileDeviceToken shows what
        // was last registered; null when no user is loaded.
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

        // savedIntent is the intent the notification's PendingIntent holds, so starting the splash
        // with it replays the tap.
        host.start(SplashActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
        val home = host.waitForScreen(HomeActivity::class.java)
        host.waitFor { host.fragments(home.supportFragmentManager).any { it is BookableLoadFragment && it.isVisible } }
        assertEquals(R.id.navigation_loads, home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        host.waitFor { AppApi.getNotifications2("usr_admin", 50, null).blockingGet().data.getNotifications!!.first { it.id == "evt_302" }.active.not() }
    }

    /** With the app open on its Account tab, a tapped notification and then a link open in the one running home. */
    @Test
    fun notificationOrLinkOpenedWhileTheAppRunsShowsItsLoadInTheRunningHome() {
        host.start(SplashActivity::class.java)
        val home = host.waitForScreen(HomeActivity::class.java)
        val tabs = home.requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The home is moved off the Loads tab first, so the load screen has to be brought up from
        // another tab.
        tabs.selectedItemId = R.id.navigation_account
        push("title" to "Load booked", "message" to "ld_2021 is booked", "url" to "/loads/all/details/ld_2021")
        host.start(SplashActivity::class.java, shadowOf(notifications.single().contentIntent).savedIntent)
        assertEquals("ld_2021", host.waitForTop<LoadsDetailsBookedFragment>().requireArguments().getString("loadId"))
        // Exactly one live HomeActivity, the first one: the tap is handled there rather than by a
        // second home.
        assertEquals(listOf(home), host.live(HomeActivity::class.java))

        tabs.selectedItemId = R.id.navigation_account
        host.start(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplinks.example/loads/all/details/ld_2024")))
        assertEquals("ld_2024", host.waitForTop<LoadsDetailsBookedFragment>().requireArguments().getString("loadId"))
        assertEquals(listOf(home), host.live(HomeActivity::class.java))
    }

    @Test
    fun messageWithoutTitleOrTextShowsNothing() {
        // One message lacks the message text, the other the title; the service posts neither.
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
        // onNewToken is called here by hand with the new token; the backend record must then
        // follow it.
        service.onNewToken(next)
        host.waitFor { backendToken() == next }
    }
}
