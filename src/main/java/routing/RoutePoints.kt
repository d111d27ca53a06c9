package routing

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

/** The points of the route's geometry, a polyline at precision 6; empty without a geometry. */
fun DirectionsRoute.routePoints(): List<Point> =
    geometry()?.let { PolylineUtils.decode(it, 6) } ?: emptyList()
