/*
 * Walks the user through an optional hazardous-materials warning and then a terms checkbox, and
 * reports confirmation to a listener. show keeps the listener in a companion field shared by all
 * instances and passes two flags as arguments. onCreateView reads those flags to pick the starting
 * step and the bid wording, then setupViews wires the buttons. When the hazmat flag is false, the
 * booking step shows at once. Otherwise "yes" on the warning moves to the booking step and "no"
 * closes the dialog. Only the confirm button calls the listener, and it stays disabled until the
 * checkbox is ticked.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.DialogBookingConfirmBinding
import meltebex.com.meltebex2_0.ui_xt.BaseDialogFragment

class HazmatDialog: BaseDialogFragment() {
    companion object {
        private const val IS_HAZMAT_NEEDED = "IS_HAZMAT_NEEDED"
        private const val IS_FOR_BID = "is_for_bid"

        private var listener: ConfirmListener? = null

        fun show(fragmentManager: FragmentManager, isBid: Boolean, isHazmatNeeded: Boolean, _listener: ConfirmListener?) {
            listener = _listener

            val dialog = HazmatDialog()
            val args = Bundle()
            args.putBoolean(IS_HAZMAT_NEEDED, isHazmatNeeded)
            args.putBoolean(IS_FOR_BID, isBid)
            dialog.arguments = args
            dialog.show(fragmentManager, HazmatDialog::class.java.simpleName)
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }

    private lateinit var binding: DialogBookingConfirmBinding

    private fun setupViews() {
        binding.checkbox.isChecked = false
        binding.buttonConfirm.isEnabled = false

        binding.checkbox.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            binding.buttonConfirm.isEnabled = checked
        }

        binding.hazmatWarningYesButton.setOnClickListener {
            binding.confirmHazmatLayout.visibility = View.GONE
            binding.confirmBookingLayout.visibility = View.VISIBLE
        }
        binding.hazmatWarningNoButton.setOnClickListener {
            dismiss()
        }

        binding.buttonConfirm.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        binding.buttonCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Every way of closing ends here, including cancel and the warning's "no", so the shared
     * listener is dropped whether or not it was called.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener = null // Verify that no memory leaking may occur
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBookingConfirmBinding.inflate(inflater, container, false)
        val args = arguments
        // If there are no arguments, no hazmat warning is shown and the default booking wording is
        // kept.
        var isHazmatNeeded = false
        if (args != null) {
            isHazmatNeeded = args.getBoolean(IS_HAZMAT_NEEDED)
            if (args.getBoolean(IS_FOR_BID)) {
                binding.checkbox.setText(getString(R.string.accept_terms_to_bid))
                binding.buttonConfirm.setText(getString(R.string.confirm_bid))
            }
        }

        if (!isHazmatNeeded) {
            binding.confirmHazmatLayout.visibility = View.GONE
            binding.confirmBookingLayout.visibility = View.VISIBLE
        }

        // The terms text is the same for bids and bookings; only the checkbox and button labels
        // change for a bid.
        binding.textAreYouSure.setText(getString(R.string.load_booking_terms_and_conditions))

        setupViews()

        return binding.root
    }
}
