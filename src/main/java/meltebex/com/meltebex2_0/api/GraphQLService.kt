/*
 * Declares the Retrofit endpoints for the backend's single GraphQL path, which GraphQLClient
 * resolves against its base URL and sends through its header, auth and host interceptors. Reads
 * use GET and carry the GraphQL text in the "query" URL parameter, which Retrofit encodes and
 * AuthInterceptor decodes again before matching it against its skip list. Writes use POST with a
 * GraphQLRequests body that Gson serializes. Each method returns an RxJava Single from the
 * Retrofit adapter, so nothing is sent until it is subscribed. A 401 or 403 is first handled by
 * AuthInterceptor, so the response a caller sees may come from a retry made after it signed in
 * again.
 */
package meltebex.com.meltebex2_0.api

import app.model.GetBrokerOfferResponse
import app.model.GetCarrierLaneMatchesResponse
import app.model.GetCarrierLanesResponse
import app.model.GetCustomerByIdResponse
import app.model.GetDriversByCarrierResponse
import app.model.GetEventsResponse
import app.model.GetGeocodeLocationResponse
import app.model.GetLastLoadLocationResponse
import app.model.GetLoadByIdResponse
import app.model.GetOrderLineItemsResponse
import app.model.GetTimezoneResponse
import app.model.GetTrailerInspectionsResponse
import app.model.GetTrailersByCarrierIdResponse
import app.model.LoadBidsResponse
import app.model.PostBookLoadResponse
import app.model.PostCreateUpdateLaneResponse
import meltebex.com.meltebex2_0.api.models.GetAppFeaturesResponse
import meltebex.com.meltebex2_0.api.models.GetCarrierTrucksResponse
import meltebex.com.meltebex2_0.api.models.GetFeatureFlagsResponse
import meltebex.com.meltebex2_0.api.models.GetLoadFeedSearchResponse
import meltebex.com.meltebex2_0.api.models.GetLoadOffersByCarrierDotResposne
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotResponse
import meltebex.com.meltebex2_0.api.models.GetUsxTrailerByLotNumberResponse
import meltebex.com.meltebex2_0.api.models.GraphQLRequests
import meltebex.com.meltebex2_0.api.models.PostSignInResponse
import model.PostNewLoadResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GraphQLService {
    /**
     * The query travels in the URL, so AuthInterceptor checks the decoded URL for skip-list names.
     * A query that names none of them gets the bearer header whenever a token is stored.
     */
    @GET("graphql")
    fun getCustomerById(
        @Query("query") query : String
    ) : Single<GetCustomerByIdResponse>


    @GET("graphql")
    fun getLastLoadLocation(
        @Query("query") query : String
    ):Single<GetLastLoadLocationResponse>

    /**
     * Wrapping the result in retrofit2.Response delivers an HTTP error code as a normal value with
     * its status and headers, not as a Single error. AuthInterceptor leaves out the token and
     * skips re-sign-in only when the serialized body contains "signIn(".
     */
    @POST("graphql")
    fun signIn(@Body request: GraphQLRequests): Single<retrofit2.Response<PostSignInResponse>>

    /**
     * This call has the same result shape as signIn. The interceptor treats it as unauthenticated
     * only if its body text contains one of the skip-list names, such as "signIn(".
     */
    @POST("graphql")
    fun signInWithCredentials(@Body request: GraphQLRequests): Single<retrofit2.Response<PostSignInResponse>>

    /**
     * The Any body inside the Response wrapper is parsed by Gson into generic maps and lists.
     * Token injection is skipped only when the body contains "signOut(".
     */
    @POST("graphql")
    fun signOut(@Body request: GraphQLRequests): Single<retrofit2.Response<Any>>

    @GET("graphql")
    fun getGeocodeLocation(@Query("query") query: String): Single<GetGeocodeLocationResponse>

    @GET("graphql")
    fun getTimezone(@Query("query") query: String): Single<GetTimezoneResponse>

    @GET("graphql")
    fun getLoadFeedSearch(@Query("query") query: String): Single<GetLoadFeedSearchResponse>

    @GET("graphql")
    fun getLoadById(@Query("query") query: String): Single<GetLoadByIdResponse>

    @GET("graphql")
    fun getTrucksByCarrierId(@Query("query")query: String): Single<GetCarrierTrucksResponse>

    @GET("graphql")
    fun searchTrailers(@Query("query")query: String): Single<GetUsxTrailerByLotNumberResponse>

    @GET("graphql")
    fun getTrailersByCarrierId(@Query("query")query: String): Single<GetTrailersByCarrierIdResponse>

    @GET("graphql")
    fun getDriversByCarrier(@Query("query")query: String): Single<GetDriversByCarrierResponse>

    @GET("graphql")
    fun getBrokerOffer(@Query("query")query: String): Single<GetBrokerOfferResponse>

    @GET("graphql")
    fun getLoadsBrokered(@Query("query")query: String): Single<GetLoadOffersByCarrierDotResposne>

    /**
     * A query containing "getFeaturesByPlatform(" is sent without a token, and a 401 or 403 for it
     * is returned unchanged instead of triggering a re-sign-in.
     */
    @GET("graphql")
    fun getFeatureFlags(@Query("query")query: String): Single<GetFeatureFlagsResponse>

    @GET("graphql")
    fun getAppFeatures(@Query("query")query: String): Single<GetAppFeaturesResponse>

    @GET("graphql")
    fun getTrailerInspections(@Query("query")query: String): Single<GetTrailerInspectionsResponse>

    @GET("graphql")
    fun getNotifications(@Query("query")query: String): Single<GetEventsResponse>

    @GET("graphql")
    fun getMissionsByCarrierDot(@Query("query")query: String): Single<GetMissionsByCarrierDotResponse>

    @GET("graphql")
    fun getBidsByCarrierId(@Query("query")query: String): Single<LoadBidsResponse>

    @GET("graphql")
    fun getCarrierLanes(@Query("query")query: String): Single<GetCarrierLanesResponse>

    @GET("graphql")
    fun getCarrierLaneMatches(@Query("query")query: String): Single<GetCarrierLaneMatchesResponse>

    /**
     * Unlike the sign in calls, these typed results give only the parsed body, so an HTTP error
     * arrives as an error on the Single.
     */
    @POST("graphql")
    fun bookLoad(@Body request: GraphQLRequests): Single<PostBookLoadResponse>

    @POST("graphql")
    fun createLane(@Body request: GraphQLRequests): Single<PostCreateUpdateLaneResponse>

    @POST("graphql")
    fun createUpdateLane(@Body request: GraphQLRequests): Single<PostCreateUpdateLaneResponse>

    @POST("graphql")
    fun updateLane(@Body request: GraphQLRequests): Single<PostCreateUpdateLaneResponse>

    @GET("graphql")
    fun getOrderLineItems(@Query("query")query: String): Single<GetOrderLineItemsResponse>

    /**
     * These mutation methods differ only in name. Each sends the same POST to the same path, and
     * because the declared type is Any, Gson parses the reply into generic maps, lists and
     * primitives.
     */
    @POST("graphql")
    fun postMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun sendMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun submitMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun executeMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun runMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun performMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun applyMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun commitMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun dispatchMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun issueMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun requestMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun pushMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun callMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun invokeMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun fireMutation(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun acceptCounterOffer(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun assignAssetBridgeTrailer(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun assignLoad(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun createBid(@Body request: GraphQLRequests): Single<Any>

    /**
     * This is the only write here whose reply is parsed into a model type; an HTTP error therefore
     * arrives as a Single error.
     */
    @POST("graphql")
    fun createLoad(@Body request: GraphQLRequests): Single<PostNewLoadResponse>

    @POST("graphql")
    fun createTrailer(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun deactivateEvents(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun deactivateUserSession(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun deleteBrokerOffer(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun deleteCapacityManagementLanes(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun postLoadLocation(@Body request: GraphQLRequests): Single<Any>

    /**
     * The result is wrapped in a Response like the sign in calls, so callers can read the status
     * code. AuthInterceptor adds no token only when the body text contains "refreshAccessToken(";
     * otherwise the call goes through the same token injection as any other request.
     */
    @POST("graphql")
    fun refreshToken(@Body request: GraphQLRequests): Single<retrofit2.Response<PostSignInResponse>>

    @POST("graphql")
    fun registerEmail(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun submitLoadForPayment(@Body request: GraphQLRequests): Single<Any>

    /**
     * The Response wrapper lets the caller check the status code of an inspection upload instead
     * of handling an error on the Single.
     */
    @POST("graphql")
    fun submitTrailerInspection(@Body request: GraphQLRequests): Single<retrofit2.Response<Any>>

    @POST("graphql")
    fun updateBid(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun updateLoad(@Body request: GraphQLRequests): Single<Any>

    @POST("graphql")
    fun updateUser(@Body request: GraphQLRequests): Single<Any>
}
