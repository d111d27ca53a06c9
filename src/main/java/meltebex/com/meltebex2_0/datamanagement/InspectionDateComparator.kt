/*
 * Orders offline inspections by inspectionType with the arguments swapped, so larger values come
 * first. UpdateComVehicleWithInspectionsCoroutine uses it to sort each trailer's group.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.model.OfflineTrailerInspectionInput

// Sorts in descending order
internal class InspectionDateComparator : Comparator<OfflineTrailerInspectionInput> {

    override fun compare(first: OfflineTrailerInspectionInput, second: OfflineTrailerInspectionInput): Int {
        return compareValues(second.inspectionType, first.inspectionType)
    }
}
