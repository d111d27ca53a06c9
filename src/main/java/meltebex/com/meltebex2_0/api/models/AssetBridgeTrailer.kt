/*
 * Holds a trailer's number and an optional license plate number.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL @Keep data class AssetBridgeTrailer(val trailerNumber: String, val licensePlateNumber: String?)
