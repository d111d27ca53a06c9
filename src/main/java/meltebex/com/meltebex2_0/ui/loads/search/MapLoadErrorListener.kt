package meltebex.com.meltebex2_0.ui.loads.search

import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import logging.Logger

/**
 * Listener for map loading errors that logs the error message.
 */
object MapLoadErrorListener : OnMapLoadErrorListener {
    /**
     * Map load errors are only logged; nothing is retried or shown to the user.
     */
    override fun onMapLoadError(eventData: MapLoadingErrorEventData) {
        Logger.log(eventData.message)
    }
}
