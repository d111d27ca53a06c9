package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.y_2
import be.a_2
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.datamanagement.TrackingDevice
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.helper.LocalizedText

class TrackingViewModel : ViewModel() {

    open class TrackingItem(val trackingType: TrackingDevice, val displayName: String)
    class ActionTrackingItem(trackingType: TrackingDevice, displayName: String, val action: Uri?) : TrackingItem(trackingType = trackingType, displayName = displayName)
    data class Section(val name: LocalizedText, val items: List<TrackingItem>)

    private val compositeDisposable = a_2()

    override fun onCleared() {
        /**
         * Disposes subscriptions before the view model goes away.
         */
        compositeDisposable.e()
        super.onCleared()
    }

    /**
     * Starts true so the screen shows loading until loadTrackingOptions runs.
     */
    private val _isLoading = y_2(true)
    private val _displayList = y_2<List<Section>>()

    val displayList: LiveData<List<Section>>
        get() = _displayList

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun loadTrackingOptions(truckId: String) {
        val supported = mutableListOf<TrackingItem>()
        val unsupported = mutableListOf<TrackingItem>()
        // The sections hold the mutable lists, so items added below show up in them without
        // rebuilding.
        val supportedSection = Section(LocalizedText(R.string.xt_available), supported)
        val unsupportedSection = Section(LocalizedText(R.string.unavailable), unsupported)

        // If the truck is not found or has no thirdPartyTracking, both sections stay empty and
        // there is no manual entry.
        TruckStore.instanceRef.findTruck(truckId)?.let { truck ->
            truck.thirdPartyTracking?.let { supportedTrackings ->
                supported.add(
                    TrackingItem(TrackingDevice.manual, TrackingDevice.manual.displayName)
                )
                // Items keep the order of thirdPartyTracking, after the manual entry; entries with
                // no trackingType are skipped.
                supportedTrackings.forEach {
                    it.trackingType?.run {
                        // Unsupported MacroPoint still offers the mobile variant
                        if (this == TrackingDevice.mp && !it.isSupported) {
                            supported.add(
                                TrackingItem(
                                    trackingType = TrackingDevice.mpMobile,
                                    displayName = TrackingDevice.mpMobile.displayName
                                )
                            )
                        }
                        // An unsupported MacroPoint entry ends up twice: its mobile variant in
                        // supported and itself in unsupported.
                        if (it.isSupported) {
                            supported.add(
                                TrackingItem(
                                    trackingType = this,
                                    displayName = this.displayName
                                )
                            )
                        } else {
                            // Only MacroPoint gets a connect link; other unsupported devices carry
                            // a null action.
                            unsupported.add(
                                ActionTrackingItem(
                                    trackingType = this,
                                    displayName = this.displayName,
                                    action = if (this == TrackingDevice.mp) Uri.parse("https://carrier.macropointconnect.com/example-connect") else null
                                )
                            )
                        }
                    }
                }
            }
        }

        // Both sections are always published, even when empty, available first.
        val value = listOf(
            supportedSection,
            unsupportedSection
        )
        _displayList.l(value)
        // Loading is cleared only after the list is set, so observers never see a finished state
        // without data.
        _isLoading.l(false)
    }
}
