/*
 * Models a response whose data holds a non-null list of GeoPlace under getGeocodeLocation.
 * graphQLFields is computed once from the GeoPlace class.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.GeoPlace
import meltebex.com.meltebex2_0.helper.DialogUtils

data class GetGeocodeLocationResponse(val data: Data) {

    companion object {
        val graphQLFields = DialogUtils.graphQLFieldsWithDefaults(GeoPlace::class)
    }

    data class Data(val getGeocodeLocation: List<GeoPlace>) {
        override fun toString(): String {
            return "Data(getGeocodeLocation=$getGeocodeLocation)"
        }
    }
}
