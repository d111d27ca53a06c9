/*
 * Holds the reducers, comparators and callbacks behind the booked-load documents screen. Each
 * reducer is a function from ViewState to ViewState that returns a copy with one change: most
 * append an Effect to the pending effects list, two set isLoading, and RemoveEffectReducer takes a
 * handled effect back out. Reducers are applied through dispatch, as PdfFailureHandler does after
 * logging a failed PDF build. Effects pile up until removed, so dispatching the same reducer twice
 * queues two entries.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.net.Uri
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.DownloadedDocumentStore
import meltebex.com.meltebex2_0.helper.FileMetadata
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.model.OfflineLoadDocument
import timber.log.Timber
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

class LoadDocumentsViewModel {

    /**
     * Queues a payment-success effect carrying the quickpay flag given at construction, so one
     * reducer instance always reports the same flag.
     */
    class SetQuickpayReducer(private val quickpay: Boolean) : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.SubmitForPaymentSuccess(quickpay)
            )
    }

    /**
     * Produces exactly the same state as DownloadFailedReducer below.
     */
    object DownloadFailedAltReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ErrorMessage(
                    LocalizedText(
                        resId = R.string.xt_document_failed_to_download
                    )
                )
            )
    }

    /**
     * Only sets isLoading, unlike the effect reducers, so there is nothing to remove afterwards;
     * ShowUploadingReducer is its counterpart.
     */
    object HideUploadingReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState = state.copy(isLoading = false)
    }

    object ShowUploadingReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState = state.copy(isLoading = true)
    }

    object RetryErrorReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState = state.copy(
                effects = state.effects + Effect.ErrorMessage(
                        LocalizedText(resId = R.string.generic_error_retry)
                )
        )
    }

    object PaymentFailedReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState = state.copy(
                effects = state.effects + Effect.ErrorMessage(
                        LocalizedText(resId = R.string.xt_submit_payment_failure)
                )
        )
    }

    /**
     * Unlike the other error reducers, this passes literal text rather than a string resource id.
     */
    object AddFilesErrorReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState = state.copy(
                effects = state.effects + Effect.ErrorMessage(
                        LocalizedText(text = "Unable to add files")
                )
        )
    }

    /**
     * Builds a file Uri from the downloaded file with Uri.fromFile and pairs it with the
     * metadata's type and the download's document id in one open-document effect.
     */
    class AddDownloadedFileReducer(
            private val downloaded: DownloadedDocumentStore.DownloadedDocument,
            private val metadata: FileMetadata
    ) : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState = state.copy(
                effects = state.effects + Effect.OpenDocument(
                        file = Uri.fromFile(downloaded.file),
                        type = metadata.type,
                        documentId = downloaded.documentId
                )
        )
    }

    /**
     * Orders only by type, so two files of the same type compare as 0 and a stable sort keeps them
     * in their input order.
     */
    class DocumentMetadataComparator : Comparator<FileMetadata> {

        override fun compare(o1: FileMetadata, o2: FileMetadata): Int =
                compareValues(o1.type, o2.type)
    }

    /**
     * Same rule as DocumentMetadataComparator, applied to the documentType of offline documents.
     */
    class OfflineDocumentComparator : Comparator<OfflineLoadDocument> {

        override fun compare(o1: OfflineLoadDocument, o2: OfflineLoadDocument): Int =
                compareValues(o1.documentType, o2.documentType)
    }

    /**
     * Gives the same result as SelectAllTrueRetryReducer and SelectAllTrueReducer: one
     * ShowLoading(true) effect appended.
     */
    object SelectAllTrueAltReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ShowLoading(true)
            )
    }

    /**
     * Gives the same result as DeselectAllRetryReducer and DeselectAllReducer: one
     * ShowLoading(false) effect appended.
     */
    object DeselectAllAltReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ShowLoading(false)
            )
    }

    // Records each downloaded document under the metadata's document type.
    class AddDocumentsCollector(
        private val documents: ArrayList<Pair<DocumentType, DownloadedDocumentStore.DownloadedDocument>>,
        private val metadata: FileMetadata
    ) : (DownloadedDocumentStore.DownloadedDocument) -> CompletableSource {
        /**
         * Mutates the caller's list instead of returning data, so the pairs appear in call order,
         * one per downloaded document, all tagged with the same metadata type. It then completes
         * at once, so the chain never fails here.
         */
        override fun invoke(downloaded: DownloadedDocumentStore.DownloadedDocument): CompletableSource {
            documents.add(metadata.type to downloaded)
            return Completable.complete()
        }
    }

    object SelectAllTrueRetryReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ShowLoading(true)
            )
    }

    // Drops the consumed effect from the pending effects.
    class RemoveEffectReducer(
        private val effect: Effect
    ) : (ViewState) -> ViewState {
        /**
         * Removes every entry equal to the effect, not just the first. If the same effect was
         * queued twice, one dispatch drops both.
         */
        override fun invoke(state: ViewState): ViewState = state.copy(
            effects = state.effects.filterNot { it == effect }
        )
    }

    object SelectAllTrueReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ShowLoading(true)
            )
    }

    object DeselectAllRetryReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ShowLoading(false)
            )
    }

    /**
     * Shows the same generic retry message as RetryErrorReducer.
     */
    object PdfErrorReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState = state.copy(
                effects = state.effects + Effect.ErrorMessage(
                        LocalizedText(resId = R.string.generic_error_retry)
                )
        )
    }

    class PdfFailureHandler(
        private val activity: LoadDocumentsViewModel,
            private val uris: List<Uri>
    ) : (Throwable) -> Unit {
        /**
         * Logs the error with the list of Uris it was given, then dispatches PdfErrorReducer so
         * the user sees the retry message.
         */
        override fun invoke(error: Throwable) {
            Timber.e(error, "#DOCS failed to generate pdf builder pages $uris")
            activity.dispatch(PdfErrorReducer)
        }
    }

    object DeselectAllReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ShowLoading(false)
            )
    }

    object DownloadFailedReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.ErrorMessage(
                    LocalizedText(
                        resId = R.string.xt_document_failed_to_download
                    )
                )
            )
    }

    /**
     * Queues a Reset effect rather than changing any selection fields in the state itself.
     */
    object ClearSelectionReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.Reset
            )
    }

    /**
     * Queues a request to open the PDF builder for the given document type; the type is fixed when
     * the reducer is constructed.
     */
    class AddDocumentTypeReducer(
        private val type: DocumentType
    ) : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState =
            state.copy(
                effects = state.effects + Effect.LaunchPdfBuilder(type)
            )
    }
}
