/*
 * Turns a booked load and the signed-in user into screen state for a load details page. bindLoad
 * stores both values and publishes a state built from the load right away. For loads where
 * isUsxLoad is true and the order number is not blank, it then fetches order line items on an IO
 * thread and rebuilds the state on the main thread. ViewState pairs a LoadDetailsState of display
 * fields with a RateState of pay figures, and updatePaymentError rebuilds both together through
 * reduceState. bindLoad must run first, because load and user are lateinit.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

import app.model.CommodityType
import app.model.EquipmentType
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.OrderLineItems
import meltebex.com.meltebex2_0.datamanagement.LoadRepository
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments.BookedLoadDetailsViewModel.ViewState
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class BookedLoadDetailsViewModel : BaseViewModel<ViewState>() {
    /**
     * Set only by bindLoad; reading load or user before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var load: Load
        private set
    lateinit var user: User
        private set

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    // USX load
    private var paymentItems: OrderLineItems? = null

    data class ViewState(
        val loadDetails: LoadDetailsState = LoadDetailsState(),
        val rateState: RateState = RateState()
    ) : UiState

    data class LoadDetailsState(
        val billToName: String? = null,
        val shipperName: String? = null,
        val shipperAddress: String = "",
        val receiverName: String? = null,
        val receiverAddress: String = "",
        val orderNumber: String? = null,
        val tmwNumber: String? = null,
        val equipmentType: EquipmentType? = null,
        val pickupTrailerInstructions: LocalizedText? = null,
        val dropoffTrailerInstructions: LocalizedText? = null,
        val weight: Double? = null,
        val commodity: CommodityType? = null,
        val quantity: Int? = null,
        val packingType: String? = null,
        val teamDrivingRequired: Boolean = false,
        val totalDistance: Int? = null,
        val hazmant: Boolean = false,
        val notes: String = ""
    )

    /**
     * isLoading defaults to true, so the rate section reads as loading until the first rebuild
     * sets it to false.
     */
    data class RateState(
        val error: Boolean = false,
        val isVisible: Boolean = false,
        val isLoading: Boolean = true,
        val rate: RateDetail = RateDetail(),
        val rpm: RateDetail = RateDetail(),
        val paymentItem: List<LineItem> = emptyList(),
        val contractSubtotal: RateDetail = RateDetail()
    )

    fun loadPaymentItems() {
        val orderId = load.orderNumber
        /**
         * Other loads never fetch, so paymentItems stays null and buildRateState takes its price
         * branch.
         */
        if (load.isUsxLoad() && orderId?.isNotBlank() == true) {
            disposables.add(
                LoadRepository.getInstance().getOrderLineItems(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Marks the rate section as loading as soon as the fetch is subscribed,
                        // before any result arrives.
                        reduceState { state ->
                            state.copy(rateState = state.rateState.copy(isLoading = true))
                        }
                    }
                    .doFinally {
                        // Runs after success, after error and on disposal, so isLoading is cleared
                        // even when neither handler runs.
                        reduceState { state ->
                            state.copy(rateState = state.rateState.copy(isLoading = false))
                        }
                    }
                    .subscribe(
                        {
                            // The items are cached before the rebuild so that buildRateState can
                            // read them.
                            paymentItems = it
                            updatePaymentError()
                        },
                        {
                            Timber.e(it, "Failed to load payment items")
                            // paymentItems keeps its earlier value, which is null on a first
                            // failure, so the rate falls back to the load price with the error
                            // flag set.
                            updatePaymentError(paymentError = true)
                        })
            )
        }
    }

    data class RateDetail(
        val value: Double? = null,
        val isVisible: Boolean = false
    )

    /**
     * total is amount times quantity before quantity is truncated, so an amount of 50.0 with
     * quantity 3 gives 150.0.
     */
    data class LineItem(
        val label: LocalizedText,
        val quantity: Int,
        val price: Double,
        val isNegative: Boolean,
        val total: Double
    )

    private fun buildLoadDetails(): LoadDetailsState {
        /**
         * first() and last() throw NoSuchElementException on an empty list; with a single stop,
         * shipper and receiver come from the same location.
         */
        val firstStop = load.locations.first()
        val lastStop = load.locations.last()
        val providerDetails = load.providerDetails

        /**
         * Blank strings become null, so the view can treat blank and missing values alike.
         */
        val billToName = providerDetails?.billToName.takeUnless { it.isNullOrBlank() }
        val shipperName = firstStop.customer?.name.takeUnless { it.isNullOrBlank() }
        val shipperAddress = firstStop.address
        val receiverName = lastStop.customer?.name.takeUnless { it.isNullOrBlank() }
        val receiverAddress = lastStop.address
        val orderNumber = load.orderNumber.takeUnless { it.isNullOrBlank() }
        val tmwNumber = load.tmwNumber.takeUnless { it.isNullOrBlank() }
        val equipmentType = load.providerDetails?.equipmentType
        val pickupTrailerInstructions = load.pickupTrailerInstructions?.toDisplayText()
        val dropoffTrailerInstructions = load.dropoffTrailerInstructions?.toDisplayText()
        val weight = load.weight
        val commodity =
            providerDetails?.commodity
                .takeUnless { it.isNullOrBlank() }
                ?.let { CommodityType.fromName(it) }

        /**
         * Values that are not above zero become null, so a quantity of 0 is not shown.
         */
        val quantity = providerDetails?.quantity?.toInt()?.takeIf { it > 0 }
        val packingType = providerDetails?.packingType

        val teamDrivingRequired = load.teamDrivingRequired
        /**
         * Distance is truncated toward zero, so 412.9 becomes 412.
         */
        val totalDistance = load.distance?.toInt()
        val hazmant = load.hazmatCapabilityRequired
        val notes = load.displayNotes

        return LoadDetailsState(
            billToName = billToName,
            shipperName = shipperName,
            shipperAddress = shipperAddress,
            receiverName = receiverName,
            receiverAddress = receiverAddress,
            orderNumber = orderNumber,
            tmwNumber = tmwNumber,
            equipmentType = equipmentType,
            pickupTrailerInstructions = pickupTrailerInstructions,
            dropoffTrailerInstructions = dropoffTrailerInstructions,
            weight = weight,
            commodity = commodity,
            quantity = quantity,
            packingType = packingType,
            teamDrivingRequired = teamDrivingRequired,
            totalDistance = totalDistance,
            hazmant = hazmant,
            notes = notes
        )
    }

    private fun buildRateState(): RateState {
        // Non-admins keep the current rate values but hidden; updatePaymentError still overwrites
        // error and isLoading afterwards.
        if (!user.isCompanyAdmin) {
            // hide rate state
            return currentState.rateState.copy(isVisible = false)
        }

        val items = paymentItems
        // The line-item layout is used only once a USX fetch has succeeded; until then, USX loads
        // use the price branch below.
        return if (load.isUsxLoad() && items != null) {
            val rpm = RateDetail(
                value = load.ratePerMile,
                isVisible = true
            )

            val payment = items.lineItems?.map {
                // Payment types found in PaymentType.values() use their own label resource; any
                // other type is labelled as miscellaneous.
                LineItem(
                    label = LocalizedText(
                        if (it.paymentType in OrderLineItems.PaymentItem.PaymentType.values()) it.paymentType.getLabelResId()
                        else R.string.xt_miscellaneous
                    ),
                    quantity = it.quantity.toInt(),
                    price = it.amount,
                    isNegative = it.isNegative,
                    total = it.amount * it.quantity
                )
            } ?: emptyList()

            // A total of 0 or less keeps the subtotal hidden, although its value is still set.
            val contractSubtotal = RateDetail(
                value = items.total,
                isVisible = items.total > 0
            )

            // rate stays at its default of a null, hidden value in this branch, so only rpm, line
            // items and subtotal show.
            RateState(
                isVisible = true,
                rpm = rpm,
                paymentItem = payment,
                contractSubtotal = contractSubtotal
            )
        } else {
            // The rate is marked visible even when paymentDetails or its price is null, leaving
            // the value null.
            val rate = load.paymentDetails?.price
            val ratePerMile = RateDetail(
                value = rate,
                isVisible = true
            )
            RateState(isVisible = true, rate = ratePerMile)
        }
    }

    /**
     * Rebuilds both the details and the rate state from the current load, user and cached items,
     * and always sets isLoading to false.
     */
    private fun updatePaymentError(paymentError: Boolean = false) {
        reduceState { state ->
            state.copy(
                loadDetails = buildLoadDetails(),
                rateState = buildRateState().copy(
                    error = paymentError,
                    isLoading = false
                )
            )
        }
    }

    fun bindLoad(user: User, load: Load) {
        this.load = load
        this.user = user

        // Publishes a state built from the load before the fetch, so the details appear at once
        // and the rate shows the load price until line items arrive.
        updatePaymentError()
        // Each call starts a new fetch and does not cancel one that is still running.
        loadPaymentItems()
    }
}
