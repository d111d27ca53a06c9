package meltebex.com.meltebex2_0.api

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Class that builds an OkHttp and Retrofit web clients and exposes a GraphQLService instance that can be used to
 * communicate with the backend API.
 */
object GraphQLClient {
    /**
     * Null until first read through service; the client is built lazily under the lock on this
     * reference.
     */
    private val graphQLQueries = AtomicReference<GraphQLService?>(null)


    private fun initClient() {
        //Use OkHttp lib for configuring requests
        val builder = OkHttpClient.Builder()
        //Add given headers to each request
        builder.addInterceptor(this::addHeaders)
        //Add our interceptor
        builder.addInterceptor(AuthInterceptor())
        builder.addInterceptor(BackendHost)
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.writeTimeout(60L, TimeUnit.SECONDS)
        // callTimeout caps the whole call at 60 seconds, which includes a retry and any sign in
        // done inside AuthInterceptor.
        builder.callTimeout(60L, TimeUnit.SECONDS)

        buildService(builder.build())
    }

    private fun addHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        return chain.proceed(original
            .newBuilder()
            .header(ACCEPT_HEADER_TITLE, ACCEPT_HEADER_VALUE)
            .header(CONTENT_TYPE_HEADER_TITLE, CONTENT_TYPE_HEADER_VALUE)
            .header(API_TOKEN_HEADER_TITLE, App.instance.getString(R.string.graphql_api_key))
            .method(original.method, original.body)
            .build())
    }

    private fun buildService(client: OkHttpClient) {
        val retrofit =
            Retrofit.Builder()
            .baseUrl("https://gateway.example/")
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        graphQLQueries.set(retrofit.create(GraphQLService::class.java))
    }


    /**
     * Get an instance of the GraphQLService if one already exists or create a new one if one doesn't exist.
     */
    val service: GraphQLService
        get() {
            // The null check and the init run under one lock, so concurrent first callers build a
            // single client.
            synchronized(graphQLQueries) {
                if (graphQLQueries.get() == null) {
                    initClient()
                }
                return graphQLQueries.get()!!
            }
        }

    private const val ACCEPT_HEADER_TITLE = "Accept"

    private const val ACCEPT_HEADER_VALUE = "*/*"

    private const val CONTENT_TYPE_HEADER_TITLE = "Content-Type"

    private const val CONTENT_TYPE_HEADER_VALUE = "application/json"
    private const val API_TOKEN_HEADER_TITLE = "x-api-key"
}
