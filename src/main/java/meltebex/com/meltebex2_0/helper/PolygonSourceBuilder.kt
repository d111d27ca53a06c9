/*
 * Builds a GeoJSON polygon from rings of points, where the first ring is the outer boundary and
 * any later rings are holes, and sets it as the source's geometry.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class PolygonSourceBuilder(private val points: List<List<Point>>) : (GeoJsonSource.Builder) -> Unit {
    override fun invoke(builder: GeoJsonSource.Builder) {
        val polygon = com.mapbox.geojson.Polygon.fromLngLats(points)
        builder.geometry(polygon)
    }
}
