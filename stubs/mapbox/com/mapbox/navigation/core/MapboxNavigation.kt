// Stand-in for com.mapbox.navigation.core.MapboxNavigation of the Mapbox Navigation SDK, which is not
// served. A plain stand-in for the routing service: a route request answers on the main thread with
// one route through the requested coordinates, built with the served directions models: a leg per
// pair of waypoints, each with one step whose geometry is the straight polyline6 between them, the
// distance from turf and the duration estimated at an average road speed.
package com.mapbox.navigation.core

import android.os.Handler
import android.os.Looper
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.api.directions.v5.models.StepManeuver
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import java.net.URL

class MapboxNavigation(val navigationOptions: NavigationOptions) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var nextRequestId = 1L
    private var destroyed = false

    fun requestRoutes(routeOptions: RouteOptions, routesRequestCallback: NavigationRouterCallback): Long {
        val requestId = nextRequestId++
        mainHandler.post {
            val coordinates = routeOptions.coordinates()
            when {
                destroyed -> routesRequestCallback.onCanceled(routeOptions, RouterOrigin.Offboard)
                coordinates.size < 2 -> routesRequestCallback.onFailure(
                    listOf(RouterFailure(URL(routeOptions.baseUrl()), RouterOrigin.Offboard, "Too few coordinates", 422)),
                    routeOptions
                )
                else -> routesRequestCallback.onRoutesReady(
                    listOf(NavigationRoute(buildRoute(coordinates, routeOptions), routeOptions)),
                    RouterOrigin.Offboard
                )
            }
        }
        return requestId
    }

    fun onDestroy() {
        destroyed = true
    }

    private fun buildRoute(coordinates: List<Point>, routeOptions: RouteOptions): DirectionsRoute {
        val legs = coordinates.zipWithNext { from, to ->
            val distance = TurfMeasurement.distance(from, to, TurfConstants.UNIT_METERS)
            val duration = distance / AVERAGE_SPEED_METERS_PER_SECOND
            val step = LegStep.builder()
                .distance(distance)
                .duration(duration)
                .weight(duration)
                .mode(routeOptions.profile())
                .geometry(PolylineUtils.encode(listOf(from, to), 6))
                .maneuver(StepManeuver.builder().rawLocation(doubleArrayOf(from.longitude(), from.latitude())).type("depart").build())
                .build()
            RouteLeg.builder().distance(distance).duration(duration).steps(listOf(step)).build()
        }
        val distance = legs.sumOf { it.distance() ?: 0.0 }
        val duration = legs.sumOf { it.duration() ?: 0.0 }
        // Weight here equals duration; the Directions service computes weight from its own routing
        // cost.
        return DirectionsRoute.builder()
            .distance(distance)
            .duration(duration)
            .weight(duration)
            .weightName("auto")
            .geometry(PolylineUtils.encode(coordinates, 6))
            .legs(legs)
            .routeOptions(routeOptions)
            .build()
    }

    private companion object {
        /** About 80 km/h, an average for a truck on main roads. */
        const val AVERAGE_SPEED_METERS_PER_SECOND = 22.0
    }
}
