/*
 * Appends a pending TrailerEvent for this load and trailer to a TrailerInspectionsData and returns
 * the updated copy, leaving the argument's own events list unchanged.
 */
package meltebex.com.meltebex2_0.datamanagement

internal class AddComVehiclePendingInspectionFunction(
    private val loadId: String,
    private val trailerNumber: String
) : (TrailerInspectionsData) -> TrailerInspectionsData {

    override fun invoke(setComVehicle: TrailerInspectionsData): TrailerInspectionsData {
        return setComVehicle.copy(
            events = setComVehicle.events + TrailerEvent(pending = true, loadId = loadId, trailerNumber = trailerNumber)
        )
    }
}
