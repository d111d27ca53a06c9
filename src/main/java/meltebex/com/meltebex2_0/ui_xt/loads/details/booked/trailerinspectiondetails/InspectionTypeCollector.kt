/*
 * Sets the header text from the inspection type: PICKUP selects the pre-trip inspection string,
 * and every other StopType value gets the post-trip inspection string.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.datamanagement.StopType
import kotlinx.coroutines.flow.FlowCollector

internal class InspectionTypeCollector(private val fragment: TrailerInspectionDetailsFragment) :
    FlowCollector<StopType> {
    override suspend fun emit(value: StopType) = emitInspectionType(value)

    private suspend fun emitInspectionType(type: StopType) {
        // Only PICKUP is checked, so any other value falls to the post-trip title.
        fragment.binding.header.text =
            fragment.getString(if (type == StopType.PICKUP) R.string.xt_pre_trip_inspection else R.string.xt_post_trip_inspection)
    }
}
