/*
 * Lists trailer inspection sub-items, each tied to one parent inspection item type and a localized
 * description, and turns a stored name back into a sub-item.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText
import timber.log.Timber

/**
 * Grouping: AIR_BRAKES_HUB has five sub-items, ELECTRICAL three and TRAILER_BODY six; parse
 * matches the constant name, so renaming a constant stops stored old names from parsing.
 */
enum class TrailerInspectionSubItem(
    val inspectionItem: InspectionItemType,
    val description: LocalizedText
) {
    WHEEL_BEARING_SEALS(InspectionItemType.AIR_BRAKES_HUB, LocalizedText(R.string.xt_wheel_slash_bearing_seals)),
    AIR_BRAKES_LEAKING(InspectionItemType.AIR_BRAKES_HUB, LocalizedText(R.string.xt_air_brakes_leaking)),
    BRAKE_MALFUNCTION(InspectionItemType.AIR_BRAKES_HUB, LocalizedText(R.string.xt_brake_malfunction)),
    PADS_DRUMS(InspectionItemType.AIR_BRAKES_HUB, LocalizedText(R.string.xt_pads_slash_drums)),
    AIR_LINES(InspectionItemType.AIR_BRAKES_HUB, LocalizedText(R.string.xt_air_lines)),

    CLEARANCE_LIGHTS_OUT(InspectionItemType.ELECTRICAL, LocalizedText(R.string.xt_clearance_lights_out)),
    TAIL_LIGHTS_OUT(InspectionItemType.ELECTRICAL, LocalizedText(R.string.xt_tail_lights_out)),
    TURN_SIGNALS_OUT(InspectionItemType.ELECTRICAL, LocalizedText(R.string.xt_turn_signals_out)),

    KING_PIN(InspectionItemType.TRAILER_BODY, LocalizedText(R.string.xt_king_pin)),
    LANDING_GEAR(InspectionItemType.TRAILER_BODY, LocalizedText(R.string.xt_landing_gear)),
    DOT_BUMPER(InspectionItemType.TRAILER_BODY, LocalizedText(R.string.xt_dot_bumper)),
    RAILERS_SUPPORT_FRAME(InspectionItemType.TRAILER_BODY, LocalizedText(R.string.xt_railers_and_support_frame)),
    SUSPENSION(InspectionItemType.TRAILER_BODY, LocalizedText(R.string.xt_suspension)),
    CARRIAGE_SLIDER(InspectionItemType.TRAILER_BODY, LocalizedText(R.string.xt_carriage_slider)),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive through valueOf; an unknown name is logged and
         * gives null instead of throwing, so callers must handle null.
         */
        fun parse(name: String): TrailerInspectionSubItem? {
            return try {
                valueOf(name)
            } catch (e: Exception) {
                Timber.e(e, "#TRAILERINSPECTION failed to parse sub item type: $name")
                null
            }
        }
    }
}
