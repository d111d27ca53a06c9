/*
 * Keeps a stored upload queue for load documents captured while offline, and sends at most one
 * document to the server at a time. createOfflineDocumentObservable copies a picked file into a
 * cache folder and yields an OfflineLoadDocument. enqueueDocument saves that document and appends
 * it to the queue. After initialize restores saved documents on a background thread, a worker
 * checks the queue every 3 seconds and, when online, uploads the head document. A successful
 * upload deletes the record and its file; a failed upload marks the document fatal and moves it to
 * the tail. The queue and inFlight lists are shared across threads under their own locks, and
 * changes reach observers through a BehaviorSubject.
 */
package meltebex.com.meltebex2_0.helper

import android.location.Location
import android.net.Uri
import androidx.core.net.toFile
import meltebex.com.meltebex2_0.App
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.model.OfflineLoadDocument
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import timber.log.Timber

object OfflineDocumentQueue {
    private const val OFFLINE_FILE_DIR = "/offlineLoadDocuments/"
    /**
     * A BehaviorSubject replays its latest vehicle to each new subscriber, and it holds no value
     * until the first emission.
     */
    private val _offlineDocuments = BehaviorSubject.create<OfflineDocumentQueueCommunicationVehicle>()
    /**
     * Holds the worker loop and every upload subscription, so clearing it in resetQueue stops
     * both.
     */
    private var compositeDisposable = CompositeDisposable()
    private var queueDisposable: Disposable? = null
    private var initialized = false
    /**
     * Pending documents in FIFO order, with the head tried next. Compound steps run under
     * synchronized(queue).
     */
    private val queue: LinkedBlockingDeque<OfflineLoadDocument> = LinkedBlockingDeque()
    /**
     * Holds at most one document, because runNextUpload adds to it only when it is empty and only
     * while holding the queue lock. A synchronizedList locks on itself, so synchronized(inFlight)
     * blocks make check-then-act steps atomic with its single calls.
     */
    private val inFlight: MutableList<OfflineLoadDocument> = Collections.synchronizedList(mutableListOf())

    fun initialize() {
        if (initialized) {
            Timber.d("#DOCS NOT initializing QUEUE already initialized: $initialized")
            return
        }
        Timber.d("#DOCS initializing QUEUE already initialized: $initialized")
        // The flag is set before the thread starts, so a second call returns early even while the
        // restore is still running.
        initialized = true
        // Load persisted documents off the calling thread
        Thread { loadPersistedDocuments() }.start()
    }

    /**
     * loadId is the document's load, or "OfflineDocumentQueue" for queue-wide events.
     * offlineDocuments is every stored document, not filtered by load. refreshLoadDocuments is
     * true after an upload succeeds or fails, and fatalError is true only after a failed upload.
     */
    data class OfflineDocumentQueueCommunicationVehicle(
        val loadId: String,
        val offlineDocuments: List<OfflineLoadDocument>,
        val refreshLoadDocuments: Boolean,
        val fatalError: Boolean = false,
        val page: LoadsViewModel.LoadsFilters.FilterType = LoadsViewModel.LoadsFilters.FilterType.FleetSchedule
    )

