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
import model.PostResetPasswordRequest
import app.model.PostShareLocationRequest
import app.model.TrailerInspectionMetadata
import model.UploadDocumentResponse
import og.b0_2
import sg.a_2
import vf.c0_2.Companion.b
import vf.c0_2.Companion.c
import vf.e0_2
import vf.x_2.g.a
import vf.y_2
import yd.b_2
import yd.n_2

object AppApi {

    private fun escapeGraphQLString(value: String): String {
        val quoted = Gson().toJson(value)
        return quoted.substring(1, quoted.length - 1)
    }

    fun getCarrierLaneMatches2(carrierDot: String, laneId: String, page: Int, limit: Int): n_2<GetCarrierLaneMatchesResponse> {
        a_2.a.a("#API getCarrierLaneMatches(laneId $laneId)")

        val query = "{getLaneRecommendationsForCarrier(carrierDot: \"$carrierDot\" laneId: \"$laneId\" paging: {page: $page limit: $limit}) ${GetCarrierLaneMatchesResponse.graphQLFields} }"
        return GraphQLClient.service.getCarrierLaneMatches(query)
    }

    fun getCarrierLanes2(carrierDot: String): n_2<GetCarrierLanesResponse> {
        a_2.a.a("#API getCarrierLanes(carrierDot %s)", carrierDot)

        val query = "{getCapacityManagementLanesByCarrierDot (carrierDot: \"$carrierDot\") ${GetCarrierLanesResponse.graphQLFields}}"
        return GraphQLClient.service.getCarrierLanes(query)
    }

    fun getMissionsByCarrierDot2(request: GetMissionsByCarrierDotFilterParams, dot: String, page: Int, limit: Int, ascending: Boolean): n_2<GetMissionsByCarrierDotResponse> {
        a_2.a.a("#API getCarrierLoadsSearch(request: $request page: $page limit: $limit)")

        val fieldsToFetch = GetMissionsByCarrierDotResponse.graphQLFields

        val filterParams = with(SnackbarHelper) { request.toGraphQLInput() }
        val query = "{getMissionsByCarrierDot(dot: \"$dot\" filterParams: $filterParams paging: {limit: $limit page: $page sort: ${if (ascending) "asc" else "desc"} order: firstAppointmentStart}) $fieldsToFetch }"

        return GraphQLClient.service.getMissionsByCarrierDot(query)
    }

    fun getCustomerById2(id: String): n_2<GetCustomerByIdResponse> {
        a_2.a.a("#API getCustomerById()")

        val query = "{getCustomerById(id: \"$id\") ${GetCustomerByIdResponse.graphQLFields}}"
        return GraphQLClient.service.getCustomerById(query)
    }

    fun getDriversByCarrierId2(carrierId: String): n_2<List<Driver>?> {
        a_2.a.a("#API getDriversByCarrierId()")

        val getDriversByCarrierId = "{getUsersByCarrier(carrierId:\"$carrierId\") ${GetDriversByCarrierResponse.graphQLFields}}"
        return GraphQLClient.service.getDriversByCarrier(getDriversByCarrierId).q { response ->
            response.data.drivers?.filter { it.isValidDriver }
        }
    }

    fun getNotifications2(recipient: String, limit: Int, modifiedSince: Long?): n_2<GetEventsResponse> {
        a_2.a.a("#API getNotifications()")

        val modifiedSinceString = if (modifiedSince == null) "" else ", modifiedSince: $modifiedSince"
        val query = "{getNotifications(filterParams: { recipient: \"$recipient\", pastDays: 7, limit: $limit $modifiedSinceString}) ${GetEventsResponse.graphQLFields}}"

        return GraphQLClient.service.getNotifications(query)
    }

    fun getAppFeatureFlags2(): n_2<GetFeatureFlagsResponse> {
        a_2.a.a("#API getAppFeatureFlags()")

        val buildConfigEnvironment = if ("release".equals("debug", true) || "release".equals("minifyDev", true)) {
            "development"
        } else {
            "production"
        }

        val query = "{getFeatureFlags(environment:$buildConfigEnvironment platform: android build: \"3.42.3260\") ${GetFeatureFlagsResponse.graphQLFields}}"
        return GraphQLClient.service.getFeatureFlags(query).u {
            GetFeatureFlagsResponse(GetFeatureFlagsResponse.FeatureFlagsData(null))
        }
    }

