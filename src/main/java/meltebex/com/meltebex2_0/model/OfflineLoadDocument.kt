package meltebex.com.meltebex2_0.model

import android.location.Location
import android.net.Uri
import androidx.core.net.toFile
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.FileMetadata
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import io.objectbox.annotation.Entity
import io.objectbox.kotlin.boxFor
import java.io.File
import logging.Logger
import database.ObjectBoxHolder

@Entity
data class OfflineLoadDocument(
    val timestamp: Long = 0L, val loadId: String = "",
    val carrierId: String = "",
    val documentType: String = "", val uri: String = "",
    val lat: Double? = null, val lon: Double? = null,
    var attempts: Int = 0, var lastAttemptTime: Long = 0L,
    var success: Boolean = false, var fatalError: Boolean = false,
    val page: String? = null,
) : Storable() {

    override fun save() {
        if (ObjectBoxHolder.boxStore.isClosed) return
        val box = ObjectBoxHolder.boxStore.boxFor<OfflineLoadDocument>()
        box.put(this)
    }

    override fun delete() {
        if (ObjectBoxHolder.boxStore.isClosed) return
        val box = ObjectBoxHolder.boxStore.boxFor<OfflineLoadDocument>()
        box.remove(this)
    }

    /**
     * Uri.toFile throws for a non-file scheme, and any exception here removes the row. Rows taken
     * from loadAll can therefore vanish from the box while being read.
     */
    val file: File? get() {
        try {
            val parsedUri = Uri.parse(uri)
            return parsedUri.toFile()
        } catch (e: Exception) {
            Logger.error("Failed to get file from Uri, deleting $this", e)
            delete()
            return null
        }
    }

    val documentKind: DocumentType get() {
        // valueOf throws when documentType names no constant. Rows built by create store
        // documentType.name, so they round-trip.
        return DocumentType.valueOf(documentType)
    }

    fun toDocumentRequest(): FileMetadata {
        // A null file gives the placeholder title, and it also means the file getter has already
        // deleted this row.
        val filename = file?.name ?: "unknown.pdf"
        return FileMetadata(
            tenant_id = carrierId,
            title = filename,
            type = DocumentType.valueOf(documentType),
            location = if (lat != null && lon != null) {
                FileMetadata.Location(lat, lon)
            } else null,
            lookup_ids = FileMetadata.LookUpIds(loadId)
        )
    }

    companion object {
        fun create(loadId: String, carrierId: String, documentType: DocumentType, uri: Uri, location: Location?, page: LoadsViewModel.LoadsFilters.FilterType): OfflineLoadDocument {
            return OfflineLoadDocument(
                TimeZoneTracker.getInstance().now().time, loadId, carrierId, documentType.name, uri.toString(),
                location?.latitude, location?.longitude, 0, 0L, false, false, page.name
            )
        }

        fun loadAll(): List<OfflineLoadDocument> {
            return if (ObjectBoxHolder.boxStore.isClosed) {
                emptyList()
            } else {
                val box = ObjectBoxHolder.boxStore.boxFor<OfflineLoadDocument>()
                box.all
            }
        }
    }
}
