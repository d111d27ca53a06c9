/*
 * Orders trailers by trailer number, ignoring case. A missing number falls back to "Unknown",
 * which is lowercased with everything else and sorts among the u's.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.api.models.Trailer
import java.util.Comparator

class TrailerNumberComparator : Comparator<Trailer> {
    override fun compare(o1: Trailer, o2: Trailer): Int {
        val c1 = (o1.trailerNumber ?: "Unknown").lowercase()
        val c2 = (o2.trailerNumber ?: "Unknown").lowercase()
        return c1.compareTo(c2)
    }
}
