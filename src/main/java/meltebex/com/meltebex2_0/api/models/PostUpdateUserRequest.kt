/*
 * Request body that carries only a device token for a user update.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@Keep
@GraphQL
data class PostUpdateUserRequest(
    private val mobileDeviceToken: String
)
