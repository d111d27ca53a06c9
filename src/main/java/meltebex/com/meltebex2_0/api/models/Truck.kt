/*
 * Describes a truck by id, with an optional unit id and VIN, and a nullable list of third-party
 * tracking types.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.datamanagement.TrackingType

@GraphQL
@Keep
data class Truck(
        val id: String,
        val unitId: String?,
        val vin: String?,
        val thirdPartyTracking: List<TruckTrackingTypeAvailability>?
) {
    /**
     * Both fields have defaults, so an instance built with no arguments has a null type and
     * isSupported false.
     */
    @GraphQL
    @Keep
    data class TruckTrackingTypeAvailability(
            val trackingType: TrackingType? = null,
            val isSupported: Boolean = false
    )
}
