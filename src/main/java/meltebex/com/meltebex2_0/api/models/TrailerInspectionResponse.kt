/*
 * Holds only the id string that a trailer inspection request returns.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL @Keep data class TrailerInspectionResponse(val id: String)
