package meltebex.com.meltebex2_0.api

import android.annotation.SuppressLint
import android.os.Bundle
import io.reactivex.rxjava3.exceptions.CompositeException
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore.LogOutException
import meltebex.com.meltebex2_0.helper.AppPrefs
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.helper.UserKickoutEvents
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import logging.Logger
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Interceptor that intercepts all calls to the backend API and injects a security header containing the user's current
 * token. If the token has expired and a refresh token is available, the token is refreshed first. If no token is
 * available, no header is added to the API call.
 *
 * When the interceptor gets a 401 or 403 response, it attempts to sign in again with the credentials that are stored
 * locally and retries the original API call with the new auth header. If the sign in fails with a log out error, or the
 * retried call still gets a 401 or 403, the user is logged out of the app.
 */
class AuthInterceptor : Interceptor {
    private data class RequestInfo(
        val url : String,
        val body :String,
        val headers : Headers,
        val method: String
    )

    private fun Request.toRequestInfo() : RequestInfo {
        val buffer = Buffer()
        body?.writeTo(buffer)
        val requestBody = buffer.readUtf8()

        var decodedUrl = url.toString()
        try {
            decodedUrl = URLDecoder.decode(url.toString(), StandardCharsets.UTF_8.toString())
        } catch (ex : Exception) {
            Logger.error(ex)
        }

        return RequestInfo(decodedUrl, requestBody, headers, method)
    }

    private fun RequestInfo.displayDescription() : String {
        // Keeps at most the first 80 characters; for a URL of 80 characters or fewer the last
        // character is dropped, so a 10-character URL prints its first 9 plus "...". An empty URL
        // makes substring(0, -1) throw.
        val url = "${url.substring(0,  if(url.length > 80) {80} else {url.length - 1})}..."
        return "call: $url body: $body"
    }

    /**
     * Modify request so it includes our authentication header.
     */
    @Suppress("TooGenericExceptionCaught", "InstanceOfCheckForException")
    private fun injectToken(request : Request) : Request {
        val requestInfo = request.toRequestInfo()
        val requestDesc = requestInfo.displayDescription()

        // A request is left untouched when any listed operation name appears in its decoded URL or
        // in its body, so sign in, sign out and token refresh never carry a bearer token or wait
        // on the refresh lock.
        val matched = unAuthenticatedMutations
                        .firstOrNull {
                            requestInfo.url.contains(it)  || requestInfo.body.contains(it)
                        }

        if(matched != null) {
            Logger.info("#AUTH not injecting token into: %s", matched)
            return request
        }


        try {
            // Only one thread at a time checks expiry and refreshes; the rest block here until the
            // holder releases, then see the updated expiry and skip the refresh.
            tokenRefreshInProgress.acquireUninterruptibly()
            val appIsOnline = App.instance.isInternetConnected()
            // Refresh only when online, when a refresh token exists, and when the current time in
            // milliseconds is past the stored expiry.
            if (appIsOnline && UserSessionStore.hasRefreshToken() && TimeZoneTracker.instance.now().time > AppPrefs.tokenExpiresAt) {
                val userSessionStore = UserSessionStore.instance

                Logger.info("#AUTH-refresh refreshing token for $requestDesc")
                // Blocks until the refresh (or the sign in it falls back to) has stored the new
                // token, which is read from AppPrefs right after this call.
                userSessionStore.refreshSession().blockingAwait()
                Logger.info("#AUTH-refresh token refreshed for $requestDesc")
            }
        } catch (ex: Exception) {
            // An interrupt can arrive wrapped by RxJava, so the message text is checked as well as
            // the exception type.
            if (ex is InterruptedException || ex.message?.contains("InterruptedException", true) == true) {
                Logger.error(ex,"#AUTH inject token attempt was interrupted for $requestDesc")
            } else {
                Logger.error(ex,"#AUTH-refresh refresh token through an exception for $requestDesc")
            }
        } finally {
            // Released in finally so a thrown refresh never leaves other requests blocked for
            // good.
            tokenRefreshInProgress.release()
        }

        val t = AppPrefs.token
        // With no stored token the request goes out without an Authorization header.
        return if (t != null) {
            val requestWithToken = request.newBuilder().header(AUTH_HEADER_TITLE, "Bearer $t")
                .build()
            Logger.info("#AUTH token injected into $requestDesc")
            requestWithToken
        } else {
            Logger.info("#AUTH no token to inject into $requestDesc")
            request
        }
    }

