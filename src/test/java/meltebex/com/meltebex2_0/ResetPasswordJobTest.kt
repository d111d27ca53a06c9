/*
 * Each test taps the forgot-password link on a started SignInActivity, fills the email field of
 * the dialog it opens and taps send. It then waits until a shown text equals the backend's answer
 * message.
 */
package meltebex.com.meltebex2_0

import android.view.View
import android.widget.EditText
import meltebex.com.meltebex2_0.ui.SignInActivity
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/** "Forgot password?" on the sign-in screen asks the backend to mail a reset link. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordJobTest {
    private val host = AppHost()

    @Before
    fun reset() = host.resetApp()

    private fun requestReset(email: String) {
        val screen = host.start(SignInActivity::class.java)
        host.waitOnline()
        screen.requireViewById<View>(R.id.sign_in_forgot_password_text_view).performClick()
        // The latest AlertDialog Robolectric saw is the one the tap just opened.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.email_edit)!!.setText(email)
        dialog.findViewById<View>(R.id.send_button)!!.performClick()
        // The dialog closes on send, before the backend has answered.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun knownEmailIsSentAResetMail() {
        requestReset("driver@prairieline.example")
        host.waitFor { App.instance.getString(R.string.email_sent) in host.texts() }
    }

    @Test
    fun unknownEmailIsReportedAsNotFound() {
        requestReset("nobody@prairieline.example")
        host.waitFor { App.instance.getString(R.string.email_not_found_in_system) in host.texts() }
    }
}
