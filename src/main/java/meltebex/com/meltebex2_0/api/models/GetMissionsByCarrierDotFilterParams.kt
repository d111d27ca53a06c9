/*
 * Holds the filters for a missions-by-carrier query. Null fields leave a filter unset, while
 * booking status defaults to booked only and excluded missions are shown by default.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import app.model.LoadStatus

@GraphQL
@Keep
data class GetMissionsByCarrierDotFilterParams(
    private val firstAppointmentStart: Long? = null,
    private val firstAppointmentEnd: Long? = null,
    private val lastAppointmentStart: Long? = null,
    private val lastAppointmentEnd: Long? = null,
    private val minPrice: Double? = null,
    private val maxPrice: Double? = null,
    private val drivers: List<String>? = null,
    private val loadStatus: List<LoadStatus>? = null,
    private val bookStatus: List<BookStatus> = listOf(BookStatus.booked),
    private val showExcluded: Boolean = true,
    private val showTestLoads: Boolean = UserSessionStore.getInstance().currentUser?.isTestCarrier ?: false
){
    enum class BookStatus{ booked }
}
