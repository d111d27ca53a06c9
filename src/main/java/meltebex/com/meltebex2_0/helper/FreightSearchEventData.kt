package meltebex.com.meltebex2_0.helper

import app.model.EquipmentType
import com.google.gson.Gson
import meltebex.com.meltebex2_0.ui.loads.search.LoadsSearchViewModel
import logging.Logger
import java.util.Date

data class FreightSearchEventData(

	// Location search criteria

	private val originAddress: String?,
	private val originLat: Double?,
	private val originLon: Double?,
	private val cornerOne: MapCorner?,
	private val cornerTwo: MapCorner?,
	private val originRadius: LoadsSearchViewModel.RadiusMiles?,
	private val destinationAddress: String?,
	private val destinationLat: Double?,
	private val destinationLon: Double?,
	private val destinationRadius: LoadsSearchViewModel.RadiusMiles?,

	// Payment search criteria

	private val minLoadedMiles: Double?,
	private val maxLoadedMiles: Double?,
	private val minPrice: Double?,
	private val maxPrice: Double?,

	// Equipment type search criteria

	private val equipmentType: List<EquipmentType>?,
	private val pickupTrailerRequirements: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.PickupRequirements?,
	private val dropoffTrailerRequirements: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.DropoffRequirements?,

	// Time search criteria

	private val pickupDateRange: List<Date>?,
	private val deliveryDateRange: List<Date>?,
	private val pickupTimeFrom: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.TimeModel?,
	private val pickupTimeTo: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.TimeModel?,
	private val deliveryTimeFrom: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.TimeModel?,
	private val deliveryTimeTo: LoadsSearchViewModel.SearchForm.LoadsFeedFilters.TimeModel?,

	// Load filters

	private val allowStops: Boolean?

) {

	/**
	 * MapCorner represents a lat/lon corner of a bounding box of a map
	 */

	data class MapCorner(
		val lat: Double?,
		val lon: Double?
	)

	/**
	 * decode deserializes a FreightSearchEventData instance from a string
	 * @param eventData is the json string to be deserialized into a FreightSearchEventData instance
	 * @return a FreightSearchEventData instance, or null if decoding fails
	 */

	companion object {
		fun decode(eventData: String): FreightSearchEventData? {
			// Any parse failure, including malformed JSON, is caught so callers only ever see null
			// instead of an exception.
			return try { Gson().fromJson(eventData, FreightSearchEventData::class.java) }
			catch (e: Exception) {
				// The raw event string is logged in full so the failing input can be inspected
				// next to the stack trace.
				Logger.error("#BROWSINGHISTORY failed to decode FreightSearchEventData from data: $eventData", e)
				null
			}
		}
	}

	/**
	 * isEquivalentTo returns whether this freight search event data is equivalent to another by comparing
	 * each search criterion. Map corners are compared by their lat/lon values, equipment types by size and
	 * content regardless of order, dates by their time values and time models by hours and minutes.
	 *
	 * @param otherEvent to compare
	 * @return a boolean indicating whether these search events are equivalent when using the criteria above.
	 */

	fun isEquivalentTo(otherEvent: FreightSearchEventData): Boolean {
		// Each criterion returns false at its first difference, so the checks can be reordered
		// freely without changing the result.
		if (originAddress != otherEvent.originAddress) return false
		if (originLat != otherEvent.originLat) return false
		if (originLon != otherEvent.originLon) return false
		if (originRadius !== otherEvent.originRadius) return false
		if (destinationAddress != otherEvent.destinationAddress) return false
		if (destinationLat != otherEvent.destinationLat) return false
		if (destinationLon != otherEvent.destinationLon) return false
		if (destinationRadius !== otherEvent.destinationRadius) return false
		// Corners are compared field by field through safe calls. A missing corner therefore
		// matches a corner whose lat and lon are both null.
		if (cornerOne?.lat != otherEvent.cornerOne?.lat) return false
		if (cornerOne?.lon != otherEvent.cornerOne?.lon) return false
		if (cornerTwo?.lat != otherEvent.cornerTwo?.lat) return false
		if (cornerTwo?.lon != otherEvent.cornerTwo?.lon) return false
		if (minLoadedMiles != otherEvent.minLoadedMiles) return false
		if (maxLoadedMiles != otherEvent.maxLoadedMiles) return false
		if (minPrice != otherEvent.minPrice) return false
		if (maxPrice != otherEvent.maxPrice) return false
		// Size is checked before content. Besides the content check below, this keeps the date
		// loops further down from indexing past the end of the other list.
		if (equipmentType?.size != otherEvent.equipmentType?.size) return false
		// With sizes already equal, containsAll makes the comparison ignore order. If this list is
		// null, the size check has already required the other to be null too.
		this.equipmentType?.let { if (!it.containsAll(otherEvent.equipmentType ?: listOf())) return false }
		if (pickupTrailerRequirements !== otherEvent.pickupTrailerRequirements) return false
		if (dropoffTrailerRequirements !== otherEvent.dropoffTrailerRequirements) return false
		if (pickupDateRange?.size != otherEvent.pickupDateRange?.size) return false
		// The non-null assertion on the other list holds because equal sizes mean it is non-null
		// whenever this list is. Dates are compared by epoch millis, position by position, so
		// range order matters here.
		pickupDateRange?.indices?.forEach { i ->
			if (pickupDateRange[i].time != otherEvent.pickupDateRange!![i].time) return false
		}
		if (deliveryDateRange?.size != otherEvent.deliveryDateRange?.size) return false
		deliveryDateRange?.indices?.forEach { i ->
			if (deliveryDateRange[i].time != otherEvent.deliveryDateRange!![i].time) return false
		}
		// Only hours and minutes count. A missing time model matches one whose hours and minutes
		// are both null.
		if (pickupTimeFrom?.hours != otherEvent.pickupTimeFrom?.hours) return false
		if (pickupTimeFrom?.minutes != otherEvent.pickupTimeFrom?.minutes) return false
		if (pickupTimeTo?.hours != otherEvent.pickupTimeTo?.hours) return false
		if (pickupTimeTo?.minutes != otherEvent.pickupTimeTo?.minutes) return false
		if (deliveryTimeFrom?.hours != otherEvent.deliveryTimeFrom?.hours) return false
		if (deliveryTimeFrom?.minutes != otherEvent.deliveryTimeFrom?.minutes) return false
		if (deliveryTimeTo?.hours != otherEvent.deliveryTimeTo?.hours) return false
		if (deliveryTimeTo?.minutes != otherEvent.deliveryTimeTo?.minutes) return false
		if (allowStops != otherEvent.allowStops) return false
		return true
	}
}
