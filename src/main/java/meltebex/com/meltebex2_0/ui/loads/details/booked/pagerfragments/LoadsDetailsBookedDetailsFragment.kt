/*
 * Renders the details tab of a booked load: parties and addresses, equipment, hazmat, distance,
 * weight, notes and a pay breakdown. Nothing is collected until onAnimationFinished calls
 * subscribeToViewModel. From then on, while the fragment is STARTED, load and user pairs from the
 * inherited viewModel are handed to detailsVM.bindLoad. The loadDetails and rateState slices of
 * detailsVM.uiStateFlow are then drawn by bindLoadDetails, bindNotes and bindRateState. Every bind
 * method writes through the binding set in onCreateView, so that binding must exist before
 * collection starts.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.LoadDetailsBindingBase
import meltebex.com.meltebex2_0.databinding.PaymentLineItemBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.HomeActivity
import meltebex.com.meltebex2_0.ui.loads.details.booked.LoadsDetailsBookedBaseFragment
import meltebex.com.meltebex2_0.ui.loads.details.booked.OverScrollNestedScrollView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadsDetailsBookedDetailsFragment : LoadsDetailsBookedBaseFragment() {

    companion object {
        /**
         * Takes no arguments, because the fragment reads all of its data from the view models
         * rather than from an arguments bundle.
         */
        fun create(): LoadsDetailsBookedDetailsFragment = LoadsDetailsBookedDetailsFragment()
    }

    /**
     * Set in onCreateView and read by every bind method; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoadDetailsBindingBase

    /**
     * Scoped to this fragment, unlike the inherited viewModel; it turns the shared load and user
     * into the state objects drawn here.
     */
    private val detailsVM: BookedLoadDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToParent because the fragment framework adds the returned root to
        // the container itself.
        binding = LoadDetailsBindingBase.inflate(inflater, container, false)

        // Over-scrolling the scroll view runs the lambda, which asks the shared viewModel to show
        // its bottom-sheet hint.
        binding.nsv.setupOverScroll("DETAILS") {
            viewModel.showBottomSheetHint()
        }
        return binding.root
    }

    /**
     * The two banners are dismissed as this view goes away, before the super call.
     */
    override fun onDestroyView() {
        dismissBanner(HomeActivity.BannerRegistration.LOAD_FAILED_ARRIVAL_DEPARTURE)
        dismissBanner(HomeActivity.BannerRegistration.LOADS_DOCUMENT_NO_INTERNET)
        super.onDestroyView()
    }

    /**
     * Collection starts here rather than in onCreateView, so nothing is rendered until the entry
     * animation has ended.
     */
    override fun onAnimationFinished() {
        subscribeToViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun bindLoadDetails(loadDetails: BookedLoadDetailsViewModel.LoadDetailsState) {
        binding.billToValue.text = loadDetails.billToName ?: getString(R.string.n_slash_a_caps)
        binding.shipperValue.text = loadDetails.shipperName ?: getString(R.string.n_slash_a_caps)
        binding.shipperAddressValue.text = loadDetails.shipperAddress
        // OR-ing the flag keeps any existing paint flags, and binding the same view again leaves
        // the flags unchanged.
        binding.shipperAddressValue.paintFlags = binding.shipperAddressValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.receiverValue.text = loadDetails.receiverName ?: getString(R.string.n_slash_a_caps)
        binding.receiverAddressValue.text = loadDetails.receiverAddress
        binding.receiverAddressValue.paintFlags = binding.receiverAddressValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.orderValue.text = loadDetails.orderNumber ?: getString(R.string.n_slash_a_caps)
        binding.tmwValue.text = loadDetails.tmwNumber ?: getString(R.string.n_slash_a_caps)

        binding.equipmentValue.text = loadDetails.equipmentType?.displayName ?: getString(R.string.n_slash_a_caps)
        // Joins the pickup and dropoff instructions with " - ", each with its own fallback; a
        // pickup of "A" and a null dropoff gives "A - N/A".
        binding.trailerInstructionsValue.text = "${
            loadDetails.pickupTrailerInstructions?.resolve(binding.root.context) ?: getString(R.string.n_slash_a_caps)
        } - ${
            loadDetails.dropoffTrailerInstructions?.resolve(binding.root.context) ?: getString(R.string.n_slash_a_caps)
        }"
        // Team Driving Required?
        binding.teamDrivingValue.text = getString(if (loadDetails.teamDrivingRequired) R.string.yes else R.string.no)
        // Uses the highlight color only when team driving is required; otherwise it uses the
        // primary text color.
        binding.teamDrivingValue.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (loadDetails.teamDrivingRequired) {
                    R.color.xt_orange
                } else {
                    R.color.text_color_primary
                }
            )
        )
        // Total Distance
        binding.distanceValue.text = loadDetails.totalDistance?.let {
            getString(
                R.string.formatted_mi,
                SnackbarHelper.formatNumber(it.toInt())
            )
        }
            ?: getString(R.string.n_slash_a_caps)

        // Is Hazmat Required?
        binding.hazardousValue.text = getString(if (loadDetails.hazmant) R.string.yes else R.string.no)
        binding.hazardousValue.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (loadDetails.hazmant) {
                    R.color.xt_orange
                } else {
                    R.color.text_color_primary
                }
            )
        )

        // Converts the weight to Double before formatting, so it uses the Double overload of
        // formatNumber rather than the Int one used for distance.
        binding.weightValue.text = loadDetails.weight?.let {
            SnackbarHelper.formatNumber(it.toDouble())
        } ?: getString(R.string.n_slash_a_caps)
        // A null commodity falls back to the FAK string, not to N/A like the other fields.
        binding.commodityValue.text = loadDetails.commodity?.displayName
            ?: getString(R.string.xt_commodity_FAK)
        binding.numUnitsValue.text = loadDetails.quantity?.toString()
            ?: getString(R.string.n_slash_a_caps)
        binding.packingTypeValue.text = loadDetails.packingType
            ?: getString(R.string.n_slash_a_caps)
    }

    /**
     * Rebuilds the whole pay section from rateState on every emission, including the retry
     * listener and the line-item rows.
     */
    private fun bindRateState(rateState: BookedLoadDetailsViewModel.RateState) {
        // Update pay/rate UI elements
        binding.rateContainer.visibility = if (rateState.isVisible) View.VISIBLE else View.GONE
        binding.paymentItemsError.paintFlags = binding.paymentItemsError.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.paymentItemsError.visibility = if (rateState.error) View.VISIBLE else View.GONE
        // The listener is replaced on every bind. A tap passes the view to preventDoubleClick and
        // then asks detailsVM to fetch the payment items again.
        binding.paymentItemsError.setOnClickListener {
            SnackbarHelper.preventDoubleClick(it)
            detailsVM.loadPaymentItems()
        }
        binding.paymentItemsProgressBar.visibility = if (rateState.isLoading) View.VISIBLE else View.GONE
        binding.priceLabel.visibility = if (rateState.rate.isVisible) View.VISIBLE else View.GONE
        binding.priceValue.visibility = if (rateState.rate.isVisible) View.VISIBLE else View.GONE
        binding.priceValue.text = SnackbarHelper.formatCurrency(rateState.rate.value)
        binding.rpmLabel.visibility = if (rateState.rpm.isVisible) View.VISIBLE else View.GONE
        binding.rpmValue.visibility = if (rateState.rpm.isVisible) View.VISIBLE else View.GONE
        binding.rpmValue.text = SnackbarHelper.formatCurrency(rateState.rpm.value, true)
        binding.contractSubtotalLabel.visibility = if (rateState.contractSubtotal.isVisible) View.VISIBLE else View.GONE
        binding.contractSubtotalValue.visibility = if (rateState.contractSubtotal.isVisible) View.VISIBLE else View.GONE
        binding.contractSubtotalValue.text =
                SnackbarHelper.formatAmount(
                    rateState.contractSubtotal.value,
                    showThousandsSeparator = true,
                    showPositiveSymbol = true
                )
        // Clears the old rows first, so repeated emissions do not pile up duplicate line items.
        binding.paymentItemsLayout.removeAllViews()
        // The rows and their separator follow contractSubtotal.isVisible, not whether paymentItem
        // is empty.
        binding.paymentItemsLayout.visibility =
                if (rateState.contractSubtotal.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        binding.separatorPaymentItemsSubtotal.visibility =
                if (rateState.contractSubtotal.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        rateState.paymentItem.forEach {
            val itemBinding =
                PaymentLineItemBinding.inflate(layoutInflater, binding.paymentItemsLayout, false)
            val strBuilder = StringBuilder(it.label.resolve(binding.root.context))
            // Only quantities above 1 add a breakdown, for example quantity 3 appends " (3 x
            // <formatted price>)"; quantities of 1 or less show the label alone.
            if (it.quantity > 1) {
                strBuilder.append(" (${it.quantity} x ${SnackbarHelper.formatAmount(it.price, true, true)})")
            }
            itemBinding.lineItemLabel.text = strBuilder
            // The sign comes from isNegative, which adds a "- " prefix before the formatted total.
            itemBinding.lineItemValue.text = "${if (it.isNegative) "- " else ""}${
                SnackbarHelper.formatCurrency(
                    it.total,
                    true
                )
            }"
            binding.paymentItemsLayout.addView(itemBinding.root)
        }
    }

    /**
     * Hides the container with INVISIBLE rather than GONE while the text is measured, and lifts
     * maxLines so lineCount after layout gives the full line count.
     */
    private fun bindNotes(notes: String) {
        binding.notesContainer.visibility = View.INVISIBLE
        if (notes.isNotBlank()) {
            binding.notes.text = notes
            binding.notes.maxLines = Int.MAX_VALUE
            // Runs after the pending layout pass, when lineCount is valid for the new text.
            binding.notes.post {
                val lineCount = binding.notes.lineCount
                // The tag holds the expanded state: true means expanded, and anything else, such
                // as the first null, collapses to 6 lines. This keeps an expanded note expanded
                // when it is bound again.
                binding.notes.maxLines = if (binding.notes.tag != true) 6 else lineCount
                Timber.d("#LINECOUNT lines: $lineCount max: ${binding.notes.maxLines}")
                // The toggle appears only past 6 lines. With 9 lines the text shows 6, a tap
                // animates it to 9, and a second tap animates it back to 6.
                if (lineCount > 6) {
                    binding.notesShowMore.setOnClickListener {
                        // Animate number of lines to show
                        val expanded = binding.notes.tag == true
                        // Animates the maxLines property from its current value. The expanded flag
                        // is read once, when the tap happens.
                        val animation = ObjectAnimator.ofInt(
                            binding.notes,
                            "maxLines",
                            if (expanded) 6 else lineCount
                        )
                        animation.duration = 200L
                        animation.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animator: Animator) {}
                            override fun onAnimationCancel(animator: Animator) {}
                            override fun onAnimationStart(animator: Animator) {}
                            // The label, chevron and tag change only when the animation ends, so a
                            // tap during a running animation still sees the old state.
                            override fun onAnimationEnd(animator: Animator) {
                                binding.notesShowMore.text =
                                        getString(if (expanded) R.string.show_more else R.string.show_less)
                                binding.notesShowMore.setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    if (expanded) R.drawable.ic_chevron_down_rounded_vector else R.drawable.ic_chevron_up_rounded_vector,
                                    0
                                )
                                // Flips the stored state so the next tap animates the other way.
                                binding.notes.tag = expanded.not()
                            }
                        })
                        animation.start()
                    }
                    binding.notesShowMore.visibility = View.VISIBLE
                } else {
                    binding.notesShowMore.visibility = View.GONE
                }
                binding.notesContainer.visibility = View.VISIBLE
            }
        } else {
            // Blank notes, including whitespace only, remove the whole container from layout.
            binding.notesContainer.visibility = View.GONE
        }
    }

    private fun subscribeToViewModel() {
        // repeatOnLifecycle cancels the three collectors when the fragment stops and starts them
        // again on the next start, each reading from the current state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Pairing load and user and then applying distinctUntilChanged calls bindLoad
                    // only when either one changes by equals, not on other UI state changes; a
                    // pair with a null is skipped.
                    viewModel.uiStateFlow
                        .map { it.load to it.user }
                        .distinctUntilChanged()
                        .collect { (load, user) ->
                            if (load == null || user == null) {
                                return@collect
                            }
                            detailsVM.bindLoad(user, load)
                        }
                }
                // Bind Load Details UI
                launch {
                    // filterNotNull keeps the view untouched until details exist, and
                    // distinctUntilChanged skips rebinding, and so resetting the notes, when equal
                    // details arrive again.
                    detailsVM.uiStateFlow
                        .map { it.loadDetails }
                        .filterNotNull()
                        .distinctUntilChanged()
                        .collect {
                            bindLoadDetails(it)
                            bindNotes(it.notes)
                        }
                }
                // Unlike loadDetails, rateState is not null-filtered; every distinct value,
                // including the loading and error states, is drawn.
                launch {
                    detailsVM.uiStateFlow
                        .map { it.rateState }
                        .distinctUntilChanged()
                        .collect {
                            bindRateState(it)
                        }
                }
            }
        }
    }
}