    /**
     * Force the app to sign out the user. This method makes sure that this event is only generated once.
     */
    private fun logOut(bundle : Bundle) {
        // The check and the set run under one lock, so concurrent failures send only one kickout
        // event and one message until resetLogOutCaught clears the flag.
        synchronized(logOutCaught) {
            if (logOutCaught.get().not()) {
                logOutCaught.set(true)
                UserKickoutEvents.sendUserKickedOut(bundle)
                SnackbarHelper.showLogOutMessage()
            }
        }
    }

    @SuppressLint("CheckResult")
    @Suppress("TooGenericExceptionCaught")
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(injectToken(chain.request()))
        // Taken after the first response arrives; it is compared with lastAuthenticationTime so a
        // 401 that came back before the last sign in does not start another one.
        val originalResponseTime = TimeZoneTracker.instance.now().time
        // Uses the request attached to the response, which carries the injected token header.
        val originalRequestInfo = response.request.toRequestInfo()
        val originalCallDesc = originalRequestInfo.displayDescription()
        val bundle = Bundle()
        bundle.putString("user", AppPrefs.email)
        bundle.putString("originalResponseTime", Date(originalResponseTime).toString())

        if (response.code == 401 || response.code == 403) {

            // A 401 or 403 from an auth call itself is returned as is, so there is no sign-in
            // loop.
            val matched = unAuthenticatedMutations
                .firstOrNull {
                    val url = originalRequestInfo.url
                    val body = originalRequestInfo.body
                    val r = url.contains(it)
                    val rs = body.contains(it)
                    r || rs
                }

            if(matched != null) {
                Logger.info("#AUTH not reauthing for ${response.code} for: %s", matched)
                return response
            }


            try {
                // Holding the lock on lastAuthenticationTime makes the read, the sign in and the
                // timestamp update happen together for all threads.
                synchronized(lastAuthenticationTime) {
                authenticationInProgress.acquire()


                    bundle.putString("originalRequestMethod", originalRequestInfo.method)
                    bundle.putString("originalRequestUrl", originalRequestInfo.url)
                    bundle.putString("originalRequestBody", originalRequestInfo.body)
                    bundle.putSerializable("originalRequestHeaders", originalRequestInfo.headers.toString())
                    bundle.putInt("originalResponseCode", response.code)
                    // A peeked copy of the body is stored, so the first response stays readable for
                    // the caller if it is returned instead of the retry response.
                    bundle.putString("originalResponseBody", response.peekBody(Long.MAX_VALUE).string())

                Logger.info("#AUTH-reauth lock aquired for call $originalCallDesc")
                // Example: if a sign in ended at 1000 ms and this response arrived at 900 ms, the
                // call only needs a retry with the token that is already stored.
                if (originalResponseTime > lastAuthenticationTime.get()) {
                    val responseDate = Date(originalResponseTime)
                    val authTime = Date(lastAuthenticationTime.get())
                    Logger.info("#AUTH-reauth attempting to sign in with saved credentials for $originalCallDesc responseDate: $responseDate lastAuthenticationTime: $authTime")
                    // The stored credentials are used as they are; when either is missing the
                    // fixed placeholder is sent and the backend is left to reject it.
                    UserSessionStore.instance.signInWithEmailAndPassword(
                        AppPrefs.email ?: "ERROR",
                        AppPrefs.password ?: "ERROR"
                    )
                        .timeout(30, TimeUnit.SECONDS)
                        .blockingGet()
                    // Set only if the sign in did not throw; a failed sign in leaves the old time so
                    // the next 401 tries again.
                    lastAuthenticationTime.set(TimeZoneTracker.instance.now().time)
                    Logger.info("#AUTH-reauth sign in attempt succeeded for $originalCallDesc")
                } else {
                    val responseDate = Date(originalResponseTime)
                    val authTime = Date(lastAuthenticationTime.get())
                    Logger.info("#AUTH-reauth NOT attempting to sign in with saved credentials for $originalCallDesc responseDate: $responseDate lastAuthenticationTime: $authTime")
                }
                //Retry the original call with the new token
                response.close()
                response = chain.proceed(injectToken(chain.request()))
                    bundle.putString("newResponseTime", TimeZoneTracker.instance.now().toString())
                } } catch (ex: Exception) {
                    // RxJava can wrap a LogOutException in a CompositeException or as a cause, so
                    // all three forms are checked.
                    val composite = ex as? CompositeException
                    val containsLogOutException = composite?.exceptions?.any { it is LogOutException } ?: false
                    if (ex is LogOutException || ex.cause is LogOutException || containsLogOutException) {
                        Logger.info("#AUTH logging out because of error: $ex")
                        bundle.putString("logoutCausedTime", TimeZoneTracker.instance.now().toString())
                        bundle.putSerializable("logoutCause", ex)
                        bundle.putString("location", "AuthenticationInterceptor line: 86, SIGN IN ATTEMPT FAILED WITH A LogOutException")
                        logOut(bundle)
                        // Returns the first 401 or 403 response, whose body was already read into
                        // the bundle.
                        return response
                    }

                    Logger.error(ex,"#AUTH-reauth sign in attempt threw an exception for $originalCallDesc")
                    return response
                } finally {
                    Logger.info("#AUTH-reauth lock released for call $originalCallDesc")
                    authenticationInProgress.release()
                }
        }

