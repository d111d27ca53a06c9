/*
 * Builds a truck's tracking options as two sections, available and unavailable, and exposes them
 * with a loading flag as LiveData. loadTrackingOptions looks the truck up in the shared store and
 * sorts each third-party tracking entry by its support flag. It then posts both sections and
 * clears the loading flag.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.datamanagement.TrackingType
import meltebex.com.meltebex2_0.datamanagement.TruckStore
import meltebex.com.meltebex2_0.helper.LocalizedText
import io.reactivex.rxjava3.disposables.CompositeDisposable

class TrackingViewModel : ViewModel() {

    /**
     * Plain option. ActionTrackingItem adds an optional link, and is created only for unavailable
     * entries.
     */
    open class TrackingItem(val trackingType: TrackingType, val displayName: String)
    class ActionTrackingItem(trackingType: TrackingType, displayName: String, val action: Uri?) : TrackingItem(trackingType = trackingType, displayName = displayName)
    data class Section(val name: LocalizedText, val items: List<TrackingItem>)

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Starts true, so observers see loading until the first load posts false. Nothing shown sets
     * it back to true.
     */
    private val _isLoading = MutableLiveData(true)
    private val _displayList = MutableLiveData<List<Section>>()

    val displayList: LiveData<List<Section>>
        get() = _displayList

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    fun loadTrackingOptions(truckId: String) {
        val supported = mutableListOf<TrackingItem>()
        val unsupported = mutableListOf<TrackingItem>()
        // Both sections hold the mutable lists by reference, so items added below appear in them.
        // If the truck is missing or has no third-party tracking, both sections are posted empty.
        val supportedSection = Section(LocalizedText(R.string.xt_available), supported)
        val unsupportedSection = Section(LocalizedText(R.string.unavailable), unsupported)

        // When third-party tracking exists, manual is always listed first as available, even if
        // that list is empty.
        TruckStore.instanceRef.findTruck(truckId)?.let { truck ->
            truck.thirdPartyTracking?.let { supportedTrackings ->
                supported.add(
                    TrackingItem(TrackingType.manual, TrackingType.manual.displayName)
                )
                supportedTrackings.forEach {
                    // Entries with no tracking type are skipped.
                    it.trackingType?.run {
                        // Unsupported MacroPoint still offers the mobile variant
                        if (this == TrackingType.mp && !it.isSupported) {
                            // For example, an unsupported mp entry appears twice: mpMobile under
                            // available and mp itself under unavailable.
                            supported.add(
                                TrackingItem(
                                    trackingType = TrackingType.mpMobile,
                                    displayName = TrackingType.mpMobile.displayName
                                )
                            )
                        }
                        if (it.isSupported) {
                            supported.add(
                                TrackingItem(
                                    trackingType = this,
                                    displayName = this.displayName
                                )
                            )
                        } else {
                            // Only the mp type gets a link. Every other unavailable type gets a
                            // null action.
                            unsupported.add(
                                ActionTrackingItem(
                                    trackingType = this,
                                    displayName = this.displayName,
                                    action = if (this == TrackingType.mp) Uri.parse("https://carrier.macropointconnect.com/example-connect") else null
                                )
                            )
                        }
                    }
                }
            }
        }

        val value = listOf(
            supportedSection,
            unsupportedSection
        )
        // postValue lets this run off the main thread. The list is posted before the loading flag
        // is cleared.
        _displayList.postValue(value)
        _isLoading.postValue(false)
    }
}
