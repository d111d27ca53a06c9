/*
 * Drives the sign-in screen through AppHost against the backend, starting each test from a reset
 * app. Each test signs in with a seeded account and checks where the app lands (Home, onboarding
 * or still on sign-in) and what AppPrefs holds afterwards. A successful sign-in is judged by the
 * stored credentials and token lifetimes. A refusal is judged by the message shown and by
 * refreshToken staying null.
 */
package meltebex.com.meltebex2_0

import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui_xt.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** Sign in with email and password, through the sign-in screen against the backend. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    private val host = AppHost()

    /**
     * Runs before every test, so preferences, the local store and the session from an earlier test
     * cannot make a refusal look like a success or the reverse.
     */
    @Before
    fun reset() = host.resetApp()

    @Test
    fun adminSignsInStoresTheSessionAndReachesHome() {
        // The email is typed with capitals on purpose: the assertion below expects AppPrefs to
        // keep it lowercased.
        host.signIn("Admin@PrairieLine.example", "Admin#2026")
        host.waitForScreen(HomeActivity::class.java)
        // Taken only after Home is reached, so the expiry windows below are measured from a moment
        // after the tokens were issued.
        val now = System.currentTimeMillis()
        assertEquals("admin@prairieline.example" to "Admin#2026", AppPrefs.email to AppPrefs.password)
        assertTrue(AppPrefs.token!!.isNotEmpty() && AppPrefs.refreshToken!!.isNotEmpty())
        // The window is 50 to 60 minutes (3,000,000 to 3,600,000 ms) after now.
        assertTrue(AppPrefs.tokenExpiresAt in now + 3_000_000..now + 3_600_000)
        // More than 13 days ahead: 13 × 24 × 3,600,000 = 1,123,200,000 ms.
        assertTrue(AppPrefs.refreshTokenExpiresAt > now + 13 * 24 * 3_600_000L)
        // Polled rather than asserted, because the user row may reach the local store after Home
        // has opened.
        host.waitFor { User.loadCurrent()?.id == "usr_admin" }
    }

    @Test
    fun wrongPasswordWarnsAndTheThirdTimeOpensTheResetDialog() {
        host.signIn("admin@prairieline.example", "Wrong#2026")
        host.waitFor { host.text(R.string.wrong_username_or_password) in host.texts() }
        // The second and third wrong attempts are not waited on one by one; only the dialog after
        // the third is awaited.
        host.signIn("admin@prairieline.example", "Wrong#2026")
        host.signIn("admin@prairieline.example", "Wrong#2026")
        host.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The reset dialog reuses the sign-in email field, prefilled with the address just tried.
        assertEquals(host.text(R.string.too_many_wrong_attempts), dialog.findViewById<TextView>(R.id.enter_email_text_view)!!.text.toString())
        assertEquals("admin@prairieline.example", dialog.findViewById<EditText>(R.id.email_edit)!!.text.toString())
        assertNull(AppPrefs.refreshToken)
    }

    @Test
    fun brokerDisabledAndUnverifiedUsersAreRefused() {
        host.signIn("broker@midwaybrokerage.example", "Broker#2026")
        host.waitFor { host.text(R.string.no_brokers_allowed) in host.texts() }
        host.signIn("pending@prairieline.example", "Pending#2026")
        host.waitFor { host.text(R.string.your_account_is_not_verified) in host.texts() }
        // A disabled account gets the same message as a wrong password, not a message of its own.
        host.signIn("disabled@prairieline.example", "Disabled#2026")
        host.waitFor { host.text(R.string.wrong_username_or_password) in host.texts() }
        assertTrue(host.current is SignInActivity)
        assertNull(AppPrefs.refreshToken)
    }

    @Test
    fun userWithoutCarrierGoesToOnBoarding() {
        host.signIn("newuser@nocarrier.example", "Welcome#2026")
        val onBoarding = host.waitForScreen(OnBoardingActivity::class.java)
        // The onboarding screen receives the user id and access token through its intent, while no
        // refresh token is stored.
        assertEquals("usr_nocarrier", onBoarding.intent.getStringExtra("id"))
        assertTrue(onBoarding.intent.getStringExtra("accessToken")!!.isNotEmpty())
        assertNull(AppPrefs.refreshToken)
    }

    @Test
    fun fieldChecksStopBadInputBeforeAnyCall() {
        // Signs in with the given values and returns the error text of the email and password
        // fields; the 200 ms settle gives validation time to set the errors.
        fun errors(email: String, password: String): Pair<String?, String?> {
            val screen = host.signIn(email, password)
            host.settle(200)
            fun error(id: Int) = screen.requireViewById<TextInputLayout>(id).error?.toString()
            return error(R.id.email_container) to error(R.id.password_container)
        }
        assertEquals(host.text(R.string.field_is_required) to null, errors("", "Admin#2026"))
        assertEquals(host.text(R.string.email_address_is_invalid) to null, errors("admin@prairieline", "Admin#2026"))
        // "Ad#26" has five characters, too short; the valid email leaves its field without an
        // error.
        assertEquals(null to host.text(R.string.password_is_too_short), errors("admin@prairieline.example", "Ad#26"))
        assertTrue(host.current is SignInActivity)
        assertNull(AppPrefs.token)
    }
}
