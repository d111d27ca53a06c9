/*
 * Answers a confirmation dialog by passing the shipping log document type to the owning documents
 * fragment, ignoring the option; dismissal does nothing.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.helper.DocumentType
import app.ui.dialog.ConfirmDialog

class ShippingLogListener(private val fragment: LoadsDetailsBookedDocumentsFragment) :
    ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(option: String?) {
        fragment.onDocumentTypeSelected(DocumentType.SHIPPING_LOG)
    }

    override fun onDismiss() {
    }
}
