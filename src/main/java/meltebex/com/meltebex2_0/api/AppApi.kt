/*
 * Gathers the app's remote calls into one stateless entry point, and each call returns an RxJava
 * Single or Completable that callers subscribe to. Most read methods build a GraphQL query string
 * inline: they splice the arguments into the operation, append the response model's graphQLFields
 * selection, and pass the text to GraphQLClient.service. Write methods instead take a query
 * prebuilt by GraphQLRequests. Document upload, download, listing and deletion, password reset,
 * location sharing and the DOT check go through WebApiClient.apiService, and commands go to
 * AwsApiClient. The object holds no fields, so calls can run in any order, and a few of them
 * reshape or default the response before returning it.
 */
package meltebex.com.meltebex2_0.api

import android.location.Location
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import command.Command
import meltebex.com.meltebex2_0.api.models.CreateTrailerInput
import meltebex.com.meltebex2_0.api.models.Driver
import meltebex.com.meltebex2_0.api.models.GetAppFeaturesResponse
import meltebex.com.meltebex2_0.api.models.GetCarrierTrucksResponse
import meltebex.com.meltebex2_0.api.models.GetFeatureFlagsResponse
import meltebex.com.meltebex2_0.api.models.GetLoadFeedSearchRequest
import meltebex.com.meltebex2_0.api.models.GetLoadFeedSearchResponse
import meltebex.com.meltebex2_0.api.models.GetLoadOffersByCarrierDotResposne
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotFilterParams
import meltebex.com.meltebex2_0.api.models.GetMissionsByCarrierDotResponse
import meltebex.com.meltebex2_0.api.models.GetUsxTrailerByLotNumberResponse
import meltebex.com.meltebex2_0.api.models.GraphQLRequests
import meltebex.com.meltebex2_0.api.models.LaneRequest
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest
import meltebex.com.meltebex2_0.api.models.PostLoadFeedBidRequest
import meltebex.com.meltebex2_0.api.models.PostLoadFeedUpdateBidRequest
import meltebex.com.meltebex2_0.api.models.PostLoadRequest
import meltebex.com.meltebex2_0.api.models.PostSignInResponse
import meltebex.com.meltebex2_0.api.models.PostUpdateUserRequest
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput
import meltebex.com.meltebex2_0.helper.DocumentType
import meltebex.com.meltebex2_0.helper.FileHelper
import meltebex.com.meltebex2_0.helper.FileMetadata
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User
import java.io.File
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
import app.model.GetTrailerInspectionsResponse
import app.model.GetTrailersByCarrierIdResponse
import app.model.LoadBidsResponse
import app.model.PostBookLoadResponse
import app.model.PostCreateUpdateLaneResponse
import model.PostNewLoadResponse
import app.model.ResetPasswordRequest
import app.model.PostShareLocationRequest
import app.model.TrailerInspectionImageMetadata
import app.model.UploadResponse
import retrofit2.Response
import timber.log.Timber
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Declares no properties, so a call's result depends only on its arguments and on the client
 * singletons it reaches; most methods log through Timber before building their request.
 */
object AppApi {

    private fun escapeGraphQLString(value: String): String {
        val quoted = Gson().toJson(value)
        return quoted.substring(1, quoted.length - 1)
    }

    /**
     * Asks for lane recommendations one page at a time. For example, page 2 with limit 20 becomes
     * paging: {page: 2 limit: 20} in the query.
     */
    fun getCarrierLaneMatches2(carrierDot: String, laneId: String, page: Int, limit: Int): Single<GetCarrierLaneMatchesResponse> {
        Timber.d("#API getCarrierLaneMatches(laneId $laneId)")

        val query = "{getLaneRecommendationsForCarrier(carrierDot: \"$carrierDot\" laneId: \"$laneId\" paging: {page: $page limit: $limit}) ${GetCarrierLaneMatchesResponse.graphQLFields} }"
        return GraphQLClient.service.getCarrierLaneMatches(query)
    }

    /**
     * Fetches every capacity-management lane for the carrier in one request, with no paging
     * arguments.
     */
    fun getCarrierLanes2(carrierDot: String): Single<GetCarrierLanesResponse> {
        Timber.d("#API getCarrierLanes(carrierDot %s)", carrierDot)

        val query = "{getCapacityManagementLanesByCarrierDot (carrierDot: \"$carrierDot\") ${GetCarrierLanesResponse.graphQLFields}}"
        return GraphQLClient.service.getCarrierLanes(query)
    }

