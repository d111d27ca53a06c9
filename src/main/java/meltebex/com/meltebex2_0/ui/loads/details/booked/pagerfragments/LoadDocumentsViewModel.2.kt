/*
 * Builds the document list for one load's documents screen by merging pending uploads from
 * OfflineDocumentQueue with documents fetched through AppApi into ViewState.documents. One-shot UI
 * actions are appended to ViewState.effects and stay there until the screen removes them through
 * emitEffect. bind must run first, because load and user are lateinit and almost every method
 * reads them. Each Rx chain does its work on a background scheduler, delivers on the main thread
 * and sets isLoading around the call. The cached offlineDocuments and onlineDocuments lists feed
 * buildDocumentList, hasDocumentOfType and processDocuments.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.location.Location
import android.net.Uri

import androidx.core.net.toFile
import androidx.core.net.toUri

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.DocumentType.LOAD_INVOICE
import meltebex.com.meltebex2_0.helper.DocumentType.PROOF_OF_DELIVERY
import meltebex.com.meltebex2_0.helper.DocumentType.RATE_CONFIRMATION
import meltebex.com.meltebex2_0.helper.DownloadedDocumentStore
import meltebex.com.meltebex2_0.helper.FileMetadata
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.helper.OfflineDocumentQueue
import meltebex.com.meltebex2_0.helper.PdfBuilder
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.OfflineLoadDocument
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.Effect.Dismiss
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.Effect.EmailForPayment
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.Effect.ErrorMessage
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.Effect.LaunchPDFBuilder
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.Effect.OpenDocument
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.Effect.ShowLoading
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.Effect.SubmitForPaymentSuccess
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.ViewState.DocumentState
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.ViewState.DocumentState.Failed
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.ViewState.DocumentState.NoInternet
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.ViewState.DocumentState.Uploading
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.LoadDocumentsViewModel.ViewState.ViewableDocument
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * View model for loads documents screen
 */
class LoadDocumentsViewModel : BaseViewModel<LoadDocumentsViewModel.ViewState>() {
    /**
     * Set by bind, then replaced by the load that a successful submitForPayment returns.
     */
    lateinit var load: Load
        private set
    /**
     * Makes the fatal-error message appear at most once for this view model's lifetime; nothing
     * resets it, so a later fatal document adds no new message.
     */
    private var errorHandled = false
    lateinit var user: User
        private set
    /**
     * Guards subscribeOfflineDocuments so a repeated bind does not add a second queue
     * subscription.
     */
    private var initialized = false

    var documentType = PROOF_OF_DELIVERY

    /**
     * Latest snapshot from the offline queue; null before the first emission and after the stream
     * fails.
     */
    private var offlineDocuments: OfflineDocumentQueue.OfflineDocumentQueueCommunicationVehicle? = null
    /**
     * Last successful fetch result; a failed refresh leaves the previous list in place.
     */
    private var onlineDocuments: List<FileMetadata> = emptyList()

    override fun createInitialState(): ViewState = ViewState()

    /**
     * Rebuilds the whole list from both caches: offline rows first, then online rows, each group
     * sorted by document kind, and rate confirmations left out unless the user is a company admin.
     * It is called after every queue emission and after every fetch, whether the fetch succeeds or
     * fails.
     */
    private fun buildDocumentList() {
        val viewableDocuments = mutableListOf<ViewableDocument>()
        // Read once per rebuild, so row states show connectivity at rebuild time, not live.
        val isConnected = App.getInstance().isInternetConnected()
        val documents = offlineDocuments?.offlineDocuments
        if (documents != null) {
            documents
                .filter {
                    // The queue snapshot can hold documents for other loads, so only this load's
                    // entries are kept.
                    it.loadId == load.id
                }
                .filter { doc -> user.isCompanyAdmin || doc.documentKind != RATE_CONFIRMATION }
                .sortedBy { it.documentKind }
                .forEach {
                    // A fatal document adds the error effect only on the first occurrence, even if
                    // several documents have failed.
                    if (it.fatalError && !errorHandled) {
                        reduceState {
                            copy(effects = effects + ErrorMessage(LocalizedText(R.string.fatal_error_retry)))
                        }
                        errorHandled = true
                    }
                    viewableDocuments.add(ViewableDocument(
                            LocalizedText(null, emptyArray(), it.documentKind.title),
                            when {
                                // Being offline takes priority, so a fatal document shows
                                // NoInternet while disconnected and Failed once connected again.
                                !isConnected -> NoInternet
                                it.fatalError -> Failed
                                else -> Uploading
                            },
                            offlineDoc = it
                    ))
                }
        }
        // Online rows are added after the offline ones, so one kind can appear twice while an
        // upload of it is still pending.
        onlineDocuments
                .filter { doc -> user.isCompanyAdmin || doc.type != RATE_CONFIRMATION }
                .sortedBy { it.type }
                .forEach {
                    viewableDocuments.add(ViewableDocument(
                            LocalizedText(null, emptyArray(), it.type.title),
                            file = it
                    ))
                }
        // The list is copied into a new ArrayList so the state does not hold the mutable builder
        // list.
        reduceState {
            SetDocumentsLambda(ArrayList(viewableDocuments)).invoke(this)
        }
    }

