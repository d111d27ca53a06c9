/*
 * Lists the four trailer sides used in an inspection, each with a localized title and instruction
 * text. fromName maps a stored name back to a constant, logging and returning null when nothing
 * matches.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.helper.LocalizedText
import timber.log.Timber

enum class TrailerSide(val title: LocalizedText, val description: LocalizedText) {
    DRIVER_SIDE(LocalizedText(R.string.xt_driver_side), LocalizedText(R.string.xt_picture_instruction_driver_side)),
    PASSENGER_SIDE(LocalizedText(R.string.xt_passenger_side), LocalizedText(R.string.xt_picture_instruction_passenger_side)),
    FRONT(LocalizedText(R.string.xt_front), LocalizedText(R.string.xt_picture_instruction_front_side)),
    BACK(LocalizedText(R.string.xt_back), LocalizedText(R.string.xt_picture_instruction_back_side));

    companion object {
        /**
         * valueOf is case-sensitive, so an unknown or differently-cased name such as "front" is
         * logged and yields null, which callers must handle.
         */
        fun fromName(name: String): TrailerSide? =
                try {
                    TrailerSide.valueOf(name)
                } catch (e: Exception) {
                    Timber.e(e, "#TRAILER INSPECTION: failed to parse type: $name")
                    null
                }
    }
}
