/*
 * Records one browsing event so it can be kept in ObjectBox while offline. Each item holds a
 * timestamp, the name of a BrowsingEventType and an encoded payload. createItem stamps a new item
 * with the current time and the enum's name. parseEventType turns that name back into the enum,
 * and parseEventData and getEventDataClass map each type to one of three payload classes. When the
 * store is closed, save and delete do nothing and getAll returns an empty list.
 */
package meltebex.com.meltebex2_0.model

import database.ObjectBoxHolder
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.helper.BrowsingEventType
import meltebex.com.meltebex2_0.helper.FreightSearchEventData
import meltebex.com.meltebex2_0.helper.LoadViewEventData
import meltebex.com.meltebex2_0.helper.LoadsSearchEventData
import io.objectbox.annotation.Entity
import io.objectbox.kotlin.boxFor
import kotlin.reflect.KClass

@Entity
class OfflineBrowsingHistoryItem(
    var timestamp: Long = 0,
    eventType: String = "",
    eventData: String = ""
) : Storable() {

    /**
     * Setters are private, so type and payload stay as passed to the constructor; the init block
     * copies the plain constructor parameters into them.
     */
    var eventType: String
        private set
    var eventData: String
        private set

    init {
        this.eventType = eventType
        this.eventData = eventData
    }

    /**
     * Picks the decoder by event group: freight searches use FreightSearchEventData.decode, while
     * load views and load searches use the fromJson of their own class. The when has no else, so
     * it must list every BrowsingEventType constant, and a new constant stops compilation until it
     * is added here.
     */
    fun parseEventData(): Any? {
        return when (parseEventType()) {
            BrowsingEventType.getFreightSearch,
            BrowsingEventType.getFreightNearYouSearch,
            BrowsingEventType.getFreightMapSearch -> FreightSearchEventData.decode(eventData)
            BrowsingEventType.searchLoadView,
            BrowsingEventType.recommendedLoadView,
            BrowsingEventType.laneLoadView,
            BrowsingEventType.postedTruckLoadView,
            BrowsingEventType.loadsScheduleLoadView,
            BrowsingEventType.bidsAndOffersLoadView,
            BrowsingEventType.loadsPastLoadView,
            BrowsingEventType.fleetScheduleLoadView,
            BrowsingEventType.unassignedLoadView,
            BrowsingEventType.fleetPastLoadView,
            BrowsingEventType.loadsUnresolvedLoadView,
            BrowsingEventType.fleetUnresolvedLoadView -> LoadViewEventData.fromJson(eventData)
            BrowsingEventType.loadsScheduleSearch,
            BrowsingEventType.fleetScheduleSearch,
            BrowsingEventType.loadsPastSearch,
            BrowsingEventType.fleetPastSearch,
            BrowsingEventType.unassignedSearch,
            BrowsingEventType.bidsAndOffersSearch -> LoadsSearchEventData.fromJson(eventData)
        }
    }

    /**
     * Must stay in step with parseEventData, so that each group reports the class its payload is
     * decoded into.
     */
    fun getEventDataClass(): KClass<*> {
        return when (parseEventType()) {
            BrowsingEventType.getFreightSearch,
            BrowsingEventType.getFreightNearYouSearch,
            BrowsingEventType.getFreightMapSearch -> FreightSearchEventData::class
            BrowsingEventType.searchLoadView,
            BrowsingEventType.recommendedLoadView,
            BrowsingEventType.laneLoadView,
            BrowsingEventType.postedTruckLoadView,
            BrowsingEventType.loadsScheduleLoadView,
            BrowsingEventType.bidsAndOffersLoadView,
            BrowsingEventType.loadsPastLoadView,
            BrowsingEventType.fleetScheduleLoadView,
            BrowsingEventType.unassignedLoadView,
            BrowsingEventType.fleetPastLoadView,
            BrowsingEventType.loadsUnresolvedLoadView,
            BrowsingEventType.fleetUnresolvedLoadView -> LoadViewEventData::class
            BrowsingEventType.loadsScheduleSearch,
            BrowsingEventType.fleetScheduleSearch,
            BrowsingEventType.loadsPastSearch,
            BrowsingEventType.fleetPastSearch,
            BrowsingEventType.unassignedSearch,
            BrowsingEventType.bidsAndOffersSearch -> LoadsSearchEventData::class
        }
    }

    /**
     * Equality uses only timestamp, type and payload, so separately created items with the same
     * three values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineBrowsingHistoryItem) return false

        other as OfflineBrowsingHistoryItem

        if (timestamp != other.timestamp) return false
        if (eventType != other.eventType) return false
        if (eventData != other.eventData) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same three fields as equals, so equal items always hash alike.
        var result = timestamp.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + eventData.hashCode()
        return result
    }

    override fun save() {
        // Skips the write rather than calling into a closed store.
        if(ObjectBoxHolder.boxStore.isClosed) return
        ObjectBoxHolder.boxStore.boxFor<OfflineBrowsingHistoryItem>().put(this)
    }

    override fun delete() {
        if(ObjectBoxHolder.boxStore.isClosed) return
        ObjectBoxHolder.boxStore.boxFor<OfflineBrowsingHistoryItem>().remove(this)
    }

    companion object {
        /**
         * Stores the enum's name so parseEventType can map it back with valueOf; the time comes
         * from TimeZoneTracker.
         */
        fun createItem(eventType: BrowsingEventType, data: String): OfflineBrowsingHistoryItem {
            return OfflineBrowsingHistoryItem(
                TimeZoneTracker.instance.now().time,
                eventType.name,
                data
            )
        }

        /**
         * Returns every stored item, or an empty list instead of reading from a closed store.
         */
        fun getAll(): List<OfflineBrowsingHistoryItem> {
            if (ObjectBoxHolder.boxStore.isClosed)
                return emptyList<OfflineBrowsingHistoryItem>()
            else
                return ObjectBoxHolder.boxStore.boxFor<OfflineBrowsingHistoryItem>().all
        }
    }

    override fun toString(): String {
        return "OfflineBrowsingHistoryItem(timestamp=$timestamp, eventType=$eventType, eventData=$eventData)"
    }

    fun parseEventType(): BrowsingEventType {
        // valueOf throws IllegalArgumentException when the stored name matches no constant, and
        // both parse methods above pass that exception on to their callers.
        return BrowsingEventType.valueOf(eventType)
    }
}
