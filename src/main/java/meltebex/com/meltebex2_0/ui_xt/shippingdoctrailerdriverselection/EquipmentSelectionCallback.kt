/*
 * Re-runs the fragment's form validity check whenever the equipment selection changes. The button
 * thus follows selection changes as well as typing.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.databinding.AddTrailerMoreMenuBinding
import meltebex.com.meltebex2_0.ui_xt.SelectableListAdapter
import app.model.EquipmentType

class EquipmentSelectionCallback(
    private val binding: AddTrailerMoreMenuBinding,
    private val fragment: ShippingDocTrailerDriverSelectionFragment
) : SelectableListAdapter.SelectionListener<EquipmentType> {

    override fun onSelectionChanged(items: List<EquipmentType>) {
        // The equipment input's adapter must be a SelectableListAdapter, or this cast throws.
        binding.button.isEnabled = fragment.isFormValid(binding, binding.equipmentInput.adapter as SelectableListAdapter<EquipmentType>)
    }
}
