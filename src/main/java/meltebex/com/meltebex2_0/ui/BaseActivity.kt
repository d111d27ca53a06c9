/*
 * Keeps a per-activity RxJava disposable container, which is disposed when the activity is
 * destroyed, and collects the app-wide internet state from each resume. Whenever connectivity is
 * reported present, it starts the data listener, but only if a user is logged in and the app is in
 * the foreground. Subclasses can override the reaction.
 */
package meltebex.com.meltebex2_0.ui

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.datamanagement.DataListener
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import io.reactivex.rxjava3.disposables.CompositeDisposable

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    private var internetConnectivityJob: Job? = null
    val compositeDisposable = CompositeDisposable()

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Cancelling the previous collector stops repeated resumes from stacking several
        // collectors on the same flow.
        internetConnectivityJob?.cancel()

        internetConnectivityJob = lifecycleScope.launch {
            App.instance.internetConnectionState.collect { hasInternet ->
                onInternetStateChanged(hasInternet)
            }
        }
    }

    protected open fun onInternetStateChanged(hasInternet: Boolean) {
        if (hasInternet) {
            startDataServiceIfLoggedIn()
        }
    }

    private fun startDataServiceIfLoggedIn() {
        if (UserSessionStore.instance.currentUser != null) {
            if (App.instance.isAppInForeground) {
                DataListener.getInstance().start()
                Timber.d("#LIFECYCLE BaseActivity is STARTING DataServiceListener")
            }
        }
    }
}
