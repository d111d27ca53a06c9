/*
 * Lets the user turn geofence location tracking on or off and keeps a switch in step with the
 * stored AppPrefs flag. Turning it on runs a chain: request the location permission (background on
 * API 29+, fine location below), then ask Google Play services whether device location settings
 * meet a high-accuracy request. Only when that check succeeds are the flag stored, the switch
 * checked and the user's loads refreshed through LoadRepository. Turning it off clears the flag
 * and asks HomeActivity to stop tracking. onResume clears the flag when background location is not
 * held, so returning from system settings re-syncs the switch.
 */
package meltebex.com.meltebex2_0.ui_xt.account.settingspagerfragments

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.LocationSettingsBinding
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.PermissionHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui.HomeActivity
import timber.log.Timber
import app.ui.dialog.ConfirmDialog

class LocationSettingsFragment : BaseFragment() {

    companion object {
        /**
         * This is the request code passed to startResolutionForResult with the activity, so the
         * dialog's result is delivered to the hosting activity and not to this fragment.
         */
        private const val REQUEST_CHECK_SETTINGS = 57
        fun newInstance(): LocationSettingsFragment {
            return LocationSettingsFragment()
        }
    }

    private lateinit var binding: LocationSettingsBinding

    override fun onResume() {
        // The stored flag can only be lowered here, never raised: it stays true only while
        // PermissionHelper.hasBackgroundLocation() is true. If the user revokes the permission in
        // system settings and returns, the switch comes back off.
        AppPrefs.setGeofenceEnabled(AppPrefs.isGeofenceEnabled() && PermissionHelper.hasBackgroundLocation())
        binding.locationServicesToggle.isChecked = AppPrefs.isGeofenceEnabled()
        super.onResume()
    }

    private fun checkLocationSettings() {
        Timber.d("#GEOFENCE cekSettings")
        // The request only describes what tracking will need for the settings check: high
        // accuracy, a 50000 ms interval and a 170 m displacement. No location updates are started
        // from it here.
        val locationRequest: LocationRequest = LocationRequest.create().apply {
            fastestInterval = 50000L
            interval = 50000L
            smallestDisplacement = 170f /** 170m = 0.1 mile  */
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // Success means the device settings already satisfy the request, so tracking is enabled
        // and the current user's loads, if there is a user, are refreshed.
        task.addOnSuccessListener {
            Timber.d("#GEOFENCE google location settings request task success, about to refresh active loads")
            UserSessionStore.getInstance().currentUser?.let {
                LoadRepository.getInstance().updateLoads(it)
            }
            AppPrefs.setGeofenceEnabled(true)
            binding.locationServicesToggle.isChecked = true
        }
        task.addOnFailureListener { exception ->
            onLocationSettingsFailure(exception)
        }
    }

    private fun onLocationSettingsFailure(exception: java.lang.Exception){
        // Only a resolvable failure leads anywhere, by showing the system dialog. Any other
        // exception leaves the flag unchanged and the switch off, as the click handler left it.
        if (exception is ResolvableApiException) {
            // Location settings are not satisfied, but this can be fixed
            // by showing the user a dialog.
            try {
                // Show the dialog by calling startResolutionForResult().
                Timber.d("#GEOFENCE ----- ResolvableApiException : $exception    about to startResolutionForResult")
                exception.startResolutionForResult(
                    requireActivity(),
                    REQUEST_CHECK_SETTINGS
                )
            } catch (sendEx: IntentSender.SendIntentException) {
                UserSessionStore.getInstance().currentUser?.let {
                    LoadRepository.getInstance().updateLoads(it)
                }
                AppPrefs.setGeofenceEnabled(true)
                binding.locationServicesToggle.isChecked = true
                Timber.d("#GEOFENCE google location settings request task failure : $exception")
            }
        }
    }

    override fun onAnimationFinished() {
        initLocationToggle()
    }

    private fun initLocationToggle() {
        setupLocationToggle()
    }

    /**
     * The switch starts from the stored flag. Because this is a click listener, the programmatic
     * isChecked writes in onResume and the success path do not restart the permission flow.
     */
    private fun setupLocationToggle() {
        binding.locationServicesToggle.isChecked = AppPrefs.isGeofenceEnabled()
        binding.locationServicesToggle.setOnClickListener {
            onLocationToggleClicked(it)
        }
    }

    private fun onLocationToggleClicked(v: View) {
        // By the time the click listener runs the switch has already flipped, so checked means the
        // user asked to turn tracking on. It is forced back off until the permission and the
        // settings check both succeed.
        if (binding.locationServicesToggle.isChecked) {
            binding.locationServicesToggle.isChecked = false
            requestLocationPermission()
        } else {
            // The flag is cleared before tracking is stopped; onSettingsCancelled only logs,
            // whatever the task's outcome.
            AppPrefs.setGeofenceEnabled(false)
            (activity as? HomeActivity)?.stopLocationTracking()?.addOnCompleteListener { onSettingsCancelled(it) }
        }
    }

    private fun onSettingsCancelled(it: Task<*>) {
        Timber.d("#GEOFENCE cancelled in settings")
    }

    /**
     * Each branch returns once a request is issued, so the retry snackbar appears only when the
     * fragment has no activity. A denial on either branch opens the rationale dialog instead.
     */
    private fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Already checked foreground location, need to check background permission now
            activity?.let {
                val permissionHelper = PermissionHelper.getOrCreate(it.supportFragmentManager)
                permissionHelper.requestPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION, object : PermissionHelper.PermissionCallback {
                    override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {
                        if (permissionsResult.allGranted()) {
                            Timber.d("#GEOFENCE BackgroundLocationPermission  background permission is success")
                            checkLocationSettings()
                        } else {
                            showPermissionRationaleDialog()
                        }
                    }
                })
                return
            } ?: Timber.d("Failed to get activity for background location permissions")
        } else {
            activity?.let {
                val permissionHelper = PermissionHelper.getOrCreate(it.supportFragmentManager)
                permissionHelper.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, object : PermissionHelper.PermissionCallback {
                    override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {
                        if (permissionsResult.allGranted()) {
                            checkLocationSettings()
                        } else {
                            showPermissionRationaleDialog()
                        }
                    }
                })
                return
            } ?: Timber.d("Failed to get activity for fine location permissions")
        }
        SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
    }

    private fun showPermissionRationaleDialog() {
        // Confirming opens this app's details page in system settings. After the user grants the
        // permission there and returns, onResume re-reads it, but the switch must still be tapped
        // again because the flag stays off.
        ConfirmDialog.Builder()
            .setTitle(getString(R.string.xt_additional_permission_needed))
            .setMessage(getString(R.string.xt_always_location_prompt))
            .setConfirmButton(getString(R.string.go_to_settings))
            .setSingleButton(true)
            .setConfirmButtonStyle(ConfirmDialog.DialogColor.Blue)
            .setCancellable(false)
            .setListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(tag: String?) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + App.getInstance().packageName)
                    startActivity(intent)
                }
                override fun onDismiss() {}
            })
            .build()
            .show(childFragmentManager, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so onResume and the toggle code depend on
        // onCreateView having run first.
        binding = LocationSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

}