    fun getGeoLocations2(searchTerm: String, isCitiesOnly: Boolean, location: Location?): n_2<GetGeocodeLocationResponse> {
        a_2.a.a("#API #GEOPLACES getGeoLocations(searchTerm: $searchTerm isCitiesOnly: $isCitiesOnly)")

        val searchType = if (isCitiesOnly) "place" else "address"

        val proximity = if (location == null) "" else """proximity: {
                            lat: ${location.latitude}
                            lon: ${location.longitude}
                        }"""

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

        return GraphQLClient.service.getGeocodeLocation(query.trimIndent())
    }

    fun getLastLoadLocationById2(loadId: String): n_2<GetLastLoadLocationResponse> {
        a_2.a.a("#API getLastLoadLocationById(loadId: \"$loadId\")")

        val query = "{getLastLoadLocationByLoadId(loadId: \"$loadId\") ${GetLastLoadLocationResponse.graphQLFields} }"
        return GraphQLClient.service.getLastLoadLocation(query)
    }

    fun getLoadById2(loadId: String?): n_2<GetLoadByIdResponse> {
        a_2.a.a("#API getLoadById()")

        val query = "{getLoadsServiceLoadById(loadId:\"$loadId\") ${GetLoadByIdResponse.graphQLFields}}"
        return GraphQLClient.service.getLoadById(query)
    }

    fun getLoadFeedSearch2(request: GetLoadFeedSearchRequest, page: Int, limit: Int): n_2<GetLoadFeedSearchResponse> {
        a_2.a.a("#API getLoadFeedSearch()")

        val query = "{getUSXLoads(searchParameters: ${request.graphQLMutationString} paging: { limit: $limit page: $page  }) ${GetLoadFeedSearchResponse.graphQLFields} }"
        return GraphQLClient.service.getLoadFeedSearch(query)
    }

    fun getLoadOffersByCarrierDot2(carrierDot: String?, loadsBrokeredPage: Int?, limit: Int): n_2<GetLoadOffersByCarrierDotResposne> {
        a_2.a.a("#API getLoadOffersByCarrierDot()")

        val query = "{getLoadsBrokered(filterParams: {dot: \"$carrierDot\"}, paging: {page: $loadsBrokeredPage, limit: $limit}) ${GetLoadOffersByCarrierDotResposne.graphQLFields} }"
        return GraphQLClient.service.getLoadsBrokered(query)
    }

    fun getOrderLineItems2(orderNumber: String): n_2<GetOrderLineItemsResponse> {
        a_2.a.a("#API getOrderLineItems(orderNumber: $orderNumber)")

        val query = "{ orderLineItems(searchCriteria: {orderNumber: \"${escapeGraphQLString(orderNumber)}\"}) ${GetOrderLineItemsResponse.graphQLFields}}"
        return GraphQLClient.service.getOrderLineItems(query)
    }

    fun getDotCheck2(): n_2<JsonObject> {
        a_2.a.a("#API getDotCheck()")
        return WebApiClient.getApiService().getJson("https://web-api.loadboard.example/api/account/rmis-token")
    }

    fun getTimezone2(lat: Double, lon: Double): n_2<String> {
        a_2.a.a("#API getTimezone()")

        val query = "{getTimezone(lat: $lat,lon:$lon)}"
        return GraphQLClient.service.getTimezone(query).q { response ->
            if (response != null && response.data != null) {
                response.data!!.timezone ?: ""
            } else {
                throw Exception("Response was null!")
            }
        }
    }

    fun getTrailerInspections2(key: Load.Trailer.TrailerKey): n_2<List<TrailerInspection>> {
        a_2.a.a("#API getTrailerInspections(key: $key)")

        val query = "{ trailerInspections(loadId: \"${key.loadId}\" " +
                "trailerNumber: \"${key.trailerNumber2}\" " +
                "trailerCompany: \"${key.trailerCompany2}\" " +
                "trailerOwnerType: \"${key.trailerOwnerType2}\") ${GetTrailerInspectionsResponse.graphQLFields} }"

        return GraphQLClient.service.getTrailerInspections(query).q { it.data.trailerInspections }
    }

    fun getTrailersByCarrierId2(carrierId: String?): n_2<GetTrailersByCarrierIdResponse> {
        a_2.a.a("#API getTrailersByCarrierId()")

        val query = "{getTrailersByCarrierId(carrierId:\"$carrierId\") ${GetTrailersByCarrierIdResponse.graphQLFields}}"
        return GraphQLClient.service.getTrailersByCarrierId(query)
    }

    fun getTrucksAndDevicesByCarrierId2(carrierId: String?): n_2<GetCarrierTrucksResponse> {
        a_2.a.a("#API getTrucksAndDevicesByCarrierId()")

        val query = "{getTrucksByCarrierId(carrierId:\"$carrierId\") ${GetCarrierTrucksResponse.graphQLFields}}"
        return GraphQLClient.service.getTrucksByCarrierId(query)
    }

