/*
 * Extends the Material text field to notify one registered listener when the keyboard's done
 * action or the back key arrives, before the normal handling runs.
 */
package meltebex.com.meltebex2_0.helper

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText

class ClearFocusTextInputEditText : TextInputEditText {

    interface KeyBoardListener {
        fun onKeyboardAction()
    }

    /**
     * Null until set; with none set, both hooks only pass events on.
     */
    private var keyBoardListener: KeyBoardListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onEditorAction(actionCode: Int) {
        // Masking with 0xff drops option flags, so a done action with flags set still matches.
        if ((actionCode and 0xff) == EditorInfo.IME_ACTION_DONE) {
            keyBoardListener?.onKeyboardAction()
        }
        super.onEditorAction(actionCode)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyBoardListener?.onKeyboardAction()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    fun setKeyBoardListener(listener: KeyBoardListener) {
        keyBoardListener = listener
    }
}
