/*
 * Builds date and time formatters bound to a requested or fallback zone, and checks New York
 * business hours. Every formatter call returns a new SimpleDateFormat whose zone comes from
 * AppConstants.toTimeZone, so a null zone id means the TimeZoneTracker zone. The device's 24-hour
 * setting is read once, when this object is first used, and it picks the time patterns that the
 * other formats embed.
 */
package meltebex.com.meltebex2_0.helper

import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.datamanagement.TimeZoneTracker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    /**
     * Read once at object initialisation; a later change to the device setting is not picked up
     * while this object is alive.
     */
    private val is24HourFormat = android.text.format.DateFormat.is24HourFormat(App.appContext())
    private val TIME_FORMAT = if (is24HourFormat) "HH:mm z" else "hh:mm a z"
    private val TIME_FORMAT_NO_TZ = if (is24HourFormat) "HH:mm" else "hh:mm a"
    private val TIME_FORMAT_WITH_SECONDS = if (is24HourFormat) "HH:mm:ss z" else "hh:mm:ss a z"

    fun longDateFormat(timezone: String?) = SimpleDateFormat("EEE MMM d, yyyy", Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    /**
     * SimpleDateFormat prints the full year for any year-letter count other than two, so "yyy"
     * gives a four-digit year such as 07/04/2024.
     */
    fun shortDateFormat(timezone: String?) = SimpleDateFormat("MM/dd/yyy", Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    fun weekdayShortDateFormat(timezone: String?) = SimpleDateFormat("EEE MM/dd/yyy", Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    /**
     * Two spaces sit between the date and the time; with a null zone this gives, for example, "Jul
     * 4, 2024  01:05 PM EDT" on a 12-hour device.
     */
    fun dateTimeFormat(timezone: String? = null) = SimpleDateFormat("MMM d, yyyy  $TIME_FORMAT", Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    fun fullDateTimeFormat(timezone: String? = null) = SimpleDateFormat("EEEE, MMMM d, yyyy, $TIME_FORMAT", Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    /**
     * Always uses the New York zone and US locale, whatever the tracker's own zone is, so the
     * result is an abbreviation such as EST or EDT.
     */
    fun getTimeZoneAbbreviation() = SimpleDateFormat("z", Locale.US).also {
        it.timeZone = TimeZone.getTimeZone("America/New_York")
    }.format(TimeZoneTracker.instance.now().time)
    fun is24Hour() = is24HourFormat
    // Weekdays from 8:30 until 19:00, New York time
    fun isBusinessHours() : Boolean {
        val localCal = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"))
        localCal.timeInMillis = TimeZoneTracker.instance.now().time
        // The tracker's current instant is read in New York time, so the weekday and hour are New
        // York's, not the device's.
        val dow = localCal.get(Calendar.DAY_OF_WEEK)
        if (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY) return false
        val h = localCal.get(Calendar.HOUR_OF_DAY)
        val m = localCal.get(Calendar.MINUTE)
        // Traced: 8:29 gives false here, 8:30 passes, 18:59 gives true, and 19:00 gives false at
        // the final check.
        if (h < 8) return false
        if (h == 8 && m < 30) return false
        return h < 19
    }
    fun timeFormat(timezone: String?) = SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    fun timeFormatNoZone(timezone: String?) = SimpleDateFormat(TIME_FORMAT_NO_TZ, Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    /** The time of day without date or zone, e.g. "01:00 PM" (or "13:00" on 24-hour devices). */
    fun timeOnlyFormat(timezone: String?) = timeFormatNoZone(timezone)
    /**
     * Unlike shortDateFormat, the year here has two digits, for example "Thu 07/04/24".
     */
    fun shortWeekdayDateFormat(timezone: String?) = SimpleDateFormat("EEE MM/dd/yy", Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
    fun shortDateTimeFormat(timezone: String?) = SimpleDateFormat("EEE MM/dd/yy  $TIME_FORMAT", Locale.getDefault()).also { it.timeZone = AppConstants.toTimeZone(timezone) }
}
