/*
 * Implements all three TextWatcher callbacks as empty methods, so subclasses override only the
 * callbacks they need.
 */
package meltebex.com.meltebex2_0.ui

import android.text.Editable
import android.text.TextWatcher

open class EmptyTextWatcher : TextWatcher
{
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}

}
