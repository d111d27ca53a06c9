/*
 * Draws load data on a Mapbox map: pickup and delivery markers, route lines, a truck-position dot,
 * a search-radius circle, price callouts and camera framing, and turns taps on markers back into
 * MapPoint values. Loads are flattened by toMapPoints into MapPoint values, written by
 * updateLoadMarkers as GeoJSON features carrying load_id, is_pickup, lat and long, and read back
 * from those same properties by handleQueryResult when a tap hits a marker layer. Every style
 * image, source and layer id begins with "xt-", which is what lets clearTripLayers remove them all
 * at once. The active click listener is kept in mapView.tag so that detachMapListeners or a later
 * draw can find and remove it.
 */
package meltebex.com.meltebex2_0.helper

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.addLayerAbove
import com.mapbox.maps.extension.style.layers.addLayerBelow
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.getSource
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.datamanagement.RouteRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import timber.log.Timber

/**
 * Holds no mutable fields of its own; all drawing state lives in the map style, looked up by fixed
 * ids, and in the MapView tag.
 */
object MapLoadOverlay {


    /**
     * In drawLoadsOnMap, clearMap only decides whether the camera is moved to frame the points,
     * and the two include flags choose which markers are redrawn; when both include flags are
     * false, updateLoadMarkers is skipped and the marker layers already on the map stay as they
     * are.
     */
    data class PartialDraw(
        val clearMap: Boolean = true,
        val includePickupMarkers: Boolean = true,
        val includeDeliveryMarkers: Boolean = true,
        val addClickListener: Boolean = false
    )

    /**
     * Values are in dp and are converted with DialogUtils.dpToPx in moveCameraToPoints. Note that
     * the constructor order (left, top, right, bottom) differs from the EdgeInsets order (top,
     * left, bottom, right) used there.
     */
    data class MapPadding(
        val left: Int = 50,
        val top: Int = 100,
        val right: Int = 50,
        val bottom: Int = 20
    )


    /**
     * loadId is mutable because drawLFSearchCallouts merges nearby loads into one point by
     * appending ",<id>" to it. Each MapPoint becomes one marker feature, so its fields must match
     * the properties that handleQueryResult reads back.
     */
    data class MapPoint(
        val point: Point,
        val isPickup: Boolean = true,
        var loadId: String? = null
    )


    /**
     * Both route styles use this width; only the opacity constant differs, chosen by whether
     * routeIndex is negative in addRouteLayer.
     */
    private const val ROUTE_WIDTH_WIDE = 3.0
    private const val ROUTE_OPACITY_SOLID = 1.5
    private const val ROUTE_OPACITY_TRANSPARENT = 1.3

