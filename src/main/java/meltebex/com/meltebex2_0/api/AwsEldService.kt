/*
 * Retrofit interface with one POST to eld/events; the Single emits the decoded response once.
 */
package meltebex.com.meltebex2_0.api

import retrofit2.http.Body
import retrofit2.http.POST

import io.reactivex.rxjava3.core.Single

interface AwsEldService {
    @POST("eld/events")
    fun sendCommand(@Body command: Any?): Single<Any>
}