    /**
     * Subscribes once to the queue; the error handler below also ends the subscription, so the
     * queue is not watched again for this view model.
     */
    private fun subscribeOfflineDocuments() {
        if (initialized) return
        initialized = true
        disposables.add(
                OfflineDocumentQueue.observeOfflineDocuments()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            offlineDocuments = it
                            // A fetch starts only when the emission is for this load and asks for
                            // a refresh; the list is rebuilt now and again when the fetch returns.
                            if (it.loadId == this.load.id && it.refreshLoadDocuments) {
                                refreshDocuments()
                            }
                            buildDocumentList()
                        }, {
                            Timber.e("#DOCS Offline documents helper threw error", it)
                            // After a stream error, only online documents are shown.
                            offlineDocuments = null
                            buildDocumentList()
                        })
        )
    }

    /**
     * Requests every DocumentType for the load; rate confirmations are filtered later, in
     * buildDocumentList.
     */
    fun refreshDocuments() {
        disposables.add(AppApi
                .fetchDocuments(load.id, DocumentType.values())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { reduceState { copy(isLoading = true) } }
                .doFinally { reduceState { copy(isLoading = false) } }
                .subscribe({
                    onlineDocuments = it
                    buildDocumentList()
                }, {
                    // Rebuilds even on failure, so row states still catch up with connectivity
                    // while the old online list stays.
                    Timber.e(it, "failed to refresh load documents")
                    buildDocumentList()
                })
        )
    }

    /**
     * Submits the load for payment; quickpay goes to the repository and is echoed back in the
     * success effect.
     */
    fun submitForPayment(quickpay: Boolean) {
        disposables.add(LoadRepository.getInstance()
                .submitLoadForPay(load.id, quickpay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { reduceState { copy(isLoading = true) } }
                .doFinally { reduceState { copy(isLoading = false) } }
                .subscribe({
                    // The returned load replaces the bound one, so later calls use the server's
                    // updated copy.
                    load = it
                    reduceState {
                        copy(effects = effects + listOf(SubmitForPaymentSuccess(quickpay)))
                    }
                }, {
                    Timber.e(it, "#PAYMENTS submit for payment failed")
                    reduceState {
                        copy(effects = effects + listOf(ErrorMessage(LocalizedText(R.string.payment_submission_failed))))
                    }
                })
        )
    }

    /**
     * Converts the picked URIs into pages and hands them to PdfBuilder; no upload happens here.
     * The screen gets LaunchPDFBuilder, and PdfBuilder's contents are cleared later in
     * buildPdfDocument's doFinally.
     */
    fun uploadDocuments(type: DocumentType, uris: List<Uri>) {
        disposables.add(
                PdfBuilder.importPages(uris)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { reduceState { copy(isLoading = true) } }
                        .doFinally { reduceState { copy(isLoading = false) } }
                        .subscribe({
                            // Imported pages are added to PdfBuilder before the effect is queued,
                            // so they are already there when the builder screen opens.
                            PdfBuilder.addDocuments(it)
                            reduceState {
                                copy(effects = effects.plus(listOf(LaunchPDFBuilder(type))))
                            }
                        }, {
                            reduceState {
                                copy(effects = effects.plus(listOf(ErrorMessage(LocalizedText(R.string.pdf_cant_be_imported_err)))))
                            }
                        })
        )
    }

    /**
     * True if a fetched document or any queued offline document has this type.
     */
    fun hasDocumentOfType(type: DocumentType): Boolean =
            //check for uploaded docs
            onlineDocuments.any { it.type == type } ||
                    //check pending docs
                    offlineDocuments?.offlineDocuments?.any { it.documentKind == type } ?: false

    /**
     * Finds a stored copy or downloads it, then queues OpenDocument with the server document id; a
     * null result gets the same download-failed message as a stream error.
     */
    fun saveMetadata(metadata: FileMetadata) {
        disposables.add(
                DownloadedDocumentStore.findOrDownload(metadata)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { reduceState { copy(isLoading = true) } }
                        .doFinally { reduceState { copy(isLoading = false) } }
                        .subscribe({ doc ->
                            if (doc != null) {
                                reduceState {
                                    copy(effects = effects + OpenDocument(doc.file.toUri(), type = metadata.type, documentId = doc.documentId))
                                }
                            } else {
                                reduceState {
                                    copy(effects = effects + ErrorMessage(LocalizedText(R.string.download_failed)))
                                }
                            }
                        }, {
                            reduceState {
                                copy(effects = effects + ErrorMessage(LocalizedText(R.string.download_failed)))
                            }
                        })
        )
    }

    /**
     * Removes the first effect equal to the given one, so the screen calls this after handling an
     * effect to stop it being handled again; data-class effects match by value, object effects by
     * identity.
     */
    fun emitEffect(effect: Effect) {
        reduceState { copy(effects = effects - effect) }
    }

    /**
     * Gets the rate confirmation, invoice and proof of delivery and emits EmailForPayment only if
     * all three are ready; only the first fetched document of each type is used.
     */
    fun processDocuments() {
        // Filled inside the download callbacks and read only after the merged Completable
        // completes.
        val docs = mutableListOf<Pair<DocumentType, DownloadedDocumentStore.DownloadedDocument>>()
        val downloads = mutableListOf<Completable>()

        //download rate confirmation from documents
        onlineDocuments.firstOrNull { it.type == RATE_CONFIRMATION }
                ?.let { meta ->
                    downloads.add(DownloadedDocumentStore.findOrDownload(meta)
                            .flatMapCompletable {
                                // A null result is skipped instead of failing, so the check after
                                // the merge decides the outcome; merging an empty list completes
                                // at once, which ends this download's Completable.
                                if (it != null) docs.add(meta.type to it)
                                // nothing else to wait for
                                Completable.merge(emptyList<CompletableSource>())
                            })
                }

        // download invoice
        onlineDocuments.firstOrNull { it.type == LOAD_INVOICE }
                ?.let { meta ->
                    downloads.add(DownloadedDocumentStore.findOrDownload(meta)
                            .flatMapCompletable {
                                if (it != null) docs.add(meta.type to it)
                                Completable.merge(emptyList<CompletableSource>())
                            })
                }

        // download POD
        onlineDocuments.firstOrNull { it.type == PROOF_OF_DELIVERY }
                ?.let { meta ->
                    downloads.add(DownloadedDocumentStore.findOrDownload(meta)
                            .flatMapCompletable {
                                if (it != null) docs.add(meta.type to it)
                                Completable.merge(emptyList<CompletableSource>())
                            })
                }

        // If no type was fetched, downloads is empty and the merge completes at once, which leads
        // to the generic error below.
        disposables.add(
                Completable.merge(downloads)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { reduceState { copy(isLoading = true) } }
                        .doFinally { reduceState { copy(isLoading = false) } }
                        .subscribe(
                                {
                                    val hasPOD = docs.any { it.first == PROOF_OF_DELIVERY }
                                    val hasInvoice = docs.any { it.first == LOAD_INVOICE }
                                    val hasRateCon = docs.any { it.first == RATE_CONFIRMATION }

                                    // Example: POD and invoice downloaded but no rate confirmation
                                    // fetched gives hasRateCon false, so the generic error is
                                    // shown instead of the email.
                                    if (hasPOD && hasInvoice && hasRateCon) {
                                        reduceState { copy(effects = effects + EmailForPayment(docs)) }
                                    } else {
                                        reduceState { copy(effects = effects + ShowLoading(false) + ErrorMessage(LocalizedText(R.string.generic_msg_error))) }
                                    }
                                }, {
                            // Any single download error fails the whole merge, even if the others
                            // succeeded.
                            Timber.e(it)
                            reduceState { copy(effects = effects + ShowLoading(false) + ErrorMessage(LocalizedText(R.string.fatal_error_retry))) }
                        })
        )
    }

    /**
     * Entry point
     */
    fun bind(load: Load, user: User) {
        // Both fields must be set before the subscription and fetch, since their callbacks read
        // load.id and user.isCompanyAdmin.
        this.load = load
        this.user = user
        subscribeOfflineDocuments()
        refreshDocuments()
    }

    /**
     * Opens a queued document from its local file; objectBoxId is passed instead of a server
     * document id because the file has not been uploaded yet.
     */
    fun openOfflineDocument(doc: OfflineLoadDocument) {
        val file = doc.file

        if (file != null) {
            reduceState {
                copy(effects = effects + OpenDocument(uri = Uri.fromFile(file), type = doc.documentKind, documentId = null, objectBoxId = doc.objectBoxId))
            }
        } else {
            reduceState {
                copy(effects = effects + ErrorMessage(LocalizedText(R.string.fatal_error_retry)))
            }
            // A queued entry with no file cannot be opened, so it is removed from the queue after
            // the error is shown.
            OfflineDocumentQueue.deleteDocumentAsync(doc.objectBoxId)
        }
    }

    /**
     * Turns the built PDF into an offline queue entry for this load and carrier, tagged with
     * entryFrom and the optional location.
     */
    fun buildPdfDocument(file: Uri, type: DocumentType, entryFrom: LoadsViewModel.LoadsFilters.FilterType, location: Location?) {
        disposables.add(OfflineDocumentQueue
                .createOfflineDocumentObservable(
                        load.id,
                        user.carrier.id,
                        type,
                        "pdfBuilder",
                        file,
                        location,
                        entryFrom
                )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { reduceState { copy(isLoading = true) } }
                .doFinally {
                    // Runs on success, error or dispose, so pages staged by uploadDocuments are
                    // always cleared after a build attempt.
                    PdfBuilder.clear()
                    reduceState { copy(isLoading = false) }
                }
                .subscribe({
                    // Uri.toFile requires a file-scheme URI and throws otherwise.
                    val pdf = Uri.parse(it.uri).toFile()
                    // 10 MB limit
                    if (pdf.length() >= 10485760L) {
                        Timber.d("#DOCS pdf too big size: ${pdf.length() / 1024}kbs")
                        pdf.delete()
                        reduceState {
                            copy(effects = effects + ShowLoading(false) + ErrorMessage(LocalizedText(R.string.pdf_doc_too_big)))
                        }
                    } else {
                        // Dismiss is queued before the document is handed to the queue.
                        reduceState {
                            copy(effects = effects + Dismiss)
                        }
                        OfflineDocumentQueue.enqueueDocument(it)
                    }
                }, {
                    Timber.e(it, "#DOCS unable to create offline document")
                    reduceState {
                        copy(effects = effects + ShowLoading(false) + ErrorMessage(LocalizedText(R.string.unable_to_create_document_error)))
                    }
                })
        )
    }

    /**
     * isLoading starts true, so the screen shows loading until the first call that sets it
     * completes.
     */
    data class ViewState(
            val effects: List<Effect> = emptyList(),
            val isLoading: Boolean = true,
            val documents: List<ViewableDocument> = emptyList()
    ) : UiState {

        /**
         * Offline rows carry offlineDoc and one of the upload states; online rows carry file and
         * keep the default state.
         */
        data class ViewableDocument(
                val title: LocalizedText,
                val state: DocumentState = DocumentState.Live,
                val file: FileMetadata? = null,
                val offlineDoc: OfflineLoadDocument? = null
        )

        /**
         * Live is only ever set through the constructor default, which applies to fetched
         * documents.
         */
        enum class DocumentState {
            Live,
            Uploading,
            Failed,
            NoInternet
        }
    }

    /**
     * Effects are compared by value in emitEffect, so two equal pending effects are removed one at
     * a time.
     */
    sealed class Effect {
        data class ShowLoading(val isLoading: Boolean) : Effect()
        data class SuccessMessage(val message: LocalizedText) : Effect()
        data class ErrorMessage(val message: LocalizedText, val duration: SnackbarHelper.Duration = SnackbarHelper.Duration.Normal) : Effect()
        data class DocsUpdated(val docs: List<DocumentType>) : Effect()
        object Reset : Effect()
        data class EmailForPayment(val attachments: List<Pair<DocumentType, DownloadedDocumentStore.DownloadedDocument>>) : Effect()
        data class LaunchPDFBuilder(val type: DocumentType) : Effect()
        object Dismiss : Effect()
        data class OpenDocument(val uri: Uri, val type: DocumentType, val documentId: String? = null, val objectBoxId: Long? = null) : Effect()
        data class SubmitForPaymentSuccess(val quickpay: Boolean) : Effect()
    }
}
