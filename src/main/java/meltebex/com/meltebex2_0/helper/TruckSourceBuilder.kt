/*
 * Supplies a GeoJSON source with a single point feature at the truck's location and no properties.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class TruckSourceBuilder(private val truckLocation: Point) : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(builder: GeoJsonSource.Builder) {
        val feature = Feature.fromGeometry(truckLocation)
        builder.feature(feature)
    }
}
