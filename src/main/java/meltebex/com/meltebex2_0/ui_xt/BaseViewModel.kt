package meltebex.com.meltebex2_0.ui_xt

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseViewModel<State : UiState> : ViewModel() {

    protected val compositeDisposable = CompositeDisposable()
    private val initialState: State by lazy { createInitialState() }
    /**
     * Reading initialState here calls createInitialState while the base class is still being
     * built. The subclass's own properties are not set yet, so it must not depend on them.
     */
    private val _uiState = MutableStateFlow<State>(initialState)
    val uiState: StateFlow<State> = _uiState.asStateFlow()
    val uiStateFlow: StateFlow<State> get() = uiState
    protected val disposables: CompositeDisposable get() = compositeDisposable

    abstract fun createInitialState(): State

    /**
     * Returns the current [UiState] of the ViewModel.
     */
    val currentState: State
        get() = uiState.value

    override fun onCleared() {
        // Disposes the subscriptions subclasses added before the ViewModel is cleared.
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Updates the [UiState] using the provided [reduce] function, which gets the current state both
     * as receiver and as argument (callers use either).
     *
     * Calls are synchronized.
     */
    @Synchronized
    protected fun reduceState(reduce: State.(State) -> State) {
        // Two reduceState calls share one lock, so neither can overwrite the other's result with a
        // stale state.
        val newState = currentState.reduce(currentState)
        _uiState.value = newState
    }
}
