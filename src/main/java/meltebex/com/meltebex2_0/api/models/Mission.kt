/*
 * Models a mission: an optional id, its loads, and one of four completion statuses.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@Keep
@GraphQL
data class Mission(
    val id: String?,
    val loads: List<Load>,
    val status: MissionStatus,
) {
    enum class MissionStatus {
        cancelled,
        completed,
        not_applicable,
        not_completed,
    }
}
