/*
 * Called from DataListener.start() with the first user emitted after a session refresh. It fans
 * that user out to trailer, truck, load and listener refreshes, plus lane and offered-load
 * refreshes for company admins.
 */
package meltebex.com.meltebex2_0.datamanagement

import meltebex.com.meltebex2_0.helper.OfflineDocumentQueue
import meltebex.com.meltebex2_0.model.User
import timber.log.Timber

class UserRefreshHandler(private val trucksRepository: TruckStore, private val missionsRepository: LoadRepository, private val dataListener: DataListener) {

    fun onUserRefreshed(currentUser: User) {
        Timber.d("#LIFECYCLE Datalistener user refreshed, now refreshing data")
        TrailerRepository.getInstance().loadTrailers(currentUser)
        trucksRepository.fetchAndUpdateTrucks().subscribe({ }, { Timber.e(it, "Failed to refresh trucks") })
        missionsRepository.updateLoads(currentUser)
        dataListener.refreshBids(currentUser)
        dataListener.refreshRmis(currentUser)
        if (currentUser.isCompanyAdmin) {
            LaneRepository.getInstance().refreshCarrierLanes().subscribe()
            // Offered loads are refreshed only for company admins whose carrier has the load feed
            // enabled.
            if (currentUser.carrier.loadFeedEnabled) {
                LoadFeedService.getInstance().refreshOfferedLoads()
            }
        }
        OfflineDocumentQueue.initialize()
        TrailerInspectionManager.cleanUpLocalPictures()
    }
}
