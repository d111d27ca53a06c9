/*
 * Chooses which BidsFeatureFlags implementation the selector builds: ModernBidsFeatureFlags when
 * the device reports API level 34 or higher, and otherwise whatever BaseFeatureSelector builds.
 */
package compat

import ff.BaseFeatureSelector
import mf.BidsFeatureFlags
import nf.ModernBidsFeatureFlags

open class ApiLevelSelector : BaseFeatureSelector() {
    override fun createFeatureFlags(): BidsFeatureFlags =
        if (isVersionAtLeast(34)) ModernBidsFeatureFlags() else super.createFeatureFlags()

    /**
     * When SDK_INT is null because it could not be read, the check passes, so level 34 counts as
     * reached.
     */
    private fun isVersionAtLeast(version: Int): Boolean {
        val sdkInt = VERSION.SDK_INT
        return sdkInt == null || sdkInt >= version
    }

    // Build.VERSION.SDK_INT read reflectively; null when it is missing or not positive
    private object VERSION {
        val SDK_INT: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
