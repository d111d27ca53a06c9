package meltebex.com.meltebex2_0.datamanagement

import aa.g2_2
import aa.t2_2
import bb.c_2
import bb.f_2
import bb.p_2
import bb.q_2
import com.mapbox.geojson.Point
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import java.util.concurrent.atomic.AtomicReference
import wb.k
import yd.n_2

class RouteRepository private constructor() {

    /**
     * Cache keyed by waypoint lists; lookups go through findCachedRoute, which compares
     * coordinates only, so points that differ in other data still hit.
     */
    private val mapByKey = HashMap<List<Point>, g2_2>()

    /**
     * Returns the route through the given waypoints, taken from the in-memory cache if present,
     * otherwise requested from Mapbox navigation and then cached
     * @param waypoints route points, none of them may be null or at latitude and longitude 0
     * @return route, or an error for an empty list or a bad waypoint
     */
    fun getRoute2(
        waypoints: List<Point?>
    ): n_2<g2_2> {
        if (waypoints.isEmpty()) {
            return n_2.l(Exception("Empty waypoints list"))
        }
        val tmp = ArrayList<Point>()
        for (point in waypoints) {
            // A point at exactly 0,0 is treated as unset, so a route through that coordinate is
            // always rejected.
            if (point == null || (point.latitude() == 0.0 && point.longitude() == 0.0)) {
                return n_2.l(Exception("Bad waypoint"))
            }
            tmp.add(point)
        }

        // Validation runs first, so the cache never sees null or 0,0 points.
        val inMemory = findCachedRoute(tmp)
        return if (inMemory != null) {
            sg.a_2.a.a("#ROUTE found STANDARD ROUTE in CACHE: %s", waypoints)
            n_2.p(inMemory)
        } else {
            sg.a_2.a.a("#ROUTE generating STANDARD ROUTE: %s", waypoints)
            requestRoute(tmp)
                .z(ue.a_2.b())
                .q {
                    // Only successful results are cached; a failed request is retried on the next
                    // call.
                    mapByKey[tmp] = it
                    it
                }
        }
    }

    /**
     * Linear scan over all cached keys; equal size and the same latitude and longitude at every
     * index, in order, is a match, so the reversed route is a miss.
     */
    private fun findCachedRoute(waypoints: List<Point>): g2_2? {
        val key = mapByKey.keys.firstOrNull { previous ->
            previous.size == waypoints.size &&
                    previous.withIndex().all { point ->
                        point.value.latitude() == waypoints[point.index].latitude()
                                && point.value.longitude() == waypoints[point.index].longitude()
                    }
        }
        return if (key != null) mapByKey[key]
        else null
    }

    private fun requestRoute(
        waypoints: List<Point>
    ): n_2<g2_2> {
        return n_2.d { emitter ->
            val routeOptionsBuilder = t2_2.w()
                .q(waypoints)
                .M(true)
                .E("driving")

            val app = App.getInstance()
            val navigation = k(
                za.i_2
                    .a_2(app)
                    .a(app.getString(R.string.mapbox_access_token))
                    .c(
                        za.c_2.a_2()
                            .b(za.d_2.AUTOMOBILE)
                            .a()
                    )
                    .b()
            )

            navigation.S(
                routeOptionsBuilder.m(),
                object : f_2 {
                    // The navigation instance is released in every callback before or after the
                    // emitter is signalled, and only the first route is returned.
                    override fun a(routes: List<c_2>, routerOrigin: q_2) {
                        sg.a_2.a.a(
                            "Routes size %s",
                            routes.size
                        )
                        if (routes.isEmpty()) {
                            emitter.onError(Exception("No routes found, make sure you set the right user and access token"))
                            navigation.L()
                        } else {
                            navigation.L()
                            emitter.onSuccess(routes[0].d())
                        }

                    }

                    override fun b(
                        routeOptions: t2_2,
                        routerOrigin: q_2
                    ) {
                        sg.a_2.a.c("Route request cancelled")
                        navigation.L()
                        emitter.onError(Throwable("Route Request Cancelled"))
                    }

                    // Each reason is logged but only the first one's throwable is emitted; an
                    // empty list or a null throwable becomes a generic failure.
                    override fun c(reasons: List<p_2>, routeOptions: t2_2) {
                        var fail: p_2? = null
                        for (i in reasons) {
                            if (fail == null)
                                fail = i
                            sg.a_2.a.d(i.d())
                        }
                        navigation.L()
                        var e = fail?.d()
                        if (fail == null || e == null)
                            e = Throwable("Route Failed")
                        emitter.onError(e)
                    }

                }
            )
        }
    }

    companion object {
        private val INSTANCE = AtomicReference<RouteRepository>(null)
        fun getInstance(): RouteRepository {
            // Locking on the reference makes the check and set atomic, so two threads can't create
            // two instances.
            synchronized(INSTANCE) {
                if (INSTANCE.get() == null) {
                    INSTANCE.set(RouteRepository())
                }
                return INSTANCE.get()!!
            }
        }
    }
}
