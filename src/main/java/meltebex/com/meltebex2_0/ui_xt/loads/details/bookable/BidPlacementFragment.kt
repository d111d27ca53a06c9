/*
 * Lets a carrier enter an amount for one load on an on-screen keypad, then checks it and sends it
 * as a new bid, a price update on an existing bid, or a hold of the previous price. The load id
 * from the arguments is paired with that load's entry from the bid stream and its load details.
 * That pair drives the load card and the keypad. The keypad keeps the typed text in local
 * variables that its click closures share, and updateBidDisplay rebinds the place-bid button to
 * the current amount. Clicks run validateAndSubmitBid, then the max-buy warning, price, hazmat and
 * network steps; on success the screen closes and the listener is told.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.databinding.FragmentPlaceBidBinding
import meltebex.com.meltebex2_0.datamanagement.BidManager
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.BaseFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.dialog.ConfirmDialog
import dialog.BidConfirmDialog
import dialog.HazmatDialog
import logging.Logger

/**
 * Relies on BaseFragment for compositeDisposable, setLoading, handleBackPress and the
 * onAnimationFinished hook.
 */
class BidPlacementFragment : BaseFragment() {

    /**
     * Set in onCreateView. The stream, dialog and network callbacks below all reach the views
     * through it, so none of them may run before the view exists.
     */
    private lateinit var binding: FragmentPlaceBidBinding
    /**
     * Assigned only by create. Every use goes through ?., so a success callback without a listener
     * still closes the screen.
     */
    private var listener: OnBidPlacedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to a parent here. The header title is the only thing set before
        // the data arrives.
        binding = FragmentPlaceBidBinding.inflate(inflater, container, false)
        binding.header.textHeader.text = getString(R.string.place_bid)
        return binding.root
    }

    /**
     * Data loading starts here rather than in onCreateView. A missing load id shows a generic
     * error and leaves the screen. The ?: branch runs only when the argument is null, because also
     * returns the non-null id.
     */
    override fun onAnimationFinished() {
        arguments?.getString(EXTRA_LOAD_ID)?.also { loadBidForLoad(it) }
            ?: run {
                SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                handleBackPress()
            }
    }

    /**
     * Each emission of the bids map looks up this load's bid, which may be null when there is
     * none. It then fetches the load details and emits both as a Pair. The work runs on the io
     * scheduler and the results arrive on the main thread. Every emission binds the card and the
     * keypad again, which resets the typed amount to the prefill. An error from either source logs
     * it and leaves the screen.
     */
    private fun loadBidForLoad(loadId: String) {
        compositeDisposable.add(
            BidManager.getInstance().bidsStream.flatMapSingle { bidsHash ->
                val bidForLoad = bidsHash[loadId]

                // flatMapSingle subscribes to one load lookup for each bid-map emission. The bid
                // taken from the map is carried into the result next to the load.
                LoadRepository.getInstance()
                    .getLoadById(loadId)
                    .map { loadDetail ->  Pair(loadDetail, bidForLoad)}

            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    setLoading(true)
                }
                .subscribe(
                    { (load, bid) ->

                        val user = UserSessionStore.getInstance().currentUser
                        val carrierDot = user?.carrier?.id

                        // The screen is bound only when the signed-in user has a carrier id. With
                        // no user or no carrier, the screen shows a generic error and closes, and
                        // the loading state is left as it is.
                        if(carrierDot != null){
                            bindLoadDetails(bid, load)

                            setupKeypad(bid, load)

                            setLoading(false)
                        } else {
                            Logger.warn("SOMETHING WENT WRONG")
                            SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                            handleBackPress()
                        }
                    },
                    {
                        Logger.error(it)
                        SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                        handleBackPress()
                    }
                )
        )
    }

    /**
     * The after-hours warning is shown only outside the hours that DateFormats.isBusinessHours
     * reports. It names the current time-zone abbreviation.
     */
    private fun bindLoadDetails(bid: LoadBid?, load: Load) {
        binding.afterHoursWarning.text =
            getString(R.string.xt_bidding_after_hours_warning_formatted, DateFormats.getTimeZoneAbbreviation())
        binding.afterHoursWarning.visibility =
            if(DateFormats.isBusinessHours()) View.GONE else View.VISIBLE

        // An existing bid is bound in place of the load. isOffer is true only when there is no
        // bid.
        val bindingTarget: Any = bid ?: load
        // Bundle.getInt returns 0 for a key that was never put. A deadhead passed as null to
        // create therefore arrives here as 0, and it is null only when the arguments themselves
        // are missing.
        val dhStart = arguments?.getInt(EXTRA_DEADHEAD_START)
        val dhEnd = arguments?.getInt(EXTRA_DEADHEAD_END)
        LoadCardBinder.bindLoad(
            bindingTarget,
            isOffer = bid == null,
            isRMIS = true,
            isCarrierLoad = false,
            oDeadhead = dhStart,
            dDeadhead = dhEnd,
            binding = binding.loadItemLayout,
            baseFragment = this
        )
    }

    /**
     * The keypad works on a string of whole digits, and every change goes through
     * updateBidDisplay. The two local vars live as long as the listeners that capture them. They
     * are replaced only when this method runs again for a new stream emission.
     */
    private fun setupKeypad(bid: LoadBid?, load: Load) {
        binding.header.imageBack.setOnClickListener {
            onBackClicked()
        }

        // Hidden until updateBidDisplay finds the bid is a counter offer.
        binding.holdBidActionButton.visibility = View.GONE

        // The first digit typed after a prefilled amount replaces it instead of appending
        var shouldClearCurrentBid = true
        // The prefill truncates cents. A load price of 1250.75 with no bid prefills "1250", and a
        // bid of 980.5 prefills "980". A load without a price starts at "0".
        var currentBidText = if (bid == null) {
            load.paymentDetails?.price?.toInt()?.toString() ?: "0"
        } else {
            bid.price.toInt().toString()
        }

        updateBidDisplay(currentBidText, bid, load)

        // Does nothing when there is no bid. With a bid, it restores the previous price as a
        // prefill, so the next digit replaces it again.
        binding.holdBidActionButton.setOnClickListener { view ->
            SnackbarHelper.debounceClick(view)
            bid?.let { holdBidClicked ->
                currentBidText = holdBidClicked.price.toInt().toString()
                shouldClearCurrentBid = true
                updateBidDisplay(currentBidText, bid, load)
                // After restoring the price, the scroll view is scrolled with fullScroll.
                binding.nsv.fullScroll(130)
            }
        }

        // Example: with the prefill "1250", typing 3 gives "3", and then 0 gives "30". When the
        // text has 9 characters, further digits are ignored.
        fun onDigitClicked(digit: String) {
            if (currentBidText.length < 9) {
                if (shouldClearCurrentBid) {
                    currentBidText = ""
                    shouldClearCurrentBid = false
                }
                currentBidText += digit
                updateBidDisplay(currentBidText, bid, load)
            }
        }

        val clickListeners = listOf(
            binding.keyPad.one to "1",
            binding.keyPad.two to "2",
            binding.keyPad.three to "3",
            binding.keyPad.four to "4",
            binding.keyPad.five to "5",
            binding.keyPad.six to "6",
            binding.keyPad.seven to "7",
            binding.keyPad.eight to "8",
            binding.keyPad.nine to "9",
            binding.keyPad.zero to "0",
        )

        clickListeners.forEach { (button, digit) ->
            button.setOnClickListener {
                onDigitClicked(digit)
            }
        }

        // Example: after typing "305", backspace gives "30". Right after the prefill "1250", one
        // backspace shows "0" and empties the text. A backspace on empty text does nothing.
        binding.keyPad.backspace.setOnClickListener {
            if (currentBidText.isNotEmpty()) {
                currentBidText = currentBidText.substring(0, currentBidText.length - 1)
                // Backspace right after a prefill, or one that empties the text, shows "0". In the
                // prefill case the kept text is cleared as well, so the next digit starts a new
                // amount.
                val displayedBidText = if (shouldClearCurrentBid || currentBidText.isEmpty()) {
                    shouldClearCurrentBid = false
                    currentBidText = ""
                    "0"
                } else {
                    currentBidText
                }
                updateBidDisplay(displayedBidText, bid, load)
            }
        }
    }

    /**
     * Text that does not parse leaves the display and listeners unchanged. For a counter-offer
     * bid, the hold button and the place button depend on whether the amount equals the previous
     * bid price.
     */
    private fun updateBidDisplay(
        currentBidText: String, bid: LoadBid?, load: Load
    ) {
        val bidValue = currentBidText.toDoubleOrNull()

        if (bidValue != null) {
            binding.bidTotal.text = SnackbarHelper.formatPrice(bidValue, withCents = true)

            // Replaced on every update, so a click always submits the amount currently shown.
            binding.placeBid.setOnClickListener {
                onPlaceBidClicked(bidValue, bid, load,it)
            }

            bid?.let {

                // For a bid that is not a counter offer, the hold button keeps whatever state it
                // already has.
                if(!it.isBidCounterOffer) return@let

                // Typing exactly the previous price turns the hold button into a plain,
                // non-clickable label. The place button is then rebound after the line above, so
                // that amount is sent as a hold rather than a new price.
                if (bidValue == it.price) {
                    binding.holdBidActionButton.background = null
                    binding.holdBidActionButton.text =
                        getString(R.string.xt_holding_previous_bid)
                    binding.holdBidActionButton.isClickable = false
                    binding.holdBidActionButton.visibility = View.VISIBLE

                    binding.placeBid.setOnClickListener { view ->
                        onHoldBidClicked(bidValue, it, load, view)
                    }
                } else {
                    // Any other amount turns the hold button into a clickable outlined button
                    // labelled with the previous price. Clicking it restores that price through
                    // the listener set in setupKeypad.
                    binding.holdBidActionButton.background = ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.xt_outline_button_very_rounded_grey
                    )
                    binding.holdBidActionButton.text = getString(
                        R.string.xt_hold_previous_bid_formatted,
                        SnackbarHelper.formatPrice(it.price, withCents = true)
                    )
                    binding.holdBidActionButton.isClickable = true
                    binding.holdBidActionButton.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Debounces the click and then sends the amount for checking, without asking for a hold.
     */
    private fun onPlaceBidClicked(
        bidValue: Double,
        bid: LoadBid?,
        load: Load,
        view: View
    ) {
        SnackbarHelper.debounceClick(view)
        validateAndSubmitBid(bidValue.toFloat(), bid, load, false)
    }

    /**
     * Same as onPlaceBidClicked, but asks for a hold. A non-null bid is required, because holdBid
     * needs one.
     */
    private fun onHoldBidClicked(
        bidValue: Double,
        bid: LoadBid,
        load: Load,
        view: View
    ) {
        SnackbarHelper.debounceClick(view)
        validateAndSubmitBid(
            bidValue.toFloat(),
            bid,
            load,
            true
        )
    }

    private fun onBackClicked(){
        handleBackPress()
    }

    /**
     * The reference price is the active counter offer's price, or the load's price when there is
     * none. If neither exists, nothing happens. Otherwise the first failing rule shows its
     * message, and an amount that passes every rule goes on to the hold or confirm flow.
     */
    private fun validateAndSubmitBid(
        bidFloatValue: Float,
        bid: LoadBid?,
        load: Load,
        holdPriceRequested: Boolean
    ) {
        val activeCounterOffer = bid?.activeCounterOffer
        val prices =
            (if (activeCounterOffer != null)
                activeCounterOffer.price else load.paymentDetails?.price)

        prices?.also { price ->
            val minPrice = price.toDouble()
            val bidDoubleValue = bidFloatValue.toDouble()
            // Rule 1: the amount must be above the reference. Example: with load price 1000 and no
            // bid, 1000 fails and 1200 passes. The message names the counter offer when one is
            // active, and the load price otherwise.
            val error = if (bidDoubleValue <= minPrice) {
                binding.root to if (bid?.activeCounterOffer == null) {
                    getString(
                        R.string.bid_price_must_be_more_than_load_price,
                        SnackbarHelper.formatPrice(minPrice)
                    )
                } else getString(
                    R.string.bid_price_must_be_more_than_counter_offer,
                    SnackbarHelper.formatPrice(minPrice)
                )
            } else if (bid?.isBidCounterOffer == true && bidDoubleValue > bid.price) {
                // Rule 2 applies to counter-offer bids only: the amount may not rise above the
                // previous bid. With an active counter offer at 1300 and a bid at 1500, 1600 fails
                // here, while 1500 and 1400 pass.
                binding.root to getString(
                    R.string.xt_bid_must_be_less_than_or_equal_to_prev_bid_formatted,
                    SnackbarHelper.formatPrice(bid.price)
                )
            } else if ((bid == null || !bid.isBidCounterOffer) &&
                bidDoubleValue >= (bid?.price ?: Double.MAX_VALUE)
            ) {
                // Rule 3: when there is no bid, or the bid is not a counter offer, the amount must
                // be below the previous bid. With no bid, the limit is Double.MAX_VALUE, so this
                // rule cannot fail. With a bid at 1500, 1500 fails and 1400 passes.
                binding.root to getString(
                    R.string.bid_must_be_less_than_last_bid,
                    SnackbarHelper.formatPrice(bid?.price)
                )
            } else {
                if(holdPriceRequested) {
                    // holdPriceRequested is true only from onHoldBidClicked, which always receives
                    // a non-null bid.
                    holdBid(bidFloatValue, bid!!, load)
                } else {
                    confirmBidPrice(bidFloatValue, bid, load)
                }
                null
            }

            // The pair holds the view for the snackbar and the message. It stays null when the
            // amount was accepted.
            error?.run {
                SnackbarHelper.showSnackbar(this.first, this.second)
            }
        }
    }

    /**
     * The order of the cases matters: a bid that is already held is refused before the
     * counter-offer case is checked. The hold is sent with the bid id, the notes typed in the
     * dialog and the user id. The typed amount is not part of the request.
     */
    private fun holdBid(
        bidFloatValue: Float,
        bid: LoadBid,
        load: Load
    ) {
        when {
            bid.isBidHeld -> {
                SnackbarHelper.showSnackbar(binding.root, "Bid is already being held")
            }
            bid.isBidCounterOffer -> {
                // The dialog title pairs the hold with rejecting the counter offer. Its edit field
                // supplies the notes that onConfirm passes on.
                ConfirmDialog.Builder()
                    .setTitle(
                        "${getString(R.string.hold_price)}\n" +
                            "(${getString(R.string.reject_counter_offer)})"
                    ).setEditField(getString(R.string.add_notes))
                    .setMessage(getString(R.string.hold_price_message))
                    .setConfirmButton(getString(R.string.confirm).uppercase())
                    .setDismissButton(getString(R.string.go_back).uppercase())
                    .setListener(object : ConfirmDialog.ConfirmDialogListener {
                        override fun onConfirm(text: String?) {
                            val user = UserSessionStore.getInstance().currentUser
                            // With no signed-in user, confirming the dialog sends nothing.
                            user?.run {
                                compositeDisposable.add(
                                    BidManager.getInstance()
                                        .updateBidPriceHold(bid.id, text, id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe { setLoading(true) }
                                        .subscribe({
                                            // Success closes the screen before notifying the
                                            // listener. The loading state is not reset on this
                                            // path.
                                            SnackbarHelper.showSuccessSnackbar(binding.root, getString(R.string.bid_updated))
                                            handleBackPress()
                                            listener?.onBidPlaced()
                                        }, {
                                            // Only the failure path clears the loading state, so
                                            // the user stays on the screen and can try again.
                                            setLoading(false)
                                            SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                                            Logger.error(it)
                                        })
                                )
                            }
                        }

                        override fun onDismiss() {

                        }
                    }).build().show(childFragmentManager, "")
            }
            else -> {
                SnackbarHelper.showSnackbar(binding.root, "Cannot hold bid before a counter offer")
            }
        }
    }

    /**
     * The callback is built and then called once, right away, with the typed amount. It requires a
     * carrier id and shows a generic error without one. When the load has a max buy above its
     * price, an amount over the max buy first shows a warning dialog. Continuing from that warning
     * reaches the same price confirmation as the direct path.
     */
    private fun confirmBidPrice(
        bidFloatValue: Float,
        bid: LoadBid?,
        load: Load
    ) {
        val callback: (thisPrice: Float)-> Unit = { thisPrice ->
            val user = UserSessionStore.getInstance().currentUser
            val carrierDot = user?.carrier?.id

            carrierDot?.run {
                with(load) {
                    paymentDetails?.maxBuy?.also { maxBuy ->
                        val maxBuyFloat = maxBuy.toDouble()

                        // A missing load price counts as 0. Example: with price 1000 and max buy
                        // 1400, an amount of 1500 triggers the warning and 1300 does not. With a
                        // max buy of 900 at the same price, no amount triggers it.
                        val isWithinBounds =
                            if (maxBuyFloat > (this.paymentDetails?.price ?: 0.0)) {
                                thisPrice <= maxBuyFloat
                            } else true

                        if(isWithinBounds) {
                            showPriceConfirmDialog(thisPrice, bid, load, carrierDot)
                        } else {
                            // Outside business hours, the warning also names the time-zone
                            // abbreviation.
                            val message = if(DateFormats.isBusinessHours()) {
                                 getString(
                                    R.string.xt_bidding_max_buy_warning_message,
                                    SnackbarHelper.formatPrice((thisPrice).toDouble(), withCents = true)
                                )

                            } else {
                                 getString(
                                    R.string.xt_bidding_max_buy_and_after_hours_warning_message_formatted,
                                    SnackbarHelper.formatPrice((thisPrice).toDouble(), withCents = true),
                                    DateFormats.getTimeZoneAbbreviation()
                                )
                            }

                            // Cancel only closes the dialog, and the amount stays on the keypad.
                            ConfirmDialog.Builder()
                                .setTitle(getString(R.string.xt_bidding_max_buy_warning_title))
                                .setMessage(message)
                                .setConfirmButton(getString(R.string.continue_str))
                                .setDismissButton(getString(R.string.cancel))
                                .setListener(object : ConfirmDialog.ConfirmDialogListener {
                                    override fun onConfirm(text: String?) {
                                        showPriceConfirmDialog(thisPrice, bid, load, carrierDot)
                                    }

                                    override fun onDismiss() {

                                    }
                                }).build().show(childFragmentManager, null)
                        }
                    } ?: run {
                        // A load without a max buy skips the warning.
                        showPriceConfirmDialog(thisPrice, bid, load, carrierDot)
                    }
                }
            } ?: SnackbarHelper.showSnackbar(
                binding.root, getString(
                    R.string.generic_error_retry
                )
            )
        }

        callback(bidFloatValue)
    }

    private fun showPriceConfirmDialog(
        bidFloatValue: Float,
        bid: LoadBid?,
        load: Load,
        carrierDot: String
    ) {
        // The confirmation dialog is shown only when the load has a price, because that price is
        // passed into it next to the typed amount. The notes entered there go on to the hazmat
        // step.
        load.paymentDetails?.price?.also { price ->
            BidConfirmDialog.show(
                childFragmentManager, bidFloatValue, price.toFloat(), object : BidConfirmDialog.BidListener {
                    override fun onConfirm(notes: String?) {
                        Logger.debug("onDialogConfirm")
                        showHazmatConfirmation(bidFloatValue, notes, bid, load, carrierDot)
                    }

                    override fun onCancel() {

                    }
                }
            )
        }
    }

    /**
     * Passes true and the load's hazmat requirement to HazmatDialog. Only its confirmation
     * continues the submission.
     */
    private fun showHazmatConfirmation(
        price: Float,
        notes: String?,
        bid: LoadBid?,
        load: Load,
        carrierDot: String
    ) {
        HazmatDialog.show(
            childFragmentManager,
            true,
            load.hazmatCapabilityRequired,
            object : HazmatDialog.ConfirmListener {
                override fun onConfirm() {
                    Logger.debug("onDialogConfirm")
                    // An existing bid that has not been declined gets its price updated. With no
                    // bid, or a declined one, a new bid is posted for the load.
                    if (bid != null && !bid.isBidDeclined) {
                        submitCounterOffer(price, notes, bid)
                    } else {
                        placeBid(price, notes, load, carrierDot)
                    }
                }
            }
        )
    }

    /**
     * Posts the bid with the load id, the carrier id and the user id, and sends nothing without a
     * signed-in user. doFinally clears the loading state after either outcome.
     */
    private fun placeBid(
        bidPrice: Float,
        notes: String?,
        load: Load,
        carrierDot: String
    ) {
        val user = UserSessionStore.getInstance().currentUser
        user?.run {
            compositeDisposable.add(
                BidManager.getInstance().postNewBid(
                    bidPrice,
                    notes,
                    load.id,
                    carrierDot,
                    user.id
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { setLoading(true) }
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({
                        // On success, the screen closes before the listener is notified.
                        SnackbarHelper.showSuccessSnackbar(binding.root, getString(R.string.bid_placed))
                        handleBackPress()
                        listener?.onBidPlaced()
                    }, {
                        // On failure the screen stays open with the amount kept, so the user can
                        // submit again.
                        SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                        Logger.error(it)
                    })
            )
        }
    }

    /**
     * Updates the price of the existing bid by its id, with the notes and the user id. Loading,
     * success and failure are handled the same way as in placeBid.
     */
    private fun submitCounterOffer(
        bidPrice: Float,
        notes: String?,
        bid: LoadBid
    ) {
        val user = UserSessionStore.getInstance().currentUser
        user?.run {
            compositeDisposable.add(
                BidManager.getInstance().updateBidPrice(
                    bid.id,
                    bidPrice,
                    notes,
                    user.id
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { setLoading(true) }
                    .doFinally {
                        setLoading(false)
                    }
                    .subscribe({
                        SnackbarHelper.showSuccessSnackbar(binding.root, getString(R.string.bid_updated))
                        handleBackPress()
                        listener?.onBidPlaced()
                    }, {
                        SnackbarHelper.showSnackbar(binding.root, getString(R.string.generic_error_retry))
                        Logger.error(it)
                    })
            )
        }
    }

    /**
     * Called after a successful new bid, price update or hold.
     */
    fun interface OnBidPlacedListener {
        fun onBidPlaced()
    }

    companion object {
        private const val EXTRA_LOAD_ID = "extra_load_id"
        private const val EXTRA_DEADHEAD_START = "deadhead_start"
        private const val EXTRA_DEADHEAD_END = "deadhead_end"

        /**
         * The load id and the deadheads travel in the arguments bundle. A null load id makes
         * onAnimationFinished show an error and leave. The listener is kept only on this instance,
         * not in the bundle.
         */
        fun create(
            loadId: String?,
            deadheadStart: Int?,
            deadheadEnd: Int?,
            listener: OnBidPlacedListener
        ): BidPlacementFragment {
            return BidPlacementFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_LOAD_ID, loadId)
                    // A null deadhead is left out of the bundle, so bindLoadDetails reads it as 0.
                    if (deadheadStart != null) putInt(EXTRA_DEADHEAD_START, deadheadStart)
                    if (deadheadEnd != null) putInt(EXTRA_DEADHEAD_END, deadheadEnd)
                }
                this.listener = listener
            }
        }
    }
}
