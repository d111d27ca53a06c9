/*
 * Stores a document id with a retry counter in ObjectBox. Unlike OfflineLoadDocument, save and
 * delete do not check whether the store is closed.
 */
package meltebex.com.meltebex2_0.model

import io.objectbox.annotation.Entity
import io.objectbox.kotlin.boxFor
import database.ObjectBoxHolder

@Entity
data class OfflineTrailerInspectionCleanupImage(
    val documentId: String = "",
    var retries: Int = 0
) : Storable() {
    override fun save() {
        val box = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionCleanupImage>()
        box.put(this)
    }

    override fun delete() {
        val box = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionCleanupImage>()
        box.remove(this)
    }
}
