/*
 * Lazily builds one Retrofit WebApiService. The first read of apiService, under a lock on the
 * reference, builds an OkHttp client whose interceptors run in order: JSON headers, then
 * AuthInterceptor, then BackendHost. Its Gson skips ObjectBox fields and relation types when
 * writing request bodies. The service is cached in the AtomicReference and shared by all later
 * reads.
 */
package meltebex.com.meltebex2_0.api

import com.google.gson.ExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import retrofit2.Retrofit

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object WebApiClient {
    private const val CONTENT_TYPE_HEADER_TITLE = "Content-Type"
    private const val CONTENT_TYPE_HEADER_VALUE = "application/json"
    private const val ACCEPT_HEADER_TITLE = "Accept"
    private const val ACCEPT_HEADER_VALUE = "*/*"

    private val apiQueries: AtomicReference<WebApiService?> = AtomicReference<WebApiService?>(null)

    private fun configureClient() {
        val builder: OkHttpClient.Builder
                = OkHttpClient.Builder()

        builder.addInterceptor { chain: Interceptor.Chain ->
            addHeaders(chain)
        }
        builder.addInterceptor(AuthInterceptor())
        builder.addInterceptor(BackendHost)

        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.callTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        // Registered for serialization only, so responses that contain these fields still fill
        // them when decoded.
        val exclusionStrategy: ExclusionStrategy
                = ObjectBoxExclusionStrategy()

        buildService(
            builder.build(),
            GsonBuilder()
                .addSerializationExclusionStrategy(exclusionStrategy)
                .create()
        )
    }

    /**
     * header replaces any value of the same name the caller set, so every request goes out with
     * exactly these two values.
     */
    private fun addHeaders(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header(ACCEPT_HEADER_TITLE, ACCEPT_HEADER_VALUE)
                .header(CONTENT_TYPE_HEADER_TITLE, CONTENT_TYPE_HEADER_VALUE)
                .method(
                    chain.request().method,
                    chain.request().body
                )
                .build()
        )
    }

    private fun buildService(client: OkHttpClient, gson: Gson) {
        // Endpoint paths that begin with a slash resolve from the host root, so
        // /api/loads/shareLocation gains no second api segment; a full URL passed through Url
        // replaces the base.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl("https://web-api.carrier-app.example/api/")
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

        apiQueries.set(retrofit.create(WebApiService::class.java))
    }

    val apiService: WebApiService
        get() {
            // The first caller to find the reference null builds the client, and the rest read
            // what it stored.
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
