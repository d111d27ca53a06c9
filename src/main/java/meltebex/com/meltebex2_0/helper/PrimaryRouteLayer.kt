/*
 * Styles a route line layer in the app's primary color, three wide, with rounded caps and joins.
 * The color is read through the application context, so no view is needed to build the layer.
 */
package meltebex.com.meltebex2_0.helper

import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

internal object PrimaryRouteLayer : (LineLayerDsl) -> Unit {

    override fun invoke(layer: LineLayerDsl) {
        val context = App.appContext
        layer.lineCap(LineCap.ROUND)
        layer.lineJoin(LineJoin.ROUND)
        layer.lineWidth(3.0)
        layer.lineColor(ContextCompat.getColor(context, R.color.meltebex_primary))
        layer.lineOpacity(1.5)
    }
}