        // Reached after the retry, or when no retry ran; a second 401 or 403 logs the user out.
        if (response.code == 401 || response.code == 403) {
            Logger.info("#AUTH logging out because of ${response.code} even after signing in with saved credentials for $originalCallDesc originalResponseDate: ${Date(originalResponseTime)} lastAuthenticationDate:${Date(lastAuthenticationTime.get())}")
            val newRequest = response.request.toRequestInfo()
            bundle.putString("newRequestMethod", newRequest.method)
            bundle.putString("newRequestUrl", newRequest.url)
            bundle.putString("newRequestBody", newRequest.body)
            bundle.putString("newRequestHeaders", newRequest.headers.toString())
            bundle.putInt("newResponseCode", response.code)
            bundle.putString("newResponseBody", response.peekBody(Long.MAX_VALUE).string())
            bundle.putString("logoutCause", "Got a ${response.code} after successfuly reauthenticating")
            bundle.putString("location", "AuthenticationInterceptor line: 107, got a ${response.code} after successfuly reauthenticating")
            logOut(bundle)
        }

        return response
    }

    companion object {


        @Suppress("MemberVisibilityCanBePrivate")
        val logOutCaught = AtomicBoolean(false)

        fun resetLogOutCaught() {
            synchronized(logOutCaught) {
                logOutCaught.set(false)
            }
        }

        private const val AUTH_HEADER_TITLE = "Authorization"
        /**
         * Matched with a plain substring check, so any URL or body containing one of these strings
         * is treated as unauthenticated.
         */
        private val unAuthenticatedMutations = listOf(
            "signIn(",
            "signOut(",
            "refreshAccessToken(",
            "getFeaturesByPlatform(",

            )


        /**
         * Static, so token refresh is serialised across every AuthInterceptor instance.
         */
        private val tokenRefreshInProgress = Semaphore(1)
        private val authenticationInProgress = Semaphore(1)


        /**
         * Epoch milliseconds of the last sign in attempt that returned without throwing; 0 means
         * none yet, so the first 401 always tries a sign in.
         */
        private val lastAuthenticationTime = AtomicLong(0L)
    }
}
