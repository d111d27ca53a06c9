/*
 * Gives each kind of document a display title taken from the app's string resources. The `when`
 * names every constant without an else branch, so a new constant fails to compile until it gets a
 * title.
 */
package meltebex.com.meltebex2_0.helper

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

enum class DocumentType {
    /**
     * `PdfBuilder` puts `name` in generated PDF file names, so renaming a constant changes those
     * names.
     */
    PROOF_OF_DELIVERY, LOAD_INVOICE, RATE_CONFIRMATION, SHIPPING_INSTRUCTION, PACKING_SLIP, PICK_TICKET, PALLET_LABEL, SHIPPING_LOG, LUMPER_RECEIPT;


    /**
     * Computed getter, so `getString` runs again on each read and nothing is cached.
     */
    val title: String
        get() {
            return when (this) {
                PROOF_OF_DELIVERY -> App.instance.getString(R.string.xt_proof_of_delivery)
                LOAD_INVOICE -> App.instance.getString(R.string.xt_invoice)
                RATE_CONFIRMATION -> App.instance.getString(R.string.xt_rate_confirmation)
                SHIPPING_INSTRUCTION -> App.instance.getString(R.string.xt_shipping_instruction)
                PACKING_SLIP -> App.instance.getString(R.string.xt_packing_slip)
                PICK_TICKET -> App.instance.getString(R.string.xt_pick_ticket)
                PALLET_LABEL -> App.instance.getString(R.string.xt_pallet_label)
                SHIPPING_LOG -> App.instance.getString(R.string.xt_shipping_log)
                LUMPER_RECEIPT -> App.instance.getString(R.string.xt_lumper_receipt)
            }
        }
}
