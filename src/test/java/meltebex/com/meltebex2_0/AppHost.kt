package meltebex.com.meltebex2_0

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.biometrics.BiometricManager
import android.location.Location
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.api.AuthInterceptor
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.SignInActivity
import meltebex.com.meltebex2_0.ui.SplashActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadsDetailsBookedJourneyFragment
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/**
 * The host's part, for the tests and the launcher: starts the backend's replacement (stubs/backend) once
 * and points the app at it with its one setting, starts activities as Android would (an activity that
 * the current one starts becomes current), and runs the main looper while background work and network
 * calls finish.
 */
class AppHost {
    companion object {
        /** Every activity started through a host, so a later test can end what an earlier one left running. */
        private val controllers = mutableListOf<ActivityController<out Activity>>()

        val backend: BackendServer by lazy {
            BackendServer.start(Integer.getInteger("backend.port", 0)).also {
                System.setProperty("carrier.backend", it.baseUrl())
                // Activities get their own (visual) context as on a device, so Activity.getDisplay works.
                System.setProperty("robolectric.createActivityContexts", "true")
            }
        }
    }

    private val started = mutableListOf<Activity>()

    /** Intents the app sent to other apps (browser, dialer, mail), in order. */
    val outside = mutableListOf<Intent>()

    /**
     * Forgets what an earlier test left in the singletons the way signing out does (DialogUtils.clearAllData)
     * and opens a fresh store, as App.onCreate would after a restart. The device has no biometrics unless a
     * test turns them on (Robolectric's sensor stand-in reports one by default).
     */
    fun resetApp() {
        backend
        clearTask()
        noBiometrics()
        DialogUtils.clearAllData()
        ObjectBoxHolder.init()
        AuthInterceptor.resetLogOutCaught()
        attachProcessLifecycle()
        rebindLocationClient()
        forgetUndeliveredBadges()
    }

    /**
     * BadgeManager's badges outlive the test: a value an earlier test's app posted whose main-looper task
     * never ran (that looper is gone) would keep LiveData from delivering any later post, as no new process
     * would.
     */
    private fun forgetUndeliveredBadges() {
        fun field(name: String) = androidx.lifecycle.LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("mPendingData").set(meltebex.com.meltebex2_0.helper.BadgeManager.getBadges(), field("NOT_SET").get(null))
    }

    /**
     * A new process has no location requests from the one before: the app's location client (held by
     * helper.LocationManager for the whole run) is bound to this test's location service, so requests that
     * an earlier test's screens left open are never answered into this one.
     */
    private fun rebindLocationClient() {
        val client = meltebex.com.meltebex2_0.helper.LocationManager::class.java.getDeclaredField("locationClient")
            .apply { isAccessible = true }.get(null)
        fun set(name: String, value: Any) = client.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(client, value)
        set("context", App.instance)
        set("manager", App.instance.getSystemService(android.location.LocationManager::class.java)!!)
        (client.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(client) as MutableMap<*, *>).clear()
    }

    /**
     * On a device the app's startup provider attaches ProcessLifecycleOwner when the process starts, so App
     * sees the app come to the foreground (BaseActivity then starts the DataListener). Robolectric creates
     * no manifest provider and a fresh application for each test, so the host does it here.
     */
    fun attachProcessLifecycle() {
        val owner = androidx.lifecycle.ProcessLifecycleOwner.get()
        fun set(name: String, value: Any) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        // counts left by the activities of an earlier test's application start afresh
        set("mStartedCounter", 0); set("mResumedCounter", 0); set("mPauseSent", true); set("mStopSent", true)
        owner.javaClass.getDeclaredMethod("init", android.content.Context::class.java).apply { isAccessible = true }.invoke(null, App.instance)
    }

    /** The device has no biometric sensor (Robolectric's stand-in reports one by default). */
    fun noBiometrics() = biometrics(false)

    /** The device has a biometric sensor that recognises its user, or none. */
    fun biometrics(available: Boolean) =
        Shadow.extract<ShadowBiometricManager>(App.instance.getSystemService(BiometricManager::class.java)).setCanAuthenticate(available)

