/*
 * Wraps a platform features query result as data.getFeaturesByPlatform, with equality, hashing and
 * text written by hand from the nested values.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper

class GetAppFeaturesResponse {

  /**
   * This is lateinit with a private setter, so reading it, including through equals or hashCode,
   * throws UninitializedPropertyAccessException until it is assigned.
   */
  lateinit var data: Data
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetAppFeaturesResponse) return false

    if (data != other.data) return false

    return true
  }

  override fun hashCode(): Int {
    return data.hashCode()
  }

  override fun toString(): String {
    return "GetAppFeaturesResponse(data=$data)"
  }


  companion object {
    /**
     * Built once, from the inner FeaturesResponse class rather than from this wrapper.
     */
    val graphQLFields = SnackbarHelper.buildGraphQLFields(Data.FeaturesResponse::class)
  }

  class Data {
    var getFeaturesByPlatform: Data.FeaturesResponse? = null
      private set

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GetAppFeaturesResponse.Data) return false

      if (getFeaturesByPlatform != other.getFeaturesByPlatform) return false

      return true
    }

    override fun hashCode(): Int {
      // A null value hashes to 0, which matches equals treating two nulls as equal.
      return getFeaturesByPlatform?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(getFeaturesByPlatform=$getFeaturesByPlatform)"
    }
    @GraphQL
    @Keep
    data class FeaturesResponse(
      val features: Features?
    )
  }
}
