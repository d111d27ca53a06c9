/*
 * Orders drivers by the string form of their names; the string comparator passed in decides the
 * actual order, so any case or locale rules come from it.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.api.models.Driver

internal class ByDriverNameComparator(
  private val comparator: Comparator<String>
) : Comparator<Driver> {

  override fun compare(o1: Driver, o2: Driver): Int {
    return comparator.compare(o1.name.toString(), o2.name.toString())
  }
}
