/*
 * Lets a user key in a trailer ID on an on-screen number pad and submit it for a load, with the
 * screen following the state the view model emits. Once the entry animation finishes, the fragment
 * reads AssignParams from its arguments, builds the view model keyed by loadId, wires the keys and
 * buttons, and starts observing actionState. Digit, backspace and confirm taps go to the view
 * model as interactions. Each emitted action updates the display, shows a snackbar, switches to
 * re-entry, toggles loading, or on failure opens a non-cancelable sheet offering a call to
 * contactNumber. On success the params callback gets the trailer ID and the screen goes back.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.DialogErrorBottomSheetBinding
import meltebex.com.meltebex2_0.databinding.FragmentAddTrailerIdBinding
import meltebex.com.meltebex2_0.helper.BannerStyle
import meltebex.com.meltebex2_0.helper.BannerStyler
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper.SnackbarPosition
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ActionState.OnApiFailure
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ActionState.OnApiSuccess
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ActionState.ReEnterTrailerId
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ActionState.ShowInvalidTrailerId
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ActionState.ShowLoading
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ActionState.UpdateTrailerId
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ViewInteraction.AssignClick
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ViewInteraction.NumberPadClicks
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ViewInteraction.PadTrailerIdClick

class AssignUsxTrailerFragment : BaseFragment() {
    /**
     * Only the two strings are written to the parcel, so an instance rebuilt by createFromParcel
     * is a plain AssignParams whose onTrailerAssigned does nothing, even if a subclass overrode
     * it.
     */
    open class AssignParams(val loadId: String, val contactNumber: String) : Parcelable {
        open fun onTrailerAssigned(trailerId: String) {
            /* Do nothing */
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(loadId)
            out.writeString(contactNumber)
        }

        /**
         * Reads the strings in the same order writeToParcel writes them. The !! relies on both
         * having been written non-null, which the non-null fields ensure.
         */
        companion object CREATOR : Parcelable.Creator<AssignParams> {
            override fun createFromParcel(parcel: Parcel): AssignParams? {
                return AssignParams(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AssignParams?> = arrayOfNulls(size)
        }
    }


    companion object {
        /**
         * Key under which newInstance stores the params and onAnimationFinished reads them back.
         */
        private const val PARAMS = "PARAMS"

        /**
         * Use this factory method to create a new instance of this fragment
         */
        fun newInstance(params: AssignParams): AssignUsxTrailerFragment {
            val fragment = AssignUsxTrailerFragment()
            val args = Bundle()
            args.putParcelable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onAnimationFinished, not at creation, so any access before the animation
     * finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var vmAddTrailer: AssignTrailerViewModel
    private lateinit var binding: FragmentAddTrailerIdBinding

    private fun observeTrailerState(params: AssignParams) {
        // Bound to viewLifecycleOwner, so actions stop reaching the binding once the view is
        // destroyed.
        vmAddTrailer.actionState.observe(viewLifecycleOwner) { action ->
            when (action) {
                is UpdateTrailerId -> {
                    // Both the shown text and the confirm button's state come straight from the
                    // view model, which decides when the ID is complete.
                    binding.inputDisplay.text = action.trailerID
                    binding.confirmIdBtn.isEnabled = action.isButtonEnabled
                }

                is ShowInvalidTrailerId -> {
                    // Confirm stays disabled until a later UpdateTrailerId enables it again.
                    binding.confirmIdBtn.isEnabled = false
                    SnackbarHelper.showErrorSnackbar(binding.root, getString(R.string.xt_confirm_trailer_error))
                }
                is ReEnterTrailerId -> {
                    // Turns the screen into a second, confirming entry: dashes as placeholder,
                    // help hidden, header and button relabelled, confirm disabled until the view
                    // model enables it.
                    binding.inputDisplay.text = "------"
                    binding.helpImage.visibility = View.GONE
                    binding.header.text = getString(R.string.xt_retype_trailer_id)
                    binding.confirmIdBtn.text = getString(R.string.xt_confirm_trailer_pound)
                    binding.confirmIdBtn.isEnabled = false
                }
                is OnApiSuccess -> {
                    SnackbarHelper.showSuccessSnackbar(binding.root, getString(R.string.xt_assign_usx_trailer_success_response))
                    // The callback runs before handleBackPress, so the caller gets the ID while
                    // this fragment is still attached.
                    params.onTrailerAssigned(action.trailerId)
                    handleBackPress()
                }
                is OnApiFailure -> {
                    // Failure does not resend anything on its own; the sheet lets the user call or
                    // leave.
                    showCallRetryDialog(params.contactNumber)
                }
                is ShowLoading -> {
                    showLoading(action.visibility)
                }
            }
        }
    }

    private fun dialNumber(number: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        intent.data = Uri.parse("tel:" + number )
        startActivity(intent)
    }

    private fun setupKeyPad(contactNumber: String) {
        // Each digit key sends its own label text as the digit, so these labels must stay plain
        // digits.
        arrayOf(
            binding.keyPad.one,
            binding.keyPad.two,
            binding.keyPad.three,
            binding.keyPad.four,
            binding.keyPad.five,
            binding.keyPad.six,
            binding.keyPad.seven,
            binding.keyPad.eight,
            binding.keyPad.nine,
            binding.keyPad.zero,
        ).forEach { view ->
            view.setOnClickListener { onNumberPressed(view, it) }
        }
        binding.keyPad.backspace.setOnClickListener { onBackspacePressed(it)}

        binding.confirmIdBtn.setOnClickListener { onConfirmClicked(it) }
        binding.callImage.setOnClickListener { onCallClicked(contactNumber, it) }
        binding.helpImage.setOnClickListener { onHelpClicked(it) }

        // A tap on the header's start area works as the back action.
        SnackbarHelper.setStartClickListener(binding.header, SnackbarPosition.START) {
            onBackClicked(it)
        }
    }

    private fun onHelpClicked(view: View) {
        forwardFragment(TrailerHelpFragment.newInstance(), false)
    }

    private fun onBackClicked(view: View) {
        handleBackPress()
    }

    /**
     * key and keyView are the same clicked view here; one is read for its text, the other gets the
     * haptic feedback.
     */
    private fun onNumberPressed(key: TextView, keyView: View) {
        BannerStyler.performHapticFeedback(keyView, BannerStyle.NumberPress)
        vmAddTrailer.onInteraction(NumberPadClicks(key.text.toString()))
    }
    private fun onBackspacePressed(view: View) {
        BannerStyler.performHapticFeedback(view, BannerStyle.NumberPress)
        vmAddTrailer.onInteraction(PadTrailerIdClick)
    }
    private fun onConfirmClicked(view: View) {
        vmAddTrailer.onInteraction(AssignClick)
    }
    private fun onCallClicked(contactNumber: String, view: View) {
        dialNumber(contactNumber)
    }

    private fun showCallRetryDialog(contactNumber: String) {
        val errorBottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetBinding = DialogErrorBottomSheetBinding.inflate(LayoutInflater.from(requireActivity()))
        errorBottomSheetDialog.setContentView(bottomSheetBinding.root)
        // Not cancelable, so the sheet closes only through one of its buttons.
        errorBottomSheetDialog.setCancelable(false)
        with(bottomSheetBinding.callButton) {
            text = getString(R.string.xt_call_formatted, contactNumber)
            setOnClickListener { onSheetCallClicked(contactNumber, it) }
        }
        // Retry does not resend the request. It hides the sheet and goes back from this screen.
        bottomSheetBinding.retryButton.setOnClickListener { onRetryClicked(errorBottomSheetDialog, it) }
        errorBottomSheetDialog.show()
    }

    private fun onSheetCallClicked(contactNumber: String, view: View) {
        dialNumber(contactNumber)
    }
    private fun onRetryClicked(errorBottomSheetDialog: BottomSheetDialog, view: View) {
        errorBottomSheetDialog.hide()
        handleBackPress()
    }

    /**
     * All setup waits until the entry animation finishes. If the arguments or params are missing,
     * nothing is wired and no view model is created.
     */
    override fun onAnimationFinished() {
        arguments?.let { args ->
            val params = if (Build.VERSION.SDK_INT >= 33)
                args.getParcelable(PARAMS, AssignParams::class.java)
            else args.getParcelable<Parcelable>(PARAMS) as? AssignParams
            params?.let {
                // The provider is scoped to this fragment, so while its store lives the same view
                // model is returned. The factory passes it the loadId.
                vmAddTrailer = ViewModelProvider(this, AssignTrailerViewModelFactory(it.loadId)).get(AssignTrailerViewModel::class.java)
                setupKeyPad(it.contactNumber)
                observeTrailerState(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentAddTrailerIdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Disposes the view model's subscriptions before the view is torn down.
        vmAddTrailer.disposeSubscriptions()
        super.onDestroyView()
    }
}
