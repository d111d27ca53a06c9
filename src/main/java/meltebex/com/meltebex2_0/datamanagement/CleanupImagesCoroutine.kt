/*
 * Deletes each file in the trailer pictures directory whose file URI string is not the uri of a
 * stored OfflineTrailerInspectionImageInput. Only images that stored inputs still reference are
 * kept.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.net.Uri
import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionImageInput
import io.objectbox.kotlin.boxFor
import logging.Logger

internal class CleanupImagesCoroutine {

    suspend fun run() {
        Logger.log("#TRAILERINSPECTION cleanupImages(): ${Thread.currentThread().name}")

        val imageBox = ObjectBoxHolder.boxStore.boxFor<OfflineTrailerInspectionImageInput>()
        // Kept URIs are compared as exact strings, so a stored uri must match the form
        // Uri.fromFile produces.
        val keepImages = imageBox.all.map { it.uri }
        val dir = TrailerInspectionManager.getTrailerPicturesDirectory()
        val files = dir.listFiles()?.filter { it.isFile }
        files?.forEach { file ->
            var keep = false
            keepImages.firstOrNull {
                it == Uri.fromFile(file).toString()
            }?.let {
                keep = true
            }
            if (!keep) {
                file.delete()
            }
        }
    }
}
