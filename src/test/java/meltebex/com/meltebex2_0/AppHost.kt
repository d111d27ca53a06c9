package meltebex.com.meltebex2_0

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The host's part, for the tests and the launcher: starts the backend's replacement (stubs/backend) once
 * and points the app at it with its one setting, starts activities as Android would (an activity that
 * the current one starts becomes current), and runs the main looper while background work and network
 * calls finish.
 */
class AppHost {
    companion object {
        val backend: BackendServer by lazy {
            BackendServer.start(Integer.getInteger("backend.port", 0)).also {
                System.setProperty("carrier.backend", it.baseUrl())
            }
        }
    }

    private val started = mutableListOf<Activity>()
    val current: Activity get() = started.last { !it.isFinishing }

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        backend
        return Robolectric.buildActivity(cls, intent).setup().get().also { started += it }
    }

    /** Runs the main looper, following started activities, until [done] holds. */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            followStartedActivity()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out on ${current.javaClass.simpleName}: ${texts()}" }
            Thread.sleep(25)
        }
    }

    /** Runs the main looper for [ms], following started activities, so that work in flight can finish. */
    fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitFor(ms + 1_000) { System.currentTimeMillis() >= end }
    }

    /** Waits until [cls] is the current activity. */
    fun <T : Activity> waitForScreen(cls: Class<T>, timeoutMs: Long = 20_000): T {
        waitFor(timeoutMs) { started.isNotEmpty() && cls.isInstance(current) }
        return cls.cast(current)!!
    }

    private fun followStartedActivity() {
        val next = started.lastOrNull()?.let { shadowOf(it).nextStartedActivity }
            ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return
        start(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
    }

    /** The texts a person sees on the current screen, in layout order. */
    fun texts(): List<String> = mutableListOf<String>().also { collect(current.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
