package meltebex.com.meltebex2_0

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.google.firebase.database.FirebaseDatabase
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.helper.BadgeManager
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Read and clear notifications, and the Account tab's notification badge, against a backend
 * of its own whose only notifications for the user are a lane match and a load offer.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobTest {
    private val host = AppHost()

    /** The seed, but the admin's notifications are a lane match on ld_1001 and an offer of ld_1005 with fixed stop times. */
    @Before
    fun ownBackend() {
        host.resetApp()
        host.ownBackend { seed ->
            fun stops(id: String, pickup: String, delivery: String) = seed.getAsJsonArray("loads").map { it.asJsonObject }
                .first { it["id"].asString == id }.getAsJsonArray("locations").let {
                    it.first().asJsonObject.addProperty("appointmentStart", pickup)
                    it.last().asJsonObject.addProperty("appointmentStart", delivery)
                }
            stops("ld_1001", "2027-03-15T08:00:00-05:00", "2027-03-16T14:30:00-05:00")
            stops("ld_1005", "2027-04-02T09:15:00-05:00", "2027-04-03T07:00:00-06:00")
            fun note(id: String, type: String, load: String, title: String, url: String, createdAt: String) = JsonParser.parseString(
                """{"id":"$id","recipient":"usr_admin","eventType":"$type","secondaryEventType":null,"targetObjectType":"load",
                   "targetObjectId":"$load","targetCarrierDot":"3141592","targetUserId":"usr_admin","expirationDate":"now+30d",
                   "active":true,"createdAt":"$createdAt","pushNotifications":[{"id":"p_$id","title":"$title","message":"m","url":"$url"}]}"""
            )
            seed.add("notifications", com.google.gson.JsonArray().apply {
                add(note("evt_m", "LOAD_MATCH", "ld_1001", "New loads on your lane", "/loads/search/recommendations/details/ld_1001", "now-1h"))
                add(note("evt_o", "LOAD_OFFER", "ld_1005", "New load offer", "/loads/search/offers/details/ld_1005", "now-2h"))
            })
        }
        host.waitOnline()
    }

    @After
    fun backToSharedBackend() = host.backToSharedBackend()

    private fun home(): HomeActivity {
        val home = host.startSignedIn("admin@prairieline.example", "Admin#2026")
        // the first tab (My loads) is on screen before the person moves on
        host.waitFor { host.fragments(home.supportFragmentManager).any { it is ActiveLoadsFragment2 && it.isVisible } }
        return home
    }

    /** Account tab -> Notifications; returns the pager once its pages are set. */
    private fun notificationsScreen(): ViewPager2 {
        host.tap(R.id.navigation_account)
        host.tap(R.id.notifications_container)
        host.waitFor { (host.shown(R.id.pager) as? ViewPager2)?.adapter != null }
        return host.shown(R.id.pager) as ViewPager2
    }

    /** The rows the page at [page] shows (All 0, Lane updates 1, Bids and offers 2), once it shows [count]. */
    private fun rows(pager: ViewPager2, page: Int, count: Int): List<View> {
        pager.setCurrentItem(page, false)
        fun list() = host.fragments()
            .filterIsInstance<meltebex.com.meltebex2_0.ui_xt.account.NotificationsFragment>().single()
            .childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById<RecyclerView>(R.id.recycler_notifications)
        host.waitFor { list()?.let { it.isShown && host.rows(it).size == count } == true }
        return host.rows(list()!!)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun activeOnServer() =
        AppApi.getNotifications2("usr_admin", 50, null).blockingGet().data.getNotifications!!.filter { it.active }.map { it.id }

    @Test
    fun listsShowEachNotificationWithItsLoadsStopTimesAndMarkAllReadClearsThem() {
        home()
        val pager = notificationsScreen()
        val all = rows(pager, 0, 2)
        assertEquals(listOf("New loads on your lane", "New load offer"), all.map { it.text(R.id.notification_title) })
        // The load summary shows the stops' appointment times in their time zones.
        assertTrue(all[0].text(R.id.pickup_date), all[0].text(R.id.pickup_date).startsWith("Mar 15, 2027"))
        assertTrue(all[0].text(R.id.delivery_date).startsWith("Mar 16, 2027"))
        assertTrue(all[1].text(R.id.pickup_date).startsWith("Apr 2, 2027"))
        assertTrue(all[1].text(R.id.delivery_date).startsWith("Apr 3, 2027"))
        assertEquals(listOf("New loads on your lane"), rows(pager, 1, 1).map { it.text(R.id.notification_title) })
        assertEquals(listOf("New load offer"), rows(pager, 2, 1).map { it.text(R.id.notification_title) })

        host.tap(R.id.mark_all_as_read)
        host.waitFor { activeOnServer().isEmpty() }
    }

    @Test
    fun accountTabBadgeCountsTheActiveNotifications() {
        BadgeManager.clearAccountBadge() // as in a new process
        home()
        // the first fetch of the notifications has counted them before the person opens the tab
        host.waitFor { BadgeManager.AccountBadge(2) in BadgeManager.getBadges().value!! }
        host.tap(R.id.navigation_account)
        // Opening the tab clears its badge; the backend's next stamp under the user's events node
        // makes the app fetch the notifications again, and the badge counts the active ones.
        host.waitFor { host.shown(R.id.notification_badge_count) == null }
        FirebaseDatabase.getInstance().getReference("users/usr_admin/events").setValue(System.currentTimeMillis())
        host.waitFor { host.shown(R.id.notification_badge_count) != null }
        assertEquals("2", (host.shown(R.id.notification_badge_count) as TextView).text.toString())
    }

    @Test
    fun tappingANotificationOpensItsLoadAndMarksItRead() {
        val home = home()
        val offer = rows(notificationsScreen(), 2, 1).single()
        offer.performClick()
        host.waitFor {
            host.fragments(home.supportFragmentManager).any { it is BookableLoadFragment && it.isVisible }
        }
        assertEquals(R.id.navigation_loads, home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        host.waitFor { activeOnServer() == listOf("evt_m") }
        assertFalse("evt_o" in activeOnServer())
    }
}
