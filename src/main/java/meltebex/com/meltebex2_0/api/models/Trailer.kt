/*
 * Describes a trailer by a required id, with optional type, number and VIN; inactive defaults to
 * false.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@Keep
@GraphQL
data class Trailer(
        val id: String,
        val type: String? = null,
        val trailerNumber: String? = null,
        val vin: String? = null,
        val inactive: Boolean = false
)
