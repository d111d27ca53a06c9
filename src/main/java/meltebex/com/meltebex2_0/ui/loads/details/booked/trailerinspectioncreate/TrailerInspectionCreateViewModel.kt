/*
 * Holds the screen state for creating a trailer inspection and queues the finished inspection for
 * submission. The screen first supplies load details, then the checklist and the four side photos
 * in any order, and each setter recomputes whether the submit button is enabled. submit maps the
 * checklist into input items and passes them, the photo URIs and an optional location to
 * TrailerInspectionManager. Effects are one-off events appended to the state list, and each stays
 * there until removeEffect is called. When the screen is cleared, unsubmitted photo files are
 * deleted.
 */
package meltebex.com.meltebex2_0.ui.loads.details.booked.trailerinspectioncreate

import android.location.Location
import android.net.Uri
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.models.Load
import meltebex.com.meltebex2_0.api.models.TrailerInspectionInput
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.StopType
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.checklist.TrailerInspectionChecklistViewModel.ViewState.TrailerInspectionItem
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import java.io.File

class TrailerInspectionCreateViewModel : BaseViewModel<TrailerInspectionCreateViewModel.ViewState>() {

    /**
     * Both lateinit fields are set only by setLoadDetails, so calling submit before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var carrierId: String
    private lateinit var key: Load.Trailer.TrailerKey

    override fun createInitialState() = ViewState()

    // Removes an effect that has been handled from the state.
    fun removeEffect(effect: Effect) = reduceState { it.copy(effects = it.effects.filter { item -> item != effect }) }

    /**
     * The effect is appended rather than replacing others, so earlier unhandled effects stay
     * queued.
     */
    fun addPictureReview(back: Uri, driver: Uri, front: Uri, passenger: Uri) =
            reduceState { it.copy(effects = it.effects + Effect.GoToPictureReview(back, driver, front, passenger)) }

    /**
     * Loading starts as true in the initial state, so the screen stays in its loading state until
     * this call clears it.
     */
    fun setLoadDetails(carrierId: String, inspectionType: StopType, key: Load.Trailer.TrailerKey) {
        this.key = key
        this.carrierId = carrierId
        reduceState { it.copy(isLoading = false, inspectionType = inspectionType) }
    }

    /**
     * The button state combines the new items with the pictures already in state, so it does not
     * matter whether this or setPictures is called first.
     */
    fun setChecklist(items: List<TrailerInspectionItem>) = reduceState {
        it.copy(checklist = items, isButtonEnabled = canSubmit(it.pictures, items))
    }

    fun setPictures(back: File, driver: File, front: File, passenger: File) = ViewState.TrailerPictures(back, driver, front, passenger).let { pictures ->
        reduceState { it.copy(pictures = pictures, isButtonEnabled = canSubmit(pictures, it.checklist)) }
    }

    /**
     * Enabled only when both parts exist: with pictures set but an empty checklist the result is
     * false.
     */
    private fun canSubmit(pictures: ViewState.TrailerPictures?, checklist: List<TrailerInspectionItem>) = pictures != null && checklist.isNotEmpty()

    fun updatePicture(type: TrailerSide, file: Uri) = reduceState { it.copy(effects = it.effects + Effect.UpdatePictureInReview(type, file)) }

    /**
     * The button is disabled and loading shown before the checks, so a failed check must restore
     * loading itself.
     */
    fun submit(lastLocation: Location?) {
        reduceState { it.copy(isLoading = true, isButtonEnabled = false) }
        val checklist = currentState.checklist
        val pictures = currentState.pictures
        // Re-checked against the current state rather than trusting the button, since submit can
        // be called directly.
        if (pictures != null && checklist.isNotEmpty()) {
            // The passenger side is sent as the right image and the driver side as the left image.
            // A null location sends null coordinates.
            TrailerInspectionManager.queueTrailerInspection(
                    key = key,
                    carrierId = carrierId,
                    inspectionType = currentState.inspectionType,
                    lat = lastLocation?.latitude,
                    lon = lastLocation?.longitude,
                    frontImage = Uri.fromFile(pictures.front),
                    backImage = Uri.fromFile(pictures.back),
                    rightImage = Uri.fromFile(pictures.passenger),
                    leftImage = Uri.fromFile(pictures.driver),
                    inspection = checklist.map {
                        // A null hasDefects counts as no defect, and only checked defects become
                        // sub-items.
                        TrailerInspectionInput.TrailerInspectionItemInput(
                                inspectionItemType = it.item,
                                hasDefect = it.hasDefects == true,
                                note = it.notes,
                                subItems = it.defects.filter { item -> item.isChecked }.map { item ->
                                    TrailerInspectionInput.TrailerInspectionSubItemInput(item.defect, item.isDrivable, item.notes)
                                }
                        )
                    }
            )
            // Setting isFinished stops onCleared from deleting the photo files.
            reduceState { it.copy(isFinished = true) }
        } else {
            reduceState { it.copy(isLoading = false, effects = it.effects + Effect.ErrorMessage(LocalizedText(R.string.generic_error_retry))) }
        }
    }

    data class ViewState(
            val effects: List<Effect> = listOf(),
            val isLoading: Boolean = true,
            val inspectionType: StopType = StopType.PICKUP,
            val checklist: List<TrailerInspectionItem> = listOf(),
            val pictures: TrailerPictures? = null,
            val isButtonEnabled: Boolean = false,
            val isFinished: Boolean = false
    ) : UiState {
        /**
         * Holds one local file for each trailer side.
         */
        data class TrailerPictures(val back: File, val driver: File, val front: File, val passenger: File)
    }

    sealed class Effect {
        data class ErrorMessage(val message: LocalizedText) : Effect()
        data class GoToPictureReview(val back: Uri, val driver: Uri, val front: Uri, val passenger: Uri) : Effect()
        data class UpdatePictureInReview(val type: TrailerSide, val file: Uri) : Effect()
    }

    override fun onCleared() {
        // If submit never finished, the photos were not queued and are deleted here. A null
        // pictures value skips the deletion.
        if (!currentState.isFinished) {
            currentState.pictures?.let {
                it.back.delete()
                it.driver.delete()
                it.front.delete()
                it.passenger.delete()
            }
        }
        // Cleanup runs whether or not the inspection was submitted, before the base class's own
        // clearing.
        TrailerInspectionManager.cleanUpTrailerInspections()
        super.onCleared()
    }
}
