/*
 * Wraps a navigation road object as a tunnel that also carries a TunnelInfo. The TunnelInfo takes
 * part in equality, hashing and the text form, on top of the base object's own fields.
 */
package tunnel

import com.mapbox.navigator.RoadObject

/**
 * Passes 0 as the second RoadObject argument for every tunnel; the other fields come from the
 * constructor.
 */
class Tunnel(
    id: String,
    private val info: TunnelInfo,
    length: Double?,
    provider: String,
    isUrban: Boolean?,
    nativeRoadObject: RoadObject
) : com.mapbox.navigation.base.trip.model.roadobject.RoadObject(
    id, 0, length, provider, isUrban, nativeRoadObject
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as Tunnel

        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Multiplying by 31 mixes the base hash with the info hash, so equal tunnels, which share
        // both parts, always hash alike.
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "Tunnel(info=$info), ${super.toString()}"
    }
}
