/*
 * Orders trailers by the string form of their trailer numbers, using whatever string comparator
 * the caller supplies.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.api.models.Trailer

internal class ByTrailerNumberComparator(private val comparator: Comparator<String>) : Comparator<Trailer> {
  override fun compare(o1: Trailer, o2: Trailer): Int {
    return comparator.compare(o1.trailerNumber.toString(), o2.trailerNumber.toString())
  }
}
