package geocoding

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.math.cos

/**
 * An offline reverse geocoder: finds the place nearest to a coordinate in a list of places read
 * once from a stream. The stream is a GeoNames-style table, one place per line, tab separated:
 * id, name, ascii name, alternate names, latitude, longitude, feature class, feature code,
 * country code, cc2, admin1 code (the state, e.g. "IL"), ... Lines that do not parse are skipped.
 * With populatedOnly, only populated places (feature class "P") are kept.
 */
class ReverseGeocoder(input: InputStream, populatedOnly: Boolean) {

    /** A place from the table. */
    class Place(
        val city: String,
        val state: String,
        val countryCode: String,
        val latitude: Double,
        val longitude: Double
    )

    /**
     * Read eagerly, and the stream is closed afterwards; each lookup then scans the whole list.
     */
    private val places: List<Place> = BufferedReader(InputStreamReader(input, Charsets.UTF_8)).use { reader ->
        reader.lineSequence().mapNotNull { parse(it, populatedOnly) }.toList()
    }

    /** The nearest place, or null when the table is empty. */
    fun lookup(latitude: Double, longitude: Double): Place? {
        // Longitude degrees shrink with latitude; scaling by cos(latitude) keeps nearby
        // comparisons close to true distance without trigonometry per place.
        val scale = cos(Math.toRadians(latitude))
        // Squared distances order places the same way as distances, so no square root is taken.
        return places.minByOrNull { place ->
            val dLat = place.latitude - latitude
            // At latitude 60, scale is 0.5, so a 2-degree longitude gap counts like 1 degree of
            // latitude.
            val dLon = (place.longitude - longitude) * scale
            dLat * dLat + dLon * dLon
        }
    }

    private fun parse(line: String, populatedOnly: Boolean): Place? {
        // split keeps empty fields, so empty columns do not shift later indexes.
        val fields = line.split('\t')
        // Index 10 is read below, so shorter lines are dropped.
        if (fields.size < 11) return null
        if (populatedOnly && fields[6] != "P") return null
        val latitude = fields[4].toDoubleOrNull() ?: return null
        val longitude = fields[5].toDoubleOrNull() ?: return null
        return Place(fields[1], fields[10], fields[8], latitude, longitude)
    }
}