    fun getMissionsByCarrierDot2(request: GetMissionsByCarrierDotFilterParams, dot: String, page: Int, limit: Int, ascending: Boolean): Single<GetMissionsByCarrierDotResponse> {
        Timber.d("#API getCarrierLoadsSearch(request: $request page: $page limit: $limit)")

        val fieldsToFetch = GetMissionsByCarrierDotResponse.graphQLFields

        // toGraphQLInput is resolved through the SnackbarHelper receiver that with() brings into
        // scope, so the filter object is rendered as a GraphQL input literal before it is spliced
        // into the query.
        val filterParams = with(SnackbarHelper) { request.toGraphQLInput() }
        // Results are always ordered by firstAppointmentStart. The ascending flag only picks asc
        // or desc, for example false gives sort: desc.
        val query = "{getMissionsByCarrierDot(dot: \"$dot\" filterParams: $filterParams paging: {limit: $limit page: $page sort: ${if (ascending) "asc" else "desc"} order: firstAppointmentStart}) $fieldsToFetch }"

        return GraphQLClient.service.getMissionsByCarrierDot(query)
    }

    fun getCustomerById2(id: String): Single<GetCustomerByIdResponse> {
        Timber.d("#API getCustomerById()")

        val query = "{getCustomerById(id: \"$id\") ${GetCustomerByIdResponse.graphQLFields}}"
        return GraphQLClient.service.getCustomerById(query)
    }

    /**
     * Returns a plain list instead of the response wrapper. A missing list becomes empty, and
     * users that fail isValidDriver are dropped before the list reaches the caller.
     */
    fun getDriversByCarrierId2(carrierId: String): Single<List<Driver>> {
        Timber.d("#API getDriversByCarrierId()")

        val getDriversByCarrierId = "{getUsersByCarrier(carrierId:\"$carrierId\") ${GetDriversByCarrierResponse.graphQLFields}}"
        return GraphQLClient.service.getDriversByCarrier(getDriversByCarrierId).map { response ->
            response.data.getUsersByCarrier?.filter { it.isValidDriver() }.orEmpty()
        }
    }

    fun getNotifications2(recipient: String, limit: Int, modifiedSince: Long?): Single<GetEventsResponse> {
        Timber.d("#API getNotifications()")

        // The modifiedSince clause is added only when a value is given. For 42 the filter ends
        // with limit: N , modifiedSince: 42; for null the filter holds just recipient, pastDays 7
        // and limit.
        val modifiedSinceString = if (modifiedSince == null) "" else ", modifiedSince: $modifiedSince"
        // pastDays is fixed at 7, so callers control only the recipient, the count and the
        // optional lower bound.
        val query = "{getNotifications(filterParams: { recipient: \"$recipient\", pastDays: 7, limit: $limit $modifiedSinceString}) ${GetEventsResponse.graphQLFields}}"

        return GraphQLClient.service.getNotifications(query)
    }

    fun getAppFeatureFlags2(): Single<GetFeatureFlagsResponse> {
        Timber.d("#API getAppFeatureFlags()")

        // Both comparisons are between fixed literals, so neither matches and the environment sent
        // is always production.
        val buildConfigEnvironment = if ("release".equals("debug", true) || "release".equals("minifyDev", true)) {
            "development"
        } else {
            "production"
        }

        val query = "{getFeatureFlags(environment:$buildConfigEnvironment platform: android build: \"3.42.3260\") ${GetFeatureFlagsResponse.graphQLFields}}"
        // Any failure is replaced by a response whose flag data is null, so subscribers never
        // receive an error from this call and must handle the null data.
        return GraphQLClient.service.getFeatureFlags(query).onErrorReturn {
            GetFeatureFlagsResponse(GetFeatureFlagsResponse.FeatureFlagsData(null))
        }
    }

