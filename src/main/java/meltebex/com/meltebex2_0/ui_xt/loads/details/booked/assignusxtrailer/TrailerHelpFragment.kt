/*
 * Shows a static help layout whose header's start area acts as a back button. The layout is
 * inflated in onCreateView, and the back listener is attached only after the entry animation
 * finishes.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import meltebex.com.meltebex2_0.databinding.TrailerHeaderLayoutBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.helper.SnackbarHelper.SnackbarPosition
import meltebex.com.meltebex2_0.ui.BaseFragment

class TrailerHelpFragment: BaseFragment() {

    companion object {
        fun newInstance() = TrailerHelpFragment()
    }

    private lateinit var binding: TrailerHeaderLayoutBinding

    private fun onBackClicked(view: View) {
        handleBackPress()
    }

    /**
     * The listener is attached here, not in onCreateView, so taps on the header before the
     * animation ends do nothing.
     */
    override fun onAnimationFinished() {
        SnackbarHelper.setStartClickListener(binding.header, SnackbarPosition.START) {
            onBackClicked(it)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TrailerHeaderLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }
}
