// Stand-in for com.mapbox.maps.extension.style.sources.generated.GeoJsonSource of the Mapbox Maps
// style extension, which is not served. A plain stand-in that keeps its GeoJSON data (a geometry,
// a feature or a feature collection) and the cluster flag.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(builder: Builder) : Source(builder.sourceId) {

    val data: GeoJson? = builder.data
    /**
     * The flag is only stored: points are never grouped, unlike the SDK, which clusters them.
     */
    val cluster: Boolean = builder.cluster

    override fun getType() = "geojson"

    /** The data as features: a geometry counts as one feature without properties. */
    internal fun features(): List<Feature> = when (data) {
        is FeatureCollection -> data.features().orEmpty()
        is Feature -> listOf(data)
        is Geometry -> listOf(Feature.fromGeometry(data))
        else -> emptyList()
    }

    class Builder(val sourceId: String) {
        internal var data: GeoJson? = null
        internal var cluster = false

        fun geometry(value: Geometry) = apply { data = value }
        fun feature(value: Feature) = apply { data = value }
        fun featureCollection(value: FeatureCollection) = apply { data = value }
        fun cluster(value: Boolean) = apply { cluster = value }
        fun build() = GeoJsonSource(this)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()
