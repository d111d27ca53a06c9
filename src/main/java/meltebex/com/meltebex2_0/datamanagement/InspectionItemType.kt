/*
 * Lists trailer inspection item categories, each with a localized title, a description and a
 * drawable icon id for display. fromName maps a stored name back to a constant, logging and
 * returning null when nothing matches.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText
import timber.log.Timber

enum class InspectionItemType(val title: LocalizedText, val description: LocalizedText,
                              val icon: Int) {
    TIRES(LocalizedText(R.string.xt_tires), LocalizedText(R.string.xt_tires_description),
            R.drawable.ic_xt_tires),
    AIR_BRAKES_HUB(LocalizedText(R.string.xt_air_brakes_hub), LocalizedText(R.string.xt_air_brakes_hub_description),
            R.drawable.ic_xt_exclamation_hex),
    ELECTRICAL(LocalizedText(R.string.xt_electrical), LocalizedText(R.string.xt_electrical_description),
            R.drawable.ic_xt_electrical),
    TRAILER_BODY(LocalizedText(R.string.xt_trailer_body), LocalizedText(R.string.xt_trailer_body_description),
            R.drawable.ic_xt_inspection_truck),
    OTHER(LocalizedText(R.string.other), LocalizedText(R.string.xt_anything_unlisted_above),
            R.drawable.ic_xt_wrench);


    companion object {
        /**
         * valueOf matches the exact, case-sensitive constant name, so "tires" yields null rather
         * than TIRES.
         */
        fun fromName(name: String): InspectionItemType? =
                try {
                    valueOf(name)
                } catch (e: Exception) {
                    Timber.e(e, "#TRAILERINSPECTION failed to parse item type: $name")

                    null
                }
    }
}
