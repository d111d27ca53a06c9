/*
 * Reducer that adds an OpenCreateEditLane effect. The effect is built from a load, the pickup and
 * final dropoff names and coordinates, and two mutable refs.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import app.model.EquipmentType
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.Effect
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState
import kotlin.jvm.internal.Ref

/**
 * Both refs are read when invoke runs, not at construction, so anything written to them before
 * invoke shows up in the effect.
 */
class AddRouteEffect(
    private val load: Load,
    private val firstLocationCityState: String,
    private val firstLocationCoordinates: List<Double>,
    private val lastLocationCityState: String,
    private val lastLocationCoordinates: List<Double>,
    private val setEquipmentType: Ref.ObjectRef<EquipmentType?>,
    private val setRate: Ref.DoubleRef
) : (ViewState) -> ViewState {
    /**
     * Each coordinate list is in longitude, latitude order, with index 0 as lon and index 1 as
     * lat, so it needs at least two entries. A null equipment ref falls back to EquipmentType.any.
     * The rate double becomes text such as "1500.0".
     */
    override fun invoke(state: ViewState) = state.copy(
        effects = state.effects + Effect.OpenCreateEditLane(
            loadId = load.id,
            pickupCityStateName = firstLocationCityState,
            pickupLat = firstLocationCoordinates[1],
            pickupLon = firstLocationCoordinates[0],
            finalDropoffCityStateName = lastLocationCityState,
            dropoffLat = lastLocationCoordinates[1],
            dropoffLon = lastLocationCoordinates[0],
            equipmentType = setEquipmentType.element ?: EquipmentType.any,
            rate = setRate.element.toString(),
            isHazmat = load.hazmatCapabilityRequired
        )
    )
}
