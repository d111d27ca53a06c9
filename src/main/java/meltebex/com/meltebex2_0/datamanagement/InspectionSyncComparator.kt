/*
 * Orders offline inspections by inspectionType with the arguments swapped, so larger values come
 * first. ComVehicleInspectionSyncCoroutine uses it, and it gives the same order as
 * InspectionDateComparator.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput

// Sorts in descending order
internal class InspectionSyncComparator : Comparator<OfflineTrailerInspectionInput> {

    override fun compare(first: OfflineTrailerInspectionInput, second: OfflineTrailerInspectionInput): Int {
        return compareValues(second.inspectionType, first.inspectionType)
    }
}
