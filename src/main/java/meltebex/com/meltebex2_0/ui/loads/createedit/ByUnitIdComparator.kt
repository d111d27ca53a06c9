/*
 * Orders trucks by the string form of their unit IDs, with the ordering rules taken from the
 * supplied string comparator.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.api.models.Truck

internal class ByUnitIdComparator(
  private val comparator: Comparator<String>
) : Comparator<Truck> {

  override fun compare(o1: Truck, o2: Truck): Int {
    return comparator.compare(o1.unitId.toString(), o2.unitId.toString())
  }
}
