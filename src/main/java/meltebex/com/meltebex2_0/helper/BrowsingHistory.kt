package meltebex.com.meltebex2_0.helper

import com.google.gson.Gson
import meltebex.com.meltebex2_0.model.OfflineBrowsingHistoryItem

/**
 * The user's browsing events (searches, viewed loads), kept on the device as
 * OfflineBrowsingHistoryItem rows with the event data stored as JSON.
 */
object BrowsingHistory {
    fun logEvent(eventType: BrowsingEventType, eventData: Any) {
        // Gson writes the event data by its field names, so the stored JSON follows the fields of
        // the class passed in.
        OfflineBrowsingHistoryItem.createItem(eventType, Gson().toJson(eventData)).save()
    }

    fun clearHistory() {
        OfflineBrowsingHistoryItem.getAll().forEach { it.delete() }
    }
}
