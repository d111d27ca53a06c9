/*
 * Carries one trailer inspection as GraphQL input. The outer class holds the carrier, load and
 * trailer identifiers, the stop type, an optional location, and two lists. Nested classes describe
 * each inspected item, which has its own sub-items, and each image by side and document id. A
 * defect note can therefore sit on an item or on one of its sub-items. @Keep stops code shrinking
 * from removing these classes and fields.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.datamanagement.InspectionItemType
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionSubItem
import meltebex.com.meltebex2_0.datamanagement.TrailerSide

@GraphQL
@Keep
open class TrailerInspectionInput(
        val carrierId: String,
        val loadId: String,
        val trailerNumber: String,
        val trailerCompany: String,
        val trailerOwnerType: String,
        val inspectionType: StopType,
        val location: TrailerInspectionLocationInput?,
        val items: List<TrailerInspectionItemInput>,
        val images: List<TrailerInspectionImageInput>
) {

    /**
     * Raw coordinates. The whole location may be null in the outer class.
     */
    @GraphQL
    @Keep
    data class TrailerInspectionLocationInput(val lat: Double, val lon: Double)

    @GraphQL
    @Keep
    data class TrailerInspectionItemInput(
            val inspectionItemType: InspectionItemType,
            val hasDefect: Boolean,
            val note: String?,
            val subItems: List<TrailerInspectionSubItemInput>
    )

    /**
     * Refers to the picture only by documentId. No image data travels in this class.
     */
    @GraphQL
    @Keep
    data class TrailerInspectionImageInput(
            val inspectionImageType: TrailerSide,
            val documentId: String
    )

    /**
     * isDrivable is set per sub-item. No code here ties it to the parent item's hasDefect.
     */
    @GraphQL
    @Keep
    data class TrailerInspectionSubItemInput(
            val inspectionSubItemType: TrailerInspectionSubItem,
            val isDrivable: Boolean,
            val note: String?
    )
}
