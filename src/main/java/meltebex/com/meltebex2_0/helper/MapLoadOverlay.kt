package meltebex.com.meltebex2_0.helper

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import routing.Route

internal object MapLoadOverlay {

    private class MapPoint(val point: Point, val isPickup: Boolean, var loadId: String?)

    private fun handleMapClick(map: MapboxMap, onMapPointClicked: (MapPoint) -> Unit, point: Point): Boolean {
        /**
         * Clicks are resolved only against the load-feed layer, and the returned Boolean is passed
         * back to the map click dispatch.
         */
        return queryFeatureAtFrom(map, point, "xt-load-feed-map-layer", onMapPointClicked)
    }

    private suspend fun drawLFSearchCallouts(
        mapView: MapView,
        originLatLng: Point,
        loads: List<Load>,
        searchRadiusInMiles: Int?,
        onMapPointClicked: (MapPoint) -> Unit
    ) {
        val map: MapboxMap = mapView.getMapboxMap()
        // Map and view calls run on Main, while the point and price computation stays on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            // Draw search radius
            searchRadius(mapView, searchRadiusInMiles, originLatLng)
        }

        // Create points
        val mapPoints = ArrayList<MapPoint>()
        val points = ArrayList<Point>()
        // The origin is always the first entry of points, even when no load produces a point.
        points.add(Point.fromLngLat(originLatLng.longitude(), originLatLng.latitude()))
        for (load in loads) {
            // Only the first location of a load is used, and loads without any location get no
            // point.
            val location = load.locations.firstOrNull() ?: continue
            // Do not add a point near an existing point, append the load id to that point instead
            val nearbyPoint = mapPoints.firstOrNull { mapPoint -> Utils.distance(mapPoint.point.latitude(), location.lat, mapPoint.point.longitude(), location.lon) < 5 }
            if (nearbyPoint != null) {
                // Merged ids are joined with "," because the filter below splits on ",". The point
                // keeps the position and isPickup of the first load placed there.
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
            // Adds the load point reflected through the origin, so the points list stays symmetric
            // around the origin. For example, origin (lng 10, lat 50) and load (12, 51) give the
            // mirror point (8, 49).
            points.add(Point.fromLngLat(originLatLng.longitude() + distanceLng, originLatLng.latitude() + distanceLat))
        }

        val features = ArrayList<Feature>()

        // Create features and price images from map points
        for (mapPoint in mapPoints) {
            // A load belongs to this point when its id is one of the comma-separated ids in
            // loadId. This only works while load ids themselves contain no comma.
            val loadsHere = loads.filter { load -> mapPoint.loadId?.split(",")?.contains(load.id) ?: false }

            // Create feature
            val feature = Feature.fromGeometry(mapPoint.point)
            feature.addStringProperty("load_id", mapPoint.loadId)
            // The image name is keyed by the full comma-joined id list, so every merged point gets
            // its own price image.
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
                    // The zero check comes first, so a single load with no usable price shows
                    // no_price rather than a formatted 0.
                    highestPrice == 0.0 -> App.appContext.getString(R.string.no_price)
                    loadsHere.size == 1 -> Utils.formatPrice(highestPrice)
                    else -> App.appContext.getString(R.string.up_to_price, Utils.formatPrice(highestPrice))
                }

            // Create price image
            withContext(Dispatchers.Main) {
                addPriceImage(mapView, loadsHere, mapPoint, priceFormat, map)
            }
        }

        withContext(Dispatchers.Main) {
            refreshFeedLayer(map, points, features)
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

    private suspend fun drawOpenCluster(mapView: MapView) {
        // Opening the cluster view only detaches the listeners attached for the search view.
        detachMapListeners(mapView)
    }

    //The icon served in the location marker.
    private object InactiveMarkerLayerBuilder : (SymbolLayerDsl) -> Unit {
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            symbolLayer.iconImage("xt-inactive-marker-image")

            //Let other symbols be shown even if they collide with the icon.
            symbolLayer.iconIgnorePlacement(true)
        }
    }

    private class OpenClusterSourceBuilder(private val features: ArrayList<Feature>) : (GeoJsonSource.Builder) -> Unit {
        override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
            val fc = FeatureCollection.fromFeatures(features)

            //Set the newly created FeatureCollection as the GeoJson source `data`.
            geoJsonSource.featureCollection(fc)
        }
    }

    //The icon served in the location marker.
    private object DeliveryMarkerLayerBuilder : (SymbolLayerDsl) -> Unit {
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            symbolLayer.iconImage("xt-delivery-marker-image")

            //Allow the icon to overlap other symbols.
            symbolLayer.iconAllowOverlap(true)
        }
    }

    //The icon served in the location marker.
    private object PickupMarkerLayerBuilder : (SymbolLayerDsl) -> Unit {
        override fun invoke(symbolLayer: SymbolLayerDsl) {
            symbolLayer.iconImage("xt-pickup-marker-image")

            //Allow the icon to overlap other symbols.
            symbolLayer.iconAllowOverlap(true)
        }
    }

    private class PickupMakersSourceBuilder(private val pickupMakersPoints : ArrayList<Feature>) : (GeoJsonSource.Builder) -> Unit {
        override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
            val fc = FeatureCollection.fromFeatures(pickupMakersPoints)

            //Set the newly created FeatureCollection as the GeoJson source `data`.
            geoJsonSource.featureCollection(fc)
        }
    }

    private class DeliveryMakersSourceBuilder(private val deliveryMakersPoints : ArrayList<Feature>) : (GeoJsonSource.Builder) -> Unit {
        override fun invoke(geoJsonSource: GeoJsonSource.Builder) {
            val fc = FeatureCollection.fromFeatures(deliveryMakersPoints)

            //Set the newly created FeatureCollection as the GeoJson source `data`.
            geoJsonSource.featureCollection(fc)
        }
    }

    private object DrawLoadFailureLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.e(throwable, "FAILED TO DRAW LOAD");
        }
    }

    private class ScreenChangeAction constructor(private val route: Route, private val mapboxMap: MapboxMap) : () -> Unit {
        override fun invoke() {
            //Draw the route layers on the map
            drawRouteLayers(route, mapboxMap)
        }
    }

    private class ScreenChangeHandler constructor(private val mapView: MapView, private val mapboxMap: MapboxMap) : (Route) -> Unit {
        override fun invoke(route: Route) {
            // Schedule the route drawing on the map view
            with(Utils) {
                // Route drawing is deferred through runDelayed instead of running at once inside
                // the screen-change callback.
                mapView.runDelayed(
                    action = ScreenChangeAction(
                        route = route,
                        mapboxMap = mapboxMap
                        ))
            }
        }
    }
}
