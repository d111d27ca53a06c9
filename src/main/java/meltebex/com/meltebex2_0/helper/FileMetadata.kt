/*
 * Describes a stored file; its optional name, link and id decide whether and how
 * DownloadedDocumentStore can download and key it.
 */
package meltebex.com.meltebex2_0.helper

data class FileMetadata(
    var tenant_id: String,
    var title: String,
    var type: DocumentType,
    var location: Location?,
    var lookup_ids: LookUpIds,
    var file_name: String? = null,
    var link: String? = null,
    var id: String? = null
)
{

   data class LookUpIds(
        var load_id: String
    )

    data class Location(
        var lat: Double,
        var lon: Double
    )
}
