/*
 * Retrofit endpoints for location sharing and password reset, document listing, download, deletion
 * and upload, plus a generic JSON fetch. Each returns an RxJava Single that emits once. Calls that
 * take a Url argument go wherever that URL points rather than to a fixed path.
 */
package meltebex.com.meltebex2_0.api

import com.google.gson.JsonObject

import meltebex.com.meltebex2_0.helper.FileMetadata

import app.model.PostShareLocationRequest
import app.model.ResetPasswordRequest
import app.model.UploadResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import io.reactivex.rxjava3.core.Single

interface WebApiService {
    @POST("/api/loads/shareLocation")
    fun shareLocation(@Body request: PostShareLocationRequest): Single<Any>

    /**
     * Wrapping the result in Response keeps the HTTP status, so a non-2xx answer arrives as a
     * value instead of an error.
     */
    @POST("/api/users/resetPassword")
    fun resetPassword(@Body body: ResetPasswordRequest): Single<Response<JsonObject>>

    @GET
    fun getDocuments(
        @Url url: String,
        @Query("lookup_ids") lookUpIds: String,
        @Query("document_types") documentTypes: String
    ): Single<List<FileMetadata>>

    @GET
    fun downloadDocument(@Url fileUrl: String): Single<ResponseBody>

    @DELETE
    fun deleteDocument(@Url url: String): Single<Response<Any>>

    /**
     * Sends a multipart body: the file part as given, plus a part named data.
     */
    @Multipart
    @POST
    fun uploadDocument(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Part("data") data: RequestBody
    ): Single<UploadResponse>

    @GET
    fun getJson(@Url url: String): Single<JsonObject>
}