    fun getUsxTrailersByGeoCoords(lat: Double, lon: Double): n_2<GetUsxTrailerByLotNumberResponse> {
        a_2.a.a("#API getUsxTrailersByLotNumber()")

        val query = "{searchTrailersByGeoCoords(pageNumber: 1 pageSize: 100 latitude: $lat longitude: $lon) ${GetUsxTrailerByLotNumberResponse.graphQLFields}}"
        return GraphQLClient.service.searchTrailers(query)
    }

    fun getUsxTrailersByLotNumber2(lotNumber: String, customerCompany: String): n_2<GetUsxTrailerByLotNumberResponse> {
        a_2.a.a("#API getUsxTrailersByLotNumber()")

        val query = "{searchAssetBridgeTrailers(pageNumber: 1 pageSize: 100 customerCompany:\"${escapeGraphQLString(customerCompany)}\" customerLotNumber:\"${escapeGraphQLString(lotNumber)}\") ${GetUsxTrailerByLotNumberResponse.graphQLFields}}"
        return GraphQLClient.service.searchTrailers(query)
    }

    fun postAcceptCounterOffer2(counterOfferId: String): n_2<Any> {
        a_2.a.a("API postAcceptCounterOffer()")

        val query = GraphQLRequests.acceptCounterOffer(counterOfferId)
        return GraphQLClient.service.acceptCounterOffer(query)
    }

    fun postAssignLoad2(assignLoadRequest: PostAssignLoadRequest): n_2<Any> {
        a_2.a.a("#API postAssignLoad()")

        val query = GraphQLRequests.assignLoad(assignLoadRequest)
        return GraphQLClient.service.assignLoad(query)
    }

    fun postBookLoad2(loadId: String, user: User): n_2<PostBookLoadResponse> {
        a_2.a.a("#API postBookLoad()")

        val queryString = GraphQLRequests.bookLoad(loadId, user)
        return GraphQLClient.service.bookLoad(queryString)
    }

    fun postCommand2(command: Any?): n_2<Any> {
        a_2.a.a("#API postCommand()")

        return if (command is Command) {
            AwsApiClient.getService().sendCommand(command)
        } else {
            n_2.l(Exception("NOT A VALID COMMAND"))
        }
    }

    fun postCreateTrailer2(createTrailerInput: CreateTrailerInput): n_2<Any> {
        a_2.a.a("API postCreateTrailer(createTrailerInput: $createTrailerInput)")

        return GraphQLClient.service.createTrailer(GraphQLRequests.createTrailer(createTrailerInput))
    }

    fun postDeleteBrokerOffer2(loadId: String, carrierId: String, brokerId: String, rejectionReason: String): n_2<Any> {
        a_2.a.a("#API postDeleteBrokerOffer()")

        val query = GraphQLRequests.deleteBrokerOffer(loadId, carrierId, brokerId, rejectionReason)
        return GraphQLClient.service.deleteBrokerOffer(query)
    }

    fun postLoadLocationArrival2(loadId: String, locationIndex: Int, arrivalTime: Long): n_2<Any> {
        a_2.a.a("#API postLoadLocationArrival()")

        val query = GraphQLRequests.loadLocationArrival(loadId, locationIndex, arrivalTime)
        return GraphQLClient.service.postLoadLocation(query)
    }

    fun postLoadLocationDeparture2(loadId: String, locationIndex: Int, departureTime: Long): n_2<Any> {
        a_2.a.a("#API postLoadLocationDeparture()")

        val query = GraphQLRequests.loadLocationDeparture(loadId, locationIndex, departureTime)
        return GraphQLClient.service.postLoadLocation(query)
    }

    fun postNewBid2(request: PostLoadFeedBidRequest): n_2<Any> {
        a_2.a.a("#API postNewBid()")

        val query = GraphQLRequests.createBid(request)
        return GraphQLClient.service.createBid(query)
    }

    fun postNewLoad2(postLoadRequest: PostLoadRequest): n_2<PostNewLoadResponse> {
        a_2.a.a("#API postNewLoad()")

        val query = GraphQLRequests.createLoad(postLoadRequest)
        return GraphQLClient.service.createLoad(query)
    }

    fun postResetPassword2(email: String): n_2<Boolean> {
        a_2.a.a("#API postResetPassword()")

        val request = PostResetPasswordRequest(email)
        return WebApiClient.getApiService().resetPassword(request).q { response ->
            if (!response.e()) {
                a_2.a.c("Code: %s", response.b())
                false
            } else response.a() != null
        }
    }

