package modals

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.databinding.DeclineOfferDialogBinding
import meltebex.com.meltebex2_0.ui_xt.BaseDialogFragment

/**
 * Asks why a broker offer is declined: any of the listed reasons, and with "other" a free text.
 * Submit hands the reasons, joined with ", ", to the listener.
 */
class DeclineOfferDialog : BaseDialogFragment() {
    companion object {
        /**
         * Held in the companion like the other dialogs' listeners, so it is lost when the dialog
         * is recreated from saved state; the buttons then only dismiss.
         */
        private var listener: Listener? = null

        /**
         * The listener is shared by every instance, so a second show replaces the first dialog's
         * listener.
         */
        fun show(fragmentManager: FragmentManager, _listener: Listener?) {
            listener = _listener
            DeclineOfferDialog().show(fragmentManager, DeclineOfferDialog::class.java.simpleName)
        }
    }

    interface Listener {
        fun onDecline(rejectionReason: String)
    }

    private lateinit var binding: DeclineOfferDialogBinding

    private fun setupViews() {
        // The dialog opens with the free-text field hidden and submit disabled until some reason
        // is given.
        binding.declineInput.visibility = View.GONE
        binding.submit.isEnabled = false

        binding.noAvailableCapacity.setOnCheckedChangeListener { _, _ -> updateSubmit() }
        binding.undesirableLane.setOnCheckedChangeListener { _, _ -> updateSubmit() }
        binding.badPrice.setOnCheckedChangeListener { _, _ -> updateSubmit() }
        binding.other.setOnCheckedChangeListener { _, checked ->
            // The free-text field is only there while "other" is checked.
            binding.declineInput.visibility = if (checked) View.VISIBLE else View.GONE
            updateSubmit()
        }
        binding.declineEdit.addTextChangedListener(object : TextWatcher {
            // With only "other" checked, the typed text alone decides whether submit is enabled.
            override fun afterTextChanged(s: Editable?) = updateSubmit()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.cancel.setOnClickListener {
            // The listener is cleared on cancel, so it is never called after the dialog is gone.
            listener = null
            dismiss()
        }
        binding.submit.setOnClickListener {
            val reason = rejectionReason()
            // This repeats the check behind the enabled state: a blank reason neither calls the
            // listener nor dismisses.
            if (reason.isNotBlank()) {
                listener?.onDecline(reason)
                listener = null
                dismiss()
            }
        }
    }

    /**
     * The checked reasons in their on-screen order, each by its label; "other" adds the typed text.
     */
    private fun rejectionReason(): String {
        val reasons = ArrayList<String>()
        for (box in listOf(binding.noAvailableCapacity, binding.undesirableLane, binding.badPrice)) {
            if (box.isChecked) reasons.add(box.text.toString())
        }
        // "Other" with blank text adds nothing, so that box alone leaves submit disabled.
        if (binding.other.isChecked && !binding.declineEdit.text.isNullOrBlank()) {
            // The typed text is trimmed, so "  too far " is joined as "too far" after the checked
            // labels.
            reasons.add(binding.declineEdit.text.toString().trim())
        }
        return reasons.joinToString(", ")
    }

    private fun updateSubmit() {
        // Submit is enabled exactly when its click would be accepted.
        binding.submit.isEnabled = rejectionReason().isNotBlank()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeclineOfferDialogBinding.inflate(inflater, container, false)
        // setupViews needs the binding, so it runs after inflating and before the view is handed
        // back.
        setupViews()
        return binding.root
    }
}
