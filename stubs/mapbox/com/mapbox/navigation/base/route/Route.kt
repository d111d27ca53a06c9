// Stand-in for the Mapbox Navigation SDK's route types (com.mapbox.navigation.base.route), which are
// not served. Plain stand-ins; the route models themselves are the served mapbox-sdk-services ones.
package com.mapbox.navigation.base.route

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import java.net.URL

class NavigationRoute(val directionsRoute: DirectionsRoute, val routeOptions: RouteOptions) {
    val id: String = "${routeOptions.requestUuid()}#${directionsRoute.routeIndex() ?: 0}"
}

sealed class RouterOrigin {
    object Offboard : RouterOrigin()
    object Onboard : RouterOrigin()
}

class RouterFailure(
    val url: URL,
    val routerOrigin: RouterOrigin,
    val message: String,
    val code: Int? = null,
    val throwable: Throwable? = null
)

interface NavigationRouterCallback {
    fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: RouterOrigin)
    fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions)
    fun onCanceled(routeOptions: RouteOptions, routerOrigin: RouterOrigin)
}
