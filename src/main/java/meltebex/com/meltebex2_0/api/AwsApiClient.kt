/*
 * Lazily builds one Retrofit service for the event-command endpoint. On first use, getService
 * builds the OkHttp client under a lock. The client adds JSON headers, adds an API key header only
 * for event-command URLs, then runs BackendHost, and a lenient Gson converter reads responses. The
 * service is cached in an AtomicReference and returned on every later call.
 */
package meltebex.com.meltebex2_0.api

import com.google.gson.GsonBuilder

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import retrofit2.Retrofit

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object AwsApiClient {
    private const val CONTENT_TYPE_HEADER_TITLE = "Content-Type"
    private const val CONTENT_TYPE_HEADER_VALUE = "application/json"

    private const val API_KEY_HEADER_TITLE = "x-api-key"

    private const val ACCEPT_HEADER_TITLE = "Accept"
    private const val ACCEPT_HEADER_VALUE = "*/*"

    private val awsApiQueries: AtomicReference<AwsEldService?> = AtomicReference<AwsEldService?>(null)

    private fun configureClient() {
        val builder: OkHttpClient.Builder
                = OkHttpClient.Builder()

        // OkHttp runs interceptors in the order added, so BackendHost sees the request with these
        // headers already set.
        builder.addInterceptor {
            chain: Interceptor.Chain ->
            addHeaders(chain)
        }
        builder.addInterceptor(BackendHost)

        // Each limit is 60 seconds; callTimeout bounds the whole call, redirects and retries
        // included, whatever the other three allow.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.callTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        buildService(builder.build())
    }

    private fun addHeaders(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestBuilder = request.newBuilder()
            .header(ACCEPT_HEADER_TITLE, ACCEPT_HEADER_VALUE)
            .header(CONTENT_TYPE_HEADER_TITLE, CONTENT_TYPE_HEADER_VALUE)
            .method(request.method, request.body)

        // Case-insensitive substring match: any URL containing eld/events, such as the sendCommand
        // path, gets the key header, and other URLs go out without it.
        val eldCommandsUrl = request.url.toString().lowercase()
            .contains("eld/events".lowercase())
        if (eldCommandsUrl)
            requestBuilder.header(API_KEY_HEADER_TITLE,
                App.instance.getString(R.string.aws_eld_commands_api_key))

        return chain.proceed(requestBuilder.build());
    }

    private fun buildService(client: OkHttpClient) {
        // The relative path eld/events resolves against this base URL; lenient Gson accepts
        // slightly malformed JSON in responses.
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl("https://api.carrier-app.example/")
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(
                GsonBuilder()
                    .setLenient()
                    .create()))
            .build();

        awsApiQueries.set(retrofit.create(AwsEldService::class.java))
    }

    fun getService(): AwsEldService {
        // Locking on the reference means concurrent first callers build the client only once.
        synchronized (awsApiQueries) {
            if (awsApiQueries.get() == null) {
                configureClient()
            }
            return awsApiQueries.get()!!
        }
    }
}
