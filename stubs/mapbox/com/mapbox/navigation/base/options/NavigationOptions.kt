// Stand-in for the Mapbox Navigation SDK's options (com.mapbox.navigation.base.options), which is not
// served. Plain stand-ins holding what they are given.
package com.mapbox.navigation.base.options

import android.content.Context

/**
 * Keeps only three of the SDK's navigation options; the SDK's options also cover location, routing
 * tiles and more.
 */
class NavigationOptions private constructor(
    val applicationContext: Context,
    val accessToken: String?,
    val deviceProfile: DeviceProfile
) {
    class Builder(context: Context) {
        private val applicationContext = context.applicationContext ?: context
        private var accessToken: String? = null
        private var deviceProfile = DeviceProfile.Builder().build()

        fun accessToken(accessToken: String?) = apply { this.accessToken = accessToken }
        fun deviceProfile(deviceProfile: DeviceProfile) = apply { this.deviceProfile = deviceProfile }
        fun build() = NavigationOptions(applicationContext, accessToken, deviceProfile)
    }
}

class DeviceProfile private constructor(val deviceType: DeviceType) {
    class Builder {
        private var deviceType = DeviceType.HANDHELD
        fun deviceType(deviceType: DeviceType) = apply { this.deviceType = deviceType }
        fun build() = DeviceProfile(deviceType)
    }
}

enum class DeviceType { HANDHELD, AUTOMOBILE }
