// Stand-in for the Mapbox Maps scale bar plugin (com.mapbox.maps.plugin.scalebar), which is not
// served. A plain stand-in that keeps whether it is enabled.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugins.getOrPut("MAPBOX_SCALEBAR_PLUGIN_ID") { ScaleBarPlugin() } as ScaleBarPlugin
