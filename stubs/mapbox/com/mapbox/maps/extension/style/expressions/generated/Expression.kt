// Stand-in for com.mapbox.maps.extension.style.expressions.generated.Expression of the Mapbox Maps
// style extension, which is not served: a plain expression holding its operator and arguments.
package com.mapbox.maps.extension.style.expressions.generated

class Expression private constructor(val operator: String, val arguments: List<Any?>) {

    override fun toString() = (listOf("\"$operator\"") + arguments.map { if (it is String) "\"$it\"" else "$it" })
        .joinToString(", ", "[", "]")

    companion object {
        /** The value of a feature property. */
        @JvmStatic
        fun get(key: String): Expression = Expression("get", listOf(key))
    }
}
