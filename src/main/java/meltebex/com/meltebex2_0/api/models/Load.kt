/*
 * Load holds one freight load as a set of immutable values, with nested types for its stops,
 * payment, provider details, drivers, trailers and restriction pairs. Its computed properties work
 * these values into display text, identifiers, tracking windows, trailer handling and eligibility
 * flags, and each is worked out again on every read. The restriction list feeds the pickup and
 * dropoff trailer instructions, which in turn decide the interchange and preloaded checks. Only
 * isCarrierLoad reads outside state, the signed-in user in UserSessionStore, so its answer can
 * change while the Load stays the same.
 */
package meltebex.com.meltebex2_0.api.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.mapbox.geojson.Point
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import kotlinx.parcelize.Parcelize
import app.model.EquipmentType
import app.model.LaneType
import app.model.LoadStatus
import app.model.LookUpIdType
import app.model.Region

@GraphQL
@Keep
data class Load(
    val id: String,
    val createdBy: String?,
    val carrier: Carrier?,
    private val broker: Broker?,
    val region: Region?,
    val provider: Provider?,
    val trackingType: TrackingType?,
    val bookStatus: String?,
    val loadStatus: LoadStatus?,
    val deadHeadOriginMiles: Float?,
    val deadHeadDestinationMiles: Float?,
    val locations: List<Location>,
    val paymentDetails: PaymentDetails?,
    val providerDetails: ProviderDetails?,
    val drivers: List<Driver>?,
    val truck: Truck?,
    val trailers: List<Trailer>?,
    private val restrictions: List<Restrictions>?,
    val mission: Mission?
) {

    /**
     * The companion is empty, but having one lets other code declare extension members on
     * Load.Companion.
     */
    companion object

    @GraphQL
    @Keep
    open class Location(
        val address: String,
        val summaryAddress: String?,
        val city: String?,
        val state: String?,
        val locationType: String,
        val timezone: String?,
        val appointmentStart: Long?,
        val appointmentEnd: Long?,
        val carrierDeparture: Long?,
        val appointmentSet: Boolean?,
        val geometry: Geometry,
        val zipcode: String?, // optional
        val distanceMiles: Double?, // optional
        val carrierArrival: Long?, // optional
        val notes: Note?,
        val customer: Customer?
    ) {
        @GraphQL
        @Keep
        data class Note(
            val text: String? = ""
        )

        @GraphQL
        @Keep
        data class Geometry(
            val coordinates: List<Double>
        )

        @GraphQL
        @Keep
        data class Customer(
            val name: String? = "",
            val telephone: String? = null,
            val number: Int? = null
        )

        /**
         * Coordinates are read in longitude, latitude order, so index 1 is latitude; the list must
         * hold at least two entries.
         */
        val lat: Double
            get() = geometry.coordinates[1]

        val lon: Double
            get() = geometry.coordinates[0]

        val point: Point
            get() = Point.fromLngLat(lon, lat)

        /**
         * A null arrival counts as 0, so any positive timestamp means the carrier has arrived.
         */
        val isCarrierArrived: Boolean
            get() = (carrierArrival ?: 0) > 0L

        /**
         * A null departure counts as 0, and only values above 1 mark the stop as completed.
         */
        val isLocationCompleted: Boolean
            get() = (carrierDeparture ?: 0) > 1L

        /**
         * Only the exact lowercase "pickup" matches; any other type, in any case, is not a pickup.
         */
        val isPickUp: Boolean
            get() = locationType == "pickup"

        /**
         * Tries city and state first, so "Austin" and "TX" give "Austin, TX"; then a non-blank
         * summaryAddress; then the SnackbarHelper summary of the full address.
         */
        val calculatedSummaryAddress: String?
            get() {
                return if(!city.isNullOrBlank() && !state.isNullOrBlank()){
                    "$city, $state"
                } else if (!summaryAddress.isNullOrBlank()){
                    summaryAddress
                } else {
                    with(SnackbarHelper) { address.summarize(address) }
                }
            }

        val calculatedCityStateAddress: String?
            get() = "$city, $state $zipcode"

        /**
         * Blank note text is returned as null, so callers need only check for null.
         */
        val displayNotes: String?
            get() = notes?.text?.let { if (it.isNotBlank()) it else null }

        // Street line first when the first component contains a digit, the rest joined on a second line
        val twoLineAddress: String
            get(){
                // For "12 Main St, Springfield, IL 62704" this yields "12 Main St" then a newline
                // and "Springfield, IL 62704"; the first part keeps its spacing and the later
                // parts are trimmed.
                val components = address.split(',').toMutableList()
                if(components.isNotEmpty() && components[0].matches(Regex(".*\\d.*"))) {
                    var str = components[0]
                    components.removeAt(0)
                    if (components.isNotEmpty()) {
                        str += "\n"
                    }
                    var divider = ""
                    for(component in components){
                        str += divider
                        str += component.trim()
                        divider = ", "
                    }
                    return str
                }
                return address
            }
    }

    /**
     * A load counts as this type whenever a broker with an id is attached.
     */
    fun isUsxLoad(): Boolean {
        return broker?.id != null
    }

    fun isCompleted(): Boolean = loadStatus == LoadStatus.delivered || loadStatus == LoadStatus.finalled
    /**
     * With no locations trackingEndTime is Long.MIN_VALUE, so a completed load with no stops
     * always counts as finished tracking.
     */
    fun isTrackingComplete(trueTime: Long) = isCompleted() && trueTime > trackingEndTime
    // Tracking runs from three hours before the first appointment to three hours after the last one
    val trackingStartTime: Long get() = locations.firstOrNull()?.appointmentStart?.minus(3 * 60 * 60 * 1000) ?: Long.MAX_VALUE
    /**
     * The three-hour offset is 10,800,000 ms. It is added to the last stop's appointmentStart, not
     * to an end time.
     */
    val trackingEndTime: Long get() = locations.lastOrNull()?.appointmentStart?.plus(3 * 60 * 60 * 1000) ?: Long.MIN_VALUE
    /**
     * The current user must be listed among the drivers. An open load is tracked from the start
     * time onward, and a completed one until the end time. With no locations, the MAX and MIN
     * fallbacks keep both branches false.
     */
    fun shouldBeTracked(currentUser: String, trueTime: Long): Boolean {
        val found = drivers?.any { it.id == currentUser } ?: false
        return found && (
                (!isCompleted() && trueTime >= trackingStartTime)
                        || (isCompleted() && trueTime <= trackingEndTime)
                )
    }

    @GraphQL
    @Keep
    data class Truck(val id: String, val unitId: String?, val imei: String?)

    /**
     * Takes the value of the first alternate id tagged as a bill of lading; it is used only when
     * no order number is present.
     */
    private val billOfLading: String? get() = providerDetails?.alternateIds?.firstOrNull {
        it.identifierType == LookUpIdType.billOfLading
    }?.identifierValue

    /**
     * Falls back from order number (or bill of lading) to the first stop's summary address and
     * then to the raw id.
     */
    val userFriendlyId: String? get() = orderNumber ?: locations.firstOrNull()?.calculatedSummaryAddress ?: id

    val orderNumber: String? get() {
        val orderNumber = providerDetails?.alternateIds?.firstOrNull {
            it.identifierType == LookUpIdType.orderNumber
        }?.identifierValue
        return orderNumber ?: billOfLading
    }

    val tmwNumber: String? get() = providerDetails?.alternateIds?.firstOrNull {
        it.identifierType == LookUpIdType.tmwNumber
    }?.identifierValue

    /**
     * A matching restriction whose value is anything but "livePickup", including null, gives
     * PreLoaded. With no matching restriction the result is null.
     */
    val pickupTrailerInstructions: TrailerInstruction? get() = restrictions?.firstOrNull {
        it.type.equals("pickupRequirements", true)
    }?.let {
        if (it.value.equals("livePickup", true))
            TrailerInstruction.LiveLoad
        else TrailerInstruction.PreLoaded
    }

    val dropoffTrailerInstructions: TrailerInstruction? get() = restrictions?.firstOrNull {
        it.type.equals("dropoffRequirements", true)
    }?.let {
        if (it.value.equals("liveDropoff", true))
            TrailerInstruction.LiveUnload
        else TrailerInstruction.DropTrailer
    }

    /**
     * Any restriction typed "hazmat" counts, whatever its value.
     */
    val hazmatCapabilityRequired: Boolean
        get() = restrictions?.any {
            it.type.equals("hazmat", true)
        } ?: false

    val teamDrivingRequired: Boolean
        get() = restrictions?.any {
            it.type.equals("teamDrivingRequired", true)
                    && it.value.equals("true", true)
        } ?: false

    /**
     * When the provider gives no phone, a fixed number with an en dash is returned, so the result
     * is never null.
     */
    val regionalManagerNumber: String
        get() = providerDetails?.regionalManagerPhone ?: "(555) 010\u20130100"

    val interchangeAgreementRequired: Boolean
        get() = pickupTrailerInstructions == TrailerInstruction.PreLoaded
                || dropoffTrailerInstructions == TrailerInstruction.DropTrailer

    /**
     * The lowest priority wins and a null priority counts as 0; on a tie minByOrNull keeps the
     * first driver, and an empty or null list gives null.
     */
    val driver get() = drivers?.minByOrNull { it.priority ?: 0 }

    val displayNotes: String get() = providerDetails?.notes ?: ""

    val trailer get() = trailers?.firstOrNull()

    /**
     * The nullable equals extension returns false when there is no trailer or no owner type.
     */
    val isUsxTrailer get() = trailer?.trailerOwnerType.equals("usxi", true)

    /**
     * Zero, negative or null values become null, so the UI can hide the field instead of showing
     * 0.
     */
    val distance get() = paymentDetails?.distanceMiles.takeIf { (it ?: 0.0) > 0 }
    val weight get() = providerDetails?.weightLbs.takeIf { (it ?: 0.0) > 0 }

    /**
     * The rate is shown only when a positive distance exists.
     */
    val ratePerMile get() = distance?.let { paymentDetails?.ratePerMile }

    val isCarrierLoad: Boolean get() {
        // Without a signed-in user who has a carrier id, the load is never the user's own.
        val myCarrierId = UserSessionStore.instance.currentUser?.carrier?.id ?: return false
        return myCarrierId == carrier?.id
    }

    val isBooked: Boolean get() = bookStatus.equals("booked", true)
    fun isAvailable(isOffer: Boolean): Boolean {
        // The price must exceed 25 (null counts as 0) and the lane must not be dedicated.
        // "bookable" always passes; offers also accept "viewable" or "excluded". For example,
        // price 30, status "Viewable" and isOffer true give true.
        return paymentDetails?.price ?: 0.0 > 25.0
                && providerDetails?.orderType != LaneType.dedicated
                && (bookStatus.equals("bookable", true) || (isOffer &&
                (bookStatus.equals("viewable", true) || bookStatus.equals("excluded", true))))
    }

    @GraphQL
    @Keep
    open class PaymentDetails(
        val price: Double?,
        val ratePerMile: Double?,
        val distanceMiles: Double?,
        val maxBuy: Double?
    )

    @GraphQL
    @Keep
    open class ProviderDetails(
        val billTo: String?,
        val weightLbs: Double?,
        val equipmentType: EquipmentType?,
        val regionalManagerPhone: String?,
        val alternateIds: List<DetailId>?,
        val billToName: String?,
        val commodity: String?,
        val quantity: Double?,
        val packingType: String?,
        val orderType: LaneType?,
        val regionalManagerEmail: String?,
        private val externalNotes: String?
    ) {
        /**
         * Exposes the private externalNotes as notes, which Load.displayNotes turns into an empty
         * string when it is null.
         */
        val notes get() = externalNotes
        @GraphQL
        @Keep
        data class DetailId(
            val identifierValue: String?,
            val identifierType: LookUpIdType?
        )
    }


    @GraphQL
    @Keep
    data class Driver(
        val id: String?,
        val name: String?,
        val phone: String?,
        val priority: Int?
    )

    @GraphQL
    @Keep
    open class Mission(
        val id: String,
        val loads: List<MissionLoad>
    ) {
        @GraphQL
        @Keep
        data class MissionLoad(
            val id: String
        )
    }

    @GraphQL
    @Keep
    data class Carrier(
        val id: String,
        val name: String?,
        val dot: String?
    )
    @GraphQL
    @Keep
    data class Broker(
        val id: String
    )
    @GraphQL
    @Keep
    data class Provider(
        val company: String?
    )

    @GraphQL
    @Keep
    data class Trailer(val id: String, val trailerNumber: String? = null, val trailerOwnerType: String? = null, val trailerCompany: String? = null) {
        // Missing trailer fields fall back to placeholder values
        fun getKey(loadId: String): TrailerKey {
            // The TrailerKey fields are non-null, so each missing field is replaced with a fixed value.
            // An unset owner type is recorded as "usxi".
            return TrailerKey(loadId, trailerNumber ?: "NO_NUMBER" , trailerCompany ?: "01", trailerOwnerType ?: "usxi" )
        }

        @Parcelize
        data class TrailerKey (val loadId: String, val trailerNumber: String, val trailerCompany: String, val trailerOwnerType: String) : Parcelable
    }

    enum class TrailerInstruction {
        LiveLoad,
        LiveUnload,
        PreLoaded,
        DropTrailer;

        /**
         * The when is exhaustive over the enum, so a new constant will not compile until it has a
         * text resource here.
         */
        fun toDisplayText() = when(this) {
            LiveLoad -> LocalizedText(R.string.xt_live_load)
            LiveUnload -> LocalizedText(R.string.xt_live_unload)
            PreLoaded -> LocalizedText(R.string.xt_preloaded)
            DropTrailer -> LocalizedText(R.string.xt_drop_trailer)
        }
    }

    @GraphQL
    @Keep
    data class Restrictions(val type: String?, val value: String?)

    /**
     * Stricter than interchangeAgreementRequired, which needs only one of these two conditions.
     */
    val isPreLoadedAndDropTrailer
        get() = pickupTrailerInstructions == TrailerInstruction.PreLoaded
                && dropoffTrailerInstructions == TrailerInstruction.DropTrailer

    val isEligibleForAutoPayment: Boolean
        get() {
            // Blank carrier names and DOT numbers are treated as missing.
            val carrierName = carrier?.name.takeUnless { it.isNullOrBlank() }
            val usdot = carrier?.dot.takeUnless { it.isNullOrBlank() }
            val rpm = paymentDetails?.ratePerMile
            // The tmw id counts only when its value is non-blank, and the rate per mile must be
            // above zero for a true result.
            val tmwNumber = providerDetails?.alternateIds?.firstOrNull { aid ->
                aid.identifierType == LookUpIdType.tmwNumber && !aid.identifierValue.isNullOrBlank()
            }
            return carrierName != null && usdot != null && rpm != null && tmwNumber != null && rpm > 0
        }
}
