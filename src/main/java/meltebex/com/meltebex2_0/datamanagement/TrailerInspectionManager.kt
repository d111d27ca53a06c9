/*
 * Keeps trailer inspections on the device and uploads them through a background queue, and caches
 * downloaded inspection documents on disk. queueTrailerInspection turns image URIs into scaled
 * JPEGs, saves an OfflineTrailerInspectionInput, publishes it to trailerInspectionsFlow and
 * enqueues it. A coroutine started by updateQueueJob calls runNextCommand every 3 seconds; it
 * moves one queued item into inFlight while online and starts an RxJava upload or delete. On
 * success or failure, the callbacks clear inFlight, re-enqueue failures and restart the job check.
 * Access to the queue is guarded by synchronized(queue) then synchronized(inFlight), and every
 * state change goes through updateTrailerInspections.
 */
package meltebex.com.meltebex2_0.datamanagement

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.model.TrailerInspectionImageMetadata
import io.reactivex.rxjava3.disposables.CompositeDisposable
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionCleanupImage
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionImageInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionItemInput
import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionSubItemInput
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Manages trailer inspections with a client-side first workflow: inspections are stored on the
 * device and a background queue uploads them, together with their images, while the device has
 * connectivity.
 */

object TrailerInspectionManager {
    private const val TRAILER_PICTURES_FILE_PATH = "/trailerPictures/"
    private const val DOWNLOADED_TRAILER_PICTURES_FILE_PATH = "/uploadedTrailerPictures/"
    /**
     * Holds all inspection state for observers; it is written only through
     * updateTrailerInspections, so each update is a serialized read-modify-write of the current
     * value.
     */
    internal val trailerInspectionsFlow = MutableStateFlow(TrailerInspectionsData())

    private val compositeDisposable = CompositeDisposable()
    /**
     * LinkedList is not thread-safe, so every read and write of this queue here is wrapped in
     * synchronized(queue).
     */
    internal val queue: Queue<Any> = LinkedList()
    /**
     * Holds at most one item, because runNextCommand only takes a new item when this list is
     * empty; a non-empty list therefore pauses the whole queue.
     */
    internal val inFlight: MutableList<Any> = Collections.synchronizedList(ArrayList())

