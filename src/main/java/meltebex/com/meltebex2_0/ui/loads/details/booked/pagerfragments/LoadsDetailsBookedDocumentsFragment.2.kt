/*
 * Shows the documents of a booked load and lets the user add more by scanning with the camera,
 * importing images or picking a PDF. A document-type sheet leads to an upload-options sheet. For
 * the image and PDF routes that sheet stores the chosen type in docsViewModel.documentType before
 * a picker is launched, and the matching result handler reads the type back to call
 * uploadDocuments or buildPdfDocument. docsViewModel answers with Effect values that handleEffect
 * turns into snackbars, navigation or updates of the shared viewModel, and every effect is then
 * emitted back to docsViewModel. Collection of view-model flows and the add button only start once
 * onAnimationFinished runs. DocumentsAdapter draws FileMetadata rows, OfflineLoadDocument rows
 * with upload status, and one placeholder row when the list is empty.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.FragmentLoadsDetailsBookedDocumentsBinding
import meltebex.com.meltebex2_0.databinding.DocumentItemBinding2
import meltebex.com.meltebex2_0.databinding.ItemXtInfiniteSearchBinding
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.DownloadedDocumentStore
import meltebex.com.meltebex2_0.helper.FileMetadata
import meltebex.com.meltebex2_0.helper.LocationManager
import meltebex.com.meltebex2_0.helper.OfflineDocumentQueue
import meltebex.com.meltebex2_0.helper.PdfBuilder
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.OfflineLoadDocument
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedBaseFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents.CameraDocumentFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents.DocumentViewerFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.documents.LoadsDetailsBookedDocumentsPdfBuilderFragment
import app.ui.dialog.ConfirmDialog
import logging.Logger
import kotlinx.coroutines.launch

/**
 * Documents page of the booked-load detail pager. `viewModel` comes from
 * LoadsDetailsBookedBaseFragment and carries the load-wide state, such as the tab, bottom sheet,
 * loading flag and document list. `docsViewModel` holds the upload and document logic of this page
 * only.
 */
class LoadsDetailsBookedDocumentsFragment : LoadsDetailsBookedBaseFragment() {

    companion object {
        /**
         * Takes no arguments, so all load data comes from the view models and not from fragment
         * arguments.
         */
        fun newInstance(): LoadsDetailsBookedDocumentsFragment {
            return LoadsDetailsBookedDocumentsFragment()
        }
    }

    /**
     * Scoped to this fragment by viewModels(). It is internal so that helper classes that receive
     * the fragment, such as the ConfirmDialog listeners and LocationResultHandler, can call it.
     */
    internal val docsViewModel: LoadDocumentsViewModel by viewModels()
    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException, so every handler here assumes the view has been
     * created.
     */
    internal lateinit var binding: FragmentLoadsDetailsBookedDocumentsBinding
    /**
     * Passed to buildPdfDocument when a picked PDF comes back. It stays null unless something
     * assigns it before the result arrives.
     */
    internal var importPdfLocation: Location? = null

    /**
     * Shows a dismissible banner only when App reports no connection. When the device is online it
     * does nothing, so it is safe to call on every Dismiss effect.
     */
    private fun showNoInternetBannerIfOffline() {
        if (!App.instance.isInternetConnected()) {
            val banner = HomeActivity.Banner(HomeActivity.BannerRegistration.LOADS_DOCUMENT_NO_INTERNET,
                SpannableString(getString(R.string.xt_offline_docs_no_internet_banner)),
                HomeActivity.BannerType.Success
            )
            banner.showXToDismiss = true
            // The X button dismisses by the banner's registration key, not by the banner object.
            banner.xToDismissListener = { v ->
                onNoInternetBannerClick(banner, v)
            }
            showBanner(banner)
        }
    }

    private fun onNoInternetBannerClick(b: HomeActivity.Banner, v: View) {
        dismissBanner(b.registration)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. Registering inside a click handler would throw.
     */
    private var importImagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleImagesResult(result)
    }

