/*
 * Keeps a trailer inspection image in ObjectBox as a Uri string, an image type and an optional
 * document id. Deleting the row also deletes the file behind a file Uri, and reading file on a
 * non-file Uri removes the row.
 */
package meltebex.com.meltebex2_0.model

import android.net.Uri
import androidx.core.net.toFile
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import io.objectbox.annotation.Entity
import io.objectbox.kotlin.boxFor
import java.io.File
import logging.Logger
import database.ObjectBoxHolder

@Entity
data class OfflineTrailerInspectionImageInput(
    val uri: String = "", val imageType: String = "",
    var documentId: String? = null,
) : Storable() {


    override fun save() {
        val box = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionImageInput>()
        box.put(this)
    }

    override fun delete() {
        // Resolved directly, since reading file calls delete() when the Uri is not a file
        val file = try {
            Uri.parse(uri).toFile()
        } catch (e: Exception) {
            null
        }
        // File.delete returns false instead of throwing when the file is missing, so the row below
        // is still removed.
        file?.delete()
        val box = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionImageInput>()
        box.remove(this)
    }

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

    val imageKind: TrailerSide? get() {
        return TrailerSide.fromName(imageType)
    }
}