    /**
     * Kept after cancellation, which is why updateQueueJob checks isActive as well as null before
     * starting a new loop.
     */
    private var queueJob: Job? = null
    /**
     * Locale.US keeps the formatted digits ASCII, so cached file names stay predictable for the
     * suffix match in downloadImage.
     */
    private val downloadedTrailerPicturesDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.US)

    val trailerInspections: StateFlow<TrailerInspectionsData>
        get() {
            return trailerInspectionsFlow
        }

    /**
     * Deletes cached downloaded documents once they are older than 7 days.
     */
    internal fun cleanUpUploadedTrailerImages() {
        CoroutineScope(Dispatchers.Default).launch {
            getUploadedPicturesDirectory().listFiles()
                ?.forEach {
                    Timber.e("#TRAILERDOCS file last modified at: ${Date(it.lastModified())} file: $it")
                    try {
                        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, so a file last modified more
                        // than a week before now is deleted.
                        if (it.lastModified() < (System.currentTimeMillis() - 604800000)) {
                            Timber.e("#TRAILERDOCS deleting old image: ${it.name}")
                            it.delete()
                        } else {
                            Timber.e("#TRAILERDOCS keeping image around: ${it.name}")
                        }
                    } catch (e: Exception) {
                        Timber.e(
                            e,
                            "#TRAILERDOCS failed to parse file: ${it.name}"
                        )
                        // A file whose check throws is deleted as well, so an unreadable entry
                        // does not stay in the cache.
                        it.delete()
                    }
                }
        }
    }

    /**
     * Starts the manager: removes old cached documents and makes sure the queue job runs.
     */
    fun initialize() {
        CoroutineScope(Dispatchers.Default).launch {
            // cleanUpUploadedTrailerImages launches its own coroutine, so updateQueueJob runs
            // without waiting for the cache cleanup to finish.
            cleanUpUploadedTrailerImages()
            updateQueueJob()
        }
    }

    /**
     * Generates the download image name to be used to download documents
     *
     * @param documentId id of document we are downloading
     */
    internal fun createImageFileName(documentId: String): String {
        // Produces "yyyy-MM-dd_<documentId>.jpg"; the date prefix feeds nothing here, because
        // downloadImage finds cached files only by their "_<documentId>.jpg" suffix.
        return "${downloadedTrailerPicturesDateFormat.format(
            System.currentTimeMillis()
        )}_$documentId.jpg"
    }

    /**
     * Returns File for directory to be used to download trailer documents
     */
    internal fun getUploadedPicturesDirectory(): File {
        // mkdir creates one level only, which works because the app cache directory already
        // exists.
        val directory = File(App.instance.cacheDir, DOWNLOADED_TRAILER_PICTURES_FILE_PATH)
        if (!directory.isDirectory) {
            directory.mkdir()
        }
        return directory
    }

    /**
     * Cancels the running queue job, drops every pending and in flight task and removes the
     * created trailer pictures.
     */
    fun reset() {
        // The loop is stopped first, so runNextCommand does not pick up items while the queue and
        // inFlight are being emptied.
        queueJob?.cancel()
        // clear() disposes the running upload and delete subscriptions but keeps the container
        // usable, so later runNextCommand calls can still add to it.
        compositeDisposable.clear()
        queue.clear()
        inFlight.clear()
        cleanUpTrailerPictures()
    }

    /**
     * Launches [updateQueueJob] in the background, used as callback once a queue item finishes.
     */
    internal fun launchUpdateQueueJob() {
        CoroutineScope(Dispatchers.Default).launch {
            updateQueueJob()
        }
    }

    /**
     * Starts the queue job while there is work left in the queues, and cancels it otherwise
     */
    internal fun updateQueueJob() {
        // Both queues are locked in the order queue then inFlight, the same order runNextCommand
        // uses; taking them in the other order anywhere could deadlock.
        Timber.e("#TRAILERINSPECTION updateQueueJob(): ${Thread.currentThread().name}")
        synchronized(queue) {
            synchronized(inFlight) {
                // With no pending and no in-flight work, the loop is only cancelled; the reference
                // stays, and the isActive check below lets a later call start a fresh job.
                if (queue.isEmpty() && inFlight.isEmpty()) {
                    Timber.e("#TRAILERINSPECTION STARTING queue job because nothing in queue")
                    queueJob?.cancel()
                } else if (queueJob == null || queueJob?.isActive == false) {
                    Timber.e("#TRAILERINSPECTION STARTING queue job because nothing in queue")
                    // Started only when no job is running, so repeated calls from callbacks never
                    // create two loops polling the same queue.
                    queueJob = CoroutineScope(Dispatchers.Default).launch {
                        // Tries to run the next queued command every 3 seconds
                        while (isActive) {
                            runNextCommand()
                            delay(3000L)
                        }
                    }
                } else {
                    Timber.d("#TRAILERINSPECTION queue ALREADY RUNNING")
                }
            }
        }
    }

    /**
     * Called by the running queue to process the next item. Only one item is in flight at a
     * time, and only while the device is online.
     */
    private fun runNextCommand() {
        Timber.e("#TRAILERINSPECTION runNextCommand(): ${Thread.currentThread().name}")
        synchronized(queue) {
            synchronized(inFlight) {
                // An item is taken only if nothing is in flight, something is queued and the app
                // reports connectivity; otherwise the tick does nothing and items wait for a later
                // tick.
                if (inFlight.isEmpty() && queue.peek() != null && App.instance.isInternetConnected) {
                    val nextObject = queue.remove()
                    // The item is moved to inFlight before any network call starts, so the next
                    // 3-second tick sees a busy queue and does not start a second upload.
                    inFlight.add(nextObject)
                    when (nextObject) {
                        is OfflineTrailerInspectionCleanupImage -> {
                            Timber.d("#TRAILERINSPECTION attempting to delete lingering document: ${nextObject.documentId}")
                            // Requests run on the io scheduler and results arrive on computation;
                            // the subscription is held in compositeDisposable so reset can dispose
                            // it.
                            compositeDisposable.add(
                                AppApi.deleteFile2(nextObject.documentId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.computation())
                                    .subscribe(
                                        {
                                            Timber.e("#TRAILERINSPECTION success deleting lingering document: ${nextObject.documentId}")
                                            inFlight.remove(nextObject)
                                            launchUpdateQueueJob()
                                        }
                                    ) { e: Throwable ->
                                        Timber.e(
                                            e,
                                            "#TRAILERINSPECTION failed to delete orphan document: ${nextObject.documentId} running again in 10 sec"
                                        )
                                        // During the 10-second wait the item stays in inFlight,
                                        // which blocks every other queued item; it is then
                                        // re-enqueued at the tail and the loop is checked again.
                                        CoroutineScope(Dispatchers.Default).launch {
                                            delay(10000)
                                            inFlight.remove(nextObject)
                                            synchronized(queue) {
                                                queue.add(nextObject)
                                            }
                                            updateQueueJob()
                                        }
                                    }
                            )
                        }

                        is OfflineTrailerInspectionInput -> {
                            Timber.d("#TRAILERINSPECTION attempting to upload inspection: ${nextObject.objectBoxId} for load: ${nextObject.loadId}")
                            // Items flagged with error are put back at the tail without an upload,
                            // so they stay stored and queued while other items can run on later
                            // ticks.
                            if (nextObject.error) {
                                Timber.d("#TRAILERINSPECTION not attempting inspection because of ERROR inspection: ${nextObject.objectBoxId} for load: ${nextObject.loadId}")
                                inFlight.remove(nextObject)
                                queue.add(nextObject)
                                return
                            }
                            val uploadImageList = ArrayList<Single<String>>()
                            // Only images without a documentId are uploaded, so a retry after a
                            // partial failure skips images that already reached the server.
                            val inspectionImagesList =
                                nextObject.images.filter { it.documentId == null && it.file != null }
                            for (image in inspectionImagesList) {
                                Timber.d("#TRAILERINSPECTION attempting to upload IMAGE: ${image.imageType} for inspection: ${nextObject.objectBoxId} for load: ${nextObject.loadId}")
                                if (image.file == null) {
                                    Timber.d("#TRAILERINSPECTION not attempting to upload inspection because of NULL FILE IMAGE: ${image.imageType} for inspection: ${nextObject.objectBoxId} for load: ${nextObject.loadId}")
                                    nextObject.error = true
                                    nextObject.save()
                                    inFlight.remove(nextObject)
                                    queue.add(nextObject)
                                    return
                                }
                                val file = image.file!!
                                // Joins type, side, time, company, number and owner type, then
                                // cuts to 50 characters; for example a long company name can push
                                // the owner type, or part of the number, past the cut.
                                val filename = ("${nextObject.inspectionType}_${image.imageType}_" +
                                        "${System.currentTimeMillis()}_${nextObject.trailerCompany}_${nextObject.trailerNumber}_" +
                                        nextObject.trailerOwnerType
                                ).take(50)
                                val load = nextObject.loadId
                                val trailer = TrailerInspectionImageMetadata.LookUpIds(load, nextObject.trailerNumber)
                                // Each upload maps the returned document to its id and saves that
                                // id on the image straight away, so the id survives even if the
                                // inspection upload that follows fails.
                                uploadImageList.add(
                                    AppApi.uploadTrailerInspectionImage2(file, TrailerInspectionImageMetadata(nextObject.carrierId, filename, lookup_ids = trailer))
                                        .map { document ->
                                            Timber.e("#TRAILERINSPECTION success uploading image for: ${nextObject.objectBoxId}")
                                            document.id
                                        }
                                        .doOnSuccess { documentId ->
                                            image.documentId = documentId
                                            image.save()
                                        }
                                        .subscribeOn(Schedulers.io())
                                )
                            }
                            // merge subscribes to all image uploads at once, since each has its
                            // own subscribeOn(io); toList waits for all of them, and with no
                            // images it emits an empty list, so the inspection is still built.
                            compositeDisposable.add(
                                Single.merge(uploadImageList).toList()
                                    .flatMap { documentIds ->
                                        BuildInspectionUploadFunction(nextObject).invoke(documentIds)
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.computation())
                                    .doFinally {
                                        // doFinally fires after the success or error callback has
                                        // run, or on disposal, so the queue check sees inFlight
                                        // already cleared.
                                        launchUpdateQueueJob()
                                    }
                                    .subscribe({
                                        Timber.e("#TRAILERINSPECTION success uploading inspection for: ${nextObject.objectBoxId}")
                                        inFlight.remove(nextObject)
                                        // The stored objectBoxId identifies the record whose sync
                                        // status is set to successful.
                                        updateRecordStatus(nextObject.objectBoxId, true)
                                        onInspectionUploaded(nextObject.loadId, nextObject.trailerNumber)
                                    }
                                    ) { e: Throwable ->
                                        Timber.e(
                                            e,
                                            "#TRAILERINSPECTION exception in finding inspection: ${nextObject.objectBoxId} for load: ${nextObject.loadId} going to try again"
                                        )
                                        // Any failure, from an image or from the inspection
                                        // request, sends the whole item to the tail of the queue;
                                        // images already uploaded keep their ids for the retry.
                                        inFlight.remove(nextObject)
                                        synchronized(queue) {
                                            queue.add(nextObject)
                                        }
                                        onInspectionFailed(nextObject.loadId, nextObject.trailerNumber)
                                    }
                            )
                        }

                        else -> inFlight.remove(nextObject)
                    }
                }
            }
        }
    }

    /**
     * The delete runs through the queue, so it waits for connectivity and is retried every 10
     * seconds on failure.
     */
    internal fun launchDeleteDocument(documentId: String) {
        CoroutineScope(Dispatchers.Default).launch {
            synchronized(queue) {
                queue.add(OfflineTrailerInspectionCleanupImage(documentId))
            }
            updateQueueJob()
        }
    }

    internal fun launchUploadDocument(documentId: String) {
        CoroutineScope(Dispatchers.Default).launch {
            synchronized(queue) {
                queue.add(OfflineTrailerInspectionCleanupImage(documentId))
            }
            updateQueueJob()
        }
    }

    /**
     * Emits a refresh event for the trailer; observers are expected to handle it and pass it back
     * to consumeEvent.
     */
    internal fun onInspectionUploaded(loadId: String, trailerNumber: String) {
        updateTrailerInspections {
            it.addEventItem(TrailerEvent(refreshInspections = true, loadId = loadId, trailerNumber = trailerNumber))
        }
    }

    /**
     * Emits the same refresh event as a success, so observers reload the trailer's inspections
     * after either outcome.
     */
    private fun onInspectionFailed(loadId: String, trailerNumber: String) {
        updateTrailerInspections {
            it.addEventItem(TrailerEvent(refreshInspections = true, loadId = loadId, trailerNumber = trailerNumber))
        }
    }

    @Synchronized
    private fun updateTrailerInspections(update: (TrailerInspectionsData) -> TrailerInspectionsData) {
        trailerInspectionsFlow.value = update(trailerInspectionsFlow.value)
    }

    /**
     * Runs on a background coroutine, so the new list reaches the flow after this call returns.
     */
    internal fun updateInspectionsForTrailer(key: Load.Trailer.TrailerKey, inspections: List<TrailerInspection>) {
        CoroutineScope(Dispatchers.Default).launch {
            updateTrailerInspections {
                it.setInspections(key, inspections)
            }
        }
    }

    /**
     * Receives and collects inspection information, and passes it into the queue
     */
    fun queueTrailerInspection(key: Load.Trailer.TrailerKey,
                               carrierId: String,
                               inspectionType: StopType,
                               lat: Double?,
                               lon: Double?,
                               inspection: List<TrailerInspectionInput.TrailerInspectionItemInput>,
                               frontImage: Uri,
                               backImage: Uri,
                               rightImage: Uri,
                               leftImage: Uri
    ) {
        // All work runs in a background coroutine, so this returns at once and callers learn of
        // the result only through trailerInspections events.
        CoroutineScope(Dispatchers.Default).launch {
            // The right image is stored as PASSENGER_SIDE and the left as DRIVER_SIDE; each URI
            // becomes a scaled JPEG in the trailer pictures directory.
            val images = convertImageUris(
                listOf(
                    TrailerSide.FRONT to frontImage,
                    TrailerSide.BACK to backImage,
                    TrailerSide.PASSENGER_SIDE to rightImage,
                    TrailerSide.DRIVER_SIDE to leftImage
                )
            )
            val inspectionInput = OfflineTrailerInspectionInput(
                carrierId,
                key.loadId, key.trailerNumber, key.trailerCompany, key.trailerOwnerType,
                inspectionType.name,
                lat,
                lon
            ).apply {
                items.addAll(inspection.map { item ->
                    OfflineTrailerInspectionItemInput(item.inspectionItemType.name, item.hasDefect, item.note).apply {
                        subItems.addAll(item.subItems.map { subItem ->
                            OfflineTrailerInspectionSubItemInput(subItem.inspectionSubItemType.name, subItem.isDrivable, subItem.note)
                        })
                    }
                })
                // Images are stored as file URI strings of the converted JPEGs, not the original
                // content URIs, so the upload does not depend on the source URI.
                this.images.addAll(images.map { (side, file) -> OfflineTrailerInspectionImageInput(Uri.fromFile(file).toString(), side.name) })
            }
            // The record is saved before it is published or enqueued, so the inspection exists on
            // the device even if the upload never succeeds.
            inspectionInput.save()
            // Observers see the new inspection and a refresh event before any upload is attempted.
            updateTrailerInspections {
                it.addInspectionItem(inspectionInput).addEventItem(
                    TrailerEvent(
                        refreshInspections = true,
                        loadId = inspectionInput.loadId,
                        trailerNumber = inspectionInput.trailerNumber
                    )
                )
            }
            Timber.d("#TRAILERINSPECTION queueing trailer inspection for: ${inspectionInput.inspectionType} ${inspectionInput.loadId}")
            synchronized(queue) {
                queue.add(inspectionInput)
            }
            updateQueueJob()
        }
    }

    /**
     * Removes event from trailerInspections internal data, so every event is handled only once
     */
    fun consumeEvent(event: TrailerEvent) {
        // The event is removed by the update, so each event is delivered once through
        // trailerInspectionsFlow.
        Timber.e("#TRAILERINSPECTION event consumed: $event")
        updateTrailerInspections {
            it.removeEventItem(event)
        }
    }

    /**
     * Generates the name of the file to be used when uploading a trailer inspection image.
     *
     * @param type Which side of the trailer is the image being generated for
     * @param ext which file extension to use when creating the file
     */
    fun createInspectionImageName(type: TrailerSide, ext: String): String {
        // For example FRONT with "jpg" gives "trailer_inspection_image_FRONT_<millis>.jpg"; the
        // millisecond part keeps repeated photos of one side from overwriting each other.
        return "trailer_inspection_image_${type}_${System.currentTimeMillis()}.$ext"
    }

    /**
     * Returns File for directory to be used to save created trailer pictures
     */
    fun getTrailerPicturesDirectory(): File {
        val directory = File(App.instance.cacheDir, TRAILER_PICTURES_FILE_PATH)
        if (!directory.isDirectory) {
            directory.mkdir()
        }
        return directory
    }

    /**
     * Removes every file in the trailer pictures directory
     */
    private fun cleanUpTrailerPictures() {
        CoroutineScope(Dispatchers.Default).launch {
            val directory = getTrailerPicturesDirectory()
            if (directory.isDirectory) {
                // Only files are deleted; the directory itself and any subdirectories are kept for
                // later pictures.
                directory.walkTopDown().forEach {
                    if (it.isFile) {
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * Deletes the local files of queued inspection images that are already uploaded
     */
    fun cleanUpLocalPictures() {
        CoroutineScope(Dispatchers.Default).launch {
            // A snapshot is taken under the lock so files are deleted without holding the queue;
            // the item in inFlight is not in the queue, so its images are not touched.
            val inspections = synchronized(queue) {
                queue.filterIsInstance<OfflineTrailerInspectionInput>()
            }
            inspections
                .flatMap { it.images }
                .filter { it.documentId != null }
                .forEach {
                    // Only images with a documentId lose their local file; deleted is null when
                    // the image has no file.
                    val deleted = it.file?.delete()
                    Timber.e("#TRAILERINSPECTION clean up image $deleted $it")
                }
        }
    }

    /**
     * Takes a list of pairs of trailer side and image uri, and returns the trailer side together
     * with the created file for upload
     */
    suspend fun convertImageUris(uris: List<Pair<TrailerSide, Uri>>): ArrayList<Pair<TrailerSide, File>> {
        return withContext(Dispatchers.Default) {
            val pictureList = ArrayList<Pair<TrailerSide, File>>()
            for ((trailerSide, uri) in uris) {
                // Each side is decoded, scaled to 500 on its longer side and written as JPEG at
                // quality 50, with files closed by use even if compression throws.
                val file = File(getTrailerPicturesDirectory(), createInspectionImageName(trailerSide, "jpg"))
                FileOutputStream(file).use { outputStream ->
                    scaleBitmap(uri, 500).compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
                }
                pictureList.add(trailerSide to file)
            }
            return@withContext pictureList
        }
    }

    suspend fun convertUriToBitmap(uri: Uri): Bitmap {
        return withContext(Dispatchers.Default) {
            // ImageDecoder exists only from API 28, so older devices use the deprecated MediaStore
            // call; isMutableRequired asks ImageDecoder for a mutable bitmap.
            if (Build.VERSION.SDK_INT < 28) {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(App.instance.contentResolver, uri)
            } else {
                val source = ImageDecoder.createSource(App.instance.contentResolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.isMutableRequired = true
                }
            }
        }
    }

    /**
     * Scales bitmap so that its longer side is [width], preserving aspect ratio
     */
    suspend fun scaleBitmap(uri: Uri, width: Int): Bitmap {
        return withContext(Dispatchers.Default) {
            val bitmap = convertUriToBitmap(uri)
            var newWidth = bitmap.width
            var newHeight = bitmap.height
            // Example: 4000×3000 gives ratio 1.33, so width 500 and height 375; 3000×4000 gives
            // 0.75, so height 500 and width 375; a square takes the else branch and becomes
            // 500×500.
            val bitmapRatio = newWidth.toFloat() / newHeight.toFloat()
            when {
                (bitmapRatio) > 1 -> {
                    newWidth = width
                    newHeight = (newWidth / bitmapRatio).toInt()
                }
                else -> {
                    newHeight = width
                    newWidth = (newHeight * bitmapRatio).toInt()
                }
            }
            // Filtering is enabled, so the downscaled image is smoothed, not sampled pixel by
            // pixel.
            return@withContext Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }
    }

    /**
     * Updates the record with [trailerInspectionId] as synced, marked as success or failure
     * depending on [isSuccessful]
     */
    fun updateRecordStatus(trailerInspectionId: Long, isSuccessful: Boolean) {
        // The status change is applied on a background coroutine, after this call returns.
        CoroutineScope(Dispatchers.Default).launch {
            Timber.e("#TRAILERINSPECTION record $trailerInspectionId synced, successful: $isSuccessful")
            updateTrailerInspections {
                it.updateRecordStatus(trailerInspectionId, isSuccessful)
            }
        }
    }

    /**
     * Returns the local path of the document, looking at the local cache first before
     * downloading it
     */
    suspend fun downloadImage(documentId: String): String {
        return withContext(Dispatchers.IO) {
            val imageDirectory = getUploadedPicturesDirectory()
            val fileList = imageDirectory.listFiles()
            // listFiles returns null when the directory cannot be read, in which case the cache
            // check is skipped and the download is attempted.
            if (fileList != null) {
                for (file in fileList) {
                    // Matching on the suffix finds a cached copy whatever date prefix it was saved
                    // with.
                    if (file.name.endsWith("_$documentId.jpg")) {
                        Timber.e("#TRAILERINSPECTION file found $documentId ${file.name} not downloading")
                        return@withContext file.absolutePath
                    }
                }
            }
            val imageFile = File(imageDirectory, createImageFileName(documentId))
            try {
                // blockingGet is acceptable here because the block runs on Dispatchers.IO; both
                // streams are closed by use, also on error.
                AppApi.downloadFile2("/document/$documentId/file").blockingGet().byteStream().use { input -> imageFile.outputStream().use { input.copyTo(it) } }
                imageFile.absolutePath
            } catch (e: Exception) {
                Timber.e(e, "#TRAILERDOCS failed to download image with filekey: $documentId")
                // The partly written file is removed so a later lookup does not match and return a
                // broken image by its suffix.
                imageFile.delete()
                ""
            }
        }
    }

    /**
     * Returns the local file Uri of the document, downloading it into the cache when it is not
     * there yet; null when the download fails.
     */
    suspend fun downloadDocument(file: String): String? = withContext(Dispatchers.IO) {
        // Runs DownloadImageCoroutine for the given file on the IO dispatcher and returns its
        // result.
        DownloadImageCoroutine(file).run()
    }

    /**
     * Decodes the image at [uri] upright; with a [width] it is scaled to that width.
     */
    suspend fun loadBitmap(uri: Uri, width: Int? = null): Bitmap? = withContext(Dispatchers.Default) {
        // Without a width, ConvertUriToBitmapCoroutine decodes the image; with a width,
        // ScaleBitmapCoroutine is used instead.
        if (width == null) ConvertUriToBitmapCoroutine(uri).run() else ScaleBitmapCoroutine(uri, width).run()
    }

    /**
     * Same as loadBitmap with no width.
     */
    suspend fun loadImage(uri: Uri): Bitmap? = loadBitmap(uri)

    /**
     * Deletes the trailer pictures that no stored inspection refers to any more.
     */
    fun cleanUpTrailerInspections() {
        CoroutineScope(Dispatchers.Default).launch {
            // Runs CleanupImagesCoroutine on a background coroutine, so the call returns before
            // any file is removed.
            CleanupImagesCoroutine().run()
        }
    }

    /**
     * Removes any trailer inspections that are older than [olderThanTime]
     */
    fun removeInspectionsOlderThan(olderThanTime: Long) {
        CoroutineScope(Dispatchers.Default).launch {
            // The cut is applied inside updateTrailerInspections, so it cannot interleave with
            // other state updates.
            updateTrailerInspections {
                it.removeInspectionsOlderThan(olderThanTime)
            }
        }
    }

    fun loadInspectionsForTrailer(key: Load.Trailer.TrailerKey): Completable {
        // updateInspectionsForTrailer only launches a coroutine, so this Completable can complete
        // before the new inspections appear in trailerInspections.
        return AppApi.getTrailerInspections2(key).flatMapCompletable { inspections ->
            updateInspectionsForTrailer(key, inspections)
            Completable.complete()
        }
    }
}
