/*
 * Works the same way as ButtonEnableWatcher. After every text edit it recomputes whether the
 * add-trailer menu's button is enabled, from the fragment's whole-form check with the equipment
 * adapter's selections.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import android.text.Editable
import android.text.TextWatcher
import meltebex.com.meltebex2_0.databinding.AddTrailerMoreMenuBinding
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter

class SecondButtonEnableWatcher(
    private val binding: AddTrailerMoreMenuBinding,
    private val fragment: ShippingDocTrailerDriverSelectionFragment,
    private val eqAdapter: SelectableListAdapter<*>
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Nothing is cached between edits, so the button state always reflects the form as it
        // currently stands.
        binding.button.isEnabled = fragment.isFormValid(binding, eqAdapter)
    }
}
