/*
 * Models a shipping lane as @Keep data classes, with origin and destination locations holding
 * string coordinates, a radius and available weekdays, plus a minimum cost and a recommendation
 * count. Two enums format weekdays and radius choices, and RadiusOption reads App.instance when
 * the enum is first loaded.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R

@GraphQL
@Keep
data class Lane(
    val userId: String,
    val carrierDot: String,
    val id: String?,
    val origin: LaneLocationObject?,
    val destination: LaneLocationObject?,
    val equipmentType: String?,
    val cost: LaneCostObject?,
    val expireTimestamp: String?,
    val allowStops: Boolean,
    val hazmat: Boolean,
    val lastUpdatedAt: String,
    val recommendations: LaneRecommendationResult?
) {
    @GraphQL
    @Keep
    data class LaneLocationObject(
        val point: Point? = null,
        val radius: String? = "500",
        val availability: Availability? = null,
        val locationName: String? = null
    ) {
        @GraphQL
        @Keep
        data class Point(val lat: String? = null, val lon: String? = null)

        @GraphQL
        @Keep
        data class Availability(val dayOfWeek: List<DayOfWeek>? = null)
    }

    @GraphQL
    @Keep
    data class LaneCostObject(val min: String? = "")

    @GraphQL
    @Keep
    data class LaneRecommendationResult(val total: Int)

    enum class DayOfWeek {
        Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;

        val abbreviation: String
            get() = this.name.substring(0, 3)

        val shortCode: String
            get() {
                // Tuesday/Thursday and Saturday/Sunday get two letters to stay distinct.
                return when (this) {
                    Monday -> "M"
                    Tuesday -> "Tu"
                    Wednesday -> "W"
                    Thursday -> "Th"
                    Friday -> "F"
                    Saturday -> "Sa"
                    Sunday -> "Su"
                }
            }
    }

    enum class RadiusOption(val miValue: Int) {
        MI25(25), MI50(50), MI100(100), MI200(200), MI500(500);

        /**
         * Evaluated once per constant, so MI25 formats "25" and keeps that string afterwards.
         */
        val displayString: String = App.instance.getString(R.string.formatted_mi, miValue.toString())
    }
}
