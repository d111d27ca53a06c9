/*
 * Styles the feed symbol layer. Each feature shows the style image named in its
 * load-feed-map-image property, shifted 30 up, and is drawn even where icons or text overlap.
 */
package meltebex.com.meltebex2_0.helper

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

internal object FeedLayerBuilder : (SymbolLayerDsl) -> Unit {

    override fun invoke(layer: SymbolLayerDsl) {
        layer.iconImage(Expression.get("load-feed-map-image"))
        layer.iconOffset(listOf(0.0, -30.0))
        layer.iconAllowOverlap(true)
        layer.textAllowOverlap(true)
    }
}
