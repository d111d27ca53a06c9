/*
 * Holds the filters for a load feed search and turns them into a GraphQL mutation string. The
 * constructor takes origin and destination points with radii, appointment time windows, price and
 * distance bounds, and equipment, book-status and pickup or dropoff filters.
 * getGraphQLMutationString reworks the equipment list, then passes the object, the list-parameter
 * names and the equipment fragment to SnackbarHelper.buildGraphQLMutationString.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import app.model.EquipmentType
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel

/**
 * Default arguments are evaluated on each construction, so showTestLoads reads the session user at
 * that moment and falls back to false when there is no user or isTestCarrier is null.
 */
@GraphQL
@Keep
data class GetLoadFeedSearchRequest(
    private val originRadiusMiles: Int?,
    private val originLat: String?,
    private val originLon: String?,
    private val firstAppointmentStart: Long?, // time range
    private val firstAppointmentEnd: Long?, // time range
    private val destinationRadiusMiles: Int?,
    private val destinationLat: String?,
    private val destinationLon: String?,
    private val lastAppointmentStart: Long?, // time range
    private val lastAppointmentEnd: Long?, // time range
    private val showExcluded: Boolean = true,
    private val equipment: List<EquipmentType>? = null,
    private val minPrice: Double? = null,
    private val maxPrice: Double? = null,
    private val minDistanceMiles: Double? = null,
    private val maxDistanceMiles: Double? = null,
    private val bookStatus: List<LoadBookStatus> = listOf(LoadBookStatus.bookable, LoadBookStatus.viewable),
    private val showTestLoads: Boolean = UserSessionStore.getInstance().currentUser?.isTestCarrier ?: false,
    private val pickupRequirements: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.PickupRequirements? = null,
    private val dropoffRequirements: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.DropoffRequirements? = null,
    private val notBillTo: List<String> = listOf("1295655")
) {
    enum class LoadBookStatus {
        bookable,
        viewable,
        pause
    }

    fun getGraphQLMutationString(): String {
        // Names the fields passed as list parameters; equipment is also sent through the prebuilt
        // fragment below.
        val listParams = listOf("equipment")

        // Stays null when equipment is null, so no equipment fragment is passed.
        var equipmentString: String? = null
        if (equipment != null) {
            // Without dry van or reefer the combined type is dropped, otherwise it is added
            val specificEquipmentList = if (!equipment.contains(EquipmentType.dryVan) && !equipment.contains(EquipmentType.reefer)) {
                // Example: [flatbed, dryVanOrReefer] becomes [flatbed], while [reefer, flatbed]
                // becomes [reefer, flatbed, dryVanOrReefer].
                equipment - EquipmentType.dryVanOrReefer
            } else {
                equipment + EquipmentType.dryVanOrReefer
            }
            // The list is written using its own toString, e.g. "equipment: [reefer, flatbed,
            // dryVanOrReefer]".
            equipmentString = "equipment: $specificEquipmentList"
        }

        return SnackbarHelper.buildGraphQLMutationString(this, true, listParams, equipmentString)
    }
}
