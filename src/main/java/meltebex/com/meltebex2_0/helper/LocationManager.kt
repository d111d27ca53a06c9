/*
 * Tracks the device's location and reports it to the server through a single app-wide object.
 * Callers use checkLocationPermissions for a one-off fix or startLocationUpdates for periodic
 * fixes, and both first pass through validatePermissions. That method runs one permission flow at
 * a time, guarded by a one-permit semaphore, and may show a rationale dialog that leads to the
 * app's settings page. Periodic fixes reach the listener on the main looper, which passes them to
 * postLocationIfNecessary; it sends an UpdateDeviceLocationCommand only for fresh fixes more than
 * five minutes apart and publishes each sent fix through getPostedLocation. The shared
 * locationTrackingRunning flag blocks double starts and decides whether fetchLocation asks for a
 * new fix or reuses the last known one.
 */
package meltebex.com.meltebex2_0.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import commands.UpdateDeviceLocationCommand
import app.ui.dialog.ConfirmDialog
import io.reactivex.rxjava3.schedulers.Schedulers
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.Date
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean

object LocationManager {

    /**
     * Five minutes in milliseconds (300000 / 60000 = 5), used both as the maximum age of a fix
     * worth posting and as the minimum gap between two posted fixes.
     */
    private const val MIN_UPDATE_COMMAND_TIME = 300000L

    /**
     * Set once a system request ends with coarse location denied and no rationale can be shown;
     * from then on, for the life of the process, validatePermissions no longer asks the system and
     * only offers rationale dialogs.
     */
    private var permissionsAlreadyDenied = false

    /**
     * Last fix sent to the server, null until the first post; each new fix is compared against it.
     */
    private val postedLocation = MutableLiveData<Location?>(null)
    fun getPostedLocation(): LiveData<Location?> = postedLocation

    /**
     * True from the moment startLocationUpdates claims tracking until it is stopped or a start
     * attempt fails; also serves as the lock object for start and stop.
     */
    private val locationTrackingRunning = AtomicBoolean(false)
    private val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(App.instance)
    /**
     * Receives the periodic fixes registered by startLocationUpdates on the main looper, so
     * postedLocation can be set synchronously.
     */
    private val locationUpdateListener = LocationListener { loc ->
        Logger.instance.info("#LOCATIONS updateReceived: $loc")
        postLocationIfNecessary(loc)
    }

    /**
     * Rationale string resources already shown in the already-denied branch, so each message
     * appears at most once per process.
     */
    private val permissionRationaleShown = ArrayList<Int>()
    /**
     * Single permit, so only one permission flow runs at a time; every branch below must release
     * it exactly once, either directly or from a dialog callback.
     */
    private val permissionSemaphore = Semaphore(1)

