/*
 * Tests whether location a's appointment start is at or before b's.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

internal object TimestampLessOrEqual : (LoadsCreateEditFragment.LocationHolder, LoadsCreateEditFragment.LocationHolder) -> Boolean {
  override fun invoke(a: LoadsCreateEditFragment.LocationHolder, b: LoadsCreateEditFragment.LocationHolder): Boolean {
    // A missing start counts as 0, so an unset location compares as earliest, and two unset ones
    // count as in order.
    return (a.appointmentStart ?: 0L) <= (b.appointmentStart ?: 0L)
  }
}
