package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.helper.OfflineDocumentQueue
import meltebex.com.meltebex2_0.model.User

/**
 * Reloads every data source for a freshly refreshed user and re-points the bids and RMIS listeners
 * at that user.
 */
class UserRefreshHandler(private val trucksRepository: TruckRepository, private val missionsRepository: MissionRepository, private val dataListener: DataListener) {

    fun onUserRefreshed(currentUser: User) {
        sg.a_2.a.a("#LIFECYCLE Datalistener user refreshed, now refreshing data")
        TrailerRepository.getInstance().loadTrailers(currentUser)
        trucksRepository.fetchAndUpdateTrucks().t()
        missionsRepository.fetchAndUpdateLoads(currentUser)
        dataListener.refreshBids(currentUser)
        dataListener.refreshRmis(currentUser)
        // Lanes and offers are only refreshed for company admins, and offers only when the load
        // feed is on.
        if (currentUser.isCompanyAdmin) {
            LaneRepository.getInstance().refreshCarrierLanes2()
            if (currentUser.carrier.loadFeedEnabled) {
                OfferRepository.getInstance().refreshOfferedLoads()
            }
        }
        OfflineDocumentQueue.initialize()
        TrailerInspectionManager.cleanUpLocalPictures()
    }
}
