/*
 * Drives a two-step trailer ID entry screen: the user fills a six-slot ID key by key, confirms,
 * then retypes it, and only the confirm after a retype sends the assign request through AppApi.
 * Each UI event enters through onInteraction and is routed by the current ScreenType. Each event
 * that changes an ID yields a new ViewState and an ActionState. ViewState is the lasting snapshot,
 * kept both in currentViewState and in viewState, while ActionState carries one-off UI commands.
 * Handlers call setValue on actionState, so onInteraction must run on the main thread.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ScreenType.ENTER_ID
import meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer.AssignTrailerViewModel.ScreenType.RE_ENTER_ID
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AssignTrailerViewModel(loadId: String) : ViewModel() {
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState
    private val _actionState = MutableLiveData<ActionState>()
    val actionState: LiveData<ActionState> = _actionState

    private val compositeDisposable = CompositeDisposable()
    /**
     * Synchronous copy of the latest state. Handlers read it right after updateViewState, because
     * postValue reaches observers only later. Each '-' marks one empty slot of the six.
     */
    private var currentViewState: ViewState = ViewState(
        "",
        "------",
        "------",
        ENTER_ID
    )

    init {
        updateViewState(
            ViewState(loadId = loadId, trailerId = "------", reTypeTrailerId = "------", screenType = ENTER_ID)
        )
    }

    /**
     * Acts as backspace on whichever ID the screen is editing. It strips the dashes, removes the
     * last character and refills to six slots, so "123---" becomes "12" and then "12----". An
     * all-dash ID leaves nothing to delete, so nothing is emitted. The button is always disabled
     * afterwards because a slot is now empty.
     */
    private fun padTrailerId() {
        val sb =
            if (currentViewState.screenType == ENTER_ID) StringBuilder(currentViewState.trailerId.filter { !(it == '-') }) else
                StringBuilder(currentViewState.reTypeTrailerId.filter { !(it == '-') })
        if (sb.isNotEmpty()) {
            sb.deleteAt(sb.lastIndex)
            for (i in 1..6 - sb.length) sb.append('-')
            val trailerId = sb.toString()
            if (currentViewState.screenType == ENTER_ID) {
                updateViewState(
                    currentViewState.copy(
                        trailerId = trailerId
                    )
                )
                _actionState.setValue(
                    ActionState.UpdateTrailerId(
                        trailerId, false
                    )
                )
            } else {
                updateViewState(
                    currentViewState.copy(
                        reTypeTrailerId = trailerId
                    )
                )
                _actionState.setValue(
                    ActionState.UpdateTrailerId(
                        trailerId, false
                    )
                )
            }
        }
    }

    /**
     * The first press only switches from entering to retyping. A press on the RE_ENTER_ID screen
     * sends the request with the first-entered trailerId and the loadId.
     */
    private fun assignTrailer() {
        if (currentViewState.screenType == ENTER_ID) {
            updateViewState(
                currentViewState.copy(
                    screenType = RE_ENTER_ID
                )
            )
            _actionState.setValue(ActionState.ReEnterTrailerId)
        } else {
            compositeDisposable.add(AppApi.assignAssetBridgeTrailerToLoad(
                trailerNumber = currentViewState.trailerId, loadId = currentViewState.loadId
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _actionState.setValue(
                        ActionState.ShowLoading(true)
                    )
                }.doFinally { _actionState.setValue(ActionState.ShowLoading(false)) }
                .subscribe(
                    {
                        Timber.e("#New usx trailer assigned: $it")
                        _actionState.setValue(ActionState.OnApiSuccess(currentViewState.trailerId))
                    },
                    {
                        Timber.e("#Failed to assign the trailer: $it")
                        _actionState.setValue(
                            ActionState.OnApiFailure(
                                currentViewState.trailerId, it.message
                            )
                        )
                    }
                )
            )
        }
    }

    /**
     * Fills the first empty slot with the pressed key, so "12----" plus "3" gives "123---". Once
     * no '-' remains, further keys are ignored until a backspace frees a slot.
     */
    private fun onTrailerIdChanged(enteredNumber: String) {
        if (currentViewState.screenType == ENTER_ID) {
            if (!currentViewState.trailerId.contains("-")) return
            val trailerID = currentViewState.trailerId.replaceFirst("-", enteredNumber)
            updateViewState(
                currentViewState.copy(
                    trailerId = trailerID
                )
            )
            // While entering, the button is enabled as soon as all six slots are filled.
            _actionState.setValue(
                ActionState.UpdateTrailerId(
                    trailerID = trailerID, isButtonEnabled = !trailerID.contains("-")
                )
            )

        } else {
            if (!currentViewState.reTypeTrailerId.contains("-")) return

            val trailerID = currentViewState.reTypeTrailerId.replaceFirst("-", enteredNumber)
            updateViewState(
                currentViewState.copy(
                    reTypeTrailerId = trailerID
                )
            )
            // While retyping, the button is enabled only when the retype equals the first entry. A
            // full retype that differs also triggers ShowInvalidTrailerId, which is sent after
            // this update.
            _actionState.setValue(
                ActionState.UpdateTrailerId(
                    trailerID = trailerID, isButtonEnabled = trailerID == currentViewState.trailerId
                )
            )
            if (!trailerID.contains("-")) {
                if (trailerID != currentViewState.trailerId) _actionState.setValue(ActionState.ShowInvalidTrailerId)
            }
        }
    }


    /**
     * Replaces the whole state at once. Callers build the new state with copy so that untouched
     * fields carry over.
     */
    private fun updateViewState(viewState: ViewState) {
        this.currentViewState = viewState
        _viewState.postValue(viewState)
    }

    fun onInteraction(interaction: ViewInteraction) {
        when (interaction) {
            is ViewInteraction.NumberPadClicks -> onTrailerIdChanged(enteredNumber = interaction.enteredNumber)
            is ViewInteraction.PadTrailerIdClick -> padTrailerId()
            is ViewInteraction.AssignClick -> assignTrailer()
        }
    }

    /**
     * Cancels in-flight assign requests. Subscriptions added after this call are still kept.
     */
    fun disposeSubscriptions() {
        compositeDisposable.clear()
    }

    /**
     * Unlike clear, dispose also disposes any subscription added after this point.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    data class ViewState(
        val loadId: String,
        val trailerId: String,
        val reTypeTrailerId: String,
        val screenType: ScreenType
    )

    sealed class ViewInteraction {
        data class NumberPadClicks(val enteredNumber: String) : ViewInteraction()
        object PadTrailerIdClick : ViewInteraction()
        object AssignClick : ViewInteraction()
    }

    /**
     * One-off UI commands, as opposed to ViewState, which holds the lasting screen data.
     */
    sealed class ActionState {
        data class UpdateTrailerId(val trailerID: String, val isButtonEnabled: Boolean) : ActionState()
        object ShowInvalidTrailerId : ActionState()
        object ReEnterTrailerId : ActionState()
        data class OnApiSuccess(val trailerId: String) : ActionState()
        data class OnApiFailure(val trailerId: String, val errorMessage: String?) : ActionState()
        data class ShowLoading(val visibility: Boolean) : ActionState()
    }

    enum class ScreenType {
        ENTER_ID, RE_ENTER_ID
    }
}
