/*
 * Enables or disables the add-trailer menu's button after every text edit. It does this by asking
 * the fragment whether the whole form is valid, with the equipment adapter's selections included.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import android.text.Editable
import android.text.TextWatcher
import meltebex.com.meltebex2_0.databinding.AddTrailerMoreMenuBinding
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter

class ButtonEnableWatcher(
    private val binding: AddTrailerMoreMenuBinding,
    private val fragment: ShippingDocTrailerDriverSelectionFragment,
    private val eqAdapter: SelectableListAdapter<*>
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The whole form is checked again on each edit. Clearing one field therefore disables the
        // button even if other fields are filled.
        binding.button.isEnabled = fragment.isFormValid(binding, eqAdapter)
    }
}
