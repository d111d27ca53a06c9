/*
 * Acts as a (Location?, Boolean, Boolean) callback that passes each location, null included, to
 * the view model's submit. Both Boolean arguments are ignored.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import android.location.Location

class LocationChangeHandler(
    private val fragment: TrailerInspectionCreateFragment2
) : (Location?, Boolean, Boolean) -> Unit {

    override fun invoke(location: Location?, p1: Boolean, p2: Boolean) {
        onLocationChanged(location, p1, p2)
    }

    fun onLocationChanged(location: Location?, p1: Boolean, p2: Boolean) {
        fragment.trailerInspectionVM.submit(location)
    }
}