    /** Waits until the app has seen the network (App's monitor reports it shortly after start). */
    fun waitOnline() = waitFor { App.instance.isInternetConnected }

    /** Fills the sign-in screen (the current one, or a new one) and taps its button, as a person would. */
    fun signIn(email: String, password: String): SignInActivity {
        val screen = started.lastOrNull { !it.isFinishing } as? SignInActivity ?: start(SignInActivity::class.java)
        waitOnline()
        val button = screen.requireViewById<View>(R.id.sign_in_accept_text_view)
        waitFor { button.isEnabled }
        screen.requireViewById<EditText>(R.id.sign_in_email_edit_text).setText(email)
        screen.requireViewById<EditText>(R.id.sign_in_password_edit_text).setText(password)
        button.performClick()
        return screen
    }

    /** [email] has a stored session (signed in without the screen), the app not yet started. */
    fun signedIn(email: String, password: String) {
        waitOnline()
        UserSessionStore.getInstance().signInWithEmailAndPassword(email, password).blockingGet()
    }

    /** [email] has a stored session (signed in without the screen); the app starts and shows home. */
    fun startSignedIn(email: String, password: String): HomeActivity {
        signedIn(email, password)
        start(SplashActivity::class.java)
        return waitForScreen(HomeActivity::class.java)
    }

    private var own: BackendServer? = null

    /**
     * A backend of this test's own (freshly seeded, from [seedPath] if given), so what the test changes stays
     * out of the one the others share; the app uses it until [backToSharedBackend], which the test's @After calls.
     */
    fun ownBackend(seedPath: String? = null): BackendServer {
        backend
        return BackendServer.start(0, seedPath).also { own = it; System.setProperty("carrier.backend", it.baseUrl()) }
    }

    /** A backend of this test's own, seeded with the seed as [edit] changes it. */
    fun ownBackend(edit: (com.google.gson.JsonObject) -> Unit): BackendServer {
        val seed = com.google.gson.JsonParser.parseString(
            BackendServer::class.java.classLoader.getResourceAsStream("backend/data/seed.json")!!.reader().readText()
        ).asJsonObject
        edit(seed)
        return ownBackend(java.io.File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path)
    }

    /** Points the app back at the shared backend and stops the test's own, if it started one. */
    fun backToSharedBackend() {
        own?.let { System.setProperty("carrier.backend", backend.baseUrl()); it.stop() }
        own = null
    }

