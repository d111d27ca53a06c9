package meltebex.com.meltebex2_0.ui.loads.createedit

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Shows the progress indicator when a call is subscribed; the disposable itself is not used.
 */
internal class ReloadOnEventHandler(
  private val fragment: LoadsCreateEditFragment
) : (Disposable) -> Unit {

  override fun invoke(b: Disposable) = onLoaded(b)

  fun onLoaded(b: Disposable): Unit {
    fragment.showProgress(true)
  }
}
