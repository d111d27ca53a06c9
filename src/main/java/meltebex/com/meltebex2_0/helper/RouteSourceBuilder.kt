/*
 * Turns an ordered list of points into a GeoJSON source holding a single line feature. The line
 * joins the points in list order to draw a route.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class RouteSourceBuilder(private val stepPoints: List<Point>) : (GeoJsonSource.Builder) -> Unit {

    override fun invoke(builder: GeoJsonSource.Builder) {
        builder.featureCollection(FeatureCollection.fromFeatures(arrayOf((Feature.fromGeometry(LineString.fromLngLats(stepPoints))))))
    }
}
