/*
 * Loads candidate trailers for a load and assigns the chosen one to it. `initialize` stores the
 * load id and starts `fetchTrailers`, which puts the results into `listOfTrailers` in `ViewState`.
 * `selectTrailer` records an id, and `assignTrailer` sends that id with `loadId`. Failures in
 * either call append an `ErrorEffect`, which the screen clears with `removeEffect`. `initialize`
 * must run before `assignTrailer` because `loadId` is lateinit.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.assignusxtrailer

import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.api.models.AssetBridgeTrailer
import meltebex.com.meltebex2_0.helper.LocalizedText
import meltebex.com.meltebex2_0.ui_xt.BaseViewModel
import meltebex.com.meltebex2_0.ui_xt.UiState
import timber.log.Timber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AssignUsxTrailerViewModel : BaseViewModel<AssignUsxTrailerViewModel.ViewState>() {

    private var useLotNumber = false
    /**
     * Reading this before `initialize` sets it throws `UninitializedPropertyAccessException`.
     */
    private lateinit var loadId: String

    private fun fetchTrailers(lotNumber: String, lat: Double, lon: Double, customerCompany: String) {
        // The flag picks the query. The lot number path ignores lat and lon, and the geo path
        // ignores `lotNumber` and `customerCompany`.
        val usxTrailersDataApi = if (useLotNumber) {
            AppApi.getUsxTrailersByLotNumber2(lotNumber, customerCompany)
        } else {
            AppApi.getUsxTrailersByGeoCoords(lat, lon)
        }
        disposables.add(
            usxTrailersDataApi
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .doOnSubscribe {
                    // Loading is shown from subscription until the success or error callback
                    // clears it.
                    reduceState {
                        copy(isLoading = true)
                    }
                }
                .subscribe(
                    { response ->
                        reduceState {
                            // The branch must match the query chosen above, since each response
                            // fills a different field. A missing list becomes empty, and null
                            // entries are dropped, so [a, null, b] gives [a, b].
                            copy(isLoading = false, listOfTrailers = response.data.let { data4 ->
                                if (useLotNumber) {
                                    data4.searchAssetBridgeTrailers?.data?.filterNotNull()
                                } else {
                                    data4.searchTrailersByGeoCoords?.data?.filterNotNull()
                                } ?: emptyList()
                            })
                        }
                    },
                    {
                        // Effects accumulate, so each one stays in state until `removeEffect`
                        // drops it.
                        reduceState {
                            copy(
                                isLoading = false,
                                effects = effects + ViewEffect.ErrorEffect(LocalizedText(R.string.generic_error_retry))
                            )
                        }
                    }
                )
        )
    }

    fun removeEffect(effect: ViewEffect) {
        reduceState {
            // This removes by equality. `ErrorEffect` is a data class, so every effect with the
            // same message is removed at once.
            copy(effects = effects.filter { it != effect })
        }
    }

    override fun createInitialState(): ViewState {
        return ViewState()
    }

    fun initialize(loadId: String, lotNumber: String, lat: Double, lon: Double, customerCompany: String) {
        this.loadId = loadId
        fetchTrailers(lotNumber, lat, lon, customerCompany)
    }

    /**
     * Passing null clears the selection.
     */
    fun selectTrailer(id: String?) {
        reduceState {
            copy(selectedTrailer = id)
        }
    }

    fun assignTrailer() {
        val selectedTrailer = currentState.selectedTrailer

        // With nothing selected, no request is made and state is unchanged.
        selectedTrailer?.let {
            disposables.add(
                AppApi.assignAssetBridgeTrailerToLoad(it, loadId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { reduceState { copy(isLoading = true) } }
                    .doFinally { reduceState { copy(isLoading = false) } }
                    .subscribe({ isSuccess ->
                        Timber.e("#usx trailer assigned from list: $isSuccess")
                        // The emitted value is only logged, so any emission sets `trailerAdded`.
                        // `doFinally` resets loading after success or error.
                        reduceState {
                            copy(trailerAdded = true)
                        }
                    }, { t ->
                        Timber.e("#Failed to assign the trailer from list: $t")
                        reduceState {
                            copy(
                                effects = effects + ViewEffect.ErrorEffect(
                                    LocalizedText(
                                        R.string.generic_error_retry
                                    )
                                )
                            )
                        }
                    })
            )
        }
    }

    sealed class ViewEffect {
        data class ErrorEffect(val message: LocalizedText) : ViewEffect() {
            override fun toString(): String = "Error(message=$message)"
        }
    }

    /**
     * `isLoading` starts true, so the screen shows loading before the first fetch subscribes.
     */
    data class ViewState(
        val effects: List<ViewEffect> = emptyList(),
        val isLoading: Boolean = true,
        val listOfTrailers: List<AssetBridgeTrailer> = emptyList(),
        val selectedTrailer: String? = null,
        val trailerAdded: Boolean = false
    ) : UiState
}
