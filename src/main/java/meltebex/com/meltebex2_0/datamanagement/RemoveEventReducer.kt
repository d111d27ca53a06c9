/*
 * Reducer that returns a copy of the data with every event equal to the given one filtered out.
 */
package meltebex.com.meltebex2_0.datamanagement

private class RemoveEventReducer(
    private val event: TrailerEvent
) : (TrailerInspectionsData) -> TrailerInspectionsData {
    override fun invoke(data: TrailerInspectionsData): TrailerInspectionsData {
        val newEvents = data.events.filter { it != event }
        return data.copy(events = newEvents)
    }
}
