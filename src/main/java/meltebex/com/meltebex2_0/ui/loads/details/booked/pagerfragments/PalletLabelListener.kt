package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import dialogs.ConfirmDialog
import meltebex.com.meltebex2_0.helper.DocumentType

/**
 * Confirming the dialog selects the pallet label document type; dismissing does nothing.
 */
class PalletLabelListener(
    private val fragment: LoadsDetailsBookedDocumentsFragment
) : ConfirmDialog.ConfirmDialogListener {

    override fun onSelected(text: String?) {
        fragment.onDocumentTypeSelected(DocumentType.PALLET_LABEL)
    }

    override fun onDismiss() {}
}