    fun postShareLocation2(loadId: String, email: String?, phone: String?): n_2<Any> {
        a_2.a.a("#API postShareLocation()")

        val locationRequest = PostShareLocationRequest(
                loadId,
                if (email.isNullOrEmpty()) arrayListOf() else listOf(email!!),
                if (phone.isNullOrEmpty()) arrayListOf() else listOf(phone!!))
        return WebApiClient.getApiService().shareLocation(locationRequest)
    }

    fun assignAssetBridgeTrailerToLoad(trailerNumber: String, loadId: String): n_2<Any> {
        a_2.a.a("#API assignAssetBridgeTrailerToLoadByLoadId(trailerNumber: $trailerNumber, loadId: $loadId")

        return GraphQLClient.service.assignAssetBridgeTrailer(GraphQLRequests.assignAssetBridgeTrailer(trailerNumber, loadId))
    }

    fun postSubmitLoadForPayment(loadId: String, quickpay: Boolean): n_2<Any> {
        a_2.a.a("#API posSubmitLoadForPayment(loadId: $loadId, quickpay: $quickpay)")

        return GraphQLClient.service.submitLoadForPayment(GraphQLRequests.submitLoadForPayment(loadId, quickpay))
    }

    fun sendNewMyLane2(lane: LaneRequest): n_2<PostCreateUpdateLaneResponse> {
        a_2.a.a("#API sendNewMyLane()")

        val query = GraphQLRequests.createLane(lane)
        return GraphQLClient.service.createLane(query)
    }

    fun postTrailerInspection2(trailerInspectionInput: TrailerInspectionInput): n_2<b0_2<Any>> {
        a_2.a.a("#API postTrailerInspection(trailerInspectionInput: $trailerInspectionInput)")

        return GraphQLClient.service.submitTrailerInspection(GraphQLRequests.createTrailerInspection(trailerInspectionInput))
    }

    fun deactivateEvents2(userId: String, events: List<String>): n_2<Any> {
        a_2.a.a("#API deactivateEvents()")

        return GraphQLClient.service.deactivateEvents(GraphQLRequests.deactivateEvents(userId, events))
    }

    fun postUpdateBid2(bidId: String, request: PostLoadFeedUpdateBidRequest): n_2<Any> {
        a_2.a.a("API postUpdateBid()")

        val query = GraphQLRequests.updateBid(bidId, request)
        return GraphQLClient.service.updateBid(query)
    }

    fun deleteFile2(fileId: String): n_2<b0_2<Any>> {
        a_2.a.a("#API #DOCS deleteFile(fileId: $fileId)")

        val url = "https://gateway.loadboard.example/document-proxy/document/$fileId"
        return WebApiClient.getApiService().deleteDocument(url)
    }

    fun postUpdateLoad2(loadId: String, postLoadRequest: PostLoadRequest): n_2<Any> {
        a_2.a.a("#API postUpdateLoad()")

        val query = GraphQLRequests.updateLoad(loadId, postLoadRequest)
        return GraphQLClient.service.updateLoad(query)
    }

    fun deleteCapacityManagementLanes2(listOfLaneIds: List<String>): n_2<Any> {
        a_2.a.a("#API deleteCapacityManagementLanes()")

        val query = GraphQLRequests.deleteCapacityManagementLanes(listOfLaneIds)
        return GraphQLClient.service.deleteCapacityManagementLanes(query)
    }

    fun refreshAccessToken(refreshToken: String): n_2<b0_2<PostSignInResponse>> {
        a_2.a.c("#API refreshAcessToken()")

        val query = GraphQLRequests.refreshToken(refreshToken)
        return GraphQLClient.service.refreshToken(query)
    }


    fun deactivateUserSession(userId: String): b_2 {
        val query = GraphQLRequests.deactivateUserSession(userId)
        // Failures are swallowed so the returned Completable always completes
        return GraphQLClient.service
                .deactivateUserSession(query)
                .u { Any() }
                .o { b_2.d() }
    }

    fun postSignIn2(email: String, password: String): n_2<b0_2<PostSignInResponse>> {
        a_2.a.c("#API postSignIn()")

        val query = GraphQLRequests.signIn(email, password)
        return GraphQLClient.service.signIn(query)
    }

    fun postRegisterEmail(email: String): b_2 {
        val query = GraphQLRequests.registerEmail(email)
        // Failures are swallowed so the returned Completable always completes
        return GraphQLClient.service
                .registerEmail(query)
                .u { Any() }
                .o { b_2.d() }
    }

