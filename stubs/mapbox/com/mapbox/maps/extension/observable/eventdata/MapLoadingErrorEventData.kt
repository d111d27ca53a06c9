// Stand-in for com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData of the Mapbox
// Maps SDK, which is not served: the message of a map loading error.
package com.mapbox.maps.extension.observable.eventdata

data class MapLoadingErrorEventData(val message: String, val sourceId: String? = null)
