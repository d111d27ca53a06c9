/*
 * Holds one latitude and longitude pair as non-null doubles.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL
@Keep
data class LastLoadLocation(
        val gpsLat: Double,
        val gpsLon: Double
)
