// Stand-in for the layer part of the Mapbox Maps style extension (com.mapbox.maps.extension.style.
// layers), which is not served. A plain stand-in: layers are kept in the Style in drawing order
// (bottom first) with the properties the code sets; a missing above/below layer puts the new layer on
// top, and a layer with the id of one already in the style takes its place.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

abstract class Layer(val layerId: String, val sourceId: String) {
    private val values = LinkedHashMap<String, Any?>()

    /** The properties set on this layer, by their style-spec names. */
    val properties: Map<String, Any?> get() = values

    abstract fun getType(): String

    protected fun setProperty(name: String, value: Any?) {
        values[name] = value
    }
}

fun Style.addLayer(layer: Layer) {
    // A duplicate id replaces the old layer here; the SDK reports an error instead.
    removeStyleLayer(layer.layerId)
    layers.add(layer)
}

fun Style.addLayerAbove(layer: Layer, above: String?) {
    removeStyleLayer(layer.layerId)
    val index = layers.indexOfFirst { it.layerId == above }
    if (index < 0) layers.add(layer) else layers.add(index + 1, layer)
}

fun Style.addLayerBelow(layer: Layer, below: String?) {
    removeStyleLayer(layer.layerId)
    val index = layers.indexOfFirst { it.layerId == below }
    if (index < 0) layers.add(layer) else layers.add(index, layer)
}

fun Style.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }
