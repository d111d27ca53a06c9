/*
 * Confirm-dialog listener whose dismiss and confirm callbacks do nothing and ignore any value.
 */
package meltebex.com.meltebex2_0.ui.loads.search

import app.ui.dialog.ConfirmDialog

object NoOpSelectionListener : ConfirmDialog.ConfirmDialogListener {

    override fun onDismiss() {
    }

    override fun onConfirm(value: String?) {
    }
}
