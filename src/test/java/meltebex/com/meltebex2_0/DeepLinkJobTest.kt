/*
 * Robolectric tests that start the splash screen with an ACTION_VIEW intent carrying a link, then
 * check where the app lands: a booked load, a bookable offer, the fleet tab's schedule page, the
 * lanes screen, onboarding after a sign-out, or a session taken from Base64 credentials inside the
 * link. Each test starts from a reset app that is online. The helpers read the selected
 * bottom-navigation item and the title of the selected loads page.
 */
package meltebex.com.meltebex2_0

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.ActiveLoadsFragment2
import meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LanesFragment
import meltebex.com.meltebex2_0.ui_xt.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link (from outside, DriverLite, or inside the app) opens the tab and page it names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppHost.
     */
    private val host = AppHost()

    @Before
    fun reset() {
        // Resetting before going online gives every test the same start, so a session or screen
        // left by an earlier test cannot decide where a link lands.
        host.resetApp()
        host.waitOnline()
    }

    /**
     * The link travels as the intent's data, so the splash screen reads and routes it the same way
     * it would for a link tapped outside the app.
     */
    private fun open(link: String) = host.start(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    private fun HomeActivity.selectedTab() = requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId

    /** The title of the page the loads screen shows. */
    private fun ActiveLoadsFragment2.page(): String? = requireView().findViewById<TabLayout>(R.id.loads_tabs)!!.let {
        // Yields null when no tab is selected (position -1) or the tab has no text, so a caller's
        // wait keeps polling instead of throwing.
        it.getTabAt(it.selectedTabPosition)?.text?.toString()
    }

    @Test
    fun linkToAnActiveLoadOpensMyScheduleWithTheLoad() {
        host.signedIn("driver@prairieline.example", "Driver#2026")
        open("https://deeplinks.example/loads/active/details/ld_2021")
        val home = host.waitForScreen(HomeActivity::class.java)
        // The booked details fragment keeps its id under "loadId", while the bookable fragment
        // below uses "extra_load_id".
        assertEquals("ld_2021", host.waitForTop<LoadsDetailsBookedFragment>().requireArguments().getString("loadId"))
        assertEquals(R.id.navigation_loads, home.selectedTab())
    }

    @Test
    fun fullLinkToAnOfferOpensItOnBidsAndOffers() {
        host.signedIn("admin@prairieline.example", "Admin#2026")
        open("https://deeplinks.example/loads/search/offers/details/ld_1005")
        host.waitForScreen(HomeActivity::class.java)
        assertEquals("ld_1005", host.waitForTop<BookableLoadFragment>().requireArguments().getString("extra_load_id"))
    }

    @Test
    fun fleetAndLaneLinksOpenTheirTabs() {
        host.grantLocation()
        host.signedIn("admin@prairieline.example", "Admin#2026")
        open("https://deeplinks.example/loads/all")
        val home = host.waitForScreen(HomeActivity::class.java)
        // Both conditions are polled together because the tab switch and the page selection can
        // settle at different moments.
        host.waitFor { home.selectedTab() == R.id.navigation_fleet && (host.top() as? ActiveLoadsFragment2)?.page() == App.instance.getString(R.string.schedule) }
        // This second link is a bare path with no host, dispatched from inside the app through the
        // handler's singleton.
        DeepLinkHandler.getInstance().dispatchLink("/loads/search/lanes")
        host.waitForTop<LanesFragment>()
        assertEquals(R.id.navigation_load_search, home.selectedTab())
    }

    @Test
    fun verifyEmailLinkSignsOutAndOpensOnBoarding() {
        host.signedIn("admin@prairieline.example", "Admin#2026")
        val link = "https://app.carrierportal.example/account/verifyemail?token=abc"
        open(link)
        val onBoarding = host.waitForScreen(OnBoardingActivity::class.java)
        // Onboarding receives the whole link as its "url" extra, and the cleared refresh token and
        // current user show that the earlier session ended.
        assertEquals(link, onBoarding.intent.getStringExtra("url"))
        assertNull(AppPrefs.refreshToken)
        assertNull(UserSessionStore.getInstance().currentUser)
    }

    @Test
    fun driverLiteLinkSignsInWithItsCredentialsAndOpensTheLoad() {
        // The plain text joins email and password with a colon, and NO_WRAP keeps the encoded
        // value free of line breaks inside the query string.
        val credentials = Base64.encodeToString("driver@prairieline.example:Driver#2026".toByteArray(), Base64.NO_WRAP)
        open("https://deeplinks.example/driverlite?credentials=$credentials&loadId=ld_2021")
        host.waitForScreen(HomeActivity::class.java)
        assertEquals("usr_driver", UserSessionStore.getInstance().currentUser?.id)
        assertEquals("ld_2021", host.waitForTop<LoadsDetailsBookedFragment>().requireArguments().getString("loadId"))
    }

    @Test
    fun driverLiteLinkOfAnotherUserSignsOutTheCurrentOne() {
        host.signedIn("admin@prairieline.example", "Admin#2026")
        val credentials = Base64.encodeToString("driver@prairieline.example:Driver#2026".toByteArray(), Base64.NO_WRAP)
        open("https://deeplinks.example/driverlite?credentials=$credentials&loadId=ld_2021")
        host.waitForScreen(HomeActivity::class.java)
        // This is polled rather than asserted, because the switch of user can finish after the
        // home screen is already showing.
        host.waitFor { UserSessionStore.getInstance().currentUser?.id == "usr_driver" }
        assertEquals("driver@prairieline.example", AppPrefs.email)
    }
}
