/*
 * A confirm-dialog listener that reports the packing slip document type to the fragment on
 * confirm; the entered text and dismissal are ignored.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import app.ui.dialog.ConfirmDialog
import meltebex.com.meltebex2_0.helper.DocumentType

class PackingSlipListener(
    private val fragment: LoadsDetailsBookedDocumentsFragment
) : ConfirmDialog.ConfirmDialogListener {

    override fun onConfirm(text: String?) {
        fragment.onDocumentTypeSelected(DocumentType.PACKING_SLIP)
    }

    override fun onDismiss() {}
}