    private fun startQueueWorker() {

            Timber.d("#DOCS-OfflineQueue starting queue worker")
            // Start the worker loop tied to our composite disposable
            queueDisposable?.let { compositeDisposable.remove(it) }
            /**
             * repeatWhen resubscribes 3 s after each completed run, giving run, wait 3 s, run.
             * While an upload is in flight, the ticks return early.
             */
            queueDisposable = Completable
                .fromAction {
                    runNextUpload()
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .repeatWhen { completed ->
                    // wait 3 s before next run (only if current run finished)
                    completed.delay(3, TimeUnit.SECONDS)
                }
                .doOnError {
                    // If runNextUpload throws, the repeat chain ends, so a fresh loop is started
                    // in its place.
                    Timber.e(it, "#DOCS-OfflineQueue Document Queue Failed")
                    startQueueWorker()
                }
                .subscribe({}, { /* logged and restarted in doOnError */ })
                .also { compositeDisposable.add(it) }
    }

    /**
     * Under the queue lock, each tick either does nothing, rotates or drops the head document, or
     * starts one upload whose result is handled asynchronously.
     */
    private fun runNextUpload() {
        synchronized(queue) {
            val attempt = queue.peek()
            val queueSize = queue.size
            Timber.d("#DDOCS-OfflineQueue attempting to run next upload, queue: $queueSize internet: ${App.instance.isInternetConnected}")
            if (attempt != null && App.instance.isInternetConnected) {
                // Only one upload runs at a time, and the head document stays in place until the
                // slot frees.
                if (inFlight.size > 0) {
                    return
                }
                val doc = queue.removeFirst()
                // The worker never retries fatal documents; it only rotates them. For example, the
                // queue [A fatal, B] becomes [B, A] on this tick, and B uploads on the next tick.
                if (doc.fatalError) {
                    Timber.d("#DOCS nut running doc: $doc because it failed already")
                    queue.addLast(doc)
                    return
                }
                val file = doc.file
                // A document without a file cannot be uploaded, so its record and queue entry are
                // removed on another thread.
                if (file == null) {
                    deleteDocumentAsync(doc.objectBoxId)
                    return
                }
                synchronized(inFlight){
                    inFlight.add(doc)
                }
                // These counters change only in memory and are saved by the doc.save() call in
                // either result handler.
                doc.attempts += 1
                doc.lastAttemptTime = TimeZoneTracker.instance.now().time

                Timber.d("#DOCS-OfflineDocumentQueue attempting to upload offline document: $doc")
                // The handlers run on the computation scheduler after the queue lock is released.
                // They touch the deque only through its own thread-safe calls.
                compositeDisposable.add(
                    AppApi.uploadDocument(file, doc.toDocumentRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .doFinally {
                            // Always release the in-flight slot once the upload ends
                            inFlight.remove(doc)
                        }
                        .subscribe(
                            {
                                Timber.d("#DOCS-OfflineDocumentQueue Offline Document successfuly uploaded: $doc")
                                // doFinally runs after this handler returns, so the slot stays
                                // held until the save and the delete have started.
                                doc.success = true
                                doc.save()
                                deleteDocumentAsync(doc.objectBoxId)
                            },
                            { err ->
                                val message = err.message
                                Timber.d("#DOCS-OfflineDocumentQueue Offline Document upload failed for: $doc error: $message")
                                doc.success = false
                                doc.fatalError = true
                                doc.save()
                                // doc.page must hold a FilterType name; a null or unknown value
                                // throws here.
                                _offlineDocuments.onNext(
                                    OfflineDocumentQueueCommunicationVehicle(
                                        doc.loadId,
                                        OfflineLoadDocument.loadAll(),
                                        true,
                                        true,
                                        LoadsViewModel.LoadsFilters.FilterType.valueOf(doc.page!!)
                                    )
                                )
                                // Back at the tail with fatalError set, so later ticks rotate the
                                // document instead of uploading it.
                                queue.addLast(doc)
                            })
                )
            }
        }
    }


    /**
     * Copies the content behind incomingUri into the offline folder and completes the emitter with
     * a new document that points at the copy.
     */
    private fun saveDocumentFile(
        docName: String,
        documentType: DocumentType,
        incomingUri: Uri,
        loadId: String,
        carrierId: String,
        currentLocation: Location?,
        page: LoadsViewModel.LoadsFilters.FilterType,
        emitter: SingleEmitter<OfflineLoadDocument>
    ) {
        val extension = FileHelper.getExtension(incomingUri)
        // For example, prefix "scan" with extension "pdf" gives "scan_<type name>_<millis>.pdf".
        // The timestamp keeps repeated captures from overwriting each other.
        val newDocName = "${docName}_${documentType.name}_${System.currentTimeMillis()}.$extension"
        // If openInputStream throws, Single.create turns the exception into onError. A null stream
        // is reported explicitly in the else branch.
        App.instance.contentResolver.openInputStream(incomingUri).use { input ->
            if (input != null) {
                val file = File(getOfflineDirectory(), newDocName)
                FileOutputStream(file).use { out ->
                    val buffer = ByteArray(4 * 1024)
                    var read: Int
                    while (input.read(buffer).also { read = it } != -1) {
                        out.write(buffer, 0, read)
                    }
                    out.flush()
                }
                // Delete the original file now that it has been copied
                try {
                    // toFile accepts only file-scheme Uris; content Uris throw, get logged, and
                    // are left in place.
                    incomingUri.toFile().delete()
                } catch (e: Exception) {
                    Timber.d("#DOCS failed to clean up file after importing to offline docs: $incomingUri")
                }
                // This Uri becomes the stored uri. loadPersistedDocuments later matches folder
                // files against its string form.
                val uri = Uri.fromFile(file)
                emitter.onSuccess(
                    OfflineLoadDocument.create(
                        loadId = loadId,
                        carrierId = carrierId,
                        documentType = documentType,
                        uri = uri,
                        location = currentLocation,
                        page = page
                    )
                )
            } else {
                emitter.onError(
                    Throwable("#DOCS failed to generate file in offline directory: $incomingUri")
                )
            }
        }
    }

    /**
     * Empties both lists, emits an empty vehicle, and stops the worker and any upload
     * subscription.
     */
    private fun resetQueue() {
        synchronized(queue) {
            queue.clear()
        }
        synchronized(inFlight) {
            inFlight.clear()
        }
        _offlineDocuments.onNext(OfflineDocumentQueueCommunicationVehicle("OfflineDocumentQueue", emptyList(), false))
        compositeDisposable.clear()
        // Clearing the flag lets initialize restore documents and start the worker again.
        initialized = false
    }

    fun clearAll() {
        resetQueue()
        FileHelper.deleteRecursively(getOfflineDirectory())
    }


    /**
     * The returned Single is cold, so each subscription copies the file again. It does not enqueue
     * anything; the document reaches the queue only through enqueueDocument.
     */
    fun createOfflineDocumentObservable(
        loadId: String,
        carrierId: String,
        documentType: DocumentType,
        fileNamePrefix: String,
        uri: Uri,
        location: Location?,
        page: LoadsViewModel.LoadsFilters.FilterType
    ): Single<OfflineLoadDocument> =  Single
        .create<OfflineLoadDocument> { emitter ->
            saveDocumentFile(
                fileNamePrefix,
                documentType,
                uri,
                loadId,
                carrierId,
                location,
                page,
                emitter,
            )
        }
        .subscribeOn(Schedulers.computation())


    fun enqueueDocument(offlineLoadDocument: OfflineLoadDocument) {
        // Locks are taken in the order queue then inFlight, matching runNextUpload and
        // cancelDocumentById. Duplicates are detected by equals against both lists.
        synchronized(queue) {
            synchronized(inFlight) {
                if (!queue.contains(offlineLoadDocument) && !inFlight.contains(offlineLoadDocument)) {
                    // The document is saved before it is queued, so a restart restores it even if
                    // the upload never starts.
                    offlineLoadDocument.save()
                    queue.addLast(offlineLoadDocument)
                    _offlineDocuments.onNext(
                        OfflineDocumentQueueCommunicationVehicle(offlineLoadDocument.loadId, OfflineLoadDocument.loadAll(), false)
                    )
                }
            }
        }
    }

    /**
     * Drops every entry with this id from both lists, which frees the upload slot.
     */
    fun cancelDocumentById(id: Long) {
        synchronized(queue) {
            synchronized(inFlight) {
                val toRemove = queue.filter { it.objectBoxId == id }
                val toRemoveInFlight = inFlight.filter { it.objectBoxId == id }
                queue.removeAll(toRemove)
                inFlight.removeAll(toRemoveInFlight)
                // This thread runs after the locks are released. It puts the stored copy at the
                // head without taking the queue lock; if no record exists, nothing is re-added.
                Thread {
                    val doc = OfflineLoadDocument.loadAll().find { it.objectBoxId == id }
                    if (doc != null) {
                        queue.addFirst(doc) // Ensures it will be re-attempted next
                    }
                }.start()
            }
        }
    }

    /**
     * On a new thread, removes the stored document with this id from both lists, then deletes its
     * record and file. If no record matches, nothing happens and no event is emitted.
     */
    fun deleteDocumentAsync(id: Long) {
        Thread {
            val doc = OfflineLoadDocument.loadAll().find { it.objectBoxId == id }
            if (doc != null) {
                synchronized(queue) {
                    queue.remove(doc)
                }
                synchronized(inFlight) {
                    inFlight.remove(doc)
                }
                doc.delete()
                doc.file?.delete()
                _offlineDocuments.onNext(
                    OfflineDocumentQueueCommunicationVehicle(doc.loadId, OfflineLoadDocument.loadAll(), true)
                )
            }
        }.start()
    }



    private fun getOfflineDirectory(): File {
        // The folder lives under cacheDir and is created if missing.
        val dir = File(App.instance.cacheDir, OFFLINE_FILE_DIR)
        if (!dir.isDirectory) dir.mkdir()
        return dir
    }

    /**
     * Re-emits the latest vehicle with both flags false, keeping its loadId and page and reloading
     * the list. It does nothing before the first emission.
     */
    fun clearRefreshFlag() {
        val current = _offlineDocuments.value
        if (current != null) {
            _offlineDocuments.onNext(
                OfflineDocumentQueueCommunicationVehicle(
                    current.loadId,
                    OfflineLoadDocument.loadAll(),
                    false,
                    false,
                    current.page
                )
            )
        }
    }

    /**
     * Runs once per initialize on a background thread. It prunes uploaded records and stray files,
     * rebuilds the queue, and then starts the worker.
     */
    private fun loadPersistedDocuments() {
        val persistedDocs = OfflineLoadDocument.loadAll()
        // Uploaded documents are removed from storage, the rest are queued again
        val filtered = persistedDocs.filter {
            if (it.success) {
                it.delete()
                false
            } else {
                true
            }
        }
        getOfflineDirectory().listFiles()?.forEach { file ->
            if (file.isFile) {
                // A file is kept only if an unuploaded record's uri string equals its Uri.fromFile
                // form; every other file is deleted.
                val match = filtered.find { it.uri == Uri.fromFile(file).toString() }
                if (match == null) {
                    file.delete()
                }
            }
        }
        // Replaces the queue contents rather than merging, so entries added before the restore are
        // discarded.
        synchronized(queue) {
            queue.clear()
            queue.addAll(filtered)
            synchronized(inFlight) {
                inFlight.clear()
            }
            _offlineDocuments.onNext(
                OfflineDocumentQueueCommunicationVehicle(
                    "OfflineDocumentQueue",
                    OfflineLoadDocument.loadAll(),
                    false
                )
            )
        }
        // The worker starts only after the restore, so its first tick sees the restored documents.
        startQueueWorker()
    }

    /**
     * New subscribers receive the latest vehicle at once, then every later emission.
     */
    fun observeOfflineDocuments(): Observable<OfflineDocumentQueueCommunicationVehicle> = _offlineDocuments

}
