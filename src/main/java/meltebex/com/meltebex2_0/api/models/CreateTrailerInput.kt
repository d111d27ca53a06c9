/*
 * Holds the input for creating a user's trailer, nesting the trailer details and a carrier
 * referenced only by id.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL @Keep open class CreateTrailerInput(val userId: String, val newTrailer: TrailerInput) {
    /**
     * carrierOwned defaults to true unless the caller passes false.
     */
    @GraphQL @Keep data class TrailerInput(
            val trailerNumber: String, val type: String, val vin: String,
            val carrierOwned: Boolean = true, val carrier: CarrierInput) {
        @GraphQL @Keep data class CarrierInput(val id: String)
    }
}
