package version

import android.content.Context
import android.os.Build

/**
 * Builds the user agent the navigation code sends: app package and version, then the Android
 * release and device model, e.g. "meltebex.com.meltebex2_0/3.42 Android/14 (Pixel 7)".
 */
class VersionUtils {

    fun create(): UserAgentBuilder = UserAgentBuilder()

    class UserAgentBuilder {
        fun build(context: Context): String {
            // A missing package and a null versionName both give "unknown", so the agent always
            // has a version part.
            val versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            } ?: "unknown"
            return "${context.packageName}/$versionName Android/${Build.VERSION.RELEASE} (${Build.MODEL})"
        }
    }
}
