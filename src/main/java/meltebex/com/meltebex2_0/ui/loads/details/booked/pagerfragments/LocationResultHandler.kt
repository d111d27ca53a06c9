/*
 * Stores a location lookup result on the fragment, then starts the PDF import with the held
 * intent.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.content.Intent
import android.location.Location

class LocationResultHandler(
    private val fragment: LoadsDetailsBookedDocumentsFragment,
    private val intent: Intent
) : ((Location?, Boolean, Boolean) -> Unit) {

    override fun invoke(location: Location?, isLocationGranted: Boolean, isLocationHardwareEnabled: Boolean) {
        onLocationResult(location, isLocationGranted, isLocationHardwareEnabled)
    }

    fun onLocationResult(location: Location?, isLocationGranted: Boolean, isLocationHardwareEnabled: Boolean) {
        // Set before the launch, so the value is already on the fragment when the import starts;
        // null is stored too.
        fragment.importPdfLocation = location
        fragment.importPdfLauncher.launch(intent)
    }
}
