/*
 * Models the reply to a sign-in or token refresh as a nullable data payload plus a nullable list
 * of errors. Data holds one Auth per operation with the user, both tokens and an expiry value.
 * Each Error pairs a message with extension details. The hand-written equals and hashCode compare
 * and combine every field at each level.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User

class PostSignInResponse {

    var data: Data? = null
        private set
    var errors: List<Error>? = null
        private set

    @Keep
    @GraphQL
    data class Data(
        val signIn: Auth?,
        val refreshAccessToken: Auth?
    ) {
        @Keep
        @GraphQL
        data class Auth(
            val user: User?,
            val accessToken: String,
            val refreshToken: String,
            val expiresAt: Long
        )
    }

    class Error {

        private var message: String? = null

        /**
         * Error's equals, hashCode and toString all read this lateinit property, so they throw if
         * it was never assigned.
         */
        lateinit var extensions: ExtensionObject
            private set

        class ExtensionObject {

            /**
             * Defaults to 0 and is not readable outside the class, so it matters only to equals,
             * hashCode and toString.
             */
            private var code: Int = 0
            var isVerified: Boolean = false
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ExtensionObject) return false

                if (code != other.code) return false
                if (isVerified != other.isVerified) return false

                return true
            }

            override fun hashCode(): Int {
                var result = code
                // For example, code 401 with isVerified true gives 31 * 401 + 1 = 12432.
                result = 31 * result + if (isVerified) 1 else 0
                return result
            }


            override fun toString(): String {
                return "ExtensionObject(code=$code, isVerified=$isVerified)"
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (message != other.message) return false
            if (extensions != other.extensions) return false

            return true
        }

        override fun hashCode(): Int {
            var result = message?.hashCode() ?: 0
            result = 31 * result + extensions.hashCode()
            return result
        }

        override fun toString(): String {
            return "ErrorStructure(message=$message, extensions=$extensions)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostSignInResponse) return false

        if (data != other.data) return false
        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        // A null data or a null errors list contributes 0, so a response with both null hashes to
        // 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (errors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostSignInResponse(data=$data, errors=$errors)"
    }

    companion object {
        // Field list of the Auth type, built by the helper from its class
        fun authSelection(): String = SnackbarHelper.buildQueryFields(Data.Auth::class)
    }

}
