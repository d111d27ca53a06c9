/*
 * Confirming the dialog triggers account navigation through the shared deep-link handler.
 * Dismissing does nothing, and the message is ignored.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import meltebex.com.meltebex2_0.ui.DeepLinkHandler
import app.ui.dialog.ConfirmDialog

class SessionDismissCallback: ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(confirmationMessage: String?) {
        DeepLinkHandler.getInstanceHolder().emitAccountNavigation()
    }

    override fun onDismiss() {
    }
}
