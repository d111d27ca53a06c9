/*
 * Builds driving routes through a list of waypoints with Mapbox navigation and keeps each result
 * in an in-memory map for later calls with the same coordinates. getRoute2 validates the
 * waypoints, looks them up with findCachedRoute, and only on a miss calls requestRoute, whose
 * route is stored in mapByKey when it arrives. requestRoute creates a MapboxNavigation for that
 * single request and destroys it in whichever callback answers. The repository is a lazily created
 * singleton with no reset, so the cache lasts as long as the process.
 */
package meltebex.com.meltebex2_0.datamanagement

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.RouteOptions
import com.mapbox.core.constants.Constants
import com.mapbox.navigation.base.options.DeviceProfile
import com.mapbox.navigation.base.options.DeviceType
import com.mapbox.navigation.base.options.NavigationOptions
import com.mapbox.navigation.base.route.NavigationRoute
import com.mapbox.navigation.base.route.NavigationRouterCallback
import com.mapbox.navigation.base.route.RouterFailure
import com.mapbox.navigation.base.route.RouterOrigin
import com.mapbox.geojson.Point
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import java.util.concurrent.atomic.AtomicReference
import com.mapbox.navigation.core.MapboxNavigation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class RouteRepository private constructor() {

    /**
     * Route cache keyed by the validated waypoint list; nothing removes entries, so it grows with
     * each new waypoint set.
     */
    private val mapByKey = HashMap<List<Point>, DirectionsRoute>()

    /**
     * Returns the route through the given waypoints, taken from the in-memory cache if present,
     * otherwise requested from Mapbox navigation and then cached
     * @param waypoints route points, none of them may be null or at latitude and longitude 0
     * @return route, or an error for an empty list or a bad waypoint
     */
    fun getRoute2(
        waypoints: List<Point?>
    ): Single<DirectionsRoute> {
        if (waypoints.isEmpty()) {
            return Single.error(Exception("Empty waypoints list"))
        }
        // Holds the checked points with a non-null type; it is both the lookup key and the key
        // stored after a request.
        val tmp = ArrayList<Point>()
        for (point in waypoints) {
            if (point == null || (point.latitude() == 0.0 && point.longitude() == 0.0)) {
                return Single.error(Exception("Bad waypoint"))
            }
            tmp.add(point)
        }

        val inMemory = findCachedRoute(tmp)
        return if (inMemory != null) {
            Timber.d("#ROUTE found STANDARD ROUTE in CACHE: %s", waypoints)
            Single.just(inMemory)
        } else {
            Timber.d("#ROUTE generating STANDARD ROUTE: %s", waypoints)
            requestRoute(tmp)
                .subscribeOn(Schedulers.io())
                .map {
                    // Only a successful request is cached; failures are not stored, so the next
                    // call tries again.
                    mapByKey[tmp] = it
                    it
                }
        }
    }

    /**
     * Scans every cached key and matches latitude and longitude point by point, in order, with
     * exact double equality. Example: [(1,2),(3,4)] matches a key [(1,2),(3,4)] but not
     * [(3,4),(1,2)] or a three-point key.
     */
    private fun findCachedRoute(waypoints: List<Point>): DirectionsRoute? {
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
    ): Single<DirectionsRoute> {
        // Single.create defers the work until subscription, so with the io subscribeOn in
        // getRoute2 the options and navigation object are built on an io thread.
        return Single.create { emitter ->
            val routeOptionsBuilder = RouteOptions.builder()
                .baseUrl(Constants.BASE_API_URL)
                .user(Constants.MAPBOX_USER)
                .accessToken(App.getInstance().getString(R.string.mapbox_access_token))
                .requestUuid("")
                .coordinates(waypoints)
                .steps(true)
                .profile("driving")

            val app = App.getInstance()
            // A new MapboxNavigation is created per request, and each callback below calls
            // onDestroy on it.
            val navigation = MapboxNavigation(
                NavigationOptions
                    .Builder(app)
                    .accessToken(app.getString(R.string.mapbox_access_token))
                    .deviceProfile(
                        DeviceProfile.Builder()
                            .deviceType(DeviceType.AUTOMOBILE)
                            .build()
                    )
                    .build()
            )

            navigation.requestRoutes(
                routeOptionsBuilder.build(),
                object : NavigationRouterCallback {
                    override fun onRoutesReady(routes: List<NavigationRoute>, routerOrigin: RouterOrigin) {
                        Timber.d(
                            "Routes size %s",
                            routes.size
                        )
                        // Only the first returned route is emitted; an empty list becomes an
                        // error.
                        if (routes.isEmpty()) {
                            emitter.onError(Exception("No routes found, make sure you set the right user and access token"))
                            navigation.onDestroy()
                        } else {
                            navigation.onDestroy()
                            emitter.onSuccess(routes[0].directionsRoute)
                        }

                    }

                    override fun onCanceled(
                        routeOptions: RouteOptions,
                        routerOrigin: RouterOrigin
                    ) {
                        Timber.e("Route request cancelled")
                        navigation.onDestroy()
                        emitter.onError(Throwable("Route Request Cancelled"))
                    }

                    // Every failure reason is logged, but only the first one's throwable is
                    // emitted; with no reasons, or a first reason without a throwable, a generic
                    // Route Failed error is sent.
                    override fun onFailure(reasons: List<RouterFailure>, routeOptions: RouteOptions) {
                        var fail: RouterFailure? = null
                        for (i in reasons) {
                            if (fail == null)
                                fail = i
                            Timber.e(i.throwable)
                        }
                        navigation.onDestroy()
                        var e = fail?.throwable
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

        /**
         * Lazily creates the single repository while holding the lock on INSTANCE.
         */
        fun getInstance(): RouteRepository {
            synchronized(INSTANCE) {
                if (INSTANCE.get() == null) {
                    INSTANCE.set(RouteRepository())
                }
                return INSTANCE.get()!!
            }
        }
    }
}
