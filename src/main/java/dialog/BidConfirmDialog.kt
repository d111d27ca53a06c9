/*
 * Shows a bid confirmation dialog with the bid and load prices from its fragment arguments, and
 * reports the user's choice to a listener. show stores the listener in a companion field rather
 * than in the arguments, so the listener is not saved with the dialog's state. It then builds the
 * arguments and shows the dialog. Each way out (go back, confirm, or a system cancel) calls the
 * listener at most once and then clears it, so later taps cannot repeat the callback.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.databinding.BidConfirmDialogBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.BaseDialogFragment

class BidConfirmDialog: BaseDialogFragment() {
    companion object {
        private const val EXTRA_LOAD_PRICE = "extra_load_price"
        private const val EXTRA_LOAD_BID_PRICE = "extra_load_bid_price"

        /**
         * This field is shared by every instance, so a second show call replaces the listener of
         * any dialog already open.
         */
        private var listener: BidListener? = null

        fun show(fragmentManager: FragmentManager, loadBidPrice: Float, loadPrice: Float, _listener: BidListener?) {
            listener = _listener

            val dialog = BidConfirmDialog()
            val args = Bundle()
            args.putFloat(EXTRA_LOAD_BID_PRICE, loadBidPrice)
            args.putFloat(EXTRA_LOAD_PRICE, loadPrice)
            dialog.arguments = args
            dialog.show(fragmentManager, BidConfirmDialog::class.java.simpleName)
        }
    }

    interface BidListener {
        fun onConfirm(notes: String?)
        fun onCancel()
    }

    private lateinit var binding: BidConfirmDialogBinding

    private fun setupViews() {
        SnackbarHelper.prepareEditText(binding.notesEdit)

        val args = arguments
        val bidPrice = args?.getFloat(EXTRA_LOAD_BID_PRICE)
        val loadPrice = args?.getFloat(EXTRA_LOAD_PRICE)
        // These null checks only catch missing arguments. Bundle.getFloat returns 0 for an absent
        // key, so arguments without these keys show zero prices.
        if (bidPrice != null && loadPrice != null) {
            binding.bidPriceText.text = SnackbarHelper.formatPrice(bidPrice.toDouble())
            binding.loadPriceText.text = SnackbarHelper.formatPrice(loadPrice.toDouble())
        }
        binding.goBack.setOnClickListener {
            cancelBid()
        }
        binding.confirmBid.setOnClickListener {
            confirmBid()
        }
    }

    private fun cancelBid() {
        listener?.onCancel()
        listener = null
        dismiss()
    }

    private fun confirmBid() {
        // Notes that are empty or only whitespace are sent as null; any other notes go out as the
        // raw text, spacing included.
        listener?.onConfirm(if (binding.notesEdit.text.isNullOrBlank()) null else binding.notesEdit.text.toString())
        listener = null 
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BidConfirmDialogBinding.inflate(inflater, container, false)
        setupViews()
        return binding.root
    }

    /**
     * This runs on back press or an outside touch. The button paths use dismiss, which does not go
     * through onCancel, and they have already cleared the listener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
        listener = null
    }
}