    /**
     * Reports (hasPermission, permissionDenied, userRequested). Fine location held, or all
     * requested permissions granted, gives (true, true, false); coarse-only access gives (false,
     * true, false); a denial gives (false, false, x), where x says whether the user chose settings
     * in a rationale dialog. Callers treat either of the first two flags as a go-ahead to fetch.
     */
    private fun validatePermissions(
        activity: AppCompatActivity,
        rationale: Int?,
        callback: (hasPermission: Boolean, permissionDenied: Boolean, userRequested: Boolean) -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            // acquire blocks, so the wait runs on the IO dispatcher rather than the main thread;
            // the rest of the coroutine resumes on Main for the UI work.
            withContext(Dispatchers.IO) {
                permissionSemaphore.acquire()
            }

            if (PermissionHelper.hasFineLocation()) {
                callback(true, true, false)
                permissionSemaphore.release()
            } else if (!PermissionHelper.hasLocationPermission()) { // No permissions
                if (!permissionsAlreadyDenied) { // We might ask for them.

                    // Reached only while permissionsAlreadyDenied is false, so the system prompt
                    // keeps appearing until one run ends in the give-up branch below.
                    PermissionHelper.getOrCreate(activity.supportFragmentManager)
                        .requestPermissions(PermissionHelper.getLocationPermissions(), object : PermissionHelper.PermissionCallback {
                            override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {
                                if (permissionsResult.allGranted())
                                    callback(true, true, false)
                                else {

                                    // Coarse location denied: show the rationale if possible, otherwise give up.
                                    // Any other denial is reported as permission denied.

                                    if (permissionsResult.getDeniedPermissions().contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {

                                        // Only reason would be to show rationale. If rationale request has not been shown, or there was no
                                        // passed in message, just skip it. Otherwise show rationale dialog

                                        if (rationale == null ||
                                            (!activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                                                    !activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
                                        ) {
                                            // Either no rationale message was passed or the system
                                            // would no longer show one for either location
                                            // permission, so a plain denial is reported and later
                                            // calls stop asking the system.
                                            callback(false, false, false)
                                            permissionsAlreadyDenied = true
                                        } else {
                                            // The dialog callback releases the permit, so the
                                            // return below skips the release at the end of
                                            // onResult; without it the permit would be released
                                            // twice.
                                            showRationaleDialog(activity, rationale) { allowed ->
                                                callback(false, false, allowed)
                                                permissionSemaphore.release()
                                            }

                                            return
                                        }
                                    } else {
                                        // Coarse was granted and only another permission, such as
                                        // fine, was denied, so some location access is usable.
                                        callback(false, true, false)
                                    }
                                }

                                permissionSemaphore.release()

                            }
                        })
                } else if (rationale != null && rationale !in permissionRationaleShown) { // Permissions already denied, and is a rationale we have not shown yet
                    // Records the rationale once the user answers, so a later call with the same
                    // resource id falls through to the plain denial branch.
                    showRationaleDialog(activity, rationale) {allowed ->
                        permissionRationaleShown.add(rationale)
                        callback(false, false, allowed)
                        permissionSemaphore.release()
                    }

                    return@launch
                } else { // Permission Denied, no rationale, just pass in false
                    callback(false, false, false)
                    permissionSemaphore.release()
                }
            } else {
                // Location permission is held but fine location is not, meaning coarse access
                // only.
                callback(false, true, false)
                permissionSemaphore.release()
            }
        }
    }

    /**
     * The dialog cannot be cancelled. Confirming opens this app's details page in system settings
     * and reports true, and dismissing reports false, so true means only that settings were
     * opened, not that permission was granted.
     */
    private fun showRationaleDialog(activity: AppCompatActivity, @StringRes permissionRationale: Int, callback: (allowed: Boolean) -> Unit) {
        ConfirmDialog.Builder()
            .setTitle(activity.getString(R.string.location_permissions))
            .setMessage(activity.getString(permissionRationale))
            .setNegativeText(activity.getString(R.string.ignore))
            .setPositiveText(activity.getString(R.string.enable_permissions))
            .setColor(ConfirmDialog.DialogColor.Blue)
            .setCancelable(false)
            .setListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(tag: String?) {
                    val i = Intent()
                    i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    i.addCategory(Intent.CATEGORY_DEFAULT)
                    i.data = Uri.parse("package:" + App.instance.packageName)
                    activity.startActivity(i)
                    callback(true)
                }

                override fun onDismiss() {
                    callback(false)
                }
            })
            .build()
            .show(activity.supportFragmentManager, "")
    }

    @SuppressLint("MissingPermission")
    private fun fetchLocation(callback: (Location?) -> Unit) {
        // With tracking off, a fresh fix is requested; with tracking on, the periodic updates keep
        // the last known location current, so that is read instead.
        val locationRequest = if (!locationTrackingRunning.get()) {
            locationClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, object : CancellationToken() {
                // This token never reports cancellation, so the request runs until it resolves.
                override fun onCanceledRequested(p0: OnTokenCanceledListener): CancellationToken = CancellationTokenSource().token

                override fun isCancellationRequested(): Boolean = false
            })
        } else {
            locationClient.lastLocation
        }

        // A successful result may still be null when no fix exists, and a failure is also reported
        // as null, so callers cannot tell the two apart.
        locationRequest.addOnSuccessListener {
            callback(it)
        }.addOnFailureListener {
            callback(null)
        }
    }

    /**
     * Synchronized so the compare-and-set of postedLocation cannot interleave between concurrent
     * callers.
     */
    @SuppressLint("CheckResult")
    @Synchronized
    private fun postLocationIfNecessary(newLocation: Location) {
        val previouslyPostedLocation = postedLocation.value
        Logger.instance.info(
            "postCurrentLocationIfNecessary newLoc -> provider ${newLocation.provider}" +
                    ", lat = ${newLocation.latitude} lon = ${newLocation.longitude} time: ${Date(newLocation.time)}"
        )
        Logger.instance.info("postCurrentLocationIfNecessary previouslyPostedLoc -> provider ${previouslyPostedLocation?.provider}" +
                ", lat = ${previouslyPostedLocation?.latitude} lon = ${previouslyPostedLocation?.longitude} time: ${Date(previouslyPostedLocation?.time ?: 0)}")
        // With no connection nothing is posted and postedLocation is left unchanged, so the next
        // fresh fix is considered again.
        if (!App.instance.isInternetConnected) return

        // Drops stale fixes: if now is 1,000,000 ms and the fix time is 600,000 ms, the age of
        // 400,000 exceeds 300,000 and the fix is skipped.
        if (TimeZoneTracker.instance.now().time - newLocation.time > MIN_UPDATE_COMMAND_TIME) return

        // Posts the first fix, or one more than five minutes newer than the last post. With the
        // previous fix at 800,000 and a new one at 1,000,000 the gap is 200,000, so nothing is
        // sent; a new one at 1,200,000 gives 400,000 and is sent.
        if (previouslyPostedLocation == null ||
            newLocation.time - previouslyPostedLocation.time > MIN_UPDATE_COMMAND_TIME
        ) {
            Logger.instance.info("Posting UpdateDeviceLocation Command")
            // Recorded before the request completes, so the five-minute spacing counts from the
            // send, whatever the server answers.
            postedLocation.value = newLocation
            // The network call runs on the IO scheduler, and its result and any error are only
            // logged.
            AppApi.postCommand2(
                UpdateDeviceLocationCommand(
                    newLocation.latitude,
                    newLocation.longitude
                )
            )
                .subscribeOn(
                    Schedulers.io()
                ).subscribe(
                    { result -> Logger.instance.info(result.toString()) }, { error -> Logger.instance.error(error) }
                )
        }
    }

    fun stopLocationUpdates() {
        // Uses the same lock as startLocationUpdates, so a stop cannot interleave with a start's
        // check-and-set.
        synchronized(locationTrackingRunning) {
            Logger.instance.info("Stopping location updates")
            locationTrackingRunning.set(false)
            locationClient.removeLocationUpdates(locationUpdateListener)
        }
    }

    /*
        Checks for location permission, asking for it if needed, and then fetches the location.
     */
    fun checkLocationPermissions(
        activity: AppCompatActivity,
        rationale: Int? = null,
        callback: (location: Location?, permissionDenied: Boolean, userRequested: Boolean) -> Unit
    ) {
        // If either flag is true, a fix is fetched and reported with permissionDenied false;
        // otherwise the location is null and userRequested says whether the user went to settings.
        validatePermissions(activity, rationale) { permissionGranted, permissionDenied, userRequested ->
            if (permissionGranted || permissionDenied) {
                // User has permission so we can get the location.
                fetchLocation { location ->
                    callback(location, false, false)
                }
            } else {
                callback(null, true, userRequested)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates(
        activity: AppCompatActivity,
        rationale: Int?,
        error: (userRequested: Boolean, java.lang.Exception?) -> Unit
    ) {
        // Check-and-set under the lock makes repeated calls do nothing while tracking is claimed.
        // The flag is set before permissions are known, so each failure path below clears it to
        // allow a retry.
        synchronized(locationTrackingRunning) {
            if (locationTrackingRunning.get()) return
            locationTrackingRunning.set(true)
        }

        Logger.instance.info("Starting location updates")
        // Ask for permissions if we need to.
        validatePermissions(activity, rationale) { hasPermission, permissionDenied, userRequested ->
            if (hasPermission || permissionDenied) { // Permission is needed and has been allowed, so start receiving updates.
                // Uses balanced power and a 300000 ms (five minute) interval, matching
                // MIN_UPDATE_COMMAND_TIME, and does not wait for a more accurate fix.
                val locationRequest =
                    LocationRequest.Builder(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, 300000L)
                        .setWaitForAccurateLocation(false)
                        .build()

                val locationSettings = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build()

                // Device location settings are checked first, and updates are requested only when
                // they satisfy the request.
                LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(locationSettings)
                    .addOnSuccessListener {
                        locationClient.requestLocationUpdates(locationRequest, locationUpdateListener, Looper.getMainLooper())

                        Logger.instance.info("Location updates started")
                    }
                    .addOnFailureListener { exception ->
                        locationTrackingRunning.set(false)
                        // A failed settings check reports userRequested false and passes the
                        // exception on.
                        error(false, exception)
                    }
            } else {
                locationTrackingRunning.set(false)
                // No permission was available, so no exception is passed, only whether the user
                // chose to open settings.
                error(userRequested, null)
            }
        }
    }
}
