/*
 * Drives OnBoardingActivity's web view under Robolectric, where no page really loads. Each test
 * reaches the screen by tapping sign-up, by signing in as a user without a carrier, or by starting
 * it directly. It then plays the page's side by calling the activity's bridge methods or its
 * client's onPageStarted. The checks read what the WebView shadow recorded (the last loaded URL
 * and the registered JavaScript interface) and which activity starts next. JUnit runs reset before
 * every test, so each begins with host.resetApp().
 */
package meltebex.com.meltebex2_0

import android.content.Intent
import android.view.View
import android.webkit.WebView
import app.ui.dialog.ConfirmDialog
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui_xt.onboarding.OnBoardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Create an account and finish RMIS onboarding in the web view. */
@RunWith(RobolectricTestRunner::class)
class OnBoardingJobTest {
    private val host = AppHost()

    @Before
    fun reset() = host.resetApp()

    private fun webView(screen: OnBoardingActivity) = screen.requireViewById<WebView>(R.id.webView)

    /** What the page's start does: the activity's client injects its script into the page. */
    private fun pageStarts(screen: OnBoardingActivity, url: String?): String {
        val web = webView(screen)
        // The shadow does not run the client by itself, so the call is made here; the client
        // answers with a javascript: URL load, and lastLoadedUrl returns that script text.
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        return shadowOf(web).lastLoadedUrl
    }

    /**
     * Wraps View's own three-argument findViewsWithText, which fills the list with matching views
     * under this one, and reports only whether any matched.
     */
    private fun View.findViewsWithText(text: String) =
        arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun signUpOpensTheCreateAccountPageWithoutASession() {
        val signIn = host.start(SignInActivity::class.java)
        signIn.requireViewById<View>(R.id.sign_up).performClick()
        val screen = host.waitForScreen(OnBoardingActivity::class.java)
        val web = webView(screen)
        assertEquals("https://app.carrierportal.example/account/create", shadowOf(web).lastLoadedUrl)
        // The activity registers itself under the name Android, so the page's
        // Android.signInClicked() and similar calls land on the activity's own methods.
        assertSame(screen, shadowOf(web).getJavascriptInterface("Android"))
        val script = pageStarts(screen, "https://app.carrierportal.example/account/create")
        assertTrue(script.startsWith("javascript:") && "Android.signInClicked()" in script)
        // No user is signed in on this path, so the script carries the bridge but no token for the
        // page's localStorage.
        assertFalse("localStorage.setItem(\"token\"" in script)
        // The page's "Sign in" link goes back to the start of the app.
        screen.signInClicked()
        host.waitForScreen(SplashActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun userWithoutCarrierGetsTheSessionInjectedOnlyOnTheSameOrigin() {
        host.signIn("newuser@nocarrier.example", "Welcome#2026")
        val screen = host.waitForScreen(OnBoardingActivity::class.java)
        val token = screen.intent.getStringExtra("accessToken")!!
        val script = pageStarts(screen, "https://app.carrierportal.example/account/rmis?step=1")
        assertTrue("localStorage.setItem(\"token\", JSON.stringify(jsToken))" in script)
        // The token is the accessToken extra the sign-in put on the intent, and the user object in
        // the script carries the signed-in user's id.
        assertTrue("var jsToken = \"$token\"" in script && "{ id: \"usr_nocarrier\" }" in script)
        // Another host, or the same host on another port, gets the plain bridge without the token.
        for (other in listOf("https://evil.example/account/create", "https://app.carrierportal.example:8443/x", null)) {
            // The token goes in only when scheme, host and port all match the portal page; a
            // different host, a different port and a null URL each get the script without it but
            // still with the bridge calls.
            val plain = pageStarts(screen, other)
            assertFalse(token in plain)
            assertTrue("Android.rmisPhaseOneCompleteClicked()" in plain)
        }
    }

    @Test
    fun pageSignOutReturnsToSignIn() {
        host.signIn("newuser@nocarrier.example", "Welcome#2026")
        val screen = host.waitForScreen(OnBoardingActivity::class.java)
        screen.signOutClicked()
        host.waitForScreen(SignInActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun finishingRmisPhaseOneForcesRmisAndRestartsAtTheSplash() {
        host.signIn("newuser@nocarrier.example", "Welcome#2026")
        val screen = host.waitForScreen(OnBoardingActivity::class.java)
        assertFalse(LoadRepository.forceRMIS)
        screen.rmisPhaseOneCompleteClicked()
        // peekNextStartedActivity reads the next started intent without removing it, so the
        // restart is checked before waiting for the splash; CLEAR_TASK with NEW_TASK makes the
        // splash start a fresh task with nothing under it.
        val restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && restart.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(LoadRepository.forceRMIS)
        host.waitForScreen(SplashActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun backAsksBeforeLeavingAndDismissStays() {
        val screen = host.start(OnBoardingActivity::class.java)
        screen.onBackPressed()
        val ask = host.waitForFragment<ConfirmDialog>()
        val title = App.instance.getString(R.string.exit_onboarding_erotem)
        assertTrue(ask.requireView().findViewsWithText(title))
        ask.requireView().findViewById<View>(R.id.secondary_button)!!.performClick()
        // After the secondary button the dialog goes and the screen must still be on top; settle
        // gives the main looper time to run anything the button posted before the check.
        host.settle(100)
        assertFalse(screen.isFinishing)
        assertTrue(host.current is OnBoardingActivity)

        screen.onBackPressed()
        host.waitForFragment<ConfirmDialog>().requireView().findViewById<View>(R.id.primary_button)!!.performClick()
        host.waitForScreen(SplashActivity::class.java)
        assertTrue(screen.isFinishing)
    }
}
