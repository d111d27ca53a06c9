/*
 * Application subclass that holds the process-wide instance, tracks whether the app is in the
 * foreground and whether the network is connected, and starts shared services. onCreate registers
 * a process lifecycle observer, stores the instance and opens ObjectBox, then runs initAsync on a
 * new thread. initAsync starts the Merlin monitor, whose callbacks post to the main looper and
 * write the flow that callers read through internetConnectionState or isInternetConnected.
 */
package meltebex.com.meltebex2_0

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.novoda.merlin.Merlin

import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.FileHelper
import meltebex.com.meltebex2_0.helper.GeoLookup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import database.ObjectBoxHolder
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import logging.Logger

class App : Application() {
    private var merlin: Merlin? = null

    /**
     * The process lifecycle onStart sets this true and onStop sets it false, so it reflects the
     * whole app rather than one activity.
     */
    var isAppInForeground: Boolean = false
        private set


    /**
     * Starts false and stays false until Merlin reports the first connection; postConnected and
     * postDisconnected write it, only on the main thread.
     */
    private val _internetConnectionListener = MutableStateFlow(false)
    val internetConnectionState: StateFlow<Boolean> = _internetConnectionListener.asStateFlow()
    val isInternetConnected get() = _internetConnectionListener.value

    /**
     * Call form of isInternetConnected, used by callers written against a getter.
     */
    @JvmName("checkInternetConnected")
    fun isInternetConnected(): Boolean = isInternetConnected

    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException, so getInstance, appContext and clearNotifications
         * only work once the Application exists.
         */
        lateinit var instance: App

        /**
         * Call form of instance, used by callers written against a getter.
         */
        @JvmName("requireInstance")
        fun getInstance(): App = instance

        val appContext: Context
            get() = instance.applicationContext

        fun appContext(): Context = instance.applicationContext

        /**
         * Runs on the thread started in onCreate, after ObjectBox is ready; the network monitor
         * starts here, so connection state reads false until this thread reaches it.
         */
        private fun initAsync(app: App) {
            app.startNetworkMonitor()
            FileHelper.clearCacheAsync()
            app.createNotificationChannel()
            // Sends RxJava errors that no subscriber handles to Logger instead of the default
            // handler, which passes them to the thread's uncaught exception handler.
            RxJavaPlugins.setErrorHandler {
                Logger.error(
                    it
                )
            }
            AppPrefs.getInstallId(app)
            GeoLookup.getInstance().loadInBackground()
        }

        /**
         * Posting to the main looper makes every write to the connection flow happen on the main
         * thread, in the order the callbacks arrived.
         */
        private fun onNetworkConnected(app: App) {
            Handler(Looper.getMainLooper())
                .post { App.postConnected(app) }
        }

        private fun postConnected(app: App) {
            Logger.info("#INTERNET connected: true")
            app._internetConnectionListener.value = true
        }

        private fun onNetworkDisconnected(app: App) {
            Handler(Looper.getMainLooper())
                .post { App.postDisconnected(app) }
        }

        private fun postDisconnected(app: App) {
            Logger.info("#INTERNET connected: false")
            app._internetConnectionListener.value = false
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= 26) {
            val channel  = NotificationChannel(
                "com.meltebex2.0.helpers.constants.channel_id_generic",
                "Generic Notifications",
                NotificationManager.IMPORTANCE_HIGH
            );

            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannels(
                listOf(channel)
            )
        }
    }

    /**
     * The Merlin instance is kept in a field; the callbacks are registered before bind starts
     * delivering events.
     */
    private fun startNetworkMonitor() {
        merlin = Merlin.Builder()
            .withConnectableCallbacks()
            .withDisconnectableCallbacks()
            .build(this);

        merlin?.run {
            registerConnectable { onNetworkConnected(this@App) }
            registerDisconnectable { onNetworkDisconnected(this@App) }
            bind();
        }

    }

    /**
     * Applies one cancelable flag to both back-press and outside-touch dismissal, then opens the
     * sheet fully and turns off dragging so it cannot be swiped down.
     */
    fun configureBottomSheet(
        dialog: BottomSheetDialog,
        cancelable: Boolean = true
    ) {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)

        val bottomSheetLayout = dialog.findViewById<FrameLayout>(
            R.id.design_bottom_sheet
        )
        bottomSheetLayout?.let { layout ->
            val bottomSheetBehavior = BottomSheetBehavior.from(layout)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            bottomSheetBehavior.setDraggable(false)
        }
    }

    override fun onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onStop(source: LifecycleOwner) {
                Logger.info("#LIFECYCLE onSTOP")
                isAppInForeground = false
                // Records, in epoch milliseconds, when the app last left the foreground.
                AppPrefs.lastForegroundTime = System.currentTimeMillis()
            }

            override fun onStart(owner: LifecycleOwner) {
                Logger.info("#LIFECYCLE onSTART")
                isAppInForeground = true
            }
        })

        // Set before ObjectBox init and the background thread start, so anything reached from them
        // can already use App.instance.
        instance = this
        try {
            ObjectBoxHolder.init()
        } catch (e: Exception) {
            // On failure, clear the app's user data and initialise again
            Logger.error(e)
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.clearApplicationUserData()
            ObjectBoxHolder.init()
        }
        // The slower startup work runs off the main thread, so onCreate returns without waiting
        // for it.
        object : Thread() {
            override fun run() {
                initAsync(this@App)
            }
        }.start()
    }
}
