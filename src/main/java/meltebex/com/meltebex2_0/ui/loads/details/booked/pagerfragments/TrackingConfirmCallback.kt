/*
 * Applies the user's answer to a tracking prompt. Turning tracking on first requires location
 * permissions, while turning it off writes the preference at once.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.PermissionHelper
import app.ui.dialog.ConfirmDialog

class TrackingConfirmCallback(private val askingToTrack: Boolean,
                              private val journeyFragment: LoadsDetailsBookedJourneyFragment) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(confirmationMessage: String?) {
        if (askingToTrack) {
            val fragmentManager =  journeyFragment.childFragmentManager
            // The helper is tied to the child fragment manager. The permission result goes to
            // TrackingPermissionCallback, which stores the flag only if every permission is
            // granted.
            val permissionHelper = PermissionHelper.getOrCreate(fragmentManager)
            permissionHelper.requestPermissions(PermissionHelper.locationPermissions,
                TrackingPermissionCallback(askingToTrack)
            )
        } else {
            AppPrefs.setLiteTrackingEnabled(false)
        }
    }

    override fun onDismiss() {
    }
}
