/*
 * Moves the trailer whose number matches the newly created number to the front. A match yields
 * false, and false sorts before true. All other trailers compare equal. With a null number,
 * trailers lacking a number count as matches.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.api.models.Trailer
import java.util.Comparator

class NewTrailerFirstComparator(private val newlyCreatedTrailerNumber: String?) :
    Comparator<Trailer> {

    override fun compare(o1: Trailer, o2: Trailer): Int {
        val c1 = (newlyCreatedTrailerNumber != o1.trailerNumber)
        val c2 = (newlyCreatedTrailerNumber != o2.trailerNumber)
        return c1.compareTo(c2)
    }
}
