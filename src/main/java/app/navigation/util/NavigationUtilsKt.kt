/*
 * Top-level helpers that turn routes, points and device settings into plain ints and strings. Most
 * of them return a fallback (0, an empty string, the point (0, 0) or -1) instead of failing on
 * null or missing data. The functions share no state and can be called in any order.
 */
package app.navigation.util

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.text.TextUtils
import com.mapbox.common.TelemetrySystemUtils
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.turf.TurfMeasurement
import routing.routePoints
import version.VersionUtils

/**
 * Maps the 0–255 system brightness scale to 0–100, rounding down, so 128 gives floor(50.196) = 50.
 */
private fun brightnessToPercent(screenBrightness: Int): Int {
    return Math.floor(screenBrightness * 100.0 / 255).toInt()
}

fun getUniversalUniqueId(): String = TelemetrySystemUtils.obtainUniversalUniqueIdentifier()

fun getUniversalUniqueId2(): String = TelemetrySystemUtils.obtainUniversalUniqueIdentifier()

fun getUniversalUniqueId3(): String = TelemetrySystemUtils.obtainUniversalUniqueIdentifier()

fun getUniversalUniqueId4(): String = TelemetrySystemUtils.obtainUniversalUniqueIdentifier()

/**
 * A null current point gives 0. Otherwise the result is the Turf distance in meters, truncated to
 * a whole number.
 */
fun distanceInMeters(currentPoint: Point?, finalPoint: Point): Int {
    return currentPoint?.let {
        TurfMeasurement.distance(it, finalPoint, "meters").toInt()
    } ?: 0
}

fun getUserAgent(context: Context): String {
    val version = VersionUtils()
    return version.create().build(context)
}

fun getRouteGeometry(directionsRoute: DirectionsRoute?): String {
    val routeGeometry = directionsRoute?.geometry()
    return directionsRoute?.let {
        // A null route, or one with a null or empty geometry, gives an empty string. Otherwise the
        // polyline is re-encoded at precision 5 from routePoints(), not copied from the stored
        // geometry.
        if (routeGeometry == null || TextUtils.isEmpty(routeGeometry)) return ""
        PolylineUtils.encode(it.routePoints(), 5)
    } ?: ""
}

/**
 * Takes the maneuver location of the first step of the first leg. If any link in that chain is
 * null or empty, it falls back to (0, 0).
 */
fun getRouteOrigin(route: DirectionsRoute?): Point = route
    ?.legs()
    ?.firstOrNull()
    ?.steps()
    ?.firstOrNull()
    ?.maneuver()
    ?.location()
    ?: Point.fromLngLat(0.0, 0.0)

fun getScreenBrightnessPercent(context: Context): Int = try {
    val screenBrightnessInt =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
    brightnessToPercent(screenBrightnessInt)
} catch (ex: Settings.SettingNotFoundException) {
    // Report brightness as unavailable (-1)
    -1
}

/**
 * Adds up the step counts of all legs. A leg without a step list counts as 0, and a null route or
 * null leg list also gives 0.
 */
fun getRouteStepCount(directionsRoute: DirectionsRoute?): Int =
    directionsRoute
        ?.let {
            it.legs()?.sumOf { leg ->
                leg.steps()?.count() ?: 0
            }
        } ?: 0

fun getVolumePercent(context: Context): Int {
    val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    // Uses the same floor-to-percent rule as brightness, against the music stream's maximum: 7 of
    // 15 gives floor(46.67) = 46.
    return Math.floor(currentVolume * 100.0 / maxVolume).toInt()
}
