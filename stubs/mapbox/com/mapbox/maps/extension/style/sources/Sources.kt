// Stand-in for the source part of the Mapbox Maps style extension (com.mapbox.maps.extension.style.
// sources), which is not served. A plain stand-in: sources are kept in the Style by id.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String) {
    abstract fun getType(): String
}

/** A source with the id of one already in the style takes its place. */
fun Style.addSource(source: Source) {
    // The SDK rejects a duplicate source id instead.
    sources[source.sourceId] = source
}

fun Style.getSource(sourceId: String): Source? = sources[sourceId]
