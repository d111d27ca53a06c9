package meltebex.com.meltebex2_0.helper

import com.google.gson.Gson
import meltebex.com.meltebex2_0.ui_xt.loads.active.LoadsViewModel
import logging.Logger
import app.model.LoadStatus

data class LoadsSearchEventData(
    val origin: String? = null,
    val destination: String? = null,
    val minRate: Double? = null,
    val maxRate: Double? = null,
    val loadStatus: List<LoadStatus>? = null,
    val bidOfferStatus: List<LoadsViewModel.LoadsFilters.BidStatus>? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val drivers: List<String>? = null,
    val trucks: List<String>? = null,
    val trailers: List<String>? = null
) {


    /**
     * Treats each list as an unordered set: equal size plus containsAll. Duplicates can fool it,
     * e.g. [A, A, B] and [A, B, B] have equal size and each holds the other's items, so they
     * compare as the same.
     */
    fun isSameSearch(otherEvent: LoadsSearchEventData): Boolean {
        if (this.origin != otherEvent.origin) {
            return false
        }

        if (this.destination != otherEvent.destination) {
            return false
        }

        if (this.minRate != otherEvent.minRate) {
            return false
        }

        if (this.maxRate != otherEvent.maxRate) {
            return false
        }

        // A null list differs from an empty one here, since null size is not 0; this keeps the
        // containsAll step from comparing a null list with a non-null one.
        if (this.loadStatus?.size != otherEvent.loadStatus?.size) {
            return false
        }

        // if load status is null this check passes
        // but we already compared the size, so its
        // safe to call this here
        if (this.loadStatus?.containsAll(otherEvent.loadStatus
                        ?: emptyList()) == false) {
            return false
        }

        if (this.bidOfferStatus?.size != otherEvent.bidOfferStatus?.size) {
            return false
        }

        // if bid offer status is null this check passes
        // but we already compared the size, so its
        // safe to call this here
        if (this.bidOfferStatus?.containsAll(otherEvent.bidOfferStatus
                        ?: emptyList()) == false) {
            return false
        }


        if (this.startDate != otherEvent.startDate) {
            return false
        }

        if (this.endDate != otherEvent.endDate) {
            return false
        }

        // Drivers, trucks and trailers follow the same size-then-containsAll rule as the status
        // lists.
        if (this.drivers?.size != otherEvent.drivers?.size) {
            return false
        }

        // if drivers is null this check passes
        // but we already compared the size, so its
        // safe to call this here
        if (this.drivers?.containsAll(otherEvent.drivers
                        ?: emptyList()) == false) {
            return false
        }

        if (this.trucks?.size != otherEvent.trucks?.size) {
            return false
        }

        // if trucks is null this check passes
        // but we already compared the size, so its
        // safe to call this here
        if (this.trucks?.containsAll(otherEvent.trucks
                        ?: emptyList()) == false) {
            return false
        }

        if (this.trailers?.size != otherEvent.trailers?.size) {
            return false
        }

        // if trailers is null this check passes
        // but we already compared the size, so its
        // safe to call this here
        if (this.trailers?.containsAll(otherEvent.trailers
                        ?: emptyList()) == false) {
            return false
        }


        return true
    }


    companion object LoadsSearchEventParser {

        /**
         * Gson does not use Kotlin default values, so fields absent from the JSON are null even
         * though declared with defaults.
         */
        fun fromJson(eventData: String) : LoadsSearchEventData? {
            try {
                return Gson().fromJson(eventData, LoadsSearchEventData::class.java)
            } catch (e: Exception) {
                Logger.instance.logError("#BROWSINGHISTORY failed to decode LoadsSearchEventData from data: $eventData", e)
                return null
            }
        }


    }

}
