package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import dialogs.ConfirmDialog
import meltebex.com.meltebex2_0.helper.DocumentType

/**
 * Confirming the dialog selects the packing slip document type; dismissing does nothing.
 */
class PackingSlipListener(
    private val fragment: LoadsDetailsBookedDocumentsFragment
) : ConfirmDialog.ConfirmDialogListener {

    override fun onSelected(text: String?) {
        fragment.onDocumentTypeSelected(DocumentType.PACKING_SLIP)
    }

    override fun onDismiss() {}
}
