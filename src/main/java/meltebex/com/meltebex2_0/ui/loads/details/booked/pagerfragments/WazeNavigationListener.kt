/*
 * Starts navigation to the address in the chosen navigation app when the user taps it in the
 * bottom-sheet chooser, after closing that sheet. If the app is absent, the pinned launch throws
 * ActivityNotFoundException and the listener tries the store's market: link. If nothing handles
 * that link either, it opens the web store page.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.helper.SnackbarHelper

class WazeNavigationListener(private val addressData: String,
                                   private val journeyFragment:LoadsDetailsBookedJourneyFragment) : SnackbarHelper.AppChooserListener.AppChosenListener{
    override fun onAppChosen(view: View, dialog: BottomSheetDialog) {
        dialog.dismiss()
        try {
            val   navigationUrl = "https://waze.com/ul?q=$addressData&navigate=yes&zoom=17"
            val navigationIntentUri  = Uri.parse(navigationUrl)
            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
            mapIntent.setPackage("com.waze")
            journeyFragment.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=${"com.waze"}")
                )
                journeyFragment.startActivity( intent)
            } catch (ex2: android.content.ActivityNotFoundException) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=${"com.waze"}")
                )
                // Only this final launch sits outside any catch, so its ActivityNotFoundException
                // reaches the caller.
                journeyFragment.startActivity( intent)
            }
        }
    }
}
