package meltebex.com.meltebex2_0

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's launcher (README): runs the app from its launcher activity, SplashActivity, against
 * the backend's replacement, lets its work and network calls finish, then shows the screen: prints the
 * texts on it and writes a PNG of it (target/screen.png). With -Demail and -Dpassword it signs in through
 * the sign-in screen first. Not part of the test run (surefire leaves it out); `-Dtest=AppLauncher` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun launch() {
        val host = AppHost()
        println("backend: ${AppHost.backend.baseUrl()}")
        host.attachProcessLifecycle()
        host.noBiometrics()
        host.start(SplashActivity::class.java)
        host.waitFor(30_000) { host.current !is SplashActivity }
        val email = System.getProperty("email")
        // Signs in only when an email is given and the splash has handed over to the sign-in
        // screen; otherwise the screen is shown as it is.
        if (email != null && host.current is SignInActivity) {
            host.signIn(email, System.getProperty("password"))
            host.waitFor(30_000) { host.current !is SignInActivity }
        }
        // Lets the screen's own calls finish before its texts are read.
        host.settle(3_000)
        show(host)
    }

    private fun show(host: AppHost) {
        val screen = host.current
        println("screen: ${screen.javaClass.simpleName}")
        host.texts().forEach { println("  $it") }
        val root = screen.window.decorView
        // Bitmap.createBitmap throws for a zero width or height, so a screen not yet laid out
        // still gives a 1x1 picture instead of failing.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // -Dscreen.png overrides where the picture is written.
        val png = File(System.getProperty("screen.png", "target/screen.png"))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${png.absolutePath}")
    }
}
