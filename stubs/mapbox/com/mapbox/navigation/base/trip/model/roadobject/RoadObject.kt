// Stand-in for com.mapbox.navigation.base.trip.model.roadobject.RoadObject of the Mapbox Navigation
// SDK, which is not served: the plain base of a road object (such as a tunnel) on the route.
package com.mapbox.navigation.base.trip.model.roadobject

abstract class RoadObject(
    val id: String,
    val objectType: Int,
    val length: Double?,
    val provider: String,
    val isUrban: Boolean?,
    val nativeRoadObject: com.mapbox.navigator.RoadObject
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoadObject) return false
        return id == other.id && objectType == other.objectType && length == other.length &&
            provider == other.provider && isUrban == other.isUrban
    }

    override fun hashCode(): Int = listOf(id, objectType, length, provider, isUrban).hashCode()

    override fun toString() =
        "RoadObject(id='$id', objectType=$objectType, length=$length, provider='$provider', isUrban=$isUrban)"
}
