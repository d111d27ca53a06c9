/*
 * Keeps the location holder's notes field in step with an edit field's text.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import android.text.Editable
import meltebex.com.meltebex2_0.ui.EmptyTextWatcher

internal class NameTextWatcher(
  private val currentLocation: LoadsCreateEditFragment.LocationHolder
) : EmptyTextWatcher() {

  override fun afterTextChanged(s: Editable) {
    // Blank text, whitespace only included, becomes null rather than an empty note.
    currentLocation.notes = if (s.isBlank()) null else s.toString()
  }
}
