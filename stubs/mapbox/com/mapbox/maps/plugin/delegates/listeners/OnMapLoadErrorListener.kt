// Stand-in for com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener of the Mapbox Maps
// SDK, which is not served.
package com.mapbox.maps.plugin.delegates.listeners

import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData

fun interface OnMapLoadErrorListener {
    fun onMapLoadError(eventData: MapLoadingErrorEventData)
}
