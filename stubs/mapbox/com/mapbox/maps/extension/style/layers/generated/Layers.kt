// Stand-ins for the generated layers of the Mapbox Maps style extension (com.mapbox.maps.extension.
// style.layers.generated), which is not served: symbol, line, fill and circle layers with the
// properties the code sets (kept by their style-spec names), and the symbolLayer/lineLayer builders.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

/**
 * Holds only seven of the SDK's symbol layer setters, and only iconImage has an Expression
 * overload; in the SDK each of these properties also takes an Expression.
 */
interface SymbolLayerDsl {
    fun iconImage(iconImage: String): SymbolLayer
    fun iconImage(iconImage: Expression): SymbolLayer
    fun iconOffset(iconOffset: List<Double>): SymbolLayer
    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
    fun iconIgnorePlacement(iconIgnorePlacement: Boolean): SymbolLayer
    fun textAllowOverlap(textAllowOverlap: Boolean): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override fun getType() = "symbol"
    override fun iconImage(iconImage: String) = apply { setProperty("icon-image", iconImage) }
    override fun iconImage(iconImage: Expression) = apply { setProperty("icon-image", iconImage) }
    override fun iconOffset(iconOffset: List<Double>) = apply { setProperty("icon-offset", iconOffset) }
    override fun iconAnchor(iconAnchor: IconAnchor) = apply { setProperty("icon-anchor", iconAnchor.value) }
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { setProperty("icon-allow-overlap", iconAllowOverlap) }
    override fun iconIgnorePlacement(iconIgnorePlacement: Boolean) = apply { setProperty("icon-ignore-placement", iconIgnorePlacement) }
    override fun textAllowOverlap(textAllowOverlap: Boolean) = apply { setProperty("text-allow-overlap", textAllowOverlap) }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

interface LineLayerDsl {
    fun lineCap(lineCap: LineCap): LineLayer
    fun lineJoin(lineJoin: LineJoin): LineLayer
    fun lineColor(lineColor: Int): LineLayer
    fun lineWidth(lineWidth: Double): LineLayer
    fun lineOpacity(lineOpacity: Double): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override fun getType() = "line"
    override fun lineCap(lineCap: LineCap) = apply { setProperty("line-cap", lineCap.value) }
    override fun lineJoin(lineJoin: LineJoin) = apply { setProperty("line-join", lineJoin.value) }
    /**
     * Keeps the color Int as given, whereas the SDK's lineColor(Int) stores it as an rgba color
     * expression, so properties["line-color"] here is the raw ARGB number.
     */
    override fun lineColor(lineColor: Int) = apply { setProperty("line-color", lineColor) }
    override fun lineWidth(lineWidth: Double) = apply { setProperty("line-width", lineWidth) }
    override fun lineOpacity(lineOpacity: Double) = apply { setProperty("line-opacity", lineOpacity) }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override fun getType() = "fill"
    fun fillColor(fillColor: Int) = apply { setProperty("fill-color", fillColor) }
    fun fillOpacity(fillOpacity: Double) = apply { setProperty("fill-opacity", fillOpacity) }
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId) {
    override fun getType() = "circle"
    fun circleColor(circleColor: Int) = apply { setProperty("circle-color", circleColor) }
    fun circleRadius(circleRadius: Double) = apply { setProperty("circle-radius", circleRadius) }
    fun circleStrokeColor(circleStrokeColor: Int) = apply { setProperty("circle-stroke-color", circleStrokeColor) }
    fun circleStrokeWidth(circleStrokeWidth: Double) = apply { setProperty("circle-stroke-width", circleStrokeWidth) }
}
