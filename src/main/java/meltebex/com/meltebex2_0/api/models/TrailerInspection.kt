/*
 * Holds one trailer inspection as immutable data: the outer type carries identifiers, the stop
 * type and creation time, while nested types describe the location, checked items with their
 * sub-items, and side-tagged images.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.datamanagement.InspectionItemType
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerSide

@GraphQL
@Keep
data class TrailerInspection(
    val id: String,
    val carrierId: String,
    val loadId: String,
    val trailerNumber: String,
    val trailerCompany: String,
    val trailerOwnerType: String,
    val inspectionType: StopType,
    val location: TrailerInspectionLocation,
    val items: List<TrailerInspectionItem>,
    val images: List<TrailerInspectionImage>,
    val createdAtTs: Long
) {
    /**
     * lat and lon are plain Doubles, with no range checks here.
     */
    @GraphQL
    @Keep
    data class TrailerInspectionLocation(
        val lat: Double,
        val lon: Double
    )

    /**
     * Nothing here ties hasDefect to subItems, so a defective item may have none; note may be
     * null.
     */
    @GraphQL
    @Keep
    data class TrailerInspectionItem(
        val inspectionItemType: InspectionItemType,
        val hasDefect: Boolean,
        val note: String?,
        val subItems: List<TrailerInspectionSubItem>,
    )

    /**
     * The image content is referenced only through documentId.
     */
    @GraphQL
    @Keep
    data class TrailerInspectionImage(
        val inspectionImageType: TrailerSide,
        val documentId: String,
    )

    /**
     * This type shares its simple name with the datamanagement type, so the field names that type
     * in full; the short name would resolve to this class.
     */
    @GraphQL
    @Keep
    data class TrailerInspectionSubItem(
        val inspectionSubItemType: meltebex.com.meltebex2_0.datamanagement.TrailerInspectionSubItem,
        val isDrivable: Boolean,
        val note: String?,
    )
}
