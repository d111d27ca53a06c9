/*
 * Orders drivers by lowercased name. A missing name compares as "Unknown", whose capital U sorts
 * before any lowercased letter.
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.api.models.Driver
import java.util.Comparator

class DriverNameComparator : Comparator<Driver> {
    override fun compare(o1: Driver, o2: Driver): Int {
        val c1 = o1.name?.lowercase() ?: "Unknown"
        val c2 = o2.name?.lowercase() ?: "Unknown"
        return c1.compareTo(c2)
    }
}