    fun getGeoLocations2(searchTerm: String, isCitiesOnly: Boolean, location: Location?): Single<GetGeocodeLocationResponse> {
        Timber.d("#API #GEOPLACES getGeoLocations(searchTerm: $searchTerm isCitiesOnly: $isCitiesOnly)")

        // isCitiesOnly chooses the placeType argument: place for cities, address otherwise.
        val searchType = if (isCitiesOnly) "place" else "address"

        // Proximity biasing is sent only when a device location is known; with a null location
        // this is empty, and the line left in the query is blank.
        val proximity = if (location == null) "" else """proximity: {
                            lat: ${location.latitude}
                            lon: ${location.longitude}
                        }"""

        // The search term is escaped because it is free user text. Results are capped at 5 and the
        // server is asked for autocomplete matches.
        val query = """
            {
              getGeocodeLocation(geocodeParams: { 
                search: "${escapeGraphQLString(searchTerm)}" 
                limit: 5
                placeType: $searchType
                autocomplete: true
                $proximity
              } ) ${GetGeocodeLocationResponse.graphQLFields}
            }
        """

        // trimIndent strips the shared leading whitespace of the raw string before the query is
        // sent.
        return GraphQLClient.service.getGeocodeLocation(query.trimIndent())
    }

    fun getLastLoadLocationById2(loadId: String): Single<GetLastLoadLocationResponse> {
        Timber.d("#API getLastLoadLocationById(loadId: \"$loadId\")")

        val query = "{getLastLoadLocationByLoadId(loadId: \"$loadId\") ${GetLastLoadLocationResponse.graphQLFields} }"
        return GraphQLClient.service.getLastLoadLocation(query)
    }

    /**
     * The id is spliced into the template unchanged, so a null loadId is sent as the text null
     * between the quotes.
     */
    fun getLoadById2(loadId: String?): Single<GetLoadByIdResponse> {
        Timber.d("#API getLoadById()")

        val query = "{getLoadsServiceLoadById(loadId:\"$loadId\") ${GetLoadByIdResponse.graphQLFields}}"
        return GraphQLClient.service.getLoadById(query)
    }

    fun getLoadFeedSearch2(request: GetLoadFeedSearchRequest, page: Int, limit: Int): Single<GetLoadFeedSearchResponse> {
        Timber.d("#API getLoadFeedSearch()")

        // The request object renders its own searchParameters literal through
        // getGraphQLMutationString; this method adds only paging and the field selection.
        val query = "{getUSXLoads(searchParameters: ${request.getGraphQLMutationString()} paging: { limit: $limit page: $page  }) ${GetLoadFeedSearchResponse.graphQLFields} }"
        return GraphQLClient.service.getLoadFeedSearch(query)
    }

    fun getLoadOffersByCarrierDot2(carrierDot: String?, loadsBrokeredPage: Int?, limit: Int): Single<GetLoadOffersByCarrierDotResposne> {
        Timber.d("#API getLoadOffersByCarrierDot()")

        // The carrier DOT is the only filter, and page and limit are spliced in exactly as given.
        val query = "{getLoadsBrokered(filterParams: {dot: \"$carrierDot\"}, paging: {page: $loadsBrokeredPage, limit: $limit}) ${GetLoadOffersByCarrierDotResposne.graphQLFields} }"
        return GraphQLClient.service.getLoadsBrokered(query)
    }

    fun getOrderLineItems2(orderNumber: String): Single<GetOrderLineItemsResponse> {
        Timber.d("#API getOrderLineItems(orderNumber: $orderNumber)")

        // The order number is escaped before it is placed between quotes.
        val query = "{ orderLineItems(searchCriteria: {orderNumber: \"${escapeGraphQLString(orderNumber)}\"}) ${GetOrderLineItemsResponse.graphQLFields}}"
        return GraphQLClient.service.getOrderLineItems(query)
    }

    /**
     * A plain REST GET with no arguments; the raw JsonObject reply is passed on without being
     * parsed into a model.
     */
    fun getDotCheck2(): Single<JsonObject> {
        Timber.d("#API getDotCheck()")
        return WebApiClient.apiService.getJson("https://web-api.loadboard.example/api/account/rmis-token")
    }

    fun getTimezone2(lat: Double, lon: Double): Single<String> {
        Timber.d("#API getTimezone()")

        // Coordinates are spliced in as Kotlin's default Double text.
        val query = "{getTimezone(lat: $lat,lon:$lon)}"
        // A null response or null data makes the mapper throw, so the Single errors with "Response
        // was null!". A present body with a null timezone yields an empty string instead.
        return GraphQLClient.service.getTimezone(query).map { response ->
            if (response != null && response.data != null) {
                response.data!!.getTimezone ?: ""
            } else {
                throw Exception("Response was null!")
            }
        }
    }

