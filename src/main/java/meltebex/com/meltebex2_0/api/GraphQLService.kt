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
import model.PostCreateLaneResponse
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
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call targets the one "graphql" path. Queries are sent as a "query" URL parameter with GET,
 * and mutations as a GraphQLRequests body with POST. AuthInterceptor decides whether to skip a
 * request by matching operation names such as "signIn(" in the decoded URL or body, not by which
 * method here was called.
 */
interface GraphQLService {
    @GET("graphql")
    fun getCustomerById(
        @Query("query") query : String
    ) : Observable<GetCustomerByIdResponse>


    @GET("graphql")
    fun getLastLoadLocation(
        @Query("query") query : String
    ):Observable<GetLastLoadLocationResponse>

    /**
     * The response is wrapped in retrofit2.Response so the caller can see the HTTP code and
     * headers, not only the parsed body.
     */
    @POST("graphql")
    fun signIn(@Body request: GraphQLRequests): Observable<retrofit2.Response<PostSignInResponse>>

    @POST("graphql")
    fun signInWithCredentials(@Body request: GraphQLRequests): Observable<retrofit2.Response<PostSignInResponse>>

    /**
     * signOut uses the same wrapper, so a failed HTTP status comes back as a value instead of an
     * error.
     */
    @POST("graphql")
    fun signOut(@Body request: GraphQLRequests): Observable<retrofit2.Response<Any>>

    @GET("graphql")
    fun getGeocodeLocation(@Query("query") query: String): Observable<GetGeocodeLocationResponse>

    @GET("graphql")
    fun getTimezone(@Query("query") query: String): Observable<GetTimezoneResponse>

    @GET("graphql")
    fun searchLoadFeed(@Query("query") query: String): Observable<GetLoadFeedSearchResponse>

    @GET("graphql")
    fun getLoadById(@Query("query") query: String): Observable<GetLoadByIdResponse>

    @GET("graphql")
    fun getCarrierTrucks(@Query("query")query: String): Observable<GetCarrierTrucksResponse>

    @GET("graphql")
    fun getUsxTrailerByLotNumber(@Query("query")query: String): Observable<GetUsxTrailerByLotNumberResponse>

    @GET("graphql")
    fun getTrailersByCarrierId(@Query("query")query: String): Observable<GetTrailersByCarrierIdResponse>

    @GET("graphql")
    fun getDriversByCarrier(@Query("query")query: String): Observable<GetDriversByCarrierResponse>

    @GET("graphql")
    fun getBrokerOffer(@Query("query")query: String): Observable<GetBrokerOfferResponse>

    @GET("graphql")
    fun getLoadOffersByCarrierDot(@Query("query")query: String): Observable<GetLoadOffersByCarrierDotResposne>

    @GET("graphql")
    fun getFeatureFlags(@Query("query")query: String): Observable<GetFeatureFlagsResponse>

    @GET("graphql")
    fun getAppFeatures(@Query("query")query: String): Observable<GetAppFeaturesResponse>

    @GET("graphql")
    fun getTrailerInspections(@Query("query")query: String): Observable<GetTrailerInspectionsResponse>

    @GET("graphql")
    fun getEvents(@Query("query")query: String): Observable<GetEventsResponse>

    @GET("graphql")
    fun getMissionsByCarrierDot(@Query("query")query: String): Observable<GetMissionsByCarrierDotResponse>

    @GET("graphql")
    fun getLoadBids(@Query("query")query: String): Observable<LoadBidsResponse>

    @GET("graphql")
    fun getCarrierLanes(@Query("query")query: String): Observable<GetCarrierLanesResponse>

    @GET("graphql")
    fun getCarrierLaneMatches(@Query("query")query: String): Observable<GetCarrierLaneMatchesResponse>

    /**
     * Unlike the sign in calls, these typed results give only the parsed body, so an HTTP error
     * arrives as an error on the Observable.
     */
    @POST("graphql")
    fun bookLoad(@Body request: GraphQLRequests): Observable<PostBookLoadResponse>

    @POST("graphql")
    fun createLane(@Body request: GraphQLRequests): Observable<PostCreateLaneResponse>

    @POST("graphql")
    fun createUpdateLane(@Body request: GraphQLRequests): Observable<PostCreateUpdateLaneResponse>

    @POST("graphql")
    fun updateLane(@Body request: GraphQLRequests): Observable<PostCreateUpdateLaneResponse>

    @GET("graphql")
    fun getOrderLineItems(@Query("query")query: String): Observable<GetOrderLineItemsResponse>

    /**
     * These mutation methods share one signature and return untyped Any; they differ only by name,
     * so the body decides what the server does.
     */
    @POST("graphql")
    fun postMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun sendMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun submitMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun executeMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun runMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun performMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun applyMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun commitMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun dispatchMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun issueMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun requestMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun pushMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun callMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun invokeMutation(@Body request: GraphQLRequests): Observable<Any>

    @POST("graphql")
    fun fireMutation(@Body request: GraphQLRequests): Observable<Any>
}
