/*
 * Keeps the location holder's customer field in step with an edit field's text.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import android.text.Editable
import meltebex.com.meltebex2_0.ui.EmptyTextWatcher

internal class AddressTextWatcher(
  private val currentLocation: LoadsCreateEditFragment.LocationHolder
) : EmptyTextWatcher() {

  override fun afterTextChanged(s: Editable) {
    // Blank input, whitespace only included, is stored as null.
    currentLocation.customer = if (s.isBlank()) null else s.toString()
  }
}
