/*
 * Opens turn-by-turn navigation to an address once the user picks this app in a bottom-sheet
 * chooser. If the app is missing, it sends the user to the app's store listing. Up to three
 * ACTION_VIEW intents are tried in turn, and each is tried only after the previous one threw
 * ActivityNotFoundException.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.helper.SnackbarHelper

class GoogleMapsNavigationListener(private val addressData: String,
                                   private val journeyFragment:LoadsDetailsBookedJourneyFragment) : SnackbarHelper.AppChooserListener.AppChosenListener{
    override fun onAppChosen(view: View, dialog: BottomSheetDialog) {
        // The sheet is closed before any launch, so it is gone whichever branch runs.
        dialog.dismiss()
        try {
            val navigationUrl = "google.navigation:q= $addressData"
            val navigationIntentUri  = Uri.parse(navigationUrl)
            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
            // Pinning the package makes the launch throw ActivityNotFoundException when that app
            // is not installed, which moves on to the store fallback.
            mapIntent.setPackage("com.google.android.apps.maps")
            journeyFragment.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=${"com.google.android.apps.maps"}")
                )
                journeyFragment.startActivity( intent)
            } catch (ex2: android.content.ActivityNotFoundException) {
                // This web store page is for devices where nothing handles market: links. An
                // exception thrown here is not caught in this method.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=${"com.google.android.apps.maps"}")
                )
                journeyFragment.startActivity( intent)
            }
        }
    }
}
