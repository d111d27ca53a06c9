package meltebex.com.meltebex2_0.api

import com.google.gson.GsonBuilder

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import og.c0_2

import pg.h_2

import qg.a_2

import vf.d0_2
import vf.w_2
import vf.z_2

object AwsApiClient {
    private const val CONTENT_TYPE_HEADER_TITLE = "Content-Type"
    private const val CONTENT_TYPE_HEADER_VALUE = "application/json"

    private const val API_KEY_HEADER_TITLE = "x-api-key"

    private const val ACCEPT_HEADER_TITLE = "Accept"
    private const val ACCEPT_HEADER_VALUE = "*/*"

    private val awsApiQueries: AtomicReference<AwsEldService?> = AtomicReference<AwsEldService?>(null)

    private fun configureClient() {
        val builder: z_2.a_2
                = z_2.a_2()

        builder.a {
            chain: w_2.a_2 ->
            addHeaders(chain)
        }

        // Each timeout is 60 seconds, so one slow call can block its caller for about a minute per
        // phase.
        builder.e(60, TimeUnit.SECONDS);
        builder.c(60, TimeUnit.SECONDS);
        builder.L(60, TimeUnit.SECONDS);
        builder.N(60, TimeUnit.SECONDS);

        buildService(builder.b())
    }

    private fun addHeaders(chain: w_2.a_2): d0_2 {
        val request = chain.g()

        val requestBuilder = request.h()
            .e(ACCEPT_HEADER_TITLE, ACCEPT_HEADER_VALUE)
            .e(CONTENT_TYPE_HEADER_TITLE, CONTENT_TYPE_HEADER_VALUE)
            .g(request.g(), request.a())

        // Case-insensitive match anywhere in the URL, so any path containing eld/events receives
        // the API key header.
        val eldCommandsUrl = request.j().toString().lowercase()
            .contains("eld/events".lowercase())
        if (eldCommandsUrl)
            // The key is read from resources at request time, which needs App.instance to be
            // already set.
            requestBuilder.e(API_KEY_HEADER_TITLE,
                App.instance.getString(R.string.aws_eld_commands_api_key))

        return chain.a(requestBuilder.b());
    }

    private fun buildService(client: z_2) {
        // Gson is lenient here, so malformed JSON in AWS responses is tolerated instead of failing
        // to parse.
        val retrofit: c0_2 = c0_2.b_2()
            .g(client)
            .c("https://api.carrier-app.example/")
            .a(h_2.d())
            .b(a_2.g(
                GsonBuilder()
                    .setLenient()
                    .create()))
            .e();

        awsApiQueries.set(retrofit.b(AwsEldService::class.java))
    }

    fun getService(): AwsEldService {
        // The lock makes sure only one client is built even when first calls race; later calls
        // just return the cached service.
        synchronized (awsApiQueries) {
            if (awsApiQueries.get() == null) {
                configureClient()
            }
            return awsApiQueries.get()!!
        }
    }
}
