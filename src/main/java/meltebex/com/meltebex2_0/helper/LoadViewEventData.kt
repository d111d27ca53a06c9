/*
 * Holds one viewed load's details, decoded from JSON with Gson, and tells whether two such records
 * describe the same load.
 */
package meltebex.com.meltebex2_0.helper

import com.google.gson.Gson
import logging.Logger
import app.model.EquipmentType

data class LoadViewEventData(
    val recommendationReasonCode: String?,
    val laneId: String?,
    val loadId: String,
    val originSummaryAddress: String?,
    val pickupDate: Long?,
    val destinationSummaryAddress: String?,
    val dropOffDate: Long?,
    val stops: List<LoadStop>,
    val rate: Double?,
    val rpm: Double?,
    val equipmentType: EquipmentType?,
    val weight: Double?,
        val hazmat: Boolean

) {

    // only consider recommendation reason, laneId and load id
    fun isSameLoad(otherEvent: LoadViewEventData): Boolean {
        // Nullable fields are compared with ==, so two null reason codes match. For example, the
        // same loadId with different laneId values gives false.
        if (this.recommendationReasonCode != otherEvent.recommendationReasonCode) {
            return false
        }

        if (this.laneId != otherEvent.laneId) {
            return false
        }

        if (this.loadId != otherEvent.loadId) {
            return false
        }

        return true
    }

    data class LoadStop(
        val address: String,
        val dateStart: Long?,
        val dateEnd: Long?,
        val isPickup: Boolean
    )


    companion object LoadViewEventParser {

        fun fromJson(eventData: String) : LoadViewEventData? {
            try {
                // Gson fills fields by reflection and skips Kotlin's null checks, so a JSON object
                // without loadId or stops is not rejected here.
                return Gson().fromJson(eventData, LoadViewEventData::class.java)
            } catch (e: Exception) {
                // On malformed JSON, the raw input is logged and null is returned rather than
                // throwing.
                Logger.instance.logError("#BROWSINGHISTORY failed to decode LoadViewEventData from data: $eventData", e)
                return null
            }
        }

    }

}
