/*
 * Models a notification event received through GraphQL and derives display state from it. getType
 * maps the raw type string onto EventType, the clickability checks combine expiry, the current
 * tracked time and deep-link validation, and LoadSummary takes pickup data from the first location
 * and delivery data from the last.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.ui.DeepLinkHandler

@GraphQL
@Keep
data class Event(
        val id: String,
        val recipient: String,
        val eventType: String,
        val secondaryEventType: String?,
        val targetObjectType: String?,
        val targetObjectId: String?,
        val targetCarrierDot: String?,
        val targetUserId: String?,
        val expirationDate: Long,
        val active: Boolean,
        val createdAt: Long,
        val pushNotifications: List<PushNotification>?,
        val loadsServiceLoad: LoadSummary?
) {

        /**
         * Matching ignores case, so "load_offer" yields LOAD_OFFER; any other value, including
         * "BID_REJECTION", yields OTHER.
         */
        fun getType(): EventType {
                return when {
                        eventType.equals(EventType.LOAD_OFFER.name, ignoreCase = true) -> EventType.LOAD_OFFER
                        eventType.equals(EventType.LOAD_ASSIGNMENT.name, ignoreCase = true) -> EventType.LOAD_ASSIGNMENT
                        eventType.equals(EventType.BIDS_EVENT.name, ignoreCase = true) -> EventType.BIDS_EVENT
                        eventType.equals(EventType.LOAD_MATCH.name, ignoreCase = true) -> EventType.LOAD_MATCH
                        else -> EventType.OTHER
                }
        }

        enum class EventType{
                LOAD_OFFER,
                LOAD_ASSIGNMENT,
                BIDS_EVENT,
                LOAD_MATCH,
                BID_REJECTION,
                OTHER
        }

        /**
         * Both conditions must hold, so an inactive event is not clickable here even before it
         * expires.
         */
        val isActiveAndClickable: Boolean get() = active && isClickable

        /**
         * True only while the current time is before expirationDate and the deep-link handler
         * accepts the first push notification's URL; a null or empty notification list passes null
         * to that check.
         */
        val isClickable: Boolean get() {
                return TimeZoneTracker.getInstance().now().time < expirationDate &&
                        DeepLinkHandler.getInstanceHolder().isValidLink(pushNotifications?.firstOrNull()?.url)
        }

        /**
         * Reads secondaryEventType, not eventType; a null value yields false through Kotlin's
         * nullable equals.
         */
        val isRejection: Boolean get() = secondaryEventType.equals("BID_REJECTION", ignoreCase = true)

        @GraphQL
        @Keep
        data class PushNotification(
                val id: String,
                val title: String,
                val message: String,
                val url: String?
        )

        @GraphQL
        @Keep
        data class LoadSummary(
                val locations: List<Location>
        ) {
                // With a single location, pickup and delivery values come from the same entry; an
                // empty list makes all four values null.
                val pickupTimestamp get() = locations.firstOrNull()?.appointmentStart
                val pickupTimezone get() = locations.firstOrNull()?.timezone

                val deliveryTimestamp get() = locations.lastOrNull()?.appointmentStart
                val deliveryTimezone get() = locations.lastOrNull()?.timezone

                private val deliveryAddress: String?
                        get() = locations.lastOrNull()?.address

                private val pickupAddress: String?
                        get() = locations.firstOrNull()?.address

                val deliverySummaryAddress: String
                        get() {
                                // A missing location becomes the text "null" here, while the raw
                                // nullable address is passed alongside to cleanAddress.
                                val address = deliveryAddress.toString()
                                return DialogUtils.cleanAddress(address, deliveryAddress)
                        }

                val pickupSummaryAddress: String
                        get() {
                                val address = pickupAddress.toString()
                                return DialogUtils.cleanAddress(address, pickupAddress)
                        }

                // appointmentStart defaults to 0 and address to "none" when the response omits
                // them.
                @GraphQL
                @Keep
                data class Location(
                        val timezone: String? = null,
                        val appointmentStart: Long? = 0L,
                        val address: String = "none"
                )
        }
}
