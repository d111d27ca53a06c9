/*
 * Appends a completed TrailerEvent for this load and trailer to a TrailerInspectionsData and
 * returns the updated copy.
 */
package meltebex.com.meltebex2_0.datamanagement

internal class AddComVehicleInspectionFunction(
    private val loadId: String,
    private val trailerNumber: String
) : (TrailerInspectionsData) -> TrailerInspectionsData {

    override fun invoke(setComVehicle: TrailerInspectionsData): TrailerInspectionsData {
        return setComVehicle.copy(
            events = setComVehicle.events + TrailerEvent(completed = true, loadId = loadId, trailerNumber = trailerNumber)
        )
    }
}
