/*
 * Models a trailer search response in which searchAssetBridgeTrailers and
 * searchTrailersByGeoCoords are both optional and share one result type, whose list may hold null
 * entries.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper

data class GetUsxTrailerByLotNumberResponse(
    val data: Data
) {
    data class Data(
        val searchAssetBridgeTrailers: AssetBridgeTrailersResponse?,
        val searchTrailersByGeoCoords: AssetBridgeTrailersResponse?
    )

    @GraphQL
    @Keep
    data class AssetBridgeTrailersResponse(val data: List<AssetBridgeTrailer?>)

    companion object {
        @JvmStatic
        val graphQLFields: String = SnackbarHelper.buildGraphQLFields(AssetBridgeTrailersResponse::class)
    }
}
