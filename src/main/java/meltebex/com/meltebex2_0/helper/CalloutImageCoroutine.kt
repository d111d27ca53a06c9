/*
 * Turns a map point's loads and price into a callout bubble image for the map style. The bubble
 * layout is inflated and filled in. Once the style is available, the bubble is rendered to a
 * bitmap and stored under an id keyed by the point's load id.
 */
package meltebex.com.meltebex2_0.helper

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.databinding.LayoutMapSearchBubbleBinding
import timber.log.Timber
internal fun calloutImageCoroutine(
    mapView: MapView,
    loadList: List<Load>,
    location: MapLoadOverlay.MapPoint,
    priceString: String,
    map: MapboxMap
) {
    // create image
    val mapSearchBubble = LayoutMapSearchBubbleBinding
        .inflate(LayoutInflater.from(mapView.context))

    // The count badge is made visible only when more than one load shares the point. With a single
    // load it stays as the layout sets it.
    if (loadList.size > 1) {
        mapSearchBubble.numberOfLoadsTextView
            .visibility = View.VISIBLE
        mapSearchBubble.numberOfLoadsTextView
            .text = loadList.size.toString()
    }

    Timber.d("#RECC loads: ${location.loadId} isRec: false")
    val bgColor = ColorStateList.valueOf(
        ContextCompat.getColor(mapView.context, R.color.text_color_dark)
    )

    //Set the price text view
    mapSearchBubble.priceTextView.backgroundTintList = bgColor
    mapSearchBubble.priceTextView.text = priceString
    mapSearchBubble.carrot.backgroundTintList = bgColor
    //Make the bitmap of the inflated view
    map.getStyle {
        addPriceImage(location, mapSearchBubble, it)
    }
}

private fun addPriceImage(
    location: MapLoadOverlay.MapPoint,
    mapSearchBubble: LayoutMapSearchBubbleBinding, it: Style) {
    val imageId = "xt-load-feed-map-search-image-%s".format(location.loadId)
    // Removing any earlier image with this id first means a repeated call for the same load id
    // leaves one image, built from the latest bubble.
    it.removeStyleImage(imageId)
    // If the view bitmap comes back null, nothing is added and the old image stays removed.
    MapLoadOverlay.ViewBitmapCreator.createViewBitmap(mapSearchBubble.root)
        ?.let { bitmap ->
            val id = "xt-load-feed-map-search-image-%s".format(location.loadId)
            it.addImage(id,
                bitmap)
        }
}
