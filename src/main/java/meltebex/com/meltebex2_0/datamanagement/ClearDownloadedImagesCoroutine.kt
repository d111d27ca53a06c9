/*
 * Empties the uploaded pictures directory, logging each entry's name before deleting it; a null
 * listing does nothing.
 */
package meltebex.com.meltebex2_0.datamanagement

import logging.Logger

internal class ClearDownloadedImagesCoroutine {

    suspend fun run() {
        TrailerInspectionManager.getUploadedPicturesDirectory().listFiles()?.forEach {
            Logger.log("#TRAILERDOCS clearing: ${it.name}")
            it.delete()
        }
    }
}
