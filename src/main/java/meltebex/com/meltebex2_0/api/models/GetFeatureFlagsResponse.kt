/*
 * Holds the feature flag list returned under data.getFeatureFlags, where each flag carries only a
 * name. Equality is value-based at each level.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.helper.SnackbarHelper

class GetFeatureFlagsResponse(val data: FeatureFlagsData) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetFeatureFlagsResponse) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode(): Int {
    return data.hashCode()
  }

  override fun toString(): String {
    return "GetFeatureFlagsResponse(data=$data)"
  }


  companion object {
    /**
     * Fields come from Feature, the list element type, and are computed once with the companion.
     */
    val graphQLFields = SnackbarHelper.buildGraphQLFields(Feature::class)
  }

  class FeatureFlagsData(
    val getFeatureFlags: List<Feature>?
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FeatureFlagsData) return false
      // List equality compares element by element, so two flag lists match only when they hold the
      // same names in the same order.
      if (getFeatureFlags != other.getFeatureFlags) return false
      return true
    }

    override fun hashCode(): Int {
      // An absent list hashes to 0.
      return getFeatureFlags?.hashCode() ?: 0
    }

    override fun toString(): String {
      return "Data(getFeatureFlags=$getFeatureFlags)"
    }
  }

  @GraphQL
  @Keep
  data class Feature(
    val name: String
  )
}
