package meltebex.com.meltebex2_0.ui.loads.createedit

import be.b_2

/**
 * Reloads the form whenever the event fires; the event value itself is not used.
 */
internal class ReloadOnEventHandler(
  private val fragment: LoadsCreateEditFragment
) : (b_2) -> Unit {

  override fun invoke(b: b_2) = onLoaded(b)

  fun onLoaded(b: b_2): Unit {
    fragment.reload(true)
  }
}
