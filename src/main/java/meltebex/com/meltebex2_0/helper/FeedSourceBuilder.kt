/*
 * Fills a GeoJSON source builder with the given features as one feature collection. Clustering is
 * off, so each feature is drawn as its own point.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource

internal class FeedSourceBuilder(private val features: ArrayList<Feature>) : (GeoJsonSource.Builder) -> Unit {

    override fun invoke(builder: GeoJsonSource.Builder) {
        builder.featureCollection(
            FeatureCollection.fromFeatures(features)
        )
        builder.cluster(false)
    }
}
