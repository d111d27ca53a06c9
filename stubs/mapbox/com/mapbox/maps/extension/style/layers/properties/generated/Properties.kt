// Stand-ins for the layer property values of the Mapbox Maps style extension (com.mapbox.maps.
// extension.style.layers.properties.generated), which is not served; each keeps its style-spec value.
package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Only these values exist here, unlike the SDK.
 */
enum class IconAnchor(val value: String) { BOTTOM("bottom") }

enum class LineCap(val value: String) { ROUND("round") }

enum class LineJoin(val value: String) { ROUND("round") }
