/*
 * Styles a secondary route line the same way as the primary one, with rounded caps and joins and a
 * width of three. It uses the xt_dark_3 color and its own opacity value.
 */
package meltebex.com.meltebex2_0.helper

import androidx.core.content.ContextCompat
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

internal object SecondaryRouteLayer : (LineLayerDsl) -> Unit {

    override fun invoke(layer: LineLayerDsl) {
        val context = App.appContext
        layer.lineCap(LineCap.ROUND)
        layer.lineJoin(LineJoin.ROUND)
        layer.lineWidth(3.0)
        layer.lineColor(ContextCompat.getColor(context, R.color.xt_dark_3))
        layer.lineOpacity(1.3)
    }
}
