/*
 * Carries the status flags of a trailer inspection update for one load and trailer number. Each
 * flag defaults to false, so callers set only those that apply.
 */
package meltebex.com.meltebex2_0.datamanagement

data class TrailerEvent(
        val fatalError: Boolean = false,
        val refreshInspections: Boolean = false,
        val completed: Boolean = false,
        val pending: Boolean = false,
        val loadId: String,
        val trailerNumber: String
)
