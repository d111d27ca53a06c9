/*
 * Holds the app's fixed link, phone and package constants, and resolves a time zone id. toTimeZone
 * uses the given id when there is one, and otherwise falls back to the zone that TimeZoneTracker
 * currently holds.
 */
package meltebex.com.meltebex2_0.helper

import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import java.util.TimeZone

object AppConstants {
    const val WHATS_NEW_URL = "https://carrierhub.example/mobile-whats-new/"
    const val ABOUT_URL = "https://www.carrierhub.example/about-us/"
    const val SUPPORT_URL = "https://carrierhub.example/help-support/"
    const val RESOURCES_URL = "https://resources.carrierhub.example/blog"
    const val SHARE_APP_URL = "https://appurl.io/o0KZXAvzhg"

    const val CUSTOMER_NUMBER = "(555) 010\u20130100"
    const val ROAD_SIDE_ASSISTANCE_NUMBER = "(555) 010-0199"
    const val PROD_PACKAGE_NAME = "meltebex.com.meltebex2_0"
    const val VERIFY_DOT_ENDPOINT = "account/rmis-token"
    const val DRIVER_ID = "888-888"
    /**
     * Built at compile time from PROD_PACKAGE_NAME, so changing the package constant also changes
     * this link.
     */
    const val APP_UPDATE_URL = "https://play.google.com/store/apps/details?id=$PROD_PACKAGE_NAME"
    const val MACROPOINT_ENROLLMENT_URL = "https://carrier.macropointconnect.com/carrier-connect"

    /**
     * A null id falls back to the tracker's zone. An id that Java doesn't recognise is not caught
     * here: TimeZone.getTimeZone returns GMT for it.
     */
    fun toTimeZone(timeZoneId: String?) = timeZoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZoneTracker.instance.timeZone
}
