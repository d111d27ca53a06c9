package meltebex.com.meltebex2_0

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After signing out inside the app, signing in again in the same run keeps using the local store. */
@RunWith(RobolectricTestRunner::class)
class SignInAgainJobTest {
    private val host = AppHost()

    @Test
    fun signingInAgainAfterSignOutKeepsTheUserInTheStore() {
        host.resetApp()
        val home = host.startSignedIn("admin@prairieline.example", "Admin#2026")
        host.tap(R.id.navigation_account)
        host.tap(R.id.sign_out_container)
        host.confirm()
        // Sign-out ends by finishing the home screen, and the next start waits for that so it
        // opens sign-in again.
        host.waitFor { home.isFinishing }

        host.start(SplashActivity::class.java)
        host.waitForScreen(SignInActivity::class.java)
        host.signIn("driver@prairieline.example", "Driver#2026")
        host.waitForScreen(HomeActivity::class.java)
        host.waitFor { UserSessionStore.getInstance().currentUser?.id == "usr_driver" }
        // The store that sign-out closed is open again and keeps the signed-in user.
        assertFalse(ObjectBoxHolder.boxStore.isClosed)
        // The stored user can lag behind the session store, so it is waited for before the
        // assertion.
        host.waitFor { User.loadCurrent()?.id == "usr_driver" }
        assertEquals("usr_driver", User.loadCurrent()?.id)
    }
}