    fun downloadFile2(url: String): n_2<e0_2> {
        val timeRequested = System.currentTimeMillis()
        a_2.a.a("#API #DOCS downloadFile(url: $url)")

        return WebApiClient
                .getApiService()
                .downloadDocument("https://gateway.loadboard.example/document-proxy$url")
                .j { a_2.a.c("#TRAILERIMAGE DOWNLOADING: $url lag: " + (System.currentTimeMillis() - timeRequested) + "millis on: ${Thread.currentThread().name}") }
                .q {
                    a_2.a.c("#TRAILERIMAGE DOWNLOADING COMPLETE: $url totalTime: " + (System.currentTimeMillis() - timeRequested) + "millis on: ${Thread.currentThread().name}")
                    it
                }
    }

    fun updateMyLane2(lane: LaneRequest): n_2<PostCreateUpdateLaneResponse> {
        a_2.a.a("#API updateMyLane()")

        val query = GraphQLRequests.updateLane(lane)
        return GraphQLClient.service.updateLane(query)
    }

    fun updateUser3(request: PostUpdateUserRequest, userId: String): n_2<Any> {
        a_2.a.a("#API updateUser()")

        return GraphQLClient.service.updateUser(GraphQLRequests.updateUser(request, userId))
    }

    fun fetchDocuments(loadId: String, docTypes: Array<DocumentType>): n_2<List<FileMetadata>> {
        a_2.a.a("#API #DOCS fetchDocuments(loadId: $loadId documentTypes: $docTypes)")

        val url = "https://gateway.loadboard.example/document-proxy/document"
        val loadIdString = "load_id::$loadId"
        val type = docTypes.joinToString(",") { it.name }
        return WebApiClient.getApiService().getDocuments(url, loadIdString, type)
    }

    fun updateUserSmartBatching2(turnOn: Boolean, userId: String): n_2<Any> {
        a_2.a.a("#API updateUserSmartBatching()")

        val query = GraphQLRequests.updateUserSmartBatching(turnOn, userId)
        return GraphQLClient.service.updateUser(query)
    }

    fun getAppFeatures2(): n_2<GetAppFeaturesResponse> {
        a_2.a.a("#API getAppFeatures()")

        val query = "{getFeaturesByPlatform(platform: android)${GetAppFeaturesResponse.graphQLFields}}"
        return GraphQLClient.service.getAppFeatures(query)
    }

    fun uploadDocument(file: File, data: FileMetadata): n_2<UploadDocumentResponse> {
        a_2.a.a("#API #DOCS uploadDocument(file: $file, data: $data)")

        val fileName = file.name
        val mimeType = FileHelper.getMimeType(Uri.fromFile(file))
        val fileBody = file.b(if (mimeType != null) mimeType.a() else null)
        val fileMultipart = y_2.c_2.c.b("file", fileName, fileBody)
        val json = Gson().toJson(data)
        val body = json.c("application/json".a())
        val url = "https://gateway.loadboard.example/document-proxy/document"
        return WebApiClient.getApiService().uploadDocument(url, fileMultipart, body)
    }

    fun getBidsByCarrierId2(carrierId: String?): n_2<LoadBidsResponse> {
        a_2.a.a("#API getBidsByCarrierId()")

        val query = "{getBidsByCarrierId(carrierId:\"$carrierId\" onlyActiveBids: true includeBidHistory: true) ${LoadBidsResponse.graphQLFields}}"
        return GraphQLClient.service.getBidsByCarrierId(query)
    }

    fun uploadTrailerInspectionImage2(file: File, data: TrailerInspectionMetadata): n_2<UploadDocumentResponse> {
        a_2.a.a("#API #DOCS uploadTrailerInspectionImage(file: $file, data: $data)")

        val fileName = file.name
        val mimeType = FileHelper.getMimeType(Uri.fromFile(file))
        val fileBody = file.b(if (mimeType != null) mimeType.a() else null)
        val fileMultipart = y_2.c_2.c.b("file", fileName, fileBody)
        val json = Gson().toJson(data)
        val body = json.c("application/json".a())
        val url = "https://gateway.loadboard.example/document-proxy/document"
        return WebApiClient.getApiService().uploadDocument(url, fileMultipart, body)
    }

    fun getBrokerOffer2(loadId: String, dot: String): n_2<GetBrokerOfferResponse> {
        a_2.a.a("#API getBrokerOffer()")

        val query = "{getBrokerOffer(loadId:\"$loadId\" dot: \"$dot\") ${GetBrokerOfferResponse.graphQLFields}}"
        return GraphQLClient.service.getBrokerOffer(query)
    }

}
