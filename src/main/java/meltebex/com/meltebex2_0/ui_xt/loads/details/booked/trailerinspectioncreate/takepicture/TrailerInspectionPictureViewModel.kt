/*
 * Collects one photo per trailer side and keeps the image files until the inspection ends.
 * pictureTaken converts each picture through TrailerInspectionManager on viewModelScope and stores
 * it by side. It then moves the page from BACK to DRIVER_SIDE, FRONT and PASSENGER_SIDE, and sets
 * isFinished after the last one. A retake stays on one side and finishes after one picture.
 * Clearing the model before the inspection is finished deletes all stored files.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.takepicture

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrailerInspectionPictureViewModel : BaseViewModel<TrailerInspectionPictureViewModel.ViewState>() {
    /**
     * isLoading starts true, so the screen stays busy until retake or resetState clears it.
     */
    data class ViewState(
            val isLoading: Boolean = true,
            val currentPage: TrailerSide = TrailerSide.BACK,
            val isRetake: Boolean = false,
            val isFinished: Boolean = false) : UiState

    enum class FlashMode {
        FlashOn,
        FlashOff,
        FlashAuto
    }
    /**
     * Keyed by side, so a new picture of a side replaces the old one, whose file pictureTaken
     * deletes first.
     */
    private val trailerImages = hashMapOf<TrailerSide, Uri>()
    var flashValue: FlashMode = FlashMode.FlashAuto
        private set
    /**
     * Built fresh on each read, in the hash map's iteration order rather than the order the
     * pictures were taken.
     */
    val trailerImageList: List<Pair<TrailerSide, Uri>> 
        get() {              
            return trailerImages.map { it.key to it.value }
        }

    private fun computeNextPage(): TrailerSide? {
        return when (currentState.currentPage) {
            TrailerSide.BACK -> TrailerSide.DRIVER_SIDE
            TrailerSide.DRIVER_SIDE -> TrailerSide.FRONT
            TrailerSide.FRONT -> TrailerSide.PASSENGER_SIDE
            TrailerSide.PASSENGER_SIDE -> null
        }
    }

    override fun onCleared() {
        if (!currentState.isFinished) {
            for (entry in trailerImageList) { //delete the captured images when the inspection was not finished
                entry.second.toFile().delete()
            }
        }

        super.onCleared()
    }

    override fun createInitialState() = ViewState()

    fun retake(trailerSide: TrailerSide?) {
        reduceState {
            // A null side keeps the current page and leaves retake mode; retake(FRONT) shows FRONT
            // and makes the next picture finish the inspection.
            it.copy(isLoading = false, currentPage = trailerSide ?: it.currentPage, isRetake = trailerSide != null)
        }
    }

    fun resetState() {
        reduceState {
            it.copy(isLoading = false)
        }
    }
    fun pictureTaken(uri: Uri, fromPicker: Boolean = false) {
        reduceState {
            it.copy(isLoading = true)
        }
            viewModelScope.launch {
                // Read before conversion suspends, so the file is stored under the page that was
                // shown when the picture was taken.
                val side = currentState.currentPage
                val convertedUri = TrailerInspectionManager.convertImageUris(listOf(side to uri)).firstOrNull()?.second?.let { Uri.fromFile(it) }

                if (convertedUri == null) {
                    reduceState {
                        it.copy(isLoading = false)
                    }
                } else {
                    trailerImages[side]?.toFile()?.delete() //delete the previous picture of this side
                    trailerImages[side] = convertedUri
                    if (fromPicker) {
                        delay(500)
                    }
                    reduceState {
                        val nextSide = if (it.isRetake) {
                            it.currentPage
                        } else {
                            computeNextPage()
                        }
                        // On FRONT a normal picture moves to PASSENGER_SIDE; on PASSENGER_SIDE
                        // nextSide is null, so the page stays and isFinished becomes true.
                        it.copy(isLoading = false, currentPage = nextSide ?: it.currentPage, isFinished = it.isRetake || nextSide == null)
                    }
                }
            }
    }

    fun setFlashValue(flashValue: FlashMode) {
        this.flashValue = flashValue
    }

    fun startLoading() {
        reduceState {
            it.copy(isLoading = true)
        }
    }



}