    fun getTrailerInspections2(key: Load.Trailer.TrailerKey): Single<List<TrailerInspection>> {
        Timber.d("#API getTrailerInspections(key: $key)")

        // A trailer inspection is identified by all four key fields together, each placed between
        // quotes.
        val query = "{ trailerInspections(loadId: \"${key.loadId}\" " +
                "trailerNumber: \"${key.trailerNumber}\" " +
                "trailerCompany: \"${key.trailerCompany}\" " +
                "trailerOwnerType: \"${key.trailerOwnerType}\") ${GetTrailerInspectionsResponse.graphQLFields} }"

        // Unwraps the response so callers get the inspection list directly.
        return GraphQLClient.service.getTrailerInspections(query).map { it.data.trailerInspections }
    }

    fun getTrailersByCarrierId2(carrierId: String?): Single<GetTrailersByCarrierIdResponse> {
        Timber.d("#API getTrailersByCarrierId()")

        val query = "{getTrailersByCarrierId(carrierId:\"$carrierId\") ${GetTrailersByCarrierIdResponse.graphQLFields}}"
        return GraphQLClient.service.getTrailersByCarrierId(query)
    }

    fun getTrucksAndDevicesByCarrierId2(carrierId: String?): Single<GetCarrierTrucksResponse> {
        Timber.d("#API getTrucksAndDevicesByCarrierId()")

        val query = "{getTrucksByCarrierId(carrierId:\"$carrierId\") ${GetCarrierTrucksResponse.graphQLFields}}"
        return GraphQLClient.service.getTrucksByCarrierId(query)
    }

    fun getUsxTrailersByGeoCoords(lat: Double, lon: Double): Single<GetUsxTrailerByLotNumberResponse> {
        Timber.d("#API getUsxTrailersByLotNumber()")

        // Always asks for the first page of 100 trailers near the coordinates; results past that
        // are not requested.
        val query = "{searchTrailersByGeoCoords(pageNumber: 1 pageSize: 100 latitude: $lat longitude: $lon) ${GetUsxTrailerByLotNumberResponse.graphQLFields}}"
        return GraphQLClient.service.searchTrailers(query)
    }

    fun getUsxTrailersByLotNumber2(lotNumber: String, customerCompany: String): Single<GetUsxTrailerByLotNumberResponse> {
        Timber.d("#API getUsxTrailersByLotNumber()")

        // Both user-supplied values are escaped, and the search is again limited to the first page
        // of 100.
        val query = "{searchAssetBridgeTrailers(pageNumber: 1 pageSize: 100 customerCompany:\"${escapeGraphQLString(customerCompany)}\" customerLotNumber:\"${escapeGraphQLString(lotNumber)}\") ${GetUsxTrailerByLotNumberResponse.graphQLFields}}"
        return GraphQLClient.service.searchTrailers(query)
    }

    fun postAcceptCounterOffer2(counterOfferId: String): Single<Any> {
        Timber.d("API postAcceptCounterOffer()")

        // Mutation methods like this one take their query text from GraphQLRequests and only
        // choose which service endpoint sends it.
        val query = GraphQLRequests.acceptCounterOffer(counterOfferId)
        return GraphQLClient.service.acceptCounterOffer(query)
    }

    fun postAssignLoad2(assignLoadRequest: PostAssignLoadRequest): Single<Any> {
        Timber.d("#API postAssignLoad()")

        val query = GraphQLRequests.assignLoad(assignLoadRequest)
        return GraphQLClient.service.assignLoad(query)
    }

    fun postBookLoad2(loadId: String, user: User): Single<PostBookLoadResponse> {
        Timber.d("#API postBookLoad()")

        val queryString = GraphQLRequests.bookLoad(loadId, user)
        return GraphQLClient.service.bookLoad(queryString)
    }

    fun postCommand2(command: Any?): Single<Any> {
        Timber.d("#API postCommand()")

        // The runtime type check happens before any network work. Anything that is not a Command,
        // null included, gives an errored Single and no request is made.
        return if (command is Command) {
            AwsApiClient.getService().sendCommand(command)
        } else {
            Single.error(Exception("NOT A VALID COMMAND"))
        }
    }

    fun postCreateTrailer2(createTrailerInput: CreateTrailerInput): Single<Any> {
        Timber.d("API postCreateTrailer(createTrailerInput: $createTrailerInput)")

        return GraphQLClient.service.createTrailer(GraphQLRequests.createTrailer(createTrailerInput))
    }

