/*
 * Opens a place page for the address in the chosen routing app once the user selects it in a
 * bottom-sheet chooser. After dismissing the sheet, it tries an https link pinned to the app's
 * package, then a market: store link, then the web store page. It moves to the next link only when
 * the previous launch throws ActivityNotFoundException.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.helper.SnackbarHelper

class TruckMapNavigationListener(private val addressData: String,
                                 private val journeyFragment:LoadsDetailsBookedJourneyFragment) : SnackbarHelper.AppChooserListener.AppChosenListener{
    override fun onAppChosen(view: View, dialog: BottomSheetDialog) {
        dialog.dismiss()
        try {
            val navigationUrl = "https://truckmap.com/place/$addressData"
            val navigationIntentUri  = Uri.parse(navigationUrl)
            val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri)
            // With the package set, the https link cannot fall through to a browser. A missing app
            // throws instead, which leads to the store links.
            mapIntent.setPackage("com.truckmap.truckmap")
            journeyFragment.startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=${"com.truckmap.truckmap"}")
                )
                journeyFragment.startActivity( intent)
            } catch (ex2: android.content.ActivityNotFoundException) {
                // This is the last resort, and an exception from this launch propagates to the
                // caller.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=${"com.truckmap.truckmap"}")
                )
                journeyFragment.startActivity( intent)
            }
        }
    }
}
