/*
 * Shows one bookable freight load with its bid state and lets the carrier book it, accept or
 * decline a broker counter offer, place a bid, hold or cancel a bid, or start a lane from it.
 * After the enter animation, the fragment waits for the map style to load and then subscribes to
 * the bid manager's stream. Each emission rebinds the map markers, the stop list, the warnings,
 * the field table, the bid history list and the action buttons. User actions run as Rx calls on
 * the io scheduler and report back on the main thread; the shared working flag stops stream
 * emissions from hiding the loading indicator while an action is still running. Every subscription
 * goes into compositeDisposable, and the stream's own handle is also kept in loadDisposable so
 * that a new subscription replaces the old one.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.bookable

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.scalebar.scalebar
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.LoadBid
import meltebex.com.meltebex2_0.databinding.ItemBidHistoryDetailsBinding
import meltebex.com.meltebex2_0.databinding.BookableLocationItemBinding
import meltebex.com.meltebex2_0.databinding.LoadsDetailsDeadheadBinding
import meltebex.com.meltebex2_0.databinding.LoadDetailsBinding3
import meltebex.com.meltebex2_0.databinding.BidActionsBindingBase
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.BidManager
import meltebex.com.meltebex2_0.datamanagement.LoadFeedService
import meltebex.com.meltebex2_0.datamanagement.FeatureManager
import meltebex.com.meltebex2_0.helper.MapLoadOverlay
import meltebex.com.meltebex2_0.helper.DateFormats
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui.MainNavigator
import meltebex.com.meltebex2_0.ui.loads.search.SearchFragment
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui_xt.loads.lanes.LaneFormFragment
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import meltebex.com.meltebex2_0.ui_xt.TypefaceSpan2
import meltebex.com.meltebex2_0.ui_xt.loads.details.LocationDetailsFragment
import app.model.CommodityType
import app.model.EquipmentType
import app.ui.dialog.ConfirmDialog
import dialog.HazmatDialog
import modals.DeclineOfferDialog
import dialog.RegionalManagerDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import kotlin.math.roundToInt

class BookableLoadFragment : SearchFragment() {

    /**
     * Argument keys for the load id and the two deadhead distances, read back with getString and
     * getInt throughout the fragment.
     */
    companion object {
        private const val EXTRA_LOAD_ID = "extra_load_id"
        private const val EXTRA_DEADHEAD_START = "deadhead_start"
        private const val EXTRA_DEADHEAD_END = "deadhead_end"

        /**
         * Only loadId is required. Each deadhead value goes into the arguments only when it is
         * non-null, so an absent one reads back as 0 from Bundle.getInt, and the stop list and
         * field table treat it as no deadhead. The listener is kept in a field, not in the Bundle.
         */
        fun newInstance(loadId: String, deadheadStart: Int? = null, deadheadEnd: Int? = null, listener: CloseListener? = null): BookableLoadFragment {
            val frag = BookableLoadFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putString(EXTRA_LOAD_ID, loadId)
                    deadheadStart?.let { putInt(EXTRA_DEADHEAD_START, it) }
                    deadheadEnd?.let { putInt(EXTRA_DEADHEAD_END, it) }
                }
            }

            return frag
        }
    }

    /**
     * Set in onCreateView. Every bind method and every Rx callback reaches the views through it,
     * so none of them may run before the view is inflated.
     */
    internal lateinit var binding: LoadDetailsBinding3

    private var mapBoxMap: MapboxMap? = null

    /**
     * True while a user action (booking, accepting a counter offer, holding, cancelling or
     * declining) is running. loadBidDetails reads it so that a stream emission arriving in that
     * window does not hide the loading indicator the action is showing.
     */
    internal var working = false

    /**
     * Told to close when a load gets booked, when an offer is declined, or when a booked load
     * turns out not to be the carrier's. It is also handed to BidPlacementFragment as its
     * completion callback.
     */
    private var listener: CloseListener? = null
    /**
     * Handle of the current bid stream subscription. It is disposed before a new one starts, so
     * two streams never bind the same views.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Hides the main navigation while this screen is shown; onDestroyView restores it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoadDetailsBinding3.inflate(inflater, container, false)

        mainActivity().setNavigationVisible(false)

        return binding.root
    }

    /**
     * Restores the navigation hidden in onCreateView, and does so before the base teardown runs.
     */
    override fun onDestroyView() {
        mainActivity().setNavigationVisible(true)

        super.onDestroyView()
    }

    /**
     * Setup starts only after the enter animation ends. Both a load id argument and a carrier DOT
     * on the current user are needed; if either is missing, the screen goes back at once without
     * binding anything.
     */
    override fun onAnimationFinished() {
        binding.backButton.setOnClickListener(::onBackClick)

        val loadId = arguments?.getString(EXTRA_LOAD_ID)

        Timber.d("onCreate loadId = %s", loadId)

        val carrierNumber = UserSessionStore.getInstance().currentUser?.carrier?.dot

        if (loadId != null && carrierNumber != null) {
            setupBiddingRecycler()

            // Load data is requested only after the map style has loaded, because bindLoadAndBid
            // draws markers on the map.
            compositeDisposable.add(createMapReadySignal().subscribe {
                loadBidDetails(loadId, carrierNumber)
            })

            setupBottomSheet()
        } else {
            handleBackPress()
        }
    }

    /**
     * Debounces the tap before leaving the screen, so a double tap does not go back twice.
     */
    private fun onBackClick(view: View) {
        SnackbarHelper.debounceClick(view)
        handleBackPress()
    }

    /**
     * Maps each emission of the bid manager's stream through BidsUpdateHandler into a nested pair.
     * result.first.first is the Load, result.first.second is the carrier's bid or null, and
     * result.second is the counter-offer id or null. Each non-null result rebinds the whole
     * screen. A null result or a stream error shows a retry message and leaves the screen.
     */
    private fun loadBidDetails(loadId: String, carrierId: String) {
        // Disposing the previous subscription first means a repeat call replaces the old stream
        // instead of stacking a second one.
        loadDisposable?.dispose()
        // doOnSubscribe shows loading. doOnNext hides it only when working is false, so an action
        // started from this screen keeps its indicator until its own doFinally runs.
        val d = BidManager.getInstance().bidsStream
                .flatMapSingle(BidsUpdateHandler(loadId, carrierId)::applyMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading(true) }
                .doOnNext { if (!working) showLoading(false) }
                .subscribe({ result ->
                    if (result != null) {
                        bindLoadAndBid(result.first.first, result.first.second)
                        bindActionButtons(result.first.first, result.first.second, result.second)
                        // Runs after every emission, so a sheet the user has collapsed or fully
                        // expanded reopens halfway whenever new data arrives.
                        BottomSheetBehavior.from(binding.detailsActionSheet).state = BottomSheetBehavior.STATE_HALF_EXPANDED
                    } else {
                        // A null mapping result is handled the same way as a stream error: a retry
                        // message, then back.
                        Timber.e("SOMETHING WENT WRONG")
                        SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                        handleBackPress()
                    }
                }, {
                    Timber.e(it)
                    SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                    handleBackPress()
                })
        loadDisposable = d
        compositeDisposable.add(d)
    }

    /**
     * Holding is allowed only on a bid in the counter-offer state. A bid that is already held gets
     * an error; a counter-offer bid gets a confirm dialog with a notes field; any other bid gets
     * an error. The note typed in the dialog is sent together with the user id.
     */
    private fun holdBid(bid: LoadBid) {
        when {
            (bid.isBidHeld) -> SnackbarHelper.showError(binding.root, "Bid is already being held")
            (bid.isBidCounterOffer) -> ConfirmDialog.Builder()
                    .title(getString(R.string.hold_price) + "\n(" + getString(R.string.reject_counter_offer) + ")")
                    .setEditField(getString(R.string.add_notes))
                    .message(getString(R.string.hold_price_message))
                    .positiveButton(getString(R.string.confirm).uppercase())
                    .negativeButton(getString(R.string.go_back).uppercase())
                    .listener(object : ConfirmDialog.ConfirmDialogListener {
                        // Does nothing when no user is signed in. working stays true from
                        // subscription until the call ends, whether it succeeds or fails; failures
                        // are only logged.
                        override fun onConfirm(priceHoldNote: String?) {
                            val user = UserSessionStore.getInstance().currentUser ?: return
                            val d = BidManager.getInstance().updateBidPriceHold(bid.id, priceHoldNote, user.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe { working = true }
                                    .doFinally { working = false }
                                    .subscribe({
                                        SnackbarHelper.showSuccess(binding.root, getString(R.string.bid_updated))
                                    }, {
                                        Timber.e(it)
                                    })
                            compositeDisposable.add(d)
                        }

                        override fun onDismiss() {

                        }
                    })
                    .build()
                    .show(childFragmentManager, "")
            else -> SnackbarHelper.showError(binding.root, "Cannot hold bid before a counter offer")
        }
    }

    /**
     * Replaces the adapter on each call, so the stop list is rebuilt from scratch on every stream
     * emission.
     */
    private fun setupLoadPoints(load: Load) {
        binding.listLoadPoints.adapter = LocationsAdapter(load)
    }

    /**
     * Each subscription registers the touch listener and starts loading the style. The signal
     * completes from the style-loaded callback, after the scale bar is turned off and pitch,
     * compass and rotation are turned on.
     */
    private fun createMapReadySignal(): Completable = Completable.create { emitter ->
        MapLoadOverlay.setTouchMoveListener(binding.fullMapView) {
            // Moving the map collapses the sheet, leaving the map uncovered.
            BottomSheetBehavior.from(binding.detailsActionSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        }
        mapBoxMap = binding.fullMapView.getMapboxMap().apply {
            loadStyleUri(getString(R.string.map_light_dark_url)) {
                Timber.d("initMap map ready")
                binding.fullMapView.scalebar.enabled = false
                binding.fullMapView.gestures.pitchEnabled = true
                binding.fullMapView.compass.enabled = true
                binding.fullMapView.gestures.rotateEnabled = true
                emitter.onComplete()
            }
        }
    }

    /**
     * Markers are drawn only for loads with two or more stops. The stop list, warnings, fields and
     * bid info are bound for every load. bindBooked runs first and may leave the screen.
     */
    private fun bindLoadAndBid(load: Load, bid: LoadBid?) {
        if (load.isBooked) {
            bindBooked(load)
        }
        if (load.locations.size > 1) {
            bindLoadPoints(load)
        }
        setupLoadPoints(load)
        bindWarnings(load)
        bindLoadFields(load)
        bindBidInfo(bid)
    }

    /**
     * Hides the status row first and shows it only for a non-null bid. For example, bidsRemaining
     * 1 gives the singular string and 2 gives the formatted string with "2"; either one is wrapped
     * in parentheses. The bid is also fed to the history adapter.
     */
    private fun bindBidInfo(bid: LoadBid?) {
        binding.bidStatusContainer.visibility = View.INVISIBLE
        bid?.let {
            (binding.biddingRecycler.adapter as? BidHistoryAdapter)?.setBids(it)

            binding.bidStatusContainer.visibility = View.VISIBLE
            val bidsLeft = if (it.bidsRemaining == 1) getString(R.string.one_bid_left)
            else getString(R.string.bids_left_formatted, it.bidsRemaining.toString())

            binding.remainingBids.text = "($bidsLeft)"
        }
    }

    /**
     * Runs on every emission, so it first resets each view it may change: the history link,
     * secondary button and strike-through are hidden, and the button, header and label return to
     * their green Book It Now and Load Price defaults. It then applies overrides in order: a
     * counter-offer id first, otherwise bidding rules, with a bid's own active counter offer
     * applied last. counterOfferId counts as present only when it is non-null and non-empty.
     */
    private fun bindActionButtons(load: Load, bid: LoadBid?, counterOfferId: String?) {
        val hasCounterOffer = !counterOfferId.isNullOrEmpty()
        val canBid = FeatureManager.getInstance().canManageFeatures()

        binding.bidHistory.visibility = View.GONE
        binding.secondaryButton.visibility = View.GONE
        binding.offerPriceStrikeThrough.visibility = View.GONE

        binding.mainButton.apply {
            text = getString(R.string.book_it_now)
            background = ContextCompat.getDrawable(App.getInstance(), R.drawable.xt_button_green)
        }

        // isAvailable takes the counter-offer flag. An unavailable load sends the main button to
        // the regional manager contact instead of booking.
        if (!load.isAvailable(hasCounterOffer)) {
            binding.mainButton.text = getString(R.string.contact_to_book)
            binding.mainButton.setOnClickListener {
                SnackbarHelper.debounceClick(it)
                showRegionalManagerContact(load)
            }
        } else {
            // confirmBookingAction books at listing terms when bid?.activeCounterOffer is null,
            // and accepts that counter offer otherwise.
            binding.mainButton.setOnClickListener {
                SnackbarHelper.debounceClick(it)
                confirmBookingAction(load, hasCounterOffer, bid?.activeCounterOffer)
            }
        }

        // The more button passes along the same load, bid and counter-offer id, so the action
        // sheet matches what the buttons show.
        binding.moreButton.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            showMoreActions(load, bid, counterOfferId)
        }

        // The header reads Accepting Bids when the feature check allows bidding, and Available
        // otherwise.
        binding.buttonActionHeader.apply {
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_green_lightest))
            setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_green_dark))
            text = getString(if (canBid) R.string.accepting_bids else R.string.xt_available)
        }


        binding.offerPriceLabel.apply {
            text = getString(R.string.load_price)
            setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_color_secondary))
        }

        // A price counts as set only when it is above 25.0. For example, 20.0 or a missing price
        // shows createPriceString(null) plus the info icon further down, which opens the no-price
        // dialog; 1800.0 shows the price with no icon. priceSet is a var because a bid's active
        // counter offer later forces it to true.
        var priceSet = (load.paymentDetails?.price ?: 0.0) > 25.0
        binding.offerPrice.text = SnackbarHelper.createPriceString(if (priceSet) load.paymentDetails?.price else null)
        binding.bidPriceLabel.visibility = View.GONE
        binding.bidPrice.visibility = View.GONE
        binding.priceArrow.visibility = View.GONE

        // A broker counter offer turns the label and header purple. The main button reads Accept
        // Offer only while the load is still available with the offer, but it turns purple either
        // way.
        if (hasCounterOffer) {
            binding.offerPriceLabel.apply {
                text = getString(R.string.broker_offer)
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_purple_light))
            }

            binding.buttonActionHeader.apply {
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_purple_lightest))
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_purple_dark))
                text = getString(R.string.broker_offer)
            }

            if (load.isAvailable(true)) {
                binding.mainButton.text = getString(R.string.accept_offer)
            }
            binding.mainButton.background = ContextCompat.getDrawable(App.getInstance(), R.drawable.xt_button_purple)
        } else if (canBid) {
            binding.secondaryButtonText.text = getString(R.string.place_bid)
            binding.secondaryButtonLabel.text = getString(R.string.bids_left_formatted, "3")
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.setOnClickListener { view ->
                SnackbarHelper.debounceClick(view)
                // A missing deadhead argument reaches BidPlacementFragment as 0 through getInt; it
                // arrives as null only when arguments itself is null. The completion callback
                // forwards to listener.
                forwardFragment(BidPlacementFragment.create(
                        load.id,
                        arguments?.getInt(EXTRA_DEADHEAD_START),
                        arguments?.getInt(EXTRA_DEADHEAD_END)
                ) { listener?.onClose() }, false)
            }

            // With an existing bid, the secondary button becomes New Bid and the history link and
            // bid price appear.
            if (bid != null) {
                binding.secondaryButtonText.text = getString(R.string.xt_new_bid)
                val bidsLeft = if (bid.bidsRemaining == 1) getString(R.string.one_bid_left)
                else getString(R.string.bids_left_formatted, bid.bidsRemaining.toString())
                binding.secondaryButtonLabel.text = bidsLeft

                // Zero or fewer bids left hides the New Bid button, for example when bidsRemaining
                // is 0.
                if (bid.bidsRemaining <= 0) {
                    binding.secondaryButton.visibility = View.GONE
                }

                // Underlines the link's existing text. A tap fully expands the sheet and scrolls
                // its scroll view to the bottom.
                binding.bidHistory.apply {
                    val contentString = SpannableString(binding.bidHistory.text)
                    contentString.setSpan(UnderlineSpan(), 0, contentString.length, 0)
                    text = contentString
                    setOnClickListener { view ->
                        SnackbarHelper.debounceClick(view)
                        BottomSheetBehavior.from(binding.detailsActionSheet).state = BottomSheetBehavior.STATE_EXPANDED
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                    visibility = View.VISIBLE
                }

                // Shows the bid price beside the offer price with a left arrow and strikes through
                // the offer price. The counter-offer status below flips the arrow and removes the
                // strike-through.
                binding.bidPrice.text = SnackbarHelper.createPriceString(bid.price)
                binding.bidPriceLabel.visibility = View.VISIBLE
                binding.bidPrice.visibility = View.VISIBLE
                binding.priceArrow.apply {
                    setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_arrow_left))
                    visibility = View.VISIBLE
                }
                binding.offerPriceStrikeThrough.visibility = View.VISIBLE
                // An active counter offer on the bid replaces the shown price with its own and
                // counts as a set price even below 25. It also rebinds the main button to accept
                // that offer, passing needsFullListing as false.
                bid.activeCounterOffer?.let {
                    priceSet = true
                    binding.offerPrice.text = SnackbarHelper.createPriceString(it.price)

                    binding.offerPriceLabel.apply {
                        text = getString(R.string.counter_offer)
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_blue))
                    }

                    binding.mainButton.apply {
                        text = getString(R.string.accept_offer)
                        setOnClickListener { view ->
                            SnackbarHelper.debounceClick(view)
                            confirmBookingAction(load, false, bid.activeCounterOffer)
                        }
                    }
                }

                when {
                    (bid.isBidUnderReview) -> binding.buttonActionHeader.apply {
                        // Only the first matching status styles the header, checked in this order:
                        // under review, counter offer, held. A bid in none of these states keeps
                        // the header set above.
                        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_orange_lightest))
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_orange_dark))
                        text = getString(R.string.bid_in_review)
                    }
                    (bid.isBidCounterOffer) -> binding.buttonActionHeader.apply {
                        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_blue_lightest))
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_blue_dark))
                        text = getString(R.string.counter_offer_received)

                        binding.priceArrow.setImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_arrow_right))
                        binding.offerPriceStrikeThrough.visibility = View.GONE
                    }
                    (bid.isBidHeld) -> binding.buttonActionHeader.apply {
                        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_orange_lightest))
                        setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_orange_dark))
                        text = getString(R.string.bid_held)
                    }
                }
            }
        }

        // The info icon at the end appears only when no price is set; a resource id of 0 leaves
        // that side with no drawable.
        binding.offerPrice.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (priceSet) 0 else R.drawable.xt_ic_info,
                0)
        // The click listener is attached in both cases but acts only when no price is set. It uses
        // the regional manager's phone, or the support string when the provider gives none.
        binding.offerPrice.setOnClickListener {
            if (!priceSet) {
                SnackbarHelper.debounceClick(it)
                val supportNumber = load.providerDetails?.regionalManagerPhone ?: getString(R.string.customer_support_phone)
                LoadCardBinder.showNoPriceDialog(this@BookableLoadFragment, supportNumber)
            }
        }

        // The button container becomes visible only after every button has been bound.
        binding.buttonContainer.visibility = View.VISIBLE
    }

    /**
     * Builds a fresh bottom sheet on each tap. The choice of buttons depends on whether a
     * counter-offer id exists and, if not, on whether there is a bid and what state it is in.
     */
    private fun showMoreActions(load: Load, bid: LoadBid?, counterOfferId: String?) {
        val dialog = BottomSheetDialog(binding.root.context)
        val contentView = BidActionsBindingBase.inflate(layoutInflater)

        contentView.contactBrokerButton.setOnClickListener {
            SnackbarHelper.debounceClick(it)
            showRegionalManagerContact(load)
            dialog.dismiss()
        }

        // The first stop is the pick and the last stop is the drop, so with one stop both are the
        // same stop. The lane form opens only when both have a summary address, and the sheet is
        // dismissed in every case. Equipment falls back to any, and a missing price falls back to
        // 0.
        contentView.createLaneButton.setOnClickListener {
            val pick = load.locations.firstOrNull()
            val drop = load.locations.lastOrNull()
            if (pick != null) {
                val from = pick.summaryAddress
                if (from != null && drop != null) {
                    val to = drop.summaryAddress
                    if (to != null) {
                        val fromCoordinates = pick.geometry.coordinates
                        val toCoordinates = drop.geometry.coordinates
                        val equipment = load.providerDetails?.equipmentType ?: EquipmentType.any
                        // Rounds the price to the nearest 500. For example, 1740.0 / 500 = 3.48
                        // rounds to 3, giving 1500; 1800.0 gives 3.6, which rounds to 4, giving
                        // 2000.
                        val price = load.paymentDetails?.price?.let { (it / 500).roundToInt() * 500 } ?: 0
                        forwardFragment(LaneFormFragment.newInstanceForLoad(load.id, from, fromCoordinates[1], fromCoordinates[0], to, toCoordinates[1], toCoordinates[0], equipment, price.toString(), load.hazmatCapabilityRequired), false)
                    }
                }
            }
            dialog.dismiss()
        }

        // With a counter offer, only decline is offered among the bid actions; cancel and hold are
        // hidden.
        if (!counterOfferId.isNullOrEmpty()) {
            contentView.cancelBidButton.visibility = View.GONE
            contentView.holdBidButton.visibility = View.GONE
            contentView.declineOfferButton.setOnClickListener {
                SnackbarHelper.debounceClick(it)
                declineOffer(load, counterOfferId)
                dialog.dismiss()
            }
        } else {
            contentView.declineOfferButton.visibility = View.GONE
            // Cancel appears only when a bid exists. Hold appears only for a bid in the
            // counter-offer state, which matches what holdBid accepts.
            contentView.cancelBidButton.apply {
                if (bid != null) {
                    setOnClickListener {
                        SnackbarHelper.debounceClick(it)
                        cancelBid(bid.id)
                        dialog.dismiss()
                    }

                    if (bid.isBidCounterOffer) {
                        contentView.holdBidButton.apply {
                            setOnClickListener {
                                SnackbarHelper.debounceClick(it)
                                holdBid(bid)
                                dialog.dismiss()
                            }
                        }
                    } else {
                        contentView.holdBidButton.visibility = View.GONE
                    }

                } else {
                    visibility = View.GONE
                    contentView.holdBidButton.visibility = View.GONE
                }
            }
        }


        dialog.setContentView(contentView.root)
        // The end drawable on the title acts as the close control for the sheet.
        SnackbarHelper.onDrawableClick(contentView.moreActionTitle, SnackbarHelper.DrawablePosition.END) { view ->
            SnackbarHelper.debounceClick(view)
            dialog.dismiss()
        }

        App.getInstance().configureBottomSheet(dialog)
        dialog.show()
    }

    /**
     * Shows nothing when the load has no provider details; the region label may be null.
     */
    private fun showRegionalManagerContact(load: Load) {
        load.providerDetails?.let {
            RegionalManagerDialog.show(childFragmentManager, load.region?.label, it.regionalManagerEmail, it.regionalManagerPhone)
        }
    }

    /**
     * Notifies the listener, clears the back stack, then opens the loads tab on the
     * fleet-unassigned filter, pointed at this load.
     */
    internal fun showLoadOnSchedule(loadId: String) {
        listener?.onClose()
        clearBackStack()
        MainNavigator.getInstance().openLoadsTab(LoadsViewModel.LoadsFilters.FilterType.FleetUnassigned, loadId)
    }

    /**
     * Setting isFitToContents to false lets the sheet use the half-expanded state, which
     * halfExpandedRatio 0.5 puts at half the parent height. The peek height is 55dp, and the sheet
     * may be hidden.
     */
    private fun setupBottomSheet() {
        val bigSheetBehavior = BottomSheetBehavior.from(binding.detailsActionSheet)
        bigSheetBehavior.isFitToContents = false
        bigSheetBehavior.halfExpandedRatio = 0.5f
        bigSheetBehavior.peekHeight = SnackbarHelper.dp(55)
        bigSheetBehavior.isHideable = true

        // Tapping the indicator moves a collapsed or fully expanded sheet to half, and a half
        // sheet to collapsed. Hidden, dragging and settling states are ignored.
        binding.actionSheetIndicator.setOnClickListener {
            when (bigSheetBehavior.state) {
                BottomSheetBehavior.STATE_COLLAPSED -> bigSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                BottomSheetBehavior.STATE_EXPANDED -> bigSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                BottomSheetBehavior.STATE_HALF_EXPANDED -> bigSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Installed once, before any data arrives. bindBidInfo finds this adapter by a safe cast and
     * skips the update if another adapter is present.
     */
    private fun setupBiddingRecycler() {
        binding.biddingRecycler.adapter = BidHistoryAdapter()
    }

    /**
     * Rows are an optional start deadhead, then one row per stop paired with the stop after it,
     * then an optional end deadhead. For example, stops A and B with a start deadhead of 12 and
     * none at the end give Deadhead(12), (A, B), (B, null).
     */
    private inner class LocationsAdapter(private val load: Load) : RecyclerView.Adapter<LocationsAdapter.LocationViewHolder>() {
        private val items = arrayListOf<Any>()

        init {
            // getInt yields 0 for a missing key, so only a positive distance adds a deadhead row.
            arguments?.getInt(EXTRA_DEADHEAD_START)?.also { if (it > 0 ) items.add(DeadheadItem(start = true, distance = it))}

            load.locations.forEachIndexed { index, location ->
                items.add(LocationItem(location, if (index == load.locations.size - 1) null else load.locations[index + 1]))
            }

            arguments?.getInt(EXTRA_DEADHEAD_END)?.also { if (it > 0) items.add(DeadheadItem(false, it))}
        }

        private inner class DeadheadItem(val start: Boolean, val distance: Int)
        private inner class LocationItem(val location: Load.Location, val nextLocation: Load.Location?)
        inner class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int = items.size

        /**
         * View type 0 means a deadhead row and 1 means a stop row; onCreateViewHolder inflates by
         * the same numbers.
         */
        override fun getItemViewType(position: Int) = if (items[position] is DeadheadItem) 0 else 1

        /**
         * Deadhead rows inflate with the fragment's layoutInflater; stop rows inflate with the
         * parent's context.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
            val view = (if (viewType == 0) LoadsDetailsDeadheadBinding.inflate(layoutInflater, parent, false)
            else BookableLocationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)).root
            return LocationViewHolder(view)
        }

        /**
         * DataBindingUtil.getBinding returns the binding attached to the row's root view, or null
         * if there is none. In that case the row is left unbound.
         */
        override fun onBindViewHolder(holder: LocationViewHolder, pos: Int) {
            val item = items[pos]
            if (item is DeadheadItem) {
                DataBindingUtil.getBinding<LoadsDetailsDeadheadBinding>(holder.itemView)?.let { binding ->
                    bindDeadhead(binding, item)
                }
            } else if (item is LocationItem) {
                DataBindingUtil.getBinding<BookableLocationItemBinding>(holder.itemView)?.let { binding ->
                    bindLocation(binding, item)
                }
            }
        }

        /**
         * The start deadhead shows only its bottom divider and the end deadhead only its top
         * divider. The label is the formatted miles string with the distance, for example "12".
         */
        private fun bindDeadhead(binding: LoadsDetailsDeadheadBinding, item: DeadheadItem) {
            binding.apply {
                label.text = getString(R.string.xt_mi_deadhead_formatted, item.distance.toString())
                dividerTop.visibility = if (item.start) View.GONE else View.VISIBLE
                dividerBottom.visibility = if (item.start) View.VISIBLE else View.GONE
                executePendingBindings()
            }
        }

        /**
         * Binds one stop: the underlined pickup or drop-off label, the arrow icon, the city and
         * state, the appointment text, and the leg distance to the next stop. The whole row opens
         * the stop details.
         */
        private fun bindLocation(binding: BookableLocationItemBinding, item: LocationItem) {
            val location = item.location
            val nextLocation = item.nextLocation
            binding.apply {
                label.text = getString(if (location.isPickUp) R.string.pickup else R.string.dropoff)
                label.paintFlags = label.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // The carrot shows only when the stop's customer has a number.
                carrot.visibility = if(location.customer?.number == null) View.GONE else View.VISIBLE
                address.text = location.calculatedCityStateAddress
                pickupImage.setImageDrawable(ContextCompat.getDrawable(
                        root.context,
                        if (location.isPickUp) R.drawable.xt_icon_green_teardrop_up_arrow
                        else R.drawable.xt_icon_yellow_teardrop_down_arrow
                ))

                // Taps on the date fall through to the row's click, which opens the stop details.
                date.setOnClickListener {
                    root.performClick()
                }
                LoadCardBinder.setAppointmentText(date, location.appointmentSet, location.appointmentStart, location.appointmentEnd, location.timezone, load.regionalManagerNumber, this@BookableLoadFragment)
                customer.visibility = View.GONE

                // Leg distance comes from the next stop. A value of 0, or no next stop, leaves the
                // text empty, and the blank checks below then hide both the distance and its dot.
                distance.text = nextLocation?.distanceMiles
                        ?.toDouble()
                        ?.takeIf { it > 0.0 }
                        ?.let { getString(R.string.xt_mi_transit_formatted, SnackbarHelper.formatNumber(it)) }
                        ?: ""
                distance.visibility = if (distance.text.isNullOrBlank()) View.GONE else View.VISIBLE
                distanceDot.visibility = if (distance.text.isNullOrBlank()) View.GONE else View.VISIBLE
                // The last stop's divider turns invisible unless an end deadhead row follows it.
                divider.visibility = when {
                    nextLocation == null && items.last() !is DeadheadItem -> View.INVISIBLE
                    else -> View.VISIBLE
                }

                root.setOnClickListener { view ->
                    SnackbarHelper.debounceClick(view)
                    forwardFragment(LocationDetailsFragment.newInstance(location, load), false)
                }
                executePendingBindings()
            }
        }
    }

    /**
     * Items mix the source Load, when the bid carries one, with bid history entries. Both kinds
     * use the same row layout.
     */
    private inner class BidHistoryAdapter : RecyclerView.Adapter<BidHistoryAdapter.BidHistoryViewHolder>() {
        private val items = ArrayList<Any>()

        /**
         * True for the final row, which hides the connecting indicator; for example, position 2 of
         * 3 items. Any position at or past size minus 1 counts.
         */
        private fun isLastPosition(position: Int) = position >= items.size - 1

        override fun getItemCount(): Int = items.size

        /**
         * Type 0 for the Load row and 1 for everything else. onCreateViewHolder does not branch on
         * it, since both kinds use one layout.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] is Load) 0 else 1

        @SuppressLint("NotifyDataSetChanged")
        fun setBids(bid: LoadBid) {
            items.clear()
            // Add original (source) load
            bid.loadsServiceLoad?.also { items.add(it) }
            // Add bid history
            items.addAll(bid.getDisplayableHistory(bid.loadsServiceLoad?.paymentDetails?.price ?: 0.0))

            notifyDataSetChanged()
        }

        /**
         * Notes are reset to hidden on each bind because rows are recycled. An entry turns them
         * back on only when it has non-blank notes, which are shown in double quotes.
         */
        override fun onBindViewHolder(holder: BidHistoryViewHolder, pos: Int) {
            val item = items[pos]
            val itemBinding = DataBindingUtil.getBinding<ItemBidHistoryDetailsBinding>(holder.itemView) ?: return
            itemBinding.notes.visibility = View.GONE
            itemBinding.indicator.visibility = if (isLastPosition(pos)) View.GONE else View.VISIBLE

            if (item is LoadBid.BidHistory) {
                itemBinding.date.text = DateFormats.shortDateTimeFormat(null).format(item.createdAt)

                itemBinding.price.text = SnackbarHelper.createPriceString(item.data.price)
                if (!item.data.notes.isNullOrBlank()) {
                    itemBinding.notes.text = String.format("\"%s\"", item.data.notes)
                    itemBinding.notes.visibility = View.VISIBLE
                }

                when {
                    // The first true flag wins, checked in this order: held, new carrier bid,
                    // broker-submitted, counter offer. Each sets the action tag's text and tint.
                    item.isCarrierPriceHold -> {
                        itemBinding.action.text = getString(R.string.bid_held)
                        itemBinding.action.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_orange_lightest))
                        itemBinding.action.setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_orange_dark))
                    }
                    item.isNewCarrierBid -> {
                        itemBinding.action.text = getString(R.string.your_bid)
                        itemBinding.action.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_orange_lightest))
                        itemBinding.action.setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_orange_dark))
                    }
                    item.isBrokerCreatedBid -> {
                        itemBinding.action.text = getString(R.string.broker_submitted_bid)
                        itemBinding.action.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_blue_lightest))
                        itemBinding.action.setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_blue_dark))
                    }
                    item.isCounterOffer -> {
                        itemBinding.action.text = getString(R.string.broker_counter_offer)
                        itemBinding.action.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.xt_blue_lightest))
                        itemBinding.action.setTextColor(ContextCompat.getColor(binding.root.context, R.color.xt_blue_dark))
                    }
                }

            } else if (item is Load) {
                // The source load row shows its price under the original-price label, with no
                // action tag.
                itemBinding.action.visibility = View.GONE
                itemBinding.price.text = SnackbarHelper.createPriceString(item.paymentDetails?.price)
                itemBinding.date.text = getString(R.string.original_price)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BidHistoryViewHolder {
            val view = ItemBidHistoryDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BidHistoryViewHolder(view.root)
        }

        inner class BidHistoryViewHolder(root: View) : RecyclerView.ViewHolder(root)
    }

    /**
     * Every booking goes through HazmatDialog first, which is given the load's hazmat flag. On
     * confirm, a null counter offer books the load through postLoad; otherwise the counter offer
     * is accepted by its id. Both paths set working and show loading until the call ends. On
     * success they jump to the schedule; on failure they show a retry message.
     */
    private fun confirmBookingAction(load: Load, needsFullListing: Boolean, counterOffer: LoadBid.CounterOffer?) {
        HazmatDialog.show(
                childFragmentManager,
                false,
                load.hazmatCapabilityRequired,
                object : HazmatDialog.ConfirmListener {
                    override fun onConfirm() {
                        Timber.d("onDialogConfirm")
                        val user = UserSessionStore.getInstance().currentUser
                        if (user != null) {
                            if (counterOffer == null) {
                                LoadRepository.getInstance()
                                        .postLoad(load.id, user)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe {
                                            working = true
                                            showLoading(true)
                                        }
                                        .doFinally {
                                            working = false
                                            showLoading(false)
                                        }
                                        .subscribe({
                                            SnackbarHelper.showSuccess(binding.root, getString(R.string.load_successfully_booked))
                                            showLoadOnSchedule(load.id)
                                        }, {
                                            Timber.e(it)
                                            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                                        }).also {
                                            compositeDisposable.add(it)
                                        }
                            } else {
                                BidManager.getInstance()
                                        .acceptCounterOffer(counterOffer.id, user)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe {
                                            working = true
                                            showLoading(true)
                                        }
                                        .doFinally {
                                            working = false
                                            showLoading(false)
                                        }
                                        .subscribe({
                                            SnackbarHelper.showSuccess(binding.root, getString(R.string.load_successfully_booked))
                                            showLoadOnSchedule(load.id)
                                        }, {
                                            Timber.e(it)
                                            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                                        }).also {
                                            compositeDisposable.add(it)
                                        }
                            }
                        } else {
                            // With no signed-in user at confirm time, only the retry message is
                            // shown.
                            SnackbarHelper.showError(binding.root, getString(R.string.generic_error_retry))
                        }
                    }
                }
        )
    }

    /**
     * The user is read before the dialog opens, so when there is no user no dialog appears.
     * Confirming marks the bid as having no capacity; failures are only logged.
     */
    private fun cancelBid(bidId: String) {
        val user = UserSessionStore.getInstance().currentUser ?: return
        val modal = ConfirmDialog.Builder()
                .title(getString(R.string.cancel_bid))
                .message(getString(R.string.cancel_bid_confirmation_message))
                .positiveButton(getString(R.string.cancel_bid))
                .color(ConfirmDialog.DialogColor.Red)
                .negativeButton(getString(R.string.dismiss))
                .listener(object: ConfirmDialog.ConfirmDialogListener {
                    override fun onDismiss() {}

                    override fun onConfirm(note: String?) {
                        val d = BidManager.getInstance().markBidNoCapacity(bidId, user.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe { working = true }
                                .doFinally { working = false }
                                .subscribe({
                                    SnackbarHelper.showSuccess(binding.root, getString(R.string.bid_cancelled))
                                }, {
                                    Timber.e(it)
                                })
                        compositeDisposable.add(d)
                    }
                })
                .build()

        modal.show(childFragmentManager, null)
    }

    /**
     * Needs both a signed-in user and that user's carrier DOT, otherwise nothing happens.
     * offerBrokerId is the counter-offer id passed in from showMoreActions. On success the
     * listener is closed and the screen goes back; failures are only logged.
     */
    private fun declineOffer(load: Load, offerBrokerId: String) {
        val user = UserSessionStore.getInstance().currentUser ?: return
        val carrierId = user.carrier?.dot ?: return

        DeclineOfferDialog.show(childFragmentManager, object : DeclineOfferDialog.Listener {
            override fun onDecline(rejectionReason: String) {
                val d = LoadFeedService.getInstance().rejectOffer(load.id, carrierId, offerBrokerId, rejectionReason)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            working = true
                            showLoading(true)
                        }
                        .doFinally {
                            working = false
                            showLoading(false)
                        }
                        .subscribe({
                            SnackbarHelper.showSuccess(binding.root, getString(R.string.broker_offer_declined))
                            listener?.onClose()
                            handleBackPress()
                        }, {
                            Timber.e(it)
                        })
                compositeDisposable.add(d)
            }
        })
    }


    /**
     * Called only for booked loads. A load that is the carrier's own jumps to the schedule with a
     * success message. Any other booked load shows an auction-ended error, notifies the listener
     * and goes back.
     */
    private fun bindBooked(load: Load) {
        if (load.isCarrierLoad) {
            SnackbarHelper.showSuccess(binding.root, getString(R.string.bid_accepted_message))
            showLoadOnSchedule(load.id)
            return
        }
        SnackbarHelper.showError(binding.root, getString(R.string.auction_has_ended))
        listener?.onClose()
        handleBackPress()
    }

    /**
     * One marker per stop, each flagged as a pickup or not.
     */
    private fun bindLoadPoints(load: Load) {
        val markers = ArrayList<MapLoadOverlay.MapPoint>()
        for (location in load.locations) {
            markers.add(MapLoadOverlay.MapPoint(location.point, location.isPickUp))
        }

        // drawLoadsOnMap receives the value at the time of the call. The block posted below runs
        // afterwards.
        var paddingBottom = 450
        binding.root.post {
            SnackbarHelper.displayMetrics(activity)?.let {
                paddingBottom = (it.ydpi * BottomSheetBehavior.from(binding.detailsActionSheet).peekHeight).toInt()
            }
        }

        MapLoadOverlay.drawLoadsOnMap(markers, null, binding.fullMapView, compositeDisposable,
                mapPadding = MapLoadOverlay.MapPadding(bottom = paddingBottom))
    }

    /**
     * Each field falls back to the N/A string when its value is null or blank. Commodity instead
     * falls back to the FAK string, and shows the CommodityType display name when the name matches
     * one, otherwise the raw text.
     */
    @SuppressLint("SetTextI18n")
    private fun bindLoadFields(load: Load) {
        val context = binding.root.context
        binding.apply {
            orderValue.text = load.orderNumber
                ?.takeIf { it.isNotBlank() }
                ?: getString(R.string.n_slash_a_caps)

            tmwValue.text = load.tmwNumber
                ?.takeIf { it.isNotBlank() }
                ?: getString(R.string.n_slash_a_caps)
            equipmentValue.text = load.providerDetails
                ?.equipmentType
                ?.displayName
                ?: getString(R.string.n_slash_a_caps)

            val trailerStartInstructions = load.pickupTrailerInstructions
                ?.toDisplayText()
                ?.resolve(context)
                ?: getString(R.string.n_slash_a_caps)
            val trailerEndInstructions = load.dropoffTrailerInstructions
                ?.toDisplayText()
                ?.resolve(context)
                ?: getString(R.string.n_slash_a_caps)

            // Pickup and drop-off trailer instructions are joined with a dash, and either side can
            // be N/A on its own.
            trailerInstructionsValue.text = "$trailerStartInstructions - $trailerEndInstructions"
            teamDrivingValue.text = getString(if (load.teamDrivingRequired) R.string.yes else R.string.no)
            teamDrivingValue.setTextColor(ContextCompat.getColor(root.context, if (load.teamDrivingRequired) R.color.xt_orange else R.color.text_color_primary))
            rpmValue.text = load.ratePerMile
                ?.let { SnackbarHelper.createPriceString(it.toDouble(), true) }
                ?: getString(R.string.n_slash_a_caps)

            distanceValue.text = load.distance
                ?.let { getString(R.string.formatted_mi, SnackbarHelper.formatNumber(it.toInt())) }
                ?: getString(R.string.n_slash_a_caps)

            // getInt gives 0 for a missing deadhead, which shows N/A like any value that is not
            // positive. For example, 85 shows the formatted miles string with "85".
            oDeadheadValue.text = arguments?.let {
                val deadhead = it.getInt(EXTRA_DEADHEAD_START)
                if (deadhead > 0) getString(R.string.formatted_mi, deadhead.toString())
                else getString(R.string.n_slash_a_caps)
            }

            dDeadheadValue.text = arguments?.let {
                val deadhead = it.getInt(EXTRA_DEADHEAD_END)
                if (deadhead > 0) getString(R.string.formatted_mi, deadhead.toString())
                else getString(R.string.n_slash_a_caps)
            }

            hazardousValue.text = getString(if (!load.hazmatCapabilityRequired) R.string.no else R.string.yes)
            hazardousValue.setTextColor(ContextCompat.getColor(root.context, if (!load.hazmatCapabilityRequired) R.color.text_color_primary else R.color.xt_orange))
            weightValue.text = load.weight
                ?.let { SnackbarHelper.formatNumber(it.toDouble()) }
                ?: getString(R.string.n_slash_a_caps)
            commodityValue.text = load.providerDetails
                ?.commodity
                ?.takeIf { it.isNotBlank() }
                ?.let { CommodityType.fromName(it)?.displayName ?: it }
                ?: getString(R.string.xt_commodity_FAK)
            numUnitsValue.text = load.providerDetails
                ?.quantity
                ?.toDouble()
                ?.takeIf { it > 0.0 }
                ?.toString()
                ?: getString(R.string.n_slash_a_caps)
            packingTypeValue.text = load.providerDetails
                ?.packingType
                ?: getString(R.string.n_slash_a_caps)
        }
    }

    /**
     * Each warning is hidden first and shown only when its flag is set. The container shows when
     * any of the three warnings does.
     */
    private fun bindWarnings(load: Load) {
        binding.warningInterchangeAgreement.visibility = View.GONE
        var showSection = false
        if (load.interchangeAgreementRequired) {
            binding.warningInterchangeAgreement.text = styledWarning(getString(R.string.xt_interchange_agreement_required_label), 30)
            binding.warningInterchangeAgreement.setOnClickListener(::onInterchangeClick)
            binding.warningInterchangeAgreement.visibility = View.VISIBLE
            showSection = true
        }

        binding.warningHazmat.visibility = View.GONE
        if (load.hazmatCapabilityRequired) {
            binding.warningHazmat.text = styledWarning(getString(R.string.xt_hazmat_capabilities_required_label), 27)
            binding.warningHazmat.setOnClickListener { onHazmatWarningClick(it) }
            binding.warningHazmat.visibility = View.VISIBLE
            showSection = true
        }

        binding.warningTeamDriving.visibility = View.GONE
        if (load.teamDrivingRequired) {
            binding.warningTeamDriving.text = styledWarning(getString(R.string.xt_team_driving_required_label), 27)
            binding.warningTeamDriving.setOnClickListener { onTeamDrivingWarningClick(it) }
            binding.warningTeamDriving.visibility = View.VISIBLE
            showSection = true
        }

        binding.warningsContainer.visibility = if (showSection) View.VISIBLE else View.GONE
    }


    /**
     * Tapping the interchange warning opens a cancelable information dialog with a single
     * acknowledgement button.
     */
    private fun onInterchangeClick(view: View) {
        SnackbarHelper.debounceClick(view)
        ConfirmDialog.Builder()
                .title(getString(R.string.xt_interchange_agreement))
                .message(getString(R.string.xt_interchange_agreement_required_message))
                .cancelable(true)
                .positiveButton(getString(R.string.xt_i_understand))
                .build()
                .show(childFragmentManager, null)
    }

    private fun onHazmatWarningClick(view: View) {
        SnackbarHelper.debounceClick(view)
        ConfirmDialog.Builder()
                .title(getString(R.string.xt_hazmat_capabilities))
                .message(getString(R.string.xt_hazmat_capabilities_required_message))
                .cancelable(true)
                .positiveButton(getString(R.string.xt_i_understand))
                .build()
                .show(childFragmentManager, null)
    }

    private fun onTeamDrivingWarningClick(view: View) {
        SnackbarHelper.debounceClick(view)
        ConfirmDialog.Builder()
                .title(getString(R.string.xt_team_driving))
                .message(getString(R.string.xt_team_driving_required_message))
                .cancelable(true)
                .positiveButton(getString(R.string.xt_i_understand))
                .build()
                .show(childFragmentManager, null)
    }

    /**
     * The bold font and the underline cover the text from startIndex to the end. A startIndex
     * beyond the text length makes setSpan throw, so each caller's offset must fit its label's
     * text.
     */
    private fun styledWarning(content: String, startIndex: Int): SpannableString {
        val string = SpannableString(content)
        string.setSpan(TypefaceSpan2("",
                Typeface.create(
                        ResourcesCompat.getFont(App.getInstance(), R.font.sora_bold),
                        Typeface.NORMAL)
        ), startIndex, string.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        string.setSpan(UnderlineSpan(), startIndex, string.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return string
    }

    override fun isBannerEnabled(): Boolean {
        return false
    }


    /**
     * Implemented by whoever opens this screen. onClose fires after a booking goes through, after
     * an offer is declined, when a booked load is found, and when bid placement finishes.
     */
    interface CloseListener {
        fun onClose()
    }
}
