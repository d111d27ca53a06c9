/*
 * Shows one trailer inspection that TrailerInspectionManager already holds in memory.
 * selectInspection stores an id and searches the held inspections for it. On a match, the
 * inspection's type, timestamp and checklist go into the view state; with no match, an error
 * effect is queued instead. After a match, each image of the inspection is downloaded in its own
 * coroutine and written into the picture slot for its trailer side, which marks that slot as
 * loaded or failed. Effects stay in the state until consumeEffect removes them.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectiondetails

import androidx.lifecycle.viewModelScope
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.TrailerInspection
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

class TrailerInspectionDetailsViewModel : BaseViewModel<TrailerInspectionDetailsViewModel.ViewState>() {

    sealed class ViewEffect {
        data class Error(val message: LocalizedText) : ViewEffect()
    }

    data class ViewState(
        val effects: List<ViewEffect> = emptyList(),
        val isLoading: Boolean = true,

        val inspectionType: StopType = StopType.PICKUP,
        val createdAt: Long? = null,

        val checklist: List<TrailerInspection.TrailerInspectionItem> = emptyList(),
        val pictures: TrailerPictures = TrailerPictures()
    ) : UiState {

        /**
         * Every slot starts with isLoading true, so a side with no entry in inspection.images
         * keeps that value.
         */
        data class TrailerPictures(
            val back: InspectionImageState = InspectionImageState(),
            val driver: InspectionImageState = InspectionImageState(),
            val front: InspectionImageState = InspectionImageState(),
            val passenger: InspectionImageState = InspectionImageState()
        )

        /**
         * error is set only when a download threw, and image then stays null.
         */
        data class InspectionImageState(
            val image: String? = null,
            val isLoading: Boolean = true,
            val error: Boolean = false,
        )
    }

    override fun createInitialState(): ViewState = ViewState()

    /**
     * Reading this before selectInspection sets it throws UninitializedPropertyAccessException;
     * loadSelectedInspection is only called after it is set.
     */
    private lateinit var inspectionId: String
    /**
     * Holds the jobs of the current image downloads so that the next load can cancel them before
     * starting new ones.
     */
    private val inspectionImagesDisposable = mutableListOf<Job>()

    /**
     * Synchronized keeps the cancel, clear and add steps of two overlapping calls from
     * interleaving on the shared job list.
     */
    @Synchronized
    private fun loadInspectionImages(inspection: TrailerInspection) {
        // Cancelling first stops downloads for a previously shown inspection from writing into the
        // slots of the newly shown one.
        inspectionImagesDisposable.forEach { it.cancel() }
        inspectionImagesDisposable.clear()

        for (image in inspection.images) {
            val disposable = viewModelScope.launch {
                try {
                    val doc = TrailerInspectionManager.downloadDocument(
                        file = image.documentId,
                    )

                    updateImageState(image.inspectionImageType, doc)
                } catch (e: CancellationException) {
                    // Rethrowing keeps a cancelled job out of the generic handler below, which
                    // would otherwise mark its slot as an error.
                    throw e
                } catch (e: Exception) {
                    Logger.appLogger.log("#TRAILERDOCS failed to download image: ${image.documentId}_${image.inspectionImageType}")

                    updateImageState(image.inspectionImageType, null)
                }
            }
            inspectionImagesDisposable.add(disposable)
        }
    }

    /**
     * Only the slot for imageType changes, and the other three keep their values. For example, a
     * failed BACK download sets back to image null, isLoading false and error true.
     */
    private fun updateImageState(imageType: TrailerSide, base64Image: String?) {
        Logger.appLogger.log("#TRAILERIMAGE updating state for Zimage: $imageType error: ${base64Image == null}")

        reduceState {
            it.copy(
                pictures = when (imageType) {
                    TrailerSide.DRIVER_SIDE -> it.pictures.copy(
                        driver = it.pictures.driver.copy(
                            image = base64Image,
                            isLoading = false,
                            error = base64Image == null
                        )
                    )
                    TrailerSide.PASSENGER_SIDE -> it.pictures.copy(
                        passenger = it.pictures.passenger.copy(
                            image = base64Image,
                            isLoading = false,
                            error = base64Image == null
                        )
                    )
                    TrailerSide.FRONT -> it.pictures.copy(
                        front = it.pictures.front.copy(
                            image = base64Image,
                            isLoading = false,
                            error = base64Image == null
                        )
                    )
                    TrailerSide.BACK -> it.pictures.copy(
                        back = it.pictures.back.copy(
                            image = base64Image,
                            isLoading = false,
                            error = base64Image == null
                        )
                    )
                }
            )
        }
    }

    /**
     * The header and checklist are published before the images start loading, so the screen leaves
     * its loading state while every picture slot is still loading.
     */
    private fun showInspection(inspection: TrailerInspection) {
        reduceState {
            it.copy(
                isLoading = false,
                inspectionType = inspection.inspectionType,
                createdAt = inspection.createdAtTs,

                checklist = inspection.items,
            )
        }

        loadInspectionImages(inspection)
    }

    /**
     * Removal is by equality, and Error is a data class, so every queued error with the same
     * message is removed at once.
     */
    fun consumeEffect(effect: ViewEffect) {
        reduceState { state ->
            state.copy(effects = state.effects.filter { it != effect })
        }
    }

    fun selectInspection(inspectionId: String) {
        this.inspectionId = inspectionId

        loadSelectedInspection()
    }

    private fun loadSelectedInspection() {
        val inspectionsData = TrailerInspectionManager.trailerInspections.value

        // Groups are checked in the map's iteration order; the first group that holds the id wins,
        // and return skips the error path below.
        for ((_, inspections) in inspectionsData.inspections) {
            inspections.firstOrNull { it.id == inspectionId }?.let {
                showInspection(it)

                return
            }
        }

        // Reached only when no group holds the id; the effect is appended, so repeated misses
        // queue several equal errors.
        reduceState {
            it.copy(
                effects = it.effects + ViewEffect.Error(
                    LocalizedText(
                        id = R.string.generic_error_retry
                    )
                )
            )
        }
    }
}
