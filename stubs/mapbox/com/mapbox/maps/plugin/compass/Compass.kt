// Stand-in for the Mapbox Maps compass plugin (com.mapbox.maps.plugin.compass), which is not served.
// A plain stand-in that keeps whether it is enabled and started.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassPlugin internal constructor() {
    var enabled = true
    var started = false
        private set

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }
}

val MapView.compass: CompassPlugin
    get() = plugins.getOrPut("MAPBOX_COMPASS_PLUGIN_ID") { CompassPlugin() } as CompassPlugin
