/*
 * Stores the requested tracking flag only when every requested permission was granted. A partial
 * or full denial leaves the preference as it was.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.PermissionHelper

class TrackingPermissionCallback(private val askingToTrack: Boolean) : PermissionHelper.PermissionCallback {
    override fun onResult(permissionsResult: PermissionHelper.PermissionResult) {
        if (permissionsResult.allGranted()) {
            AppPrefs.setLiteTrackingEnabled(askingToTrack)
        }
    }
}