    /**
     * Gathers every URI the picker returned. A single pick arrives in data and a multi-select in
     * clipData, and a URI found in both is added only once. For example, data = A and clipData =
     * [A, B] gives [A, B]. A cancelled result does nothing. An OK result that carries no URI still
     * calls uploadDocuments, with an empty list.
     */
    private fun handleImagesResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val toUpload = arrayListOf<Uri>()
            result.data?.data?.let { toUpload.add(it) }
            result.data?.clipData?.let { data ->
                for (i in 0 until data.itemCount) {
                    val toAdd = data.getItemAt(i).uri
                    // Duplicates are compared by string form against the URIs already collected,
                    // so repeats inside clipData itself are dropped as well.
                    if (!toUpload.any { it.toString() == toAdd.toString() }) {
                        toUpload.add(toAdd)
                    }
                }
            }
            // Clears PdfBuilder's accumulated state before this upload starts, the same as
            // startDocumentScan does.
            PdfBuilder.clear()
            // The type comes from docsViewModel.documentType, set when the import option was
            // chosen, because this callback has no other way to learn which type the user picked.
            docsViewModel.uploadDocuments(docsViewModel.documentType, toUpload)
        }
    }

    internal val importPdfLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePdfResult(result)
    }

    /**
     * Collects URIs the same way as handleImagesResult, but only one PDF is used per import. If
     * the picker returns [P1, P2], only P1 goes to buildPdfDocument.
     */
    private fun handlePdfResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val toUpload = arrayListOf<Uri>()
            result.data?.data?.let { toUpload.add(it) }
            result.data?.clipData?.let { data ->
                for (i in 0 until data.itemCount) {
                    val toAdd = data.getItemAt(i).uri
                    if (!toUpload.any { it.toString() == toAdd.toString() }) {
                        toUpload.add(toAdd)
                    }
                }
            }
            val uri = toUpload.firstOrNull()
            // An OK result without any URI shows the generic retry snackbar instead of building an
            // empty PDF.
            if (uri == null) {
                SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
            } else {
                // Passes the entry point from the shared view state and the optional location so
                // the view model can build and tag the PDF. A null location is passed through as
                // is.
                docsViewModel.buildPdfDocument(uri, docsViewModel.documentType, viewModel.currentState.entryFrom, importPdfLocation)
            }
        }
    }

    /**
     * Builds one share intent for the downloaded files of the load. Each file is turned into a
     * content URI through the app's FileProvider authority, and FileProvider throws
     * IllegalArgumentException for a file outside its configured paths. The chooser then lets the
     * user pick a mail or share app.
     */
    private fun shareDocuments(documents: List<Pair<DocumentType, DownloadedDocumentStore.DownloadedDocument>>) {
        val load = docsViewModel.load
        val uris = ArrayList<Uri>()
        for (doc in documents) {
            val uri = FileProvider.getUriForFile(App.instance, "meltebex.com.meltebex2_0.provider", doc.second.file)
            uris.add(uri)
        }
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
        intent.type = "text/plain"
        // An empty recipient array leaves the To field blank for the user to fill in.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>())
        // The subject prefers the order number. Without one it falls back to the carrier name, and
        // without that to the localized "unknown" string.
        val title = if (load.orderNumber != null) {
            getString(R.string.xt_email_order_num, load.orderNumber)
        } else {
            getString(R.string.xt_email_carrier_name, docsViewModel.user.carrier.name ?: getString(R.string.unknown))
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        startActivity(Intent.createChooser(intent, "Send mail..."))
    }

    /**
     * Navigates to the PDF builder. PdfDocumentCallback receives the type, this fragment and the
     * current load so the built document can be tied back to them.
     */
    private fun openPdfBuilder(type: DocumentType) {
        val load = docsViewModel.load
        forwardFragment(LoadsDetailsBookedDocumentsPdfBuilderFragment.newInstance(PdfDocumentCallback(type, this@LoadsDetailsBookedDocumentsFragment, load)), false)
    }

    /**
     * Entry point for helper classes, such as the type-exists dialog listeners, to open the upload
     * options for a type.
     */
    internal fun onDocumentTypeSelected(type: DocumentType) = showUploadOptions(type)

    /**
     * Offers three sources for a given type. Scanning passes the type straight to
     * startDocumentScan. The image and PDF routes store it in docsViewModel.documentType first,
     * because their activity-result callbacks only receive the picker result.
     */
    private fun showUploadOptions(type: DocumentType) {
        val options = arrayListOf<SnackbarHelper.AppChooserListener>()
        options.add(
            SnackbarHelper.AppChooserListener(getString(R.string.xt_scan_document), null, R.drawable.xt_ic_scan_document, true,
                object : SnackbarHelper.AppChooserListener.AppChosenListener {
                    override fun onChosen(view: View, sheet: BottomSheetDialog) {
                        sheet.dismiss()
                        startDocumentScan(type)
                    }
                })
        )
        options.add(
            SnackbarHelper.AppChooserListener(getString(R.string.xt_import_images_files), null, R.drawable.xt_ic_import_file, true,
                object : SnackbarHelper.AppChooserListener.AppChosenListener {
                    override fun onChosen(view: View, sheet: BottomSheetDialog) {
                        sheet.dismiss()
                        val intent = Intent()
                        intent.action = Intent.ACTION_GET_CONTENT
                        intent.type = "image/*"
                        // Lets the picker return several images, which arrive through clipData.
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        docsViewModel.documentType = type
                        importImagesLauncher.launch(intent)
                    }
                })
        )
        options.add(
            SnackbarHelper.AppChooserListener(getString(R.string.xt_upload_pdf_files), null, R.drawable.xt_ic_document_b, true,
                object : SnackbarHelper.AppChooserListener.AppChosenListener {
                    override fun onChosen(view: View, sheet: BottomSheetDialog) {
                        sheet.dismiss()
                        val intent = Intent()
                        intent.action = Intent.ACTION_GET_CONTENT
                        intent.type = "application/pdf"
                        docsViewModel.documentType = type
                        // The PDF picker is not launched here. The intent goes to
                        // LocationResultHandler together with the location-permission check, and
                        // what follows is decided by that handler. The cast requires the view's
                        // context to be an AppCompatActivity.
                        LocationManager.checkLocationPermissions(binding.root.context as AppCompatActivity, null, LocationResultHandler(this@LoadsDetailsBookedDocumentsFragment, intent))
                    }
                })
        )
        // The sheet title joins the "upload" string, a space and the document type title, such as
        // "Upload Packing Slip".
        SnackbarHelper.showOptionsSheet(binding.root, options, getString(R.string.xt_upload) + " " + type.title)
    }

    /**
     * Lists the document types the user can add, in the order the sheet shows them. Most types
     * first check whether the load already has a document of that type. If it does, a
     * ConfirmDialog asks before another is added, and confirming reaches showUploadOptions for
     * that type. Otherwise the upload options open at once.
     */
    private fun showDocumentTypeSheet() {
        val load = docsViewModel.load
        val user = docsViewModel.user
        val options = arrayListOf<SnackbarHelper.AppChooserListener>()
        // Rate confirmation is offered only to company admins and only when the load is not a USX
        // load. All other users see the sheet without that entry.
        if (user.isCompanyAdmin && !load.isUsxLoad()) {
            options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_rate_confirmation), null, R.drawable.xt_ic_document_b, true,
                object : SnackbarHelper.AppChooserListener.AppChosenListener {
                    override fun onChosen(view: View, sheet: BottomSheetDialog) {
                        sheet.dismiss()
                        uploadRateConfirmation()
                    }
                })
            )
        }
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_shipping_instruction), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    // The existing-type check runs after the sheet is dismissed. The dialog
                    // message passes the type name twice to fill both of its placeholders, and
                    // ShippingInstructionListener receives the fragment so its confirm can open
                    // the upload options.
                    if (docsViewModel.hasDocumentOfType(DocumentType.SHIPPING_INSTRUCTION)) {
                        ConfirmDialog.Builder()
                            .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_shipping_instruction)))
                            .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_shipping_instruction), getString(R.string.xt_shipping_instruction)))
                            .setPositiveButton(getString(R.string.xt_upload_another))
                            .setNegativeButton(getString(R.string.cancel))
                            .setListener(ShippingInstructionListener(this@LoadsDetailsBookedDocumentsFragment))
                            .build()
                            .show(parentFragmentManager, null)
                    } else {
                        showUploadOptions(DocumentType.SHIPPING_INSTRUCTION)
                    }
                }
            })
        )
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_packing_slip), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    // Same exists-check flow as above, with PackingSlipListener handling the
                    // dialog result.
                    if (docsViewModel.hasDocumentOfType(DocumentType.PACKING_SLIP)) {
                        ConfirmDialog.Builder()
                            .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_packing_slip)))
                            .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_packing_slip), getString(R.string.xt_packing_slip)))
                            .setPositiveButton(getString(R.string.xt_upload_another))
                            .setNegativeButton(getString(R.string.cancel))
                            .setListener(PackingSlipListener(this@LoadsDetailsBookedDocumentsFragment))
                            .build()
                            .show(parentFragmentManager, null)
                    } else {
                        showUploadOptions(DocumentType.PACKING_SLIP)
                    }
                }
            })
        )
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_pick_ticket), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    // Same flow for pick tickets, handled by PickTicketListener.
                    if (docsViewModel.hasDocumentOfType(DocumentType.PICK_TICKET)) {
                        ConfirmDialog.Builder()
                            .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_pick_ticket)))
                            .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_pick_ticket), getString(R.string.xt_pick_ticket)))
                            .setPositiveButton(getString(R.string.xt_upload_another))
                            .setNegativeButton(getString(R.string.cancel))
                            .setListener(PickTicketListener(this@LoadsDetailsBookedDocumentsFragment))
                            .build()
                            .show(parentFragmentManager, null)
                    } else {
                        showUploadOptions(DocumentType.PICK_TICKET)
                    }
                }
            })
        )
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_pallet_label), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    // Same flow for pallet labels, handled by PalletLabelListener.
                    if (docsViewModel.hasDocumentOfType(DocumentType.PALLET_LABEL)) {
                        ConfirmDialog.Builder()
                            .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_pallet_label)))
                            .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_pallet_label), getString(R.string.xt_pallet_label)))
                            .setPositiveButton(getString(R.string.xt_upload_another))
                            .setNegativeButton(getString(R.string.cancel))
                            .setListener(PalletLabelListener(this@LoadsDetailsBookedDocumentsFragment))
                            .build()
                            .show(parentFragmentManager, null)
                    } else {
                        showUploadOptions(DocumentType.PALLET_LABEL)
                    }
                }
            })
        )
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_shipping_log), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    // Same flow for shipping logs, handled by ShippingLogListener.
                    if (docsViewModel.hasDocumentOfType(DocumentType.SHIPPING_LOG)) {
                        ConfirmDialog.Builder()
                            .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_shipping_log)))
                            .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_shipping_log), getString(R.string.xt_shipping_log)))
                            .setPositiveButton(getString(R.string.xt_upload_another))
                            .setNegativeButton(getString(R.string.cancel))
                            .setListener(ShippingLogListener(this@LoadsDetailsBookedDocumentsFragment))
                            .build()
                            .show(parentFragmentManager, null)
                    } else {
                        showUploadOptions(DocumentType.SHIPPING_LOG)
                    }
                }
            })
        )
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_lumper_receipt), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    // Same flow for lumper receipts, handled by LumperReceiptListener.
                    if (docsViewModel.hasDocumentOfType(DocumentType.LUMPER_RECEIPT)) {
                        ConfirmDialog.Builder()
                            .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_lumper_receipt)))
                            .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_lumper_receipt), getString(R.string.xt_lumper_receipt)))
                            .setPositiveButton(getString(R.string.xt_upload_another))
                            .setNegativeButton(getString(R.string.cancel))
                            .setListener(LumperReceiptListener(this@LoadsDetailsBookedDocumentsFragment))
                            .build()
                            .show(parentFragmentManager, null)
                    } else {
                        showUploadOptions(DocumentType.LUMPER_RECEIPT)
                    }
                }
            })
        )
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_proof_of_delivery), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    // Proof of delivery and invoice go through their own methods because the
                    // contextual buttons in handleContextualButton reuse them.
                    uploadProofOfDelivery()
                }
            })
        )
        options.add(SnackbarHelper.AppChooserListener(getString(R.string.xt_invoice), null, R.drawable.xt_ic_document_b, true,
            object : SnackbarHelper.AppChooserListener.AppChosenListener {
                override fun onChosen(view: View, sheet: BottomSheetDialog) {
                    sheet.dismiss()
                    uploadInvoice()
                }
            })
        )
        SnackbarHelper.showOptionsSheet(binding.root, options, getString(R.string.xt_select_document_type))
    }

    /**
     * Opens the viewer for one document. The load status is shown as text and falls back to the
     * localized "unknown" when it is null. When the viewer reports a removal, a success message is
     * shown and the list is reloaded through refreshDocuments.
     */
    private fun openDocumentViewer(file: Uri, type: DocumentType, documentId: String?, objectBoxId: Long?) {
        val load = docsViewModel.load
        val status = load.loadStatus?.toString() ?: getString(R.string.unknown)
        forwardFragment(
            DocumentViewerFragment.newInstance(DocumentViewerFragment.ViewableDocument(file, type, load.id, status, documentId, objectBoxId), object : DocumentViewerFragment.DocumentListener {
                override fun onDocumentRemoved() {
                    SnackbarHelper.showMessage(binding.root, getString(R.string.xt_document_deleted_success))
                    docsViewModel.refreshDocuments()
                }
            }), false)
    }

    /**
     * Same exists-check pattern as the sheet entries, but with an inline listener. Confirming
     * opens the upload options for invoices, and dismissing only closes the dialog.
     */
    private fun uploadInvoice() {
        if (docsViewModel.hasDocumentOfType(DocumentType.LOAD_INVOICE)) {
            ConfirmDialog.Builder()
                .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_invoice)))
                .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_invoice), getString(R.string.xt_invoice)))
                .setPositiveButton(getString(R.string.xt_upload_another))
                .setNegativeButton(getString(R.string.cancel))
                .setListener(object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm(extra: String?) {
                        showUploadOptions(DocumentType.LOAD_INVOICE)
                    }
                    override fun onDismiss() {}
                })
                .build()
                .show(parentFragmentManager, null)
        } else {
            showUploadOptions(DocumentType.LOAD_INVOICE)
        }
    }

    /**
     * Same pattern for proof of delivery. It is shared by the type sheet and the UploadPOD
     * contextual button.
     */
    private fun uploadProofOfDelivery() {
        if (docsViewModel.hasDocumentOfType(DocumentType.PROOF_OF_DELIVERY)) {
            ConfirmDialog.Builder()
                .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_proof_of_delivery)))
                .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_proof_of_delivery), getString(R.string.xt_proof_of_delivery)))
                .setPositiveButton(getString(R.string.xt_upload_another))
                .setNegativeButton(getString(R.string.cancel))
                .setListener(object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm(extra: String?) {
                        showUploadOptions(DocumentType.PROOF_OF_DELIVERY)
                    }
                    override fun onDismiss() {}
                })
                .build()
                .show(parentFragmentManager, null)
        } else {
            showUploadOptions(DocumentType.PROOF_OF_DELIVERY)
        }
    }

    /**
     * Same pattern for rate confirmation. It is shared by the admin-only sheet entry and the
     * UploadRateCon contextual button.
     */
    private fun uploadRateConfirmation() {
        if (docsViewModel.hasDocumentOfType(DocumentType.RATE_CONFIRMATION)) {
            ConfirmDialog.Builder()
                .setTitle(getString(R.string.xt_doc_type_exists_title, getString(R.string.xt_rate_confirmation)))
                .setMessage(getString(R.string.xt_doc_type_exists_message, getString(R.string.xt_rate_confirmation), getString(R.string.xt_rate_confirmation)))
                .setPositiveButton(getString(R.string.xt_upload_another))
                .setNegativeButton(getString(R.string.cancel))
                .setListener(object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm(extra: String?) {
                        showUploadOptions(DocumentType.RATE_CONFIRMATION)
                    }
                    override fun onDismiss() {}
                })
                .build()
                .show(parentFragmentManager, null)
        } else {
            showUploadOptions(DocumentType.RATE_CONFIRMATION)
        }
    }

    /**
     * Routes each docsViewModel effect to the UI. Messages become snackbars. Document, loading and
     * reset effects update the shared viewModel. The other branches share documents, open viewers
     * or the PDF builder, or show the offline banner. Effects not listed reach the empty else
     * branch.
     */
    internal fun handleEffect(effect: LoadDocumentsViewModel.Effect) {
        when (effect) {
            is LoadDocumentsViewModel.Effect.ErrorMessage -> {
                // Messages are resolved against the view's context, so resources are looked up
                // only at display time.
                SnackbarHelper.showSnackbar(binding.root, effect.message.resolve(binding.root.context), effect.duration)
            }
            is LoadDocumentsViewModel.Effect.SuccessMessage -> {
                SnackbarHelper.showMessage(binding.root, effect.message.resolve(binding.root.context))
            }
            is LoadDocumentsViewModel.Effect.DocsUpdated -> viewModel.setDocuments(effect.docs)
            is LoadDocumentsViewModel.Effect.ShowLoading -> viewModel.setLoading(effect.isLoading)
            // Reset switches the pager to the Documents tab and expands the bottom sheet, so the
            // user sees the list that changed.
            LoadDocumentsViewModel.Effect.Reset -> {
                viewModel.setCurrentPage(BookedLoadDetailsViewModel.Tab.Documents)
                viewModel.setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
            }
            is LoadDocumentsViewModel.Effect.EmailForPayment -> shareDocuments(effect.attachments)
            is LoadDocumentsViewModel.Effect.SubmitForPaymentSuccess -> submitPaymentSuccess(effect.quickpay)
            is LoadDocumentsViewModel.Effect.OpenDocument -> openDocumentViewer(effect.uri, effect.type, effect.documentId, effect.objectBoxId)
            is LoadDocumentsViewModel.Effect.LaunchPDFBuilder -> openPdfBuilder(effect.type)
            // When a Dismiss effect arrives, the offline banner is shown if the device has no
            // connection.
            LoadDocumentsViewModel.Effect.Dismiss -> showNoInternetBannerIfOffline()
            else -> {}
        }
        // Runs after the when block for every effect, handled or not, so docsViewModel is always
        // handed the effect back once the UI has reacted.
        docsViewModel.emitEffect(effect)
    }

    /**
     * Handles the contextual buttons of the load screen that belong to documents. Only events
     * handled here are passed back to the shared viewModel; any other event returns false and is
     * left alone.
     */
    internal fun handleContextualButton(effect: BookedLoadDetailsViewModel.Effect.ContextualButtonClicked) {
        val handled = when (effect.click.event) {
            BookedLoadDetailsViewModel.ContextualButtonEvent.UploadDocument -> {
                // Posting to the scroll view queues the sheet on the UI thread's message queue, so
                // it opens after the current click dispatch finishes instead of inside it.
                binding.nsv.post {
                    showDocumentTypeSheet()
                }
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.UploadPOD -> {
                binding.nsv.post {
                    uploadProofOfDelivery()
                }
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.UploadInvoice -> {
                binding.nsv.post {
                    uploadInvoice()
                }
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.UploadRateCon -> {
                binding.nsv.post {
                    uploadRateConfirmation()
                }
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.SubmitForPayment -> {
                // Asks whether the carrier is enrolled in quickpay. Confirming submits with true
                // and the dismiss callback submits with false. Unlike the type dialogs, this one
                // is shown on childFragmentManager.
                ConfirmDialog.Builder()
                    .setTitle(getString(R.string.xt_payment_method))
                    .setMessage(getString(R.string.xt_are_you_enrolled_quickpay))
                    .setNegativeButton(getString(R.string.no))
                    .setPositiveButton(getString(R.string.yes))
                    .setListener(object : ConfirmDialog.ConfirmDialogListener {
                        override fun onConfirm(extra: String?) {
                            docsViewModel.submitForPayment(true)
                        }

                        override fun onDismiss() {
                            docsViewModel.submitForPayment(false)
                        }
                    })
                    .build()
                    .show(childFragmentManager, null)
                true
            }
            BookedLoadDetailsViewModel.ContextualButtonEvent.EmailForPayment -> {
                // Email-for-payment only asks the view model to prepare the files. The chooser
                // opens later, when the EmailForPayment effect reaches shareDocuments.
                docsViewModel.processDocuments()
                true
            }
            else -> false
        }

        // Echoes the click back only when a branch above handled it.
        if (handled) {
            viewModel.emitEffect(effect)
        }
    }

    /**
     * After a successful payment submission, shows the success message and pushes the load held by
     * docsViewModel into the shared viewModel so other pages see the updated load.
     */
    private fun submitPaymentSuccess(isQuickpay: Boolean) {
        val load = docsViewModel.load
        SnackbarHelper.showMessage(binding.root, getString(R.string.xt_submit_payment_success))
        viewModel.setLoad(load)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun subscribeToViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectViewModelFlows(this@LoadsDetailsBookedDocumentsFragment)
            }
        }
    }

    /**
     * Flow collection and the add button are wired only after the page's entry animation ends, so
     * no effect or tap is handled while the transition is running.
     */
    override fun onAnimationFinished() {
        subscribeToViewModel()
        binding.addDocumentButton.setOnClickListener { view ->
            onAddDocumentClick(view)
        }
    }

    private fun onAddDocumentClick(view: View) {
        SnackbarHelper.playClickFeedback(view)
        showDocumentTypeSheet()
    }

    /**
     * Clears any PdfBuilder state, then opens the camera screen. The scanned URI is uploaded with
     * the type captured in this call, so scanning does not depend on docsViewModel.documentType.
     */
    fun startDocumentScan(documentType: DocumentType) {
        PdfBuilder.clear()
        forwardFragment(CameraDocumentFragment.newInstance(object : CameraDocumentFragment.Listener {
            override fun onDocumentScanned(uri: Uri) {
                uri?.let {
                    docsViewModel.uploadDocuments(documentType, listOf(uri))
                }
            }
        }), false)
    }

    /**
     * Inflates the page. Over-scrolling the nested scroll view asks the shared viewModel to show
     * the bottom sheet hint.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoadsDetailsBookedDocumentsBinding.inflate(inflater, container, false)
        binding.nsv.setupOverScroll("#TAG") {
            viewModel.showBottomSheetHint()
        }
        return binding.root
    }

    /**
     * Inner class so rows can use the fragment's strings, its docsViewModel and showUploadOptions.
     */
    inner class DocumentsAdapter : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {

        inner class ViewHolder(root: View)  : RecyclerView.ViewHolder(root)

        /**
         * Nullable on purpose. A single null entry stands for the "no documents" row, so after
         * submitDocuments the list is never empty.
         */
        private val items = arrayListOf<LoadDocumentsViewModel.ViewState.ViewableDocument?>()

        @SuppressLint("NotifyDataSetChanged")
        fun submitDocuments(docs: List<LoadDocumentsViewModel.ViewState.ViewableDocument>) {
            items.clear()
            items += docs
            if (items.isEmpty()) {
                items.add(null)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * View type 0 is a document row and 1 is the empty placeholder. This mapping has to match
         * the one in onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return if (items[position] == null) {
                1
            } else {
                0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflating through the generated binding classes attaches the binding to the root
            // view, which lets onBindViewHolder find it again with DataBindingUtil.getBinding.
            val root: View = if (viewType == 0) {
                DocumentItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false).root
            } else {
                ItemXtInfiniteSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            }
            return ViewHolder(root)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            // The binding's class tells which layout the holder uses. A view without a binding is
            // left untouched.
            when (val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)) {
                null -> {}
                is DocumentItemBinding2 -> {
                    // Green is the default tint. Only offline rows switch it to orange, blue or
                    // red below.
                    var color = R.color.xt_green_dark
                    if (item != null) {
                        // An uploaded file takes priority. The offline queue entry is used only
                        // when the item has no file.
                        var doc: Any? = item.file
                        if (doc == null) {
                            doc = item.offlineDoc
                        }
                        var isDocumentBeingUploaded = false
                        // Rows are recycled, so every optional widget is reset before the state of
                        // this item is applied. Without this, retry links or a spinner from an
                        // earlier item could appear on this row.
                        binding.message.gone()
                        binding.retryUpload.gone()
                        binding.replaceDocument.gone()
                        binding.arrow.visible()
                        binding.loadingBar.gone()

                        // A row for a document already stored. Tapping it passes its metadata to
                        // docsViewModel.saveMetadata.
                        if (doc is FileMetadata) {
                            binding.text.text = doc.type.title
                            binding.root.setOnClickListener { view ->
                                onFileItemClick(this@LoadsDetailsBookedDocumentsFragment, doc, view)
                            }
                        } else if (doc is OfflineLoadDocument) {
                            // A queued offline upload has three states. Offline means an orange
                            // "no internet" message. Online without a fatal error means a blue
                            // "uploading" message, a spinner and no click handler. Online with a
                            // fatal error means red, plus retry and replace links.
                            binding.text.text = doc.documentKind.title
                            var message = getString(R.string.xt_offline_docs_error_message)
                            val isOnline = App.instance.isInternetConnected()
                            if (!isOnline) {
                                message = getString(R.string.xt_offline_docs_no_internet)
                                color = R.color.xt_orange_light
                            } else {
                                if (!doc.fatalError) {
                                    message = getString(R.string.xt_offline_docs_uploading_document)
                                    color = R.color.xt_blue
                                    isDocumentBeingUploaded = true
                                } else {
                                    // OR-ing keeps the view's existing paint flags and adds the
                                    // underline, so the links look tappable.
                                    binding.retryUpload.paintFlags = binding.retryUpload.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                    binding.retryUpload.setOnClickListener { view ->
                                        onRetryClick(doc, this, position, view)
                                    }
                                    binding.replaceDocument.paintFlags = binding.replaceDocument.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                                    binding.replaceDocument.setOnClickListener { view ->
                                        onReplaceClick(doc, this@LoadsDetailsBookedDocumentsFragment, view)
                                    }
                                    binding.retryUpload.visible()
                                    binding.replaceDocument.visible()
                                    color = R.color.xt_red
                                }
                            }
                            binding.message.text = message
                            Logger.appLogger.log("#DOCSUUU ${doc.documentType} is currently uploading: $isDocumentBeingUploaded")
                            binding.message.visible()
                            binding.arrow.setVisibleOrGone(!isDocumentBeingUploaded)
                            binding.loadingBar.setVisibleOrGone(isDocumentBeingUploaded)
                            // setOnClickListener would make the row clickable again, so the
                            // listener is attached only when no upload is running.
                            binding.root.isClickable = !isDocumentBeingUploaded
                            if (!isDocumentBeingUploaded) {
                                binding.root.setOnClickListener { view ->
                                    onOfflineDocumentClick(this@LoadsDetailsBookedDocumentsFragment, doc, view)
                                }
                            }
                        }
                    }

                    // Resolves the color resource to an actual color, then uses it both to tint
                    // the icon (SRC_IN keeps the icon's shape but replaces its colors) and to
                    // color the status text.
                    val resolvedColor = ContextCompat.getColor(binding.root.context, color)
                    binding.documentImage.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_IN)
                    binding.message.setTextColor(resolvedColor)
                }
                is ItemXtInfiniteSearchBinding -> {
                    // Placeholder row: hides the spinner and shows the "no documents" text.
                    binding.progressBar.gone()
                    binding.text.text = getString(R.string.xt_no_documents)
                }
            }
        }

        /**
         * Opens the upload options for the same kind of document, then removes the failed queue
         * entry in the background so the new upload replaces it.
         */
        private fun onReplaceClick(doc: Any, fragment: LoadsDetailsBookedDocumentsFragment, view: View) {
            SnackbarHelper.playClickFeedback(view)
            doc as OfflineLoadDocument
            Logger.appLogger.log("#DOCS replace clicked for load: ${doc.loadId} doc: ${doc.documentType}")
            fragment.showUploadOptions(doc.documentKind)
            OfflineDocumentQueue.deleteDocumentAsync(doc.objectBoxId)
        }

        /**
         * Hands the tapped document's FileMetadata to docsViewModel.saveMetadata.
         */
        private fun onFileItemClick(fragment: LoadsDetailsBookedDocumentsFragment, doc: Any, view: View) {
            SnackbarHelper.playClickFeedback(view)
            fragment.docsViewModel.saveMetadata(doc as FileMetadata)
        }

        /**
         * Clears the fatal flag and saves the entry, then calls cancelDocumentById on the queue
         * and rebinds the row. If the device is online, the rebound row has fatalError false and
         * so shows the blue uploading state with a spinner.
         */
        private fun onRetryClick(doc: Any, adapter: DocumentsAdapter, position: Int, view: View) {
            SnackbarHelper.playClickFeedback(view)
            doc as OfflineLoadDocument
            Logger.appLogger.log("#DOCS retry clicked for load: ${doc.loadId} doc: ${doc.documentType}")
            doc.fatalError = false
            doc.save()
            OfflineDocumentQueue.cancelDocumentById(doc.objectBoxId)
            adapter.notifyItemChanged(position)
        }

        /**
         * Asks docsViewModel to open a queued document whose upload is not in progress.
         */
        private fun onOfflineDocumentClick(fragment: LoadsDetailsBookedDocumentsFragment, doc: Any, view: View) {
            SnackbarHelper.playClickFeedback(view)
            fragment.docsViewModel.openOfflineDocument(doc as OfflineLoadDocument)
        }
    }
}

/**
 * Visibility helpers private to this file, used by the adapter to switch row widgets.
 */
private fun View.gone() { visibility = View.GONE }

private fun View.visible() { visibility = View.VISIBLE }

/**
 * GONE rather than INVISIBLE, so hidden widgets take up no space in the row.
 */
private fun View.setVisibleOrGone(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.GONE }
