/*
 * Holds a lane request and converts it both ways with the Lane model. The lane getter copies each
 * field into Lane's nested location, point, availability and cost objects, and fromLane copies
 * them back into this class's nested types. Any null origin, destination, point, availability or
 * cost stays null in either direction. The getter builds a new Lane on every read.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

/**
 * type is private and the lane getter does not pass it to Lane. id may be null, while userId and
 * carrierDot are required.
 */
@GraphQL
@Keep
data class LaneRequest(
        private val type: LaneRequestType = LaneRequestType.carrier,
        val id: String?,
        val userId: String,
        val carrierDot: String,
        val hazmat: Boolean = false,

        val equipmentType: String? = null,
        val expireTimestamp: String? = null,
        val origin: Location? = null,
        val destination: Location? = null,
        val cost: Cost? = null,
        val allowStops: Boolean = true
) {
    // Builds the Lane model that corresponds to this request
    val lane: Lane
        get() = Lane(
                userId,
                carrierDot,
                id,
                origin?.let { origin ->
                    Lane.LaneLocationObject(origin.point?.let { Lane.LaneLocationObject.Point(origin.point.lat, origin.point.lon) }, origin.radius, origin.availability?.let { Lane.LaneLocationObject.Availability(origin.availability.dayOfWeek) }, origin.locationName)
                },
                destination?.let { destination ->
                    Lane.LaneLocationObject(destination.point?.let { Lane.LaneLocationObject.Point(destination.point.lat, destination.point.lon) }, destination.radius, destination.availability?.let { Lane.LaneLocationObject.Availability(destination.availability.dayOfWeek) }, destination.locationName)
                },
                equipmentType,
                cost?.let { cost -> Lane.LaneCostObject(cost.min) },
                expireTimestamp,
                allowStops,
                hazmat,
                "",
                null
        )

    /**
     * radius falls back to "500" only when the argument is omitted. fromLane always passes the
     * lane's radius, so a null radius there stays null rather than becoming "500".
     */
    @GraphQL
    @Keep
    data class Location(
            val point: Point? = null,
            val radius: String? = "500",
            val availability: Availability? = null,
            val locationName: String? = null
    ) {
        // lat and lon stay strings, and both mappings copy them unchanged without parsing.
        @GraphQL
        @Keep
        data class Point(
                val lat: String? = null,
                val lon: String? = null)

        // Both mappings pass the dayOfWeek list object itself across rather than building a new
        // list.
        @GraphQL
        @Keep
        data class Availability(
                val dayOfWeek: List<Lane.DayOfWeek>? = null
        )
    }

    /**
     * min defaults to an empty string only when omitted. fromLane passes the lane's value, so a
     * null min stays null.
     */
    @GraphQL
    @Keep
    data class Cost(
            val min: String? = ""
    )

    /**
     * carrier is the only constant, and it is the default for type.
     */
    enum class LaneRequestType {
        carrier
    }

    companion object {
        /**
         * The reverse mapping leaves type at its default and carries allowStops over from the lane.
         */
        fun fromLane(lane: Lane): LaneRequest {
            // A null lane.allowStops becomes true, the same value as the constructor default.
            return LaneRequest(
                    id = lane.id,
                    userId = lane.userId,
                    carrierDot = lane.carrierDot,
                    hazmat = lane.hazmat,
                    equipmentType = lane.equipmentType,
                    expireTimestamp = lane.expireTimestamp,
                    origin = lane.origin?.let { origin ->
                        Location(origin.point?.let { Location.Point(origin.point.lat, origin.point.lon) }, origin.radius, origin.availability?.let { Location.Availability(origin.availability.dayOfWeek) }, origin.locationName)
                    },
                    destination = lane.destination?.let { destination ->
                        Location(destination.point?.let { Location.Point(destination.point.lat, destination.point.lon) }, destination.radius, destination.availability?.let { Location.Availability(destination.availability.dayOfWeek) }, destination.locationName)
                    },
                    cost = lane.cost?.let { cost -> Cost(cost.min) },
                    allowStops = lane.allowStops ?: true
            )
        }
    }
}
