/*
 * Turns confirmation of its dialog into selecting the shipping instruction document type on the
 * fragment; dismissal and dialog text are ignored.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import app.ui.dialog.ConfirmDialog
import meltebex.com.meltebex2_0.helper.DocumentType

class ShippingInstructionListener(
    private val fragment: LoadsDetailsBookedDocumentsFragment
) : ConfirmDialog.ConfirmDialogListener {

    override fun onConfirm(text: String?) {
        fragment.onDocumentTypeSelected(DocumentType.SHIPPING_INSTRUCTION)
    }

    override fun onDismiss() {}
}
