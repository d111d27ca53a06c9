/*
 * Models a response with an optional list of Trailer under getTrailersByCarrierId. As a plain
 * class, it gets no generated equals, hashCode or copy.
 */
package app.model

import meltebex.com.meltebex2_0.api.models.Trailer
import meltebex.com.meltebex2_0.helper.DialogUtils

class GetTrailersByCarrierIdResponse {
    val data: Data? = null

    data class Data(val getTrailersByCarrierId: List<Trailer>?) {
        override fun toString(): String {
            return "Data(getTrailersByCarrierId=$getTrailersByCarrierId)"
        }
    }

    companion object {
        val graphQLFields = DialogUtils.graphQLFieldsWithDefaults(Trailer::class)
    }
}