    fun postDeleteBrokerOffer2(loadId: String, carrierId: String, brokerId: String, rejectionReason: String): Single<Any> {
        Timber.d("#API postDeleteBrokerOffer()")

        val query = GraphQLRequests.deleteBrokerOffer(loadId, carrierId, brokerId, rejectionReason)
        return GraphQLClient.service.deleteBrokerOffer(query)
    }

    fun postLoadLocationArrival2(loadId: String, locationIndex: Int, arrivalTime: Long): Single<Any> {
        Timber.d("#API postLoadLocationArrival()")

        // Arrival and departure build different mutations through GraphQLRequests but are sent
        // through the same postLoadLocation endpoint.
        val query = GraphQLRequests.loadLocationArrival(loadId, locationIndex, arrivalTime)
        return GraphQLClient.service.postLoadLocation(query)
    }

    fun postLoadLocationDeparture2(loadId: String, locationIndex: Int, departureTime: Long): Single<Any> {
        Timber.d("#API postLoadLocationDeparture()")

        val query = GraphQLRequests.loadLocationDeparture(loadId, locationIndex, departureTime)
        return GraphQLClient.service.postLoadLocation(query)
    }

    fun postNewBid2(request: PostLoadFeedBidRequest): Single<Any> {
        Timber.d("#API postNewBid()")

        val query = GraphQLRequests.createBid(request)
        return GraphQLClient.service.createBid(query)
    }

    fun postNewLoad2(postLoadRequest: PostLoadRequest): Single<PostNewLoadResponse> {
        Timber.d("#API postNewLoad()")

        val query = GraphQLRequests.createLoad(postLoadRequest)
        return GraphQLClient.service.createLoad(query)
    }

    fun postResetPassword2(email: String): Single<Boolean> {
        Timber.d("#API postResetPassword()")

        val request = ResetPasswordRequest(email)
        // A non-2xx reply logs its status code and maps to false. A 2xx reply maps to true only
        // when a body is present, so this Single reports the result as a Boolean value.
        return WebApiClient.apiService.resetPassword(request).map { response ->
            if (!response.isSuccessful) {
                Timber.e("Code: %s", response.code())
                false
            } else response.body() != null
        }
    }

    fun postShareLocation2(loadId: String, email: String?, phone: String?): Single<Any> {
        Timber.d("#API postShareLocation()")

        // Each contact channel becomes a one-element list when given, or an empty list when null
        // or empty. For example, an email and no phone send [email] and [].
        val locationRequest = PostShareLocationRequest(
                loadId,
                if (email.isNullOrEmpty()) arrayListOf() else listOf(email!!),
                if (phone.isNullOrEmpty()) arrayListOf() else listOf(phone!!))
        return WebApiClient.apiService.shareLocation(locationRequest)
    }

    fun assignAssetBridgeTrailerToLoad(trailerNumber: String, loadId: String): Single<Any> {
        Timber.d("#API assignAssetBridgeTrailerToLoadByLoadId(trailerNumber: $trailerNumber, loadId: $loadId")

        return GraphQLClient.service.assignAssetBridgeTrailer(GraphQLRequests.assignAssetBridgeTrailer(trailerNumber, loadId))
    }

    /**
     * The quickpay flag is passed through to GraphQLRequests with the load id, and the reply is
     * returned untyped.
     */
    fun postSubmitLoadForPayment(loadId: String, quickpay: Boolean): Single<Any> {
        Timber.d("#API posSubmitLoadForPayment(loadId: $loadId, quickpay: $quickpay)")

        return GraphQLClient.service.submitLoadForPayment(GraphQLRequests.submitLoadForPayment(loadId, quickpay))
    }

    fun sendNewMyLane2(lane: LaneRequest): Single<PostCreateUpdateLaneResponse> {
        Timber.d("#API sendNewMyLane()")

        val query = GraphQLRequests.createLane(lane)
        return GraphQLClient.service.createLane(query)
    }

    /**
     * Wrapping the reply in a Retrofit Response lets the caller read the HTTP status instead of
     * getting an error for non-2xx codes.
     */
    fun postTrailerInspection2(trailerInspectionInput: TrailerInspectionInput): Single<Response<Any>> {
        Timber.d("#API postTrailerInspection(trailerInspectionInput: $trailerInspectionInput)")

        return GraphQLClient.service.submitTrailerInspection(GraphQLRequests.createTrailerInspection(trailerInspectionInput))
    }

