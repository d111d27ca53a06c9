package meltebex.com.meltebex2_0.api

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points every backend host the app names (GraphQL gateway, web API, document
 * proxy, RMIS token, ELD events) at another server: the system property `carrier.backend`, for example
 * http://127.0.0.1:8080. Unset, each request goes to the host it names.
 */
object BackendHost : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so setting the property takes effect without rebuilding the
        // client.
        val backend = System.getProperty("carrier.backend") ?: return chain.proceed(chain.request())
        val base = backend.toHttpUrl()
        // Only scheme, host and port change; path and query are kept. A base without a port gets
        // its scheme's default port.
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(chain.request().newBuilder().url(url).build())
    }
}
