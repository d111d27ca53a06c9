/*
 * Orders location holders by appointment start, earliest first.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

internal class ByTimestampComparator : Comparator<LoadsCreateEditFragment.LocationHolder> {
  override fun compare(o1: LoadsCreateEditFragment.LocationHolder, o2: LoadsCreateEditFragment.LocationHolder): Int {
    // compareValues places a null start ahead of any set time.
    return compareValues(o1.appointmentStart, o2.appointmentStart)
  }
}