    /**
     * Renders a View off-screen into a bitmap at the view's own natural size, for example to use
     * as a map icon.
     */
    object ViewBitmapCreator {
        fun createViewBitmap(view: View): Bitmap? {
            var bitmap: Bitmap?
            try {
                // UNSPECIFIED lets the view choose its own size. The layout call below is needed
                // because a view that has not been laid out has no bounds to draw into.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                bitmap = Bitmap.createBitmap(
                    view.measuredWidth, view.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap!!)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                view.draw(canvas)
            } catch (e: Exception) {
                Timber.e(e)
                bitmap = null
            }
            return bitmap
        }
    }


    /**
     * Drawing waits for the style through the getStyle callback, because sources and layers can
     * only be added to a loaded style.
     */
    internal fun addSearchRadius(view: MapView, radius: Double, point: Point) {
        view.getMapboxMap().getStyle {
            drawSearchRadius(point, radius, it)
        }
    }

    private fun drawSearchRadius(
        center: Point,
        radius: Double,
        mapStyle: Style
    ) {
        // Returns a single closed ring of about 181 points approximating the circle on the sphere.
        val polygonCirclePoints = buildCirclePolygon(center, radius)

        val blueLight = ContextCompat.getColor(App.instance, R.color.xt_blue_light)
        val blueDark = ContextCompat.getColor(App.instance, R.color.xt_blue_dark)

        // Both layers are removed before their shared source so that the source is no longer
        // referenced when it is dropped. This lets repeated calls replace the circle instead of
        // failing on a duplicate source id.
        if (mapStyle.getSource("xt-load-feed-map-search-radius-source") != null) {
            mapStyle.removeStyleLayer("xt-load-feed-map-search-radius-layer")
            mapStyle.removeStyleLayer("xt-load-feed-map-search-radius-border-layer")
            mapStyle.removeStyleSource("xt-load-feed-map-search-radius-source")
        }

        mapStyle.addSource(
            geoJsonSource("xt-load-feed-map-search-radius-source") {
                geometry(Polygon.fromLngLats(polygonCirclePoints))
            }
        )
        // The fill is added first and the border after it, so the outline is drawn on top of the
        // translucent fill.
        mapStyle.addLayer(
            FillLayer("xt-load-feed-map-search-radius-layer", "xt-load-feed-map-search-radius-source")
                .fillColor(blueLight)
                .fillOpacity(0.1)
        )

        mapStyle.addLayer(
            LineLayer("xt-load-feed-map-search-radius-border-layer", "xt-load-feed-map-search-radius-source")
                .lineColor(blueDark)
                .lineOpacity(0.5)
        )
    }

    /**
     * Blocks the calling thread until the render-thread query has produced a result, then reports
     * whether a feature was found. When a feature is found, onMapPointClicked has already run on
     * the callback thread before this returns.
     */
    internal fun queryFeatureAt(
        map: MapboxMap,
        point: Point,
        layerId: String,
        onMapPointClicked: (MapPoint) -> Unit
    ): Boolean {
        val countDownLatch = CountDownLatch(1)
        // The mutable box is shared with the callback on another thread. The write happens before
        // countDown and the read after await, so the latch makes the written value visible here.
        val callbackResult = Ref.BooleanRef()
        map.executeOnRenderThread {
            queryRenderedFeatures(map, point, layerId, callbackResult, countDownLatch, onMapPointClicked)
        }

        countDownLatch.await() // Wait until the query result has been handled
        return callbackResult.element
    }

    private fun queryRenderedFeatures(
        mapboxMap: MapboxMap,
        screenPoint: Point,
        layerId: String,
        callbackResult: Ref.BooleanRef,
        latch: CountDownLatch,
        onMapPointClicked: (MapPoint) -> Unit
    ) {
        // The incoming Point is a geographic coordinate and is turned into a screen pixel with
        // pixelForCoordinate. The query is limited to the single given layer id and uses no
        // filter.
        mapboxMap.queryRenderedFeatures(mapboxMap.pixelForCoordinate(screenPoint), RenderedQueryOptions(listOf(layerId), null)) {
            handleQueryResult(callbackResult, latch, onMapPointClicked, layerId, it)
        }
    }

    private fun handleQueryResult(
        callbackResult: Ref.BooleanRef,
        latch: CountDownLatch,
        onMapPointClicked: (MapPoint) -> Unit,
        layerId: String,
        it: Expected<String, List<QueriedFeature>>
    ) {
        // Rebuilds the MapPoint from the properties set in updateLoadMarkers. For example, a
        // feature with long -87.6, lat 41.9, is_pickup true and load_id "A" yields
        // MapPoint(Point(-87.6, 41.9), true, "A"). Each branch counts the latch down exactly once,
        // which is what releases the await in queryFeatureAt.
        dispatchFeature(
            it,
            { feature ->
                onMapPointClicked(
                    MapPoint(
                        Point.fromLngLat(
                            feature.getNumberProperty("long").toDouble(),
                            feature.getNumberProperty("lat").toDouble()
                        ),
                        feature.getBooleanProperty("is_pickup"),
                        feature.getStringProperty("load_id")
                    )
                )
                callbackResult.element = true
                latch.countDown()
            },
            {
                callbackResult.element = false
                latch.countDown()
            }
        )
    }

    private fun dispatchFeature(
        expected: Expected<String, List<QueriedFeature>>,
        onFeature: (Feature) -> Unit,
        onMiss: () -> Unit
    ) {
        // An error result, an empty list or a first entry without a feature all fall through to
        // onMiss. Only the first entry of the result is ever passed on.
        if (expected.isValue) {
            if (expected.value?.size!! > 0) {
                expected.value?.get(0)?.feature?.let {
                    onFeature(it)
                    return
                }
            }
        }
        onMiss()
    }


    /**
     * Calls onMove once the finger has travelled more than 50 px, measured as |dx| + |dy| from a
     * reference point. For example, a touch down at (100,100) followed by a move to (130,125)
     * gives 30 + 25 = 55, so onMove fires and the reference becomes (130,125). The listener always
     * returns false, so the map still receives every event for its own gestures.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setTouchMoveListener(mapView: MapView, onMove: () -> Unit) {
        // These locals are captured by the listener lambda and keep their values between touch
        // events.
        var firstX = 0f
        var firstY = 0f
        mapView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    firstX = event.x
                    firstY = event.y
                }
                // On lift the distance is measured from the last reference point. Continuing the
                // example, a lift at (140,130) gives 10 + 5 = 15, so onMove is not called again.
                // The reference is reset either way.
                MotionEvent.ACTION_UP -> {
                    val offsetX = abs(event.x - firstX)
                    val offsetY = abs(event.y - firstY)
                    firstX = event.x
                    firstY = event.y
                    if (offsetX + offsetY > 50.0f) {
                        onMove()
                        return@setOnTouchListener false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The reference point only moves once the finger travelled far enough
                    if (abs(event.x - firstX) + abs(event.y - firstY) > 50.0f) {
                        firstX = event.x
                        firstY = event.y
                        onMove()
                        return@setOnTouchListener false
                    }
                }
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Compares every point with the first point's latitude and longitude. For example,
     * [(1,2),(1,2)] gives true and [(1,2),(3,4)] gives false. An empty list gives true.
     */
    private fun allPointsSame(points: List<Point>): Boolean {
        var lat = 0.0
        var lng = 0.0
        var allPointsSame = true
        points.forEach {
            if (lat == 0.0 && lng == 0.0) {
                lat = it.latitude()
                lng = it.longitude()
            }
            if (!(lat == it.latitude() && lng == it.longitude())) {
                allPointsSame = false
            }
        }
        return allPointsSame
    }

    /**
     * Chooses among four cases. Several identical points are centered at zoom 13. Several distinct
     * points are fitted with the padding. A single point is centered at zoom 6. An empty list
     * leaves the camera where it is. Each move that does happen is animated with easeTo over 1000
     * ms.
     */
    internal fun moveCameraToPoints(points: List<Point>, map: MapboxMap, mapPadding: MapPadding) {
        val cameraPosition: CameraOptions
        val builder: MapAnimationOptions.Builder
        if (points.size > 1 && allPointsSame(points)) {
            cameraPosition = CameraOptions.Builder()
                .center(Point.fromLngLat(points[0].longitude(), points[0].latitude())) // Sets the new camera position
                .zoom(13.0) // Sets the zoom
                .build()
            builder = MapAnimationOptions.Builder()
        } else if (points.size > 1) {
            // The point list serves only as a geometry whose extent the camera fits, so it does
            // not need to form a closed ring.
            val cameraForRoute = Polygon.fromLngLats(listOf(points))
            // EdgeInsets takes top, left, bottom, right. With the default MapPadding this is 100,
            // 50, 20 and 50 dp before conversion to pixels.
            val edge = EdgeInsets(
                DialogUtils.dpToPx(mapPadding.top).toDouble(), DialogUtils.dpToPx(mapPadding.left).toDouble(),
                DialogUtils.dpToPx(mapPadding.bottom).toDouble(), DialogUtils.dpToPx(mapPadding.right).toDouble()
            )
            cameraPosition = map.cameraForGeometry(cameraForRoute, edge)
            builder = MapAnimationOptions.Builder()
        } else if (points.size == 1) {
            cameraPosition = CameraOptions.Builder()
                .center(Point.fromLngLat(points[0].longitude(), points[0].latitude())) // Sets the new camera position
                .zoom(6.0) // Sets the zoom
                .build()
            builder = MapAnimationOptions.Builder()
        } else {
            return
        }

        val animationOptions =
            builder.duration(1000).build()
        map.easeTo(cameraPosition, animationOptions)
    }


    /**
     * Computes destination points on a sphere at bearings 0°, 2°, … 358° from the center, which
     * gives 180 points, plus the closing copy of the first. For example, a 50-mile radius gives
     * distRadians = 50 / 3958.8 ≈ 0.01263. At bearing 0 the atan2 term is 0, so the first point
     * keeps the center longitude and lies about 0.7236° of latitude north of the center.
     */
    private fun buildCirclePolygon(location: Point, radiusInMiles: Double): List<List<Point>> {
        val degreesBetweenPoints = 2.0
        val numberOfPoints = floor(360 / degreesBetweenPoints)
        val distRadians = radiusInMiles / 3958.8 // earth's mean radius in miles
        val centerLatRadians = location.latitude() * PI / 180
        val centerLonRadians = location.longitude() * PI / 180
        val polygonPoints = mutableListOf<Point>()
        var index = 0
        var tempPoint: Point
        while (index < numberOfPoints) {
            val degrees = (index * degreesBetweenPoints)
            val degreeRadians = (degrees * PI / 180)
            val pointLatRadians = asin(
                sin(centerLatRadians) * cos(distRadians)
                        + cos(centerLatRadians) * sin(distRadians) * cos(degreeRadians)
            )
            val pointLonRadians = centerLonRadians + atan2(
                sin(degreeRadians) * sin(distRadians) * cos(centerLatRadians),
                cos(distRadians) - sin(centerLatRadians) * sin(pointLatRadians)
            )
            val pointLat = pointLatRadians * 180 / PI
            val pointLon = pointLonRadians * 180 / PI
            tempPoint = Point.fromLngLat(pointLon, pointLat)
            polygonPoints.add(tempPoint)
            index++
        }
        // Required to complete the polygon
        polygonPoints.add(polygonPoints[0])
        return listOf(polygonPoints)
    }

    /**
     * Nothing is removed unless the style is loaded. Layers are removed before sources so that no
     * source is still in use when it is dropped. Because of the "xt-" prefix (matched
     * case-insensitively), this clears the markers, routes, truck dot and search radius together.
     */
    private fun clearTripLayers(mapStyle: Style) {
        if (mapStyle.isStyleLoaded()) {
            mapStyle.removeStyleImage("xt-truck-marker-image")
            mapStyle.removeStyleImage("xt-delivery-marker-image")
            mapStyle.removeStyleImage("xt-pickup-marker-image")
            mapStyle.removeStyleImage("xt-inactive-marker-image")
            mapStyle.getStyleLayers().forEach {
                if (it.id.startsWith("xt-", true)) {
                    mapStyle.removeStyleLayer(it.id)
                }
            }
            mapStyle.getStyleSources().forEach {
                if (it.id.startsWith("xt-", true)) {
                    mapStyle.removeStyleSource(it.id)
                }
            }
        }
    }


    /**
     * The default index -1 selects the solid style. Each index has its own layer and source ids,
     * so several routes can be shown at once, and drawing the same index again replaces the
     * earlier line.
     */
    internal fun drawRoute(route: DirectionsRoute, map: MapboxMap, routeIndex: Int = -1) {
        map.getStyle {
            addRouteLayer(route, routeIndex, it)
        }
    }

    private fun addRouteLayer(
        route: DirectionsRoute,
        routeIndex: Int,
        style: Style
    ) {
        // A route without legs draws nothing and leaves any existing line for this index in place.
        route.legs()?.let {
            val time = System.currentTimeMillis()
            val routePoints: MutableList<Point> = mutableListOf()
            for (j in it.indices) {
                val leg = it[j]
                leg.steps()?.forEach { step ->
                    step.geometry()?.let {
                        // Steps are decoded with precision 6 and concatenated in leg and step
                        // order into a single LineString, so the whole route becomes one line
                        // feature.
                        val currentLegRoutePoints = PolylineUtils.decode(it, 6)
                        routePoints.addAll(currentLegRoutePoints)
                    }
                }
            }
            // The previous drawing for this index is removed first, layer before source, so the
            // check that follows finds no source and a fresh one is added with the new geometry.
            style.removeStyleLayer("xt-route-layer-index-$routeIndex")
            style.removeStyleSource("xt-route-source-index-$routeIndex")

            if (style.getSource("xt-route-source-index-$routeIndex") == null) {
                style.addSource(
                    geoJsonSource("xt-route-source-index-$routeIndex") {
                        geometry(LineString.fromLngLats(routePoints))
                    }
                )
            }
            val layerId = "xt-route-layer-index-$routeIndex"
            val sourceId = "xt-route-source-index-$routeIndex"
            val layerStyle: LineLayerDsl.() -> Unit =
                if (routeIndex < 0) {
                    {
                        lineColor(ContextCompat.getColor(App.instance, R.color.xt_blue))
                        lineWidth(ROUTE_WIDTH_WIDE)
                        lineOpacity(ROUTE_OPACITY_SOLID)
                    }
                } else {
                    {
                        lineColor(ContextCompat.getColor(App.instance, R.color.xt_blue))
                        lineWidth(ROUTE_WIDTH_WIDE)
                        lineOpacity(ROUTE_OPACITY_TRANSPARENT)
                    }
                }

            // Placed under the delivery marker layer so that route lines never cover the delivery
            // icons.
            style.addLayerBelow(
                lineLayer(layerId, sourceId, layerStyle),
                "xt-delivery-marker-layer"
            )

            // Logs the route index and the milliseconds spent decoding the route and adding its
            // layer.
            Timber.e(
                "#MAP route drawing index: %d  time: %d millis",
                routeIndex, System.currentTimeMillis() - time
            )
        }

    }


    /**
     * Splits the points into pickup and delivery features. The lat and long properties duplicate
     * the geometry so that a tapped feature can be turned back into a MapPoint from its properties
     * alone.
     */
    private fun updateLoadMarkers(list: List<MapPoint>, map: MapboxMap) {
        Timber.d("setMarkersActiveLoad")
        val deliveryMakersPoints: ArrayList<Feature> = arrayListOf()
        val pickupMakersPoints: ArrayList<Feature> = arrayListOf()
        list.forEach {
            val feature = Feature.fromGeometry(it.point)
            feature.addStringProperty("load_id", it.loadId)
            feature.addBooleanProperty("is_pickup", it.isPickup)
            feature.addNumberProperty("lat", it.point.latitude())
            feature.addNumberProperty("long", it.point.longitude())
            if (it.isPickup)
                pickupMakersPoints.add(feature)
            else
                deliveryMakersPoints.add(feature)
        }

        map.getStyle {
            addMarkerLayers(deliveryMakersPoints, pickupMakersPoints, it)
        }
    }

    /**
     * Marker images are added only once and then reused, while the sources and layers are rebuilt
     * on every call with the new features. Delivery markers are added before pickup markers, so
     * pickup icons end up drawn above delivery icons.
     */
    private fun addMarkerLayers(
        deliveryMakersPoints: ArrayList<Feature>,
        pickupMakersPoints: ArrayList<Feature>,
        style: Style
    ) {
        if (style.getStyleImage("xt-delivery-marker-image") == null) {
            AppCompatResources.getDrawable(App.instance, R.drawable.ic_load_map_delivery)?.toBitmap()
                ?.let { style.addImage("xt-delivery-marker-image", it) }
        }

        // Removing the old layer and source here lets a new marker list fully replace the previous
        // one rather than add to it.
        style.removeStyleLayer("xt-delivery-marker-layer")
        style.removeStyleSource("xt-delivery-marker-source")
        if (style.getSource("xt-delivery-marker-source") == null) {
            style.addSource(
                geoJsonSource("xt-delivery-marker-source") {
                    featureCollection(FeatureCollection.fromFeatures(deliveryMakersPoints))
                }
            )
        }


        if (style.getLayer("xt-delivery-marker-layer") == null) {
            val layer = symbolLayer(
                "xt-delivery-marker-layer",
                "xt-delivery-marker-source"
            ) {
                iconImage("xt-delivery-marker-image")
                iconAllowOverlap(true)
            }
            // When the inactive-marker layer exists, the delivery markers are drawn above it.
            // Otherwise the delivery layer simply goes on top of the layer stack.
            if (style.getLayer("xt-inactive-marker-layer") == null) {
                style.addLayer(
                    layer
                )
            } else {
                style.addLayerAbove(layer, "xt-inactive-marker-layer")
            }
        }




        if (style.getStyleImage("xt-pickup-marker-image") == null) {
            AppCompatResources.getDrawable(App.instance, R.drawable.ic_load_map_pickup)
                ?.toBitmap()
                ?.let { style.addImage("xt-pickup-marker-image", it) }
        }

        // The layer must go first, a source that is still in use cannot be removed
        style.removeStyleLayer("xt-pickup-marker-layer")
        style.removeStyleSource("xt-pickup-marker-source")
        if (style.getSource("xt-pickup-marker-source") == null) {
            style.addSource(
                geoJsonSource("xt-pickup-marker-source") {
                    featureCollection(FeatureCollection.fromFeatures(pickupMakersPoints))
                }
            )
        }
        if (style.getLayer("xt-pickup-marker-layer") == null) {
            style.addLayer(
                symbolLayer(
                    "xt-pickup-marker-layer",
                    "xt-pickup-marker-source"
                ) {
                    iconImage("xt-pickup-marker-image")
                    iconAllowOverlap(true)
                }
            )
        }

    }


    /**
     * Uses the synchronous getStyle, so nothing happens if the style is not loaded yet. A null
     * point only removes the existing dot. A non-null point replaces it with a blue circle of
     * radius 7 and a lighter stroke of width 3.
     */
    fun updateTruckLocation(map: MapboxMap, point: Point?) {
        val style = map.getStyle() ?: return

        if (style.getLayer("xt-current-truck-loc-layer") != null) {
            style.removeStyleLayer("xt-current-truck-loc-layer")
        }

        if (style.getSource("xt-current-truck-loc-source") != null) {
            style.removeStyleSource("xt-current-truck-loc-source")
        }

        point?.let {
            style.addSource(
                geoJsonSource("xt-current-truck-loc-source") {
                    geometry(it)
                }
            )

            style.addLayer(
                CircleLayer(
                    "xt-current-truck-loc-layer",
                    "xt-current-truck-loc-source"
                )
                    .circleColor(ContextCompat.getColor(App.instance, R.color.xt_blue))
                    .circleRadius(7.0)
                    .circleStrokeColor(ContextCompat.getColor(App.instance, R.color.xt_blue_lightest))
                    .circleStrokeWidth(3.0)
            )

        }
    }

    /**
     * Produces one MapPoint per location, in the order of the loads and then of each load's
     * locations, each tagged with its load's id. For example, load "A" with a pickup and a
     * delivery yields two points, both with loadId "A". An empty list yields an empty result.
     */
    fun toMapPoints(loads: List<Load>): ArrayList<MapPoint> {
        val lfPoints: ArrayList<MapPoint> = arrayListOf()
        loads.forEach {
            it.locations.forEach { location ->
                lfPoints.add(
                    MapPoint(
                        location.point,
                        location.isPickUp,
                        it.id
                    )
                )
            }
        }
        return lfPoints
    }


    /**
     * Runs on the main thread because it changes the style, the view tag and the camera. The
     * radius circle is drawn only when both the radius and the origin are given. Markers are not
     * drawn here. The camera frames every load location plus the origin.
     */
    suspend fun searchLoadsNearby(
        mapView: MapView,
        loads: List<Load>,
        searchRadiusInMiles: Int?,
        originLatLng: Point?,
        onMapPointClicked: (MapPoint) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            val map = mapView.getMapboxMap()
            if (searchRadiusInMiles != null && originLatLng != null) {
                addSearchRadius(mapView, searchRadiusInMiles.toDouble(), originLatLng)
            }
            // The pickup layer is queried first, and || skips the delivery query once a pickup is
            // hit, so at most one MapPoint is reported per tap.
            val clickListener = OnMapClickListener { point ->
                queryFeatureAt(map, point, "xt-pickup-marker-layer", onMapPointClicked) ||
                        queryFeatureAt(map, point, "xt-delivery-marker-layer", onMapPointClicked)
            }
            // Only the most recent listener is kept in the tag, and detachMapListeners can remove
            // only that one.
            mapView.tag = clickListener
            map.addOnMapClickListener(clickListener)
            val points = toMapPoints(loads).map { it.point }.toMutableList()
            originLatLng?.let { points.add(it) }
            moveCameraToPoints(points, map, MapPadding())
        }
    }

    /**
     * Removes the tagged click listener and then clears every "xt-" image, layer and source once
     * the style is available.
     */
    fun detachMapListeners(mapView: MapView) {
        val map = mapView.getMapboxMap()

        mapView.getTag()?.let {
            (it as? OnMapClickListener)?.let {
                map.removeOnMapClickListener(it)
            }
        }

        map.getStyle{
            clearTripLayers(it)
        }
    }

    /**
     * Markers and the truck dot are updated at once. The route is fetched on the io scheduler and
     * posted back to the view's UI thread before drawRoute, because the style must be changed on
     * that thread. The caller owns the disposable, and disposing it drops a route that has not
     * been drawn yet. Fetch errors are only logged.
     */
    fun drawLoadsOnMap(
        route: List<MapPoint>,
        truckLocation: Point?,
        mapView: MapView,
        disposable: CompositeDisposable,
        partialDraw: PartialDraw = PartialDraw(),
        mapPadding: MapPadding = MapPadding()
    ) {

        val map = mapView.getMapboxMap()

        if (partialDraw.includeDeliveryMarkers || partialDraw.includePickupMarkers) {
            updateLoadMarkers(route.filter {
                (partialDraw.includePickupMarkers && it.isPickup)
                        ||
                        (partialDraw.includeDeliveryMarkers && !it.isPickup)
            }, map)
        }

        Timber.d("drawActiveLoadRoutes: %s", route)

        // The route request uses every point in the order given, pickups and deliveries together,
        // whatever the marker filter kept.
        val routePoints = route.map { it.point }.toCollection(ArrayList())

        disposable.add(
            RouteRepository.getInstance().getRoute2(
                routePoints
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(
                    { routeResult -> mapView.post { drawRoute(routeResult, map) } },
                    { error -> Timber.e(error) }
                )
        )

        // Appending the truck position here makes the camera fit include the truck along with the
        // stops.
        truckLocation?.let { routePoints.add(it) }

        updateTruckLocation(map, truckLocation)

        if (partialDraw.clearMap) {
            moveCameraToPoints(routePoints, map, mapPadding)
        }

    }

    /**
     * Works like searchLoadsNearby without the search radius: it installs the marker click
     * listener and frames the loads and the origin.
     */
    suspend fun drawOrderedLoads(
        mapView: MapView,
        orderedLoads: List<Load>,
        originLatLng: Point?,
        onMapPointClicked: (MapPoint) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            val map = mapView.getMapboxMap()
            val clickListener = OnMapClickListener { point ->
                queryFeatureAt(map, point, "xt-pickup-marker-layer", onMapPointClicked) ||
                        queryFeatureAt(map, point, "xt-delivery-marker-layer", onMapPointClicked)
            }
            mapView.tag = clickListener
            map.addOnMapClickListener(clickListener)
            val points = toMapPoints(orderedLoads).map { it.point }.toMutableList()
            originLatLng?.let { points.add(it) }
            moveCameraToPoints(points, map, MapPadding())
        }
    }

    /**
     * Queries only the load-feed layer id, so taps on the pickup or delivery marker layers are not
     * reported by this handler.
     */
    private fun handleMapClick(map: MapboxMap, onMapPointClicked: (MapPoint) -> Unit, point: Point): Boolean {
        return queryFeatureAt(map, point, "xt-load-feed-map-layer", onMapPointClicked)
    }

    /**
     * Groups loads whose first location lies within distance 5 (as measured by
     * DialogUtils.haversineMiles) of an earlier kept point, draws one price callout per group,
     * frames the camera, and replaces the click listener. The camera points are the origin, each
     * kept load point, and that point reflected through the origin, so the fitted bounds are
     * centered on the origin.
     */
    private suspend fun drawLFSearchCallouts(
        mapView: MapView,
        originLatLng: Point,
        loads: List<Load>,
        searchRadiusInMiles: Int?,
        onMapPointClicked: (MapPoint) -> Unit
    ) {
        val map: MapboxMap = mapView.getMapboxMap()
        withContext(Dispatchers.Main) {
            // Draw search radius
            searchRadiusCoroutine(mapView, searchRadiusInMiles, originLatLng)
        }

        // Create points
        val mapPoints = ArrayList<MapPoint>()
        val points = ArrayList<Point>()
        points.add(Point.fromLngLat(originLatLng.longitude(), originLatLng.latitude()))
        for (load in loads) {
            // Only a load's first location is used, and loads with no locations are skipped
            // entirely.
            val location = load.locations.firstOrNull() ?: continue
            // Do not add a point near an existing point, append the load id to that point instead
            val nearbyPoint = mapPoints.firstOrNull { mapPoint -> DialogUtils.haversineMiles(mapPoint.point.latitude(), location.lat, mapPoint.point.longitude(), location.lon) < 5 }
            if (nearbyPoint != null) {
                nearbyPoint.loadId = nearbyPoint.loadId + "," + load.id
                continue
            }

            val currentLoadPoint = Point.fromLngLat(location.lon, location.lat)

            val mapPoint = MapPoint(currentLoadPoint, location.isPickUp, load.id)
            points.add(mapPoint.point)
            mapPoints.add(mapPoint)

            // Also add the load point mirrored around the origin
            val distanceLat = originLatLng.latitude() - location.lat
            val distanceLng = originLatLng.longitude() - location.lon
            points.add(Point.fromLngLat(originLatLng.longitude() + distanceLng, originLatLng.latitude() + distanceLat))
        }

        val features = ArrayList<Feature>()

        // Create features and price images from map points
        for (mapPoint in mapPoints) {
            // Splitting the joined ids recovers every load in the group. contains compares whole
            // ids, so an id of "1" does not match "12".
            val loadsHere = loads.filter { load -> mapPoint.loadId?.split(",")?.contains(load.id) ?: false }

            // Create feature
            val feature = Feature.fromGeometry(mapPoint.point)
            feature.addStringProperty("load_id", mapPoint.loadId)
            feature.addStringProperty("load-feed-map-image", String.format("xt-load-feed-map-search-image-%s", mapPoint.loadId))
            feature.addBooleanProperty("is_pickup", mapPoint.isPickup)
            feature.addNumberProperty("lat", mapPoint.point.latitude())
            feature.addNumberProperty("long", mapPoint.point.longitude())
            features.add(feature)

            // Get highest price
            var highestPrice = 0.0
            for (load in loadsHere) {
                val priceHere = load.paymentDetails?.price?.toDouble()
                if (priceHere != null) {
                    if (priceHere > highestPrice) {
                        highestPrice = priceHere
                    }
                }
            }

            // Format price
            val priceFormat =
                when {
                    // The zero check runs first. For example, a group "A,B" priced 1200 and 900
                    // gives highestPrice 1200 and two loads, so it gets the "up to" label.
                    highestPrice == 0.0 -> App.appContext().getString(R.string.no_price)
                    loadsHere.size == 1 -> DialogUtils.formatPrice(highestPrice)
                    else -> App.appContext().getString(R.string.up_to_price, DialogUtils.formatPrice(highestPrice))
                }

            // Create price image
            withContext(Dispatchers.Main) {
                calloutImageCoroutine(mapView, loadsHere, mapPoint, priceFormat, map)
            }
        }

        withContext(Dispatchers.Main) {
            drawFeedCoroutine(map, points, features)
        }

        // Remove previous map click listeners from the map view
        mapView.tag?.let {
            if (it is OnMapClickListener) {
                map.removeOnMapClickListener(it)
            }
        }

        // Create a new map click listener
        val onMapClickListener = OnMapClickListener { point -> handleMapClick(map, onMapPointClicked, point) }

        // Store the current listener in the mapView, this makes it easily accessible for removal later
        mapView.tag = onMapClickListener

        // Add the new map click listener
        map.addOnMapClickListener(onMapClickListener)
    }

    /**
     * Only detaches the tagged listener and clears all "xt-" style content.
     */
    private suspend fun drawOpenCluster(mapView: MapView) {
        detachMapListeners(mapView)
    }

    //The icon served in the location marker.
    private object InactiveMarkerLayerBuilder : (SymbolLayerDsl) -> Unit {
        /**
         * Uses the same image id that clearTripLayers removes. It also positions the delivery
         * layer in addMarkerLayers, which is drawn above any layer with this id.
         */
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            symbolLayer.iconImage("xt-inactive-marker-image")

            //Let other symbols be shown even if they collide with the icon.
            symbolLayer.iconIgnorePlacement(true)
        }
    }

    /**
     * The FeatureCollection is built each time the builder is invoked, from the list held at that
     * moment.
     */
    internal class OpenClusterSourceBuilder(private val features: ArrayList<Feature>) : (GeoJsonSource.Builder) -> Unit {
        override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
            val fc = FeatureCollection.fromFeatures(features)

            //Set the newly created FeatureCollection as the GeoJson source `data`.
            geoJsonSource.featureCollection(fc)
        }
    }

    //The icon served in the location marker.
    private object DeliveryMarkerLayerBuilder : (SymbolLayerDsl) -> Unit {
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            // Sets the same image and overlap as the inline delivery layer style in
            // addMarkerLayers.
            symbolLayer.iconImage("xt-delivery-marker-image")

            //Allow the icon to overlap other symbols.
            symbolLayer.iconAllowOverlap(true)
        }
    }

    //The icon served in the location marker.
    private object PickupMarkerLayerBuilder : (SymbolLayerDsl) -> Unit {
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            // Sets the same image and overlap as the inline pickup layer style in addMarkerLayers.
            symbolLayer.iconImage("xt-pickup-marker-image")

            //Allow the icon to overlap other symbols.
            symbolLayer.iconAllowOverlap(true)
        }
    }

    private class PickupMakersSourceBuilder(private val pickupMakersPoints : ArrayList<Feature>) : (GeoJsonSource.Builder) -> Unit {
        /**
         * Wraps the pickup features in the same way the pickup source is filled in
         * addMarkerLayers.
         */
        override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
            val fc = FeatureCollection.fromFeatures(pickupMakersPoints)

            //Set the newly created FeatureCollection as the GeoJson source `data`.
            geoJsonSource.featureCollection(fc)
        }
    }

    private class DeliveryMakersSourceBuilder(private val deliveryMakersPoints : ArrayList<Feature>) : (GeoJsonSource.Builder) -> Unit {
        /**
         * Wraps the delivery features in the same way the delivery source is filled in
         * addMarkerLayers.
         */
        override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
            val fc = FeatureCollection.fromFeatures(deliveryMakersPoints)

            //Set the newly created FeatureCollection as the GeoJson source `data`.
            geoJsonSource.featureCollection(fc)
        }
    }

    private object DrawLoadFailureLogger : (Throwable) -> Unit {
        /**
         * Logs the throwable through Logger with a fixed message and does nothing else.
         */
        override fun invoke(throwable: Throwable) {
            Logger.e(throwable, "FAILED TO DRAW LOAD");
        }
    }

    private class ScreenChangeAction constructor(private val route: DirectionsRoute, private val mapboxMap: MapboxMap) : () -> Unit {
        /**
         * Calls drawRoute with the default index -1, so the route gets the solid style and
         * replaces any earlier line drawn with that index.
         */
        override fun invoke() {
            //Draw the route layers on the map
            drawRoute(route, mapboxMap)
        }
    }

    private class ScreenChangeHandler constructor(private val mapView: MapView, private val mapboxMap: MapboxMap) : (DirectionsRoute) -> Unit {
        /**
         * with(DialogUtils) brings the delayOnLifecycle extension into scope. A new
         * ScreenChangeAction is created for every route received.
         */
        override fun invoke(route: DirectionsRoute) {
            // Schedule the route drawing on the map view
            with(DialogUtils) {
                // Route drawing is deferred through delayOnLifecycle instead of running at once
                // inside the screen-change callback.
                mapView.delayOnLifecycle(
                    block = ScreenChangeAction(
                        route = route,
                        mapboxMap = mapboxMap
                        ))
            }
        }
    }
}
