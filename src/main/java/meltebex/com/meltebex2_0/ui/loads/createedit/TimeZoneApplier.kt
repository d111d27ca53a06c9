/*
 * Callback that stores a resolved time zone's ID string on the given location holder.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import java.util.TimeZone

internal class TimeZoneApplier(
  private val location: LoadsCreateEditFragment.LocationHolder
) : (TimeZone) -> Unit {

  override fun invoke(zone: TimeZone) = applyTimeZone(zone)

  fun applyTimeZone(zone: TimeZone) {
    location.timezone = zone.id
  }
}