    fun deactivateEvents2(userId: String, events: List<String>): Single<Any> {
        Timber.d("#API deactivateEvents()")

        return GraphQLClient.service.deactivateEvents(GraphQLRequests.deactivateEvents(userId, events))
    }

    fun postUpdateBid2(bidId: String, request: PostLoadFeedUpdateBidRequest): Single<Any> {
        Timber.d("API postUpdateBid()")

        val query = GraphQLRequests.updateBid(bidId, request)
        return GraphQLClient.service.updateBid(query)
    }

    fun deleteFile2(fileId: String): Single<Response<Any>> {
        Timber.d("#API #DOCS deleteFile(fileId: $fileId)")

        // The file id is appended as the last path segment of the document endpoint.
        val url = "https://gateway.loadboard.example/document-proxy/document/$fileId"
        return WebApiClient.apiService.deleteDocument(url)
    }

    fun postUpdateLoad2(loadId: String, postLoadRequest: PostLoadRequest): Single<Any> {
        Timber.d("#API postUpdateLoad()")

        val query = GraphQLRequests.updateLoad(loadId, postLoadRequest)
        return GraphQLClient.service.updateLoad(query)
    }

    fun deleteCapacityManagementLanes2(listOfLaneIds: List<String>): Single<Any> {
        Timber.d("#API deleteCapacityManagementLanes()")

        val query = GraphQLRequests.deleteCapacityManagementLanes(listOfLaneIds)
        return GraphQLClient.service.deleteCapacityManagementLanes(query)
    }

    /**
     * Returns the full Response so the caller can inspect the status and headers of the token
     * refresh, the same shape as postSignIn2.
     */
    fun refreshAccessToken(refreshToken: String): Single<Response<PostSignInResponse>> {
        Timber.e("#API refreshAcessToken()")

        val query = GraphQLRequests.refreshToken(refreshToken)
        return GraphQLClient.service.refreshToken(query)
    }


    /**
     * The reply value is discarded. Subscribing still sends the request, and only completion is
     * reported.
     */
    fun deactivateUserSession(userId: String): Completable {
        val query = GraphQLRequests.deactivateUserSession(userId)
        // Failures are swallowed so the returned Completable always completes
        return GraphQLClient.service
                .deactivateUserSession(query)
                .onErrorReturn { Any() }
                .flatMapCompletable { Completable.complete() }
    }

    fun postSignIn2(email: String, password: String): Single<Response<PostSignInResponse>> {
        Timber.e("#API postSignIn()")

        val query = GraphQLRequests.signIn(email, password)
        return GraphQLClient.service.signIn(query)
    }

    fun postRegisterEmail(email: String): Completable {
        val query = GraphQLRequests.registerEmail(email)
        // Failures are swallowed so the returned Completable always completes
        return GraphQLClient.service
                .registerEmail(query)
                .onErrorReturn { Any() }
                .flatMapCompletable { Completable.complete() }
    }

    fun downloadFile2(url: String): Single<ResponseBody> {
        // Captured when the method is called, not when it is subscribed, so the logged lag
        // measures the delay before subscription.
        val timeRequested = System.currentTimeMillis()
        Timber.d("#API #DOCS downloadFile(url: $url)")

        // The caller's url is appended to the proxy base with no separator, so it must supply its
        // own leading slash.
        return WebApiClient
                .apiService
                .downloadDocument("https://gateway.loadboard.example/document-proxy$url")
                .doOnSubscribe { Timber.e("#TRAILERIMAGE DOWNLOADING: $url lag: " + (System.currentTimeMillis() - timeRequested) + "millis on: ${Thread.currentThread().name}") }
                .map {
                    // Logs the total time from the call to the arrival of the body and returns the
                    // body unchanged.
                    Timber.e("#TRAILERIMAGE DOWNLOADING COMPLETE: $url totalTime: " + (System.currentTimeMillis() - timeRequested) + "millis on: ${Thread.currentThread().name}")
                    it
                }
    }

    fun updateMyLane2(lane: LaneRequest): Single<PostCreateUpdateLaneResponse> {
        Timber.d("#API updateMyLane()")

        val query = GraphQLRequests.updateLane(lane)
        return GraphQLClient.service.updateLane(query)
    }

