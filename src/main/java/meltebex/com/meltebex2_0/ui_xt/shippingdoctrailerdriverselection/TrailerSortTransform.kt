/*
 * Sorts trailers by number, then re-sorts stably. The newly created trailer moves to the front
 * while the rest keep their number order. A new list is returned each time.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.api.models.Trailer

class TrailerSortTransform(private val newlyCreatedTrailerNumber: String?) :
    (ArrayList<Trailer>) -> List<Trailer> {
    override fun invoke(trailers: ArrayList<Trailer>): List<Trailer> {
        val sorted = trailers.sortedWith(TrailerNumberComparator())
        return sorted.sortedWith(NewTrailerFirstComparator(newlyCreatedTrailerNumber))
    }
}
