/*
 * Holds the app's feature configuration from GraphQL: optional update requirements and
 * announcements.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.model.Announcements

@GraphQL
@Keep
data class Features(
        val update: AppUpdates?,
        val announcements: Announcements?
) {
    /**
     * Version codes default to 0 when absent; messages and version names stay nullable.
     */
    @GraphQL
    @Keep
    data class AppUpdates(

            val recommendedMessage: String?,
            val recommendedVersion: String?,
            val requiredMessage: String?,
            val requiredVersion: String?,
            val recommendedVersionCode: Int = 0,
            val requiredVersionCode: Int = 0
    )
}
