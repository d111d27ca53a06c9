package meltebex.com.meltebex2_0.helper

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.App

/**
 * A fragment without a view that asks for runtime permissions on behalf of the screen that owns
 * the fragment manager. getOrCreate (also from / getInstance) adds it once per manager; each
 * request reports a PermissionResult to its callback. Permissions that are all granted already
 * are reported at once without asking. Requests made while one is showing wait their turn.
 */
class PermissionHelper : Fragment() {

    interface PermissionCallback {
        fun onResult(permissionsResult: PermissionResult)
    }

    /** The same callback under the name some screens use. */
    interface PermissionResultListener : PermissionCallback

    /** Each asked permission with whether it was granted. */
    class PermissionResult(val results: Map<String, Boolean>) {
        fun allGranted(): Boolean = results.values.all { it }

        fun getDeniedPermissions(): List<String> = results.filterValues { !it }.keys.toList()
    }

    private class Request(val permissions: Array<String>, val callback: PermissionCallback)

    /**
     * Only one system dialog runs at a time. running is the request on screen, and pending holds
     * the rest in the order they were asked.
     */
    private val pending = ArrayDeque<Request>()
    private var running: Request? = null

    /**
     * The launcher is registered as the fragment is constructed, since the result API requires
     * registration before the fragment is created.
     */
    private val launcher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val request = running ?: return@registerForActivityResult
            // A result with no request running is dropped. running is cleared before the callback,
            // so a request made from inside the callback launches right away and the runNext below
            // does nothing.
            running = null
            // A permission missing from the answer (request cancelled) counts as denied.
            request.callback.onResult(PermissionResult(request.permissions.associateWith { granted[it] == true }))
            runNext()
        }

    fun requestPermission(permission: String, callback: PermissionCallback) =
        requestPermissions(arrayOf(permission), callback)

    fun requestPermissions(permissions: Array<String>, callback: PermissionCallback) {
        // If everything is granted already, the callback runs before this returns and nothing is
        // queued. An empty array passes this check and reports an empty result.
        if (permissions.all { isGranted(it) }) {
            callback.onResult(PermissionResult(permissions.associateWith { true }))
            return
        }
        pending.addLast(Request(permissions, callback))
        runNext()
    }

    private fun runNext() {
        if (running != null) return
        val next = pending.removeFirstOrNull() ?: return
        running = next
        launcher.launch(next.permissions)
    }

    companion object {
        private const val TAG = "PermissionHelper"

        /** The fragment kept in this manager, added the first time it is asked for. */
        fun getOrCreate(fragmentManager: FragmentManager): PermissionHelper {
            (fragmentManager.findFragmentByTag(TAG) as? PermissionHelper)?.let { return it }
            val helper = PermissionHelper()
            // commitNow attaches the fragment at once, so the next findFragmentByTag finds it and
            // no second helper is added to the same manager.
            fragmentManager.beginTransaction().add(helper, TAG).commitNow()
            return helper
        }

        fun from(fragmentManager: FragmentManager): PermissionHelper = getOrCreate(fragmentManager)

        fun getInstance(fragmentManager: FragmentManager): PermissionHelper = getOrCreate(fragmentManager)

        /** Fine and coarse location. */
        fun getLocationPermissions(): Array<String> =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        val locationPermissions: Array<String>
            /**
             * The getter needs another JVM name because getLocationPermissions() already has the
             * signature of its getter.
             */
            @JvmName("locationPermissionsValue") get() = getLocationPermissions()

        fun hasFineLocation(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

        /** Fine or coarse location. */
        fun hasLocationPermission(): Boolean =
            hasFineLocation() || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

        /** Before Android 10 fine location also covers the background. */
        fun hasBackgroundLocation(): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                hasFineLocation()
            }

        /**
         * The check uses the application context, so it works with no fragment or activity.
         */
        private fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(App.instance, permission) == PackageManager.PERMISSION_GRANTED
    }
}
