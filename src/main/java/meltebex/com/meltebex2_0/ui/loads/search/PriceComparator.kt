package meltebex.com.meltebex2_0.ui.loads.search

import meltebex.com.meltebex2_0.api.models.Load

/**
 * A comparator implementation that compares two Load objects based on their payment price.
 * This comparator sorts loads in descending order based on their price.
 */
object PriceComparator : Comparator<Load> {
    /**
     * Compares two Load objects based on their payment prices.
     *
     * @param first The first Load object
     * @param second The second Load object
     * @return A negative integer, zero, or a positive integer as the first argument is less than,
     *         equal to, or greater than the second
     */
    override fun compare(first: Load, second: Load): Int {
        // Arguments are swapped so higher prices come first; compareValues orders null first, so
        // after the swap loads without a price sort last.
        return compareValues(second.paymentDetails?.price, first.paymentDetails?.price)
    }
}
