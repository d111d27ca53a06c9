package meltebex.com.meltebex2_0.api

import com.google.gson.ExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import og.c0_2

import pg.h_2

import qg.a_2

import vf.d0_2
import vf.w_2
import vf.z_2

object WebApiClient {
    private const val CONTENT_TYPE_HEADER_TITLE = "Content-Type"
    private const val CONTENT_TYPE_HEADER_VALUE = "application/json"
    private const val ACCEPT_HEADER_TITLE = "Accept"
    private const val ACCEPT_HEADER_VALUE = "*/*"

    private val apiQueries: AtomicReference<WebApiService?> = AtomicReference<WebApiService?>(null)

    private fun configureClient() {
        val builder: z_2.a_2
                = z_2.a_2()

        builder.a { chain: w_2.a_2 ->
            addHeaders(chain)
        }
        // Registered after the header interceptor, so AuthInterceptor sees the request with Accept
        // and Content-Type already set.
        builder.a(AuthInterceptor())

        builder.e(60, TimeUnit.SECONDS);
        builder.c(60, TimeUnit.SECONDS);
        builder.L(60, TimeUnit.SECONDS);
        builder.N(60, TimeUnit.SECONDS);

        // Serialization only: ObjectBox bookkeeping fields and relation objects are left out of
        // request bodies, while responses deserialize normally.
        val exclusionStrategy: ExclusionStrategy
                = ObjectBoxExclusionStrategy()

        buildService(
            builder.b(),
            GsonBuilder()
                .addSerializationExclusionStrategy(exclusionStrategy)
                .create()
        )
    }

    private fun addHeaders(chain: w_2.a_2): d0_2 {
        return chain.a(
            chain.g()
                .h()
                .e(ACCEPT_HEADER_TITLE, ACCEPT_HEADER_VALUE)
                .e(CONTENT_TYPE_HEADER_TITLE, CONTENT_TYPE_HEADER_VALUE)
                .g(
                    chain.g().g(),
                    chain.g().a()
                )
                .b()
        )
    }

    /**
     * Endpoints whose path starts with a slash replace the base URL's /api/ path instead of
     * appending to it.
     */
    private fun buildService(client: z_2, gson: Gson) {
        val retrofit: c0_2 = c0_2.b_2()
            .c("https://web-api.carrier-app.example/api/")
            .g(client)
            .a(h_2.d())
            .b(a_2.g(gson))
            .e();

        apiQueries.set(retrofit.b(WebApiService::class.java))
    }

    /**
     * Built lazily under a lock on first access, so concurrent first callers still share a single
     * instance.
     */
    val apiService: WebApiService
        get() {
            synchronized(
                apiQueries,
            ) {
                if (apiQueries.get() == null) {
                    configureClient()
                }
                return apiQueries.get()!!
            }
        }
}
