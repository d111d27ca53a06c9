/*
 * When its dialog is confirmed, selects the pallet label document type on the fragment; dismissing
 * does nothing and the text is unused.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import app.ui.dialog.ConfirmDialog
import meltebex.com.meltebex2_0.helper.DocumentType

class PalletLabelListener(
    private val fragment: LoadsDetailsBookedDocumentsFragment
) : ConfirmDialog.ConfirmDialogListener {

    override fun onConfirm(text: String?) {
        fragment.onDocumentTypeSelected(DocumentType.PALLET_LABEL)
    }

    override fun onDismiss() {}
}
