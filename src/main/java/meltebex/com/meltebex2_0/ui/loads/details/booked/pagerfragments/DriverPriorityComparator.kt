/*
 * Orders Load drivers by their priority, lowest first, for use with sorting calls.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.pagerfragments

class DriverPriorityComparator : java.util.Comparator<meltebex.com.meltebex2_0.api.models.Load.Driver> {

	override fun compare(o1: meltebex.com.meltebex2_0.api.models.Load.Driver, o2: meltebex.com.meltebex2_0.api.models.Load.Driver): Int {

		// compareValues treats a null priority as smaller than any non-null one.
		return compareValues(o1.priority, o2.priority)
	}
}