    val current: Activity get() = started.lastOrNull { !it.isFinishing } ?: started.last()

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        backend
        val controller = Robolectric.buildActivity(cls, intent).setup().also { controllers += it }
        return controller.get().also { started += it }
    }

    /** A start with FLAG_ACTIVITY_CLEAR_TASK ends the activities before it, as Android does. */
    private fun clearTask() {
        controllers.filter { !it.get().isDestroyed }.forEach(::end)
        controllers.clear()
        // ended activities are no longer AppCompat's to recreate (a night mode change recreates those it holds)
        (androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    private fun end(controller: ActivityController<out Activity>) {
        controller.get().finish()
        // a screen that an earlier, failed test left half drawn may not tear down cleanly
        runCatching { controller.pause() }; runCatching { controller.stop() }; runCatching { controller.destroy() }
    }

    /**
     * A singleTask activity that is already running comes forward with the new intent (onNewIntent) and the
     * activities above it end, as Android does; Robolectric applies no launch modes.
     */
    private fun bringForward(running: ActivityController<out Activity>, intent: Intent) {
        val above = controllers.drop(controllers.indexOf(running) + 1)
        above.filter { !it.get().isDestroyed }.forEach(::end)
        controllers -= above.toSet()
        running.newIntent(intent)
        started -= running.get(); started += running.get()
    }

    /**
     * The person leaves the app (the home button): its screens stop, those that finished end, and the process
     * lifecycle reports the app stopped after its delay.
     */
    fun toBackground() {
        controllers.filter { !it.get().isDestroyed }.forEach { if (it.get().isFinishing) end(it) else it.pause().stop() }
        settle(1_000)
    }

    /** The person comes back to the app: the screen on top starts and resumes again. */
    fun toForeground() {
        controllers.last { it.get() === current }.restart().resume()
    }

    /** The activities of [cls] that are live (not finishing). */
    fun live(cls: Class<out Activity>): List<Activity> = controllers.map { it.get() }.filter { cls.isInstance(it) && !it.isFinishing }

    /**
     * Runs the main looper, following started activities, until [done] holds. The looper's clock moves on
     * with real time, so delayed posts run when they are due.
     */
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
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
        // an intent for another app (browser, dialer, mail) is kept for the test to look at
        val component = next.component ?: return run { outside += next }
        if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) clearTask()
        val cls = Class.forName(component.className).asSubclass(Activity::class.java)
        val running = controllers.lastOrNull { cls.isInstance(it.get()) && !it.get().isFinishing }
        val singleTask = App.instance.packageManager.getActivityInfo(component, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        if (running != null && singleTask) bringForward(running, next) else start(cls, next)
    }

    /** The texts a person sees on the current screen, in layout order. */
    fun texts(): List<String> = texts(current.window.decorView)

    /** The texts a person sees in [view], in layout order. */
    fun texts(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

    /** The location service that the app's location client (held by helper.LocationManager for the whole run) listens to. */
    private fun heldLocationService(): android.location.LocationManager {
        val client = meltebex.com.meltebex2_0.helper.LocationManager::class.java.getDeclaredField("locationClient")
            .apply { isAccessible = true }.get(meltebex.com.meltebex2_0.helper.LocationManager)
        return client.javaClass.getDeclaredField("manager").apply { isAccessible = true }.get(client) as android.location.LocationManager
    }

    private fun locationServices() =
        setOf(App.instance.getSystemService(android.location.LocationManager::class.java)!!, heldLocationService())

    /** The app holds the location permissions (with [background], the background one too). */
    fun grantLocation(background: Boolean = false) = shadowOf(App.instance).grantPermissions(
        *listOfNotNull(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION.takeIf { background }).toTypedArray())

    /** The device has location on, its GPS provider too. */
    fun locationOn() = locationServices().forEach {
        shadowOf(it).setLocationEnabled(true)
        shadowOf(it).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
    }

    /**
     * The device reports a fix at (lat, lon) taken [ageMs] ago, as GPS sends a new one: an open location request
     * of the app's location client is answered by it (a request made later waits for the next fix).
     */
    fun fix(lat: Double, lon: Double, ageMs: Long = 0) {
        for (service in locationServices())
            for (provider in service.getProviders(true)) shadowOf(service).simulateLocation(Location(provider).apply {
                latitude = lat; longitude = lon; accuracy = 5f
                time = System.currentTimeMillis() - ageMs; elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
    }

    /** A resource's text as the app shows it, [args] filled in. */
    fun text(id: Int, vararg args: Any): String = App.instance.getString(id, *args)

    /** The view [id] shown under [root] (the current screen unless given), if any. */
    fun shown(id: Int, root: View = current.window.decorView): View? = shownAll(root).firstOrNull { it.id == id }

    /** The text view shown under [root] (the current screen unless given) whose text is [text], if any. */
    fun shown(text: String, root: View = current.window.decorView): View? =
        shownAll(root).firstOrNull { it is TextView && it.text.toString() == text }

    /** [root] and the views under it that are shown, in layout order. */
    fun shownAll(root: View): List<View> = if (!root.isShown) emptyList()
        else listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { shownAll(root.getChildAt(it)) } else emptyList()

    /** Taps the view [id] under [root] once it shows and is enabled (or the nearest clickable view around it), and settles. */
    fun tap(id: Int, root: View = current.window.decorView) = tapWhenShown { shown(id, root) }

    /** Taps what shows [text] under [root], as [tap] by id does. */
    fun tap(text: String, root: View = current.window.decorView) = tapWhenShown { shown(text, root) }

    private fun tapWhenShown(find: () -> View?) {
        var target: View? = null
        waitFor {
            target = find()?.let { view -> generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view }
            target?.isEnabled == true
        }
        target!!.performClick()
        settle(300)
    }

    /** The fragments under [fm] (the current activity's unless given), their child fragments included. */
    fun fragments(fm: FragmentManager = (current as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /** Waits until a fragment of type [T] shows its view in the current activity (the newest, if more), and settles. */
    inline fun <reified T : Fragment> waitForFragment(): T {
        var found: T? = null
        waitFor { found = fragments().filterIsInstance<T>().lastOrNull { it.isAdded && !it.isHidden && it.view != null }; found != null }
        settle(300)
        return found!!
    }

    /** The screen on top of the shown tab of the current activity (each push replaces the one before it). */
    fun top(): Fragment? = (current as FragmentActivity).supportFragmentManager.fragments
        .firstOrNull { !it.isHidden && it.isVisible }?.childFragmentManager?.fragments?.lastOrNull { it.isAdded }

    /** Waits until a screen of type [T] is on top of the shown tab, and settles. */
    inline fun <reified T : Fragment> waitForTop(): T {
        waitFor { top() is T && top()!!.view != null }
        settle(300)
        return top() as T
    }

    /** Opens the booked load [loadId] from the Loads tab by its link, as a notification does. */
    fun openBookedLoad(loadId: String): LoadsDetailsBookedFragment {
        tap(R.id.navigation_loads)
        DeepLinkHandler.instance.dispatchLink("https://deeplinks.example/loads/all/details/$loadId")
        return waitForFragment()
    }

    /** The load [id] as the backend has it now (fetched afresh). */
    fun load(id: String) = meltebex.com.meltebex2_0.datamanagement.LoadRepository.instance.refreshLoadRX(id, false).blockingGet()

    /**
     * Selects the booked load's tab titled [title] once the load shows (its rate drawn: a tap while it loads may
     * be undone by the load), and settles.
     */
    fun bookedTab(booked: LoadsDetailsBookedFragment, title: String): LoadsDetailsBookedFragment {
        val tabs = booked.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        val rate = booked.requireView().requireViewById<TextView>(R.id.rate)
        waitFor { tabs.tabCount == 4 && rate.text.isNotBlank() }
        settle(1_000)
        val index = (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == title }
        val pager = booked.requireView().requireViewById<ViewPager2>(R.id.view_pager)
        waitFor {
            if (pager.currentItem != index) tabs.getTabAt(index)!!.select()
            pager.currentItem == index
        }
        settle(500)
        return booked
    }

    /** Opens the booked load [loadId]'s Journey tab and waits for its two stop rows. */
    fun openJourney(loadId: String): RecyclerView {
        val screen = openBookedLoad(loadId)
        val tabs = screen.requireView().requireViewById<TabLayout>(R.id.tab_layout)
        waitFor { tabs.tabCount == 4 }
        tabs.getTabAt(1)!!.select()
        val stops = waitForFragment<LoadsDetailsBookedJourneyFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler)
        waitFor { stops.childCount == 2 }
        return stops
    }

    /** The option labelled [label] on the action sheet under [sheet] (the latest dialog's unless given). */
    fun sheetOption(label: String, sheet: View = ShadowDialog.getLatestDialog().window!!.decorView): View {
        fun option() = shownAll(sheet).firstOrNull { it.id == R.id.more_action_button_container && shown(label, it) != null }
        waitFor { option() != null }
        return option()!!
    }

    /** Waits for the confirmation dialog, taps its main button and settles; returns the question it asked. */
    fun confirm(): String? {
        waitFor { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.primary_button) != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(R.id.message)?.text?.toString()
        dialog.findViewById<View>(R.id.primary_button)!!.performClick()
        settle(300)
        return message
    }

    /** The rows of [recycler], laid out whole (a person would scroll to each). */
    fun rows(recycler: RecyclerView): List<View> {
        if (recycler.childCount != (recycler.adapter?.itemCount ?: 0) || recycler.hasPendingAdapterUpdates() || recycler.isLayoutRequested) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            recycler.layout(0, 0, 1080, recycler.measuredHeight)
        }
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
