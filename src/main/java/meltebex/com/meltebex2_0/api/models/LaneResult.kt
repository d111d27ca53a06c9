/*
 * Holds a total count and a nullable list of recommendations, each wrapping an optional load.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL
@Keep
data class LaneResult(
        val total: Int,
        val result: List<LaneRecommendation>?
) {
    @GraphQL
    @Keep
    data class LaneRecommendation(
            val loadsServiceLoad: Load? = null
    )
}
