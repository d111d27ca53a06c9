/*
 * Reducer that installs a fetched load. It turns loading off and derives the status style, price
 * visibility, completion flag, buttons, map route and edit permission from the load and user.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked

import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.helper.MapLoadOverlay
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui_xt.loads.LoadCardBinder
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.StatusViewContainer
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel.ViewState
import meltebex.com.meltebex2_0.ui.loads.details.booked.BookedLoadDetailsViewModel

class ApplyLoad(private val load: Load, private val user: User, private val viewModel: BookedLoadDetailsViewModel) : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState {

        // A sheet state of 4 becomes 6 when the load arrives, and any other value is kept.
        val sheetState = if (state.bottomSheetState == 4) 6 else state.bottomSheetState

        // Each load location becomes one map point flagged as pickup or not, in the load's order,
        // and this list replaces the earlier route.
        val mapState =
            state.mapState.copy(
                mapRoute = load.locations.map { location ->
                    MapLoadOverlay.MapPoint(
                        location.point,
                        location.isPickUp
                    )
                })

        // The price shows only to company admins. Editing needs isUsxLoad() to be false, and then
        // either createdBy matching the user id without regard to case, or an admin user.
        return state.copy(
            load = load,
            isLoading = false,
            loadStatusData = StatusViewContainer(
                loadStatus = LoadCardBinder.getLoadStatusStyle(load.loadStatus),
                rate = load.paymentDetails?.price,
                showPrice = user.isCompanyAdmin
            ),
            isCompleted = load.isCompleted(),
            buttonContainer = viewModel.buildButtonContainer(load),
            mapState = mapState,
            bottomSheetState = sheetState,
            isLoadEditable = !load.isUsxLoad() && (load.createdBy.equals(user.id, ignoreCase = true) || user.isCompanyAdmin)
        )
    }
}
