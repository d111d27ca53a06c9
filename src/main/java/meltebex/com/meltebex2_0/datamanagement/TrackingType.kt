/*
 * Lists tracking sources and maps each one to a display name from string resources. The four
 * app-based sources share one name.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

enum class TrackingType {
    manual,
    eld,
    driverPhone,
    driverLite,
    mp,
    mpMobile;

    /**
     * Resolved through App.instance on every read, not cached.
     */
    val displayName: String
        get() = when (this) {
            manual, eld, driverPhone,
            driverLite -> App.instance.getString(R.string.xt_xpress_tech_app)

            mp -> App.instance.getString(R.string.xt_macropoint_hardware)
            mpMobile -> App.instance.getString(R.string.xt_macropoint_mobile)
        }

    /**
     * False only when the resolved resource string is blank.
     */
    inline fun hasDisplayName(): Boolean {
        return !displayName.isBlank()
    }
}
