/*
 * Signs carriers in at a fixed location, opens the load search tab, and follows the RMIS prompts
 * the app raises. openSearch sets home to the running HomeActivity; openedUrl reads the next
 * started activity from it and dialogTexts reads the latest dialog, so every test calls openSearch
 * first. One test taps a nearby load, confirms the RMIS dialog, and checks the browser URL and
 * that no bookable load screen was pushed. The other checks the not-compliant dialogs from the
 * banner and from Account, and that no activity was started.
 */
package meltebex.com.meltebex2_0

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import meltebex.com.meltebex2_0.ui.ContainerFragment
import meltebex.com.meltebex2_0.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A carrier that has not finished RMIS is sent to the compliance site (GET rmis-token) from the
 * search banner, from a load it opens, or from Account; without a link it is told it is not compliant.
 */
@RunWith(RobolectricTestRunner::class)
class ComplianceJobTest {
    private val host = AppHost()
    private lateinit var home: HomeActivity

    @Before
    fun reset() = host.resetApp()

    /** [email] signed in at Dallas with location allowed; the search tab open. */
    private fun openSearch(email: String, password: String) {
        host.grantLocation()
        home = host.startSignedIn(email, password)
        host.fix(32.7767, -96.797)
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_load_search
        // The fix is sent again on every poll until a banner such as "3 loads near you" matches
        // the pattern.
        host.waitFor { host.fix(32.7767, -96.797); host.texts().any { it.matches(Regex("\\d+ loads near you")) } }
    }

    /** The browser the app opens (the host follows only the app's own activities, so this runs the looper itself). */
    private fun openedUrl(): String {
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20,000 ms. Each round advances the main looper by 25 ms and also sleeps
        // 25 ms, so both looper tasks and other threads get to run.
        while (shadowOf(home).peekNextStartedActivity() == null) {
            check(System.currentTimeMillis() < end) { "no activity started" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    private fun dialogTexts(): List<String> {
        // Waits for a showing dialog, then reads the texts under that dialog's window decor view
        // rather than the activity's.
        host.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return host.texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    @Test
    fun openingALoadAsksANonRmisCarrierToCompleteRmisFirst() {
        openSearch("admin@lonestarhaulers.example", "Admin#2026")
        host.tap(R.id.loads_near_you)
        val list = home.requireViewById<RecyclerView>(R.id.bottom_sheet_recycler)
        host.waitFor { "1 loads" in host.texts() && (list.adapter?.itemCount ?: 0) == 1 }
        host.rows(list)[0].performClick()
        assertTrue(host.text(R.string.please_complete_rmis) in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button)!!.performClick()
        assertTrue(openedUrl().contains("/carrier/2718281/register"))
        // The search tab's container is found by a tag built from ContainerFragment's class name
        // and the tab's menu id. None of its child fragments may be a BookableLoadFragment.
        assertTrue(home.supportFragmentManager.findFragmentByTag("${ContainerFragment::class.java.name}.${R.id.navigation_load_search}")!!
            .childFragmentManager.fragments.none { it is meltebex.com.meltebex2_0.ui_xt.loads.details.bookable.BookableLoadFragment })
    }

    @Test
    fun carrierWithoutComplianceLinkIsToldItIsNotCompliant() {
        openSearch("test@sandbox.example", "Test#2026")
        host.tap(host.text(R.string.rmis_banner_message))
        assertTrue(host.text(R.string.company_not_compliant_message) in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button)!!.performClick()
        host.settle(300)
        home.requireViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_account
        host.waitFor { host.shown(R.id.continue_rmis_button) != null }
        assertTrue("4/5" in host.texts())
        host.tap(R.id.continue_rmis_button)
        assertTrue(host.text(R.string.dont_meet_the_requirments) in dialogTexts())
        // A null next started activity means that tapping continue opened no browser.
        assertEquals(null, shadowOf(home).peekNextStartedActivity())
    }
}