    /**
     * Sends a general profile update. updateUserSmartBatching2 uses this same service endpoint
     * with a query that carries only the smart-batching setting.
     */
    fun updateUser3(request: PostUpdateUserRequest, userId: String): Single<Any> {
        Timber.d("#API updateUser()")

        return GraphQLClient.service.updateUser(GraphQLRequests.updateUser(request, userId))
    }

    fun fetchDocuments(loadId: String, docTypes: Array<DocumentType>): Single<List<FileMetadata>> {
        Timber.d("#API #DOCS fetchDocuments(loadId: $loadId documentTypes: $docTypes)")

        val url = "https://gateway.loadboard.example/document-proxy/document"
        // Documents are looked up by a key of the form load_id::<id>.
        val loadIdString = "load_id::$loadId"
        // The document types become one comma-separated list of names, for example two types give
        // A,B, and an empty array gives an empty string.
        val type = docTypes.joinToString(",") { it.name }
        return WebApiClient.apiService.getDocuments(url, loadIdString, type)
    }

    fun updateUserSmartBatching2(turnOn: Boolean, userId: String): Single<Any> {
        Timber.d("#API updateUserSmartBatching()")

        val query = GraphQLRequests.updateUserSmartBatching(turnOn, userId)
        return GraphQLClient.service.updateUser(query)
    }

    fun getAppFeatures2(): Single<GetAppFeaturesResponse> {
        Timber.d("#API getAppFeatures()")

        // The platform is fixed to android, and no paging or build arguments are sent.
        val query = "{getFeaturesByPlatform(platform: android)${GetAppFeaturesResponse.graphQLFields}}"
        return GraphQLClient.service.getAppFeatures(query)
    }

    fun uploadDocument(file: File, data: FileMetadata): Single<UploadResponse> {
        Timber.d("#API #DOCS uploadDocument(file: $file, data: $data)")

        val fileName = file.name
        val mimeType = FileHelper.getMimeType(Uri.fromFile(file))
        // When no MIME type can be found for the file, the body is built with a null media type
        // instead of failing.
        val fileBody = file.asRequestBody(if (mimeType != null) mimeType.toMediaType() else null)
        // The file travels in a multipart part named file, and the metadata follows as a separate
        // JSON part.
        val fileMultipart = MultipartBody.Part.createFormData("file", fileName, fileBody)
        // Gson serializes the metadata object as it is, so its fields decide what the document
        // service receives.
        val json = Gson().toJson(data)
        val body = json.toRequestBody("application/json".toMediaType())
        val url = "https://gateway.loadboard.example/document-proxy/document"
        return WebApiClient.apiService.uploadDocument(url, fileMultipart, body)
    }

    fun getBidsByCarrierId2(carrierId: String?): Single<LoadBidsResponse> {
        Timber.d("#API getBidsByCarrierId()")

        val query = "{getBidsByCarrierId(carrierId:\"$carrierId\" onlyActiveBids: true includeBidHistory: true) ${LoadBidsResponse.graphQLFields}}"
        return GraphQLClient.service.getBidsByCarrierId(query)
    }

    /**
     * Uses the same endpoint and multipart layout as uploadDocument; only the metadata type
     * serialized into the JSON part differs.
     */
    fun uploadTrailerInspectionImage2(file: File, data: TrailerInspectionImageMetadata): Single<UploadResponse> {
        Timber.d("#API #DOCS uploadTrailerInspectionImage(file: $file, data: $data)")

        val fileName = file.name
        val mimeType = FileHelper.getMimeType(Uri.fromFile(file))
        val fileBody = file.asRequestBody(if (mimeType != null) mimeType.toMediaType() else null)
        val fileMultipart = MultipartBody.Part.createFormData("file", fileName, fileBody)
        val json = Gson().toJson(data)
        val body = json.toRequestBody("application/json".toMediaType())
        val url = "https://gateway.loadboard.example/document-proxy/document"
        return WebApiClient.apiService.uploadDocument(url, fileMultipart, body)
    }

    fun getBrokerOffer2(loadId: String, dot: String): Single<GetBrokerOfferResponse> {
        Timber.d("#API getBrokerOffer()")

        // A broker offer is looked up by the load id together with the carrier DOT.
        val query = "{getBrokerOffer(loadId:\"$loadId\" dot: \"$dot\") ${GetBrokerOfferResponse.graphQLFields}}"
        return GraphQLClient.service.getBrokerOffer(query)
    }

}
