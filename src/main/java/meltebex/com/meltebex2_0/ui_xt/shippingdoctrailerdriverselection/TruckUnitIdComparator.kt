/*
 * Orders trucks by unit id, comparing case-sensitively by character code. A missing id compares as
 * "Unknown".
 */
package meltebex.com.meltebex2_0.ui_xt.shippingdoctrailerdriverselection

import meltebex.com.meltebex2_0.api.models.Truck
import java.util.Comparator

class TruckUnitIdComparator : Comparator<Truck> {
    override fun compare(o1: Truck, o2: Truck): Int {
        val c1 = o1.unitId ?: "Unknown"
        val c2 = o2.unitId ?: "Unknown"
        return c1.compareTo(c2)
    }
}
