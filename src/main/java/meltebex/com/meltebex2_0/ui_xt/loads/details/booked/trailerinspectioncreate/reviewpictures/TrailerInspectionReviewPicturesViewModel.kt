/*
 * Runs the review step for four trailer side pictures. `init` turns the back, driver, front and
 * passenger URIs into files through `TrailerInspectionManager` and stores them in state.
 * `updatePicture` swaps one side's file. `checkPicturesComplete` marks the flow finished when all
 * four sides are present. Effects pile up in state until the UI calls `removeEffect`. `onCleared`
 * then deletes files, choosing the set by whether the flow finished.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.trailerinspectioncreate.reviewpictures

import android.net.Uri
import androidx.lifecycle.viewModelScope
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.datamanagement.TrailerInspectionManager
import meltebex.com.meltebex2_0.datamanagement.TrailerSide
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import java.io.File
import kotlinx.coroutines.launch

class TrailerInspectionReviewPicturesViewModel : BaseViewModel<TrailerInspectionReviewPicturesViewModel.ViewState>() {

    /** Used for caching to delete when we are finished. **/
    private val filesToDeleteWhenFinished = arrayListOf<ViewState.TrailerPicture>()
    /** Used for caching to delete if we are not finished **/
    private val filesToDeleteIfNotFinished = arrayListOf<ViewState.TrailerPicture>()

    /**
     * Set by `init` and read only in `onCleared`: when true, leaving without finishing also
     * deletes every file still in the picture list.
     */
    private var cleanupOnBack = false

    override fun createInitialState(): ViewState = ViewState()

    sealed class ReviewEffect {
        /** If a picture is missing when this step is finished */
        object MissingPicturesEffect : ReviewEffect()

        /** Generic error Event. **/
        data class Error(val message: LocalizedText) : ReviewEffect()
    }

    /** All the data in this ViewModel. */
    data class ViewState(
        /** The list of UI effects **/
        val effects: List<ReviewEffect> = emptyList(),
        /** Load state, Images still loading */
        val isLoading: Boolean = true,
        /** The state of the trailerImages, updated by updatePicture **/
        val listOfTrailerPictures: ArrayList<TrailerPicture> = arrayListOf(),
        /** If we are finished with this flow **/
        val isFinished: Boolean = false
    ) : UiState {
        data class TrailerPicture(val type: TrailerSide, val file: File)
    }

    fun removeEffect(effect: ReviewEffect) {
        // Removes every equal entry at once. The object `MissingPicturesEffect` is always equal to
        // itself, so all queued copies of it go together.
        reduceState { it.copy(effects = it.effects.filterNot { innerEffect -> innerEffect == effect }) }
    }

    fun checkPicturesComplete() {
        reduceState {
            if (hasAllSides(it.listOfTrailerPictures)) {
                it.copy(isLoading = true, isFinished = true)
            } else {
                // Appends even when one is already queued, so repeated checks can stack
                // duplicates.
                it.copy(effects = it.effects + ReviewEffect.MissingPicturesEffect)
            }
        }
    }

    fun init(back: Uri, driver: Uri, front: Uri, passenger: Uri, cleanupOnBack: Boolean) {
        // Stored before the coroutine starts, so `onCleared` sees it even if conversion has not
        // completed.
        this.cleanupOnBack = cleanupOnBack
        viewModelScope.launch {
            val trailerImages = arrayListOf<ViewState.TrailerPicture>()
            TrailerInspectionManager.convertImageUris(
                listOf(
                    TrailerSide.BACK to back,
                    TrailerSide.DRIVER_SIDE to driver,
                    TrailerSide.FRONT to front,
                    TrailerSide.PASSENGER_SIDE to passenger
                )
            ).forEach { trailerImages.add(ViewState.TrailerPicture(it.first, it.second)) }
            // Sides missing from the conversion result stay out of the list. For example, if only
            // three pairs come back, `hasAllSides` is false and a missing-pictures effect is
            // queued.
            reduceState {
                it.copy(
                    effects = if (hasAllSides(trailerImages))
                        it.effects
                    else
                        it.effects + ReviewEffect.MissingPicturesEffect,
                    isLoading = false,
                    listOfTrailerPictures = trailerImages
                )
            }
        }
    }

    fun updatePicture(type: TrailerSide, uri: Uri) {
        // Loading is set synchronously, before the conversion coroutine runs.
        reduceState { it.copy(isLoading = true) }
        viewModelScope.launch {
            val picture = TrailerInspectionManager.convertImageUris(listOf(type to uri)).firstOrNull()
            // A failed conversion leaves the list unchanged and only adds a retry error.
            if (picture == null) {
                reduceState {
                    it.copy(
                        effects = it.effects + ReviewEffect.Error(
                            LocalizedText(R.string.generic_error_retry)
                        ),
                        isLoading = false
                    )
                }
            } else {
                reduceState {
                    // Builds a fresh copy so the previous state's list is never mutated.
                    val newList = arrayListOf<ViewState.TrailerPicture>().apply { addAll(it.listOfTrailerPictures) }
                    newList.forEachIndexed { index: Int, trailerPicture: ViewState.TrailerPicture ->
                        if (trailerPicture.type == picture.first) {
                            // Replacing BACK from A to B, then from B to C, gives a finished list
                            // of [A, B] and a not-finished list of [B, C]. Finishing keeps C;
                            // leaving deletes B and C.
                            filesToDeleteWhenFinished.add(newList[index])
                            filesToDeleteIfNotFinished.add(newList[index].copy(file = picture.second))
                            // Only a side already present is replaced. A side missing from the
                            // list stays missing.
                            newList[index] = newList[index].copy(file = picture.second)
                        }
                    }
                    it.copy(
                        effects = if (hasAllSides(newList))
                            it.effects
                        else
                            it.effects + ReviewEffect.MissingPicturesEffect,
                        isLoading = false,
                        listOfTrailerPictures = newList
                    )
                }
            }
        }
    }

    /**
     * Checks presence only: order and extra duplicate sides do not matter.
     */
    private fun hasAllSides(pictures: List<ViewState.TrailerPicture>): Boolean {
        return pictures.any { it.type == TrailerSide.BACK } &&
            pictures.any { it.type == TrailerSide.DRIVER_SIDE } &&
            pictures.any { it.type == TrailerSide.FRONT } &&
            pictures.any { it.type == TrailerSide.PASSENGER_SIDE }
    }

    override fun onCleared() {
        // Finished means `checkPicturesComplete` saw all four sides, so only the replaced
        // originals are deleted.
        if (currentState.isFinished) {
            filesToDeleteWhenFinished.forEach { it.file.delete() }
        } else {
            if (cleanupOnBack)
                currentState.listOfTrailerPictures.forEach { it.file.delete() }
            filesToDeleteIfNotFinished.forEach { it.file.delete() }
        }
        // Deletion runs before the base cleanup.
        super.onCleared()
    }
}
