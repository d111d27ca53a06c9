// Stand-in for the Mapbox Maps SDK's com.mapbox.maps.Style, which is not served. A plain stand-in
// that keeps what the code puts in the style, looked up by id: sources, layers (in drawing order,
// bottom first) and images.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {

    internal val sources = LinkedHashMap<String, Source>()
    internal val layers = ArrayList<Layer>()
    private val images = HashMap<String, Bitmap>()
    internal var loaded = false

    fun isStyleLoaded(): Boolean = loaded

    fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    fun removeStyleLayer(layerId: String) {
        layers.removeAll { it.layerId == layerId }
    }

    fun removeStyleSource(sourceId: String) {
        sources.remove(sourceId)
    }

    fun getStyleLayers(): List<StyleObjectInfo> = layers.map { StyleObjectInfo(it.layerId, it.getType()) }

    fun getStyleSources(): List<StyleObjectInfo> = sources.values.map { StyleObjectInfo(it.sourceId, it.getType()) }

    fun addImage(imageId: String, bitmap: Bitmap) {
        images[imageId] = bitmap
    }

    /**
     * Only the bitmap's size comes back here; the SDK's image also carries the pixel data.
     */
    fun getStyleImage(imageId: String): Image? = images[imageId]?.let { Image(it.width, it.height) }

    fun removeStyleImage(imageId: String) {
        images.remove(imageId)
    }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}
