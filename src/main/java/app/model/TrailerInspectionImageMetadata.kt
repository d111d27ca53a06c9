/*
 * Holds metadata for a trailer inspection image; type defaults to INSPECTION_IMAGE, and the lookup
 * ids pair a load id with a trailer number.
 */
package app.model

data class TrailerInspectionImageMetadata(
    val tenant_id: String,
    val title: String,
    val type: ImageType = ImageType.INSPECTION_IMAGE,
    val lookup_ids: LookUpIds
) {
    data class LookUpIds(val load_id: String, val trailer_number: String)
    enum class ImageType {
        INSPECTION_IMAGE
    }
}
