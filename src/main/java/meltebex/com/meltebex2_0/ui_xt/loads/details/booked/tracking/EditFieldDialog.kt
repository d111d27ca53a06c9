/*
 * Shows a dialog fragment with one text field that accepts a 10-digit phone number. The field
 * formats the number as you type and enables the confirm button only when the field holds exactly
 * 10 digits. Builder collects the texts and the listener, and build copies them onto a new
 * instance. onCreateView wires the layout, the button styles and a PhoneNumberWatcher. The watcher
 * rewrites the Editable, moves the cursor and toggles the button as the text changes. The listener
 * receives the raw field text on confirm, or onDismiss on the secondary button, and is dropped
 * once the dialog closes.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.tracking

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.DialogBindingBase
import meltebex.com.meltebex2_0.ui_xt.BaseDialogFragment
import java.lang.ref.WeakReference
import timber.log.Timber

class EditFieldDialog : BaseDialogFragment() {

    /**
     * These plain properties are set only by Builder.build and are never written to the
     * saved-state bundle.
     */
    private var title: String? = null
    private var message: String? = null
    private var editTextTitle: String? = null
    private var editFieldHint: String? = null
    private var editFieldValue: String? = null

    /**
     * The two label defaults are overwritten by build, so a null from an unset Builder field makes
     * onCreateView fall back to R.string.dismiss and R.string.confirm.
     */
    private var dismissButton: String? = App.instance.getString(R.string.dismiss)
    private var dismissButtonStyle: ButtonStyle = ButtonStyle.OutlineBase

    private var confirmButton: String? = App.instance.getString(R.string.ok)
    private var confirmButtonStyle: ButtonStyle = ButtonStyle.Green

    private var isSingleButton = false

    /**
     * Defaults to false here, but build always copies the Builder's value, which defaults to true.
     */
    private var cancellable = false
    private var listener: DialogListener? = null

    /**
     * Each style maps to a drawable for the button background and to one of two text colors.
     */
    enum class ButtonStyle {
        Base,
        Blue,
        Green,
        Orange,
        Purple,
        Red,
        Teal,
        Yellow,
        OutlineBase,
        OutlineBlue,
        OutlineGreen,
        OutlineOrange,
        OutlinePurple,
        OutlineRed,
        OutlineTeal,
        OutlineYellow;

        fun getBackgroundRes(): Int {
            return when (this) {
                Base -> R.drawable.xt_button_dark
                Blue -> R.drawable.xt_button_blue
                Green -> R.drawable.xt_button_green
                Orange -> R.drawable.xt_button_orange
                Purple -> R.drawable.xt_button_purple
                Red -> R.drawable.xt_button_red
                Teal -> R.drawable.xt_button_teal
                Yellow -> R.drawable.xt_button_yellow
                OutlineBase -> R.drawable.xt_outline_button
                OutlineBlue -> R.drawable.xt_outline_button_blue
                OutlineGreen -> R.drawable.xt_outline_button_green
                OutlineOrange -> R.drawable.xt_outline_button_orange
                OutlinePurple -> R.drawable.xt_outline_button_purple
                OutlineRed -> R.drawable.xt_outline_button_red
                OutlineTeal -> R.drawable.xt_outline_button_teal
                OutlineYellow -> R.drawable.xt_outline_button_yellow
            }
        }

        /**
         * The eight filled styles share one text color, and every Outline style uses the other.
         */
        fun getTextColorRes(): Int {
            return when (this) {
                Base, Blue, Green, Orange, Purple, Red, Teal, Yellow -> R.color.xt_button_text_color
                else -> R.color.xt_outline_button_text_color
            }
        }
    }

    /**
     * onSubmit receives the field text as displayed, with the formatting characters included.
     */
    interface DialogListener {
        fun onSubmit(text: String)
        fun onDismiss()
    }

    /**
     * This flag lets onCreateView tell a recreated dialog from a fresh one.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("SAVED", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * Clearing the listener here means no callback can reach the caller after the dialog has
     * closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener = null
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be applied before the dialog is shown, so it is set first from the builder-supplied
        // value.
        isCancelable = cancellable
        // A dialog recreated from saved state is closed right away
        if (savedInstanceState != null && savedInstanceState.getBoolean("SAVED")) {
            dismiss()
        }

        val binding = DialogBindingBase.inflate(inflater, container, false)
        binding.dialog = this

        // The listener is called before dismiss(), because onDismiss then nulls it.
        binding.secondaryButton.setOnClickListener {
            listener?.onDismiss()
            dismiss()
        }

        binding.primaryButton.setOnClickListener {
            listener?.onSubmit(binding.singleLineEdit.text.toString())
            dismiss()
        }

        // An empty or null title hides the view entirely instead of showing blank space.
        if (title.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = title
        }

        binding.message.text = message

        // When no field title is given, the view keeps the visibility the layout gives it.
        if (!editTextTitle.isNullOrEmpty()) {
            binding.titleOfEditText.visibility = View.VISIBLE
            binding.titleOfEditText.text = editTextTitle
        }

        // The watcher holds the field and the confirm button only weakly, and every use checks
        // get() for null.
        val watcher = PhoneNumberWatcher(
            WeakReference(binding.singleLineEdit),
            WeakReference(binding.primaryButton)
        )
        binding.singleLineEdit.addTextChangedListener(watcher)
        binding.singleLineInput.hint = editFieldHint
        binding.singleLineInput.visibility = View.VISIBLE
        // setText fires the watcher, so the initial value is formatted and validated at once. With
        // a null value the field is empty, 0 digits is not 10, and the confirm button starts
        // disabled.
        binding.singleLineEdit.setText(editFieldValue ?: "")

        if (isSingleButton) {
            binding.secondaryButton.visibility = View.GONE
        } else {
            binding.secondaryButton.text = dismissButton ?: getString(R.string.dismiss)
            // For the default style the button keeps the background and text color from the
            // layout, and only other styles replace them.
            if (dismissButtonStyle != ButtonStyle.OutlineBase) {
                binding.secondaryButton.background = ContextCompat.getDrawable(
                    binding.root.context,
                    dismissButtonStyle.getBackgroundRes()
                )
                binding.secondaryButton.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        dismissButtonStyle.getTextColorRes()
                    )
                )
            }
        }

        // Same rule as the secondary button: Green is left as the layout draws it.
        if (confirmButtonStyle != ButtonStyle.Green) {
            binding.primaryButton.background = ContextCompat.getDrawable(
                binding.root.context,
                confirmButtonStyle.getBackgroundRes()
            )
            binding.primaryButton.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    confirmButtonStyle.getTextColorRes()
                )
            )
        }
        binding.primaryButton.text = confirmButton ?: getString(R.string.confirm)

        return binding.getRoot()
    }

    /**
     * Works in three steps: beforeTextChanged records the cursor start and the old text,
     * onTextChanged trims oversized or lone-digit input, and afterTextChanged validates, reformats
     * and repositions the cursor.
     */
    private class PhoneNumberWatcher : TextWatcher {
        /**
         * Reentrancy guard: formatPhoneNumber edits the Editable, which calls the watcher again.
         * While this is true the nested afterTextChanged skips formatting.
         */
        private var mFormatting: Boolean = false
        /**
         * Set when characters are deleted from "1 ". The next format then empties the field
         * instead of leaving a bare "1".
         */
        private var clearFlag: Boolean = false

        private var mLastStartLocation: Int = 0
        private var mLastBeforeText: String? = null

        private val mWeakEditText: WeakReference<TextInputEditText>
        private val mWeakConfirmButton: WeakReference<TextView>

        constructor(
            weakEditText: WeakReference<TextInputEditText>,
            weakConfirmButton: WeakReference<TextView>
        ) : super() {
            this.mWeakEditText = weakEditText
            this.mWeakConfirmButton = weakConfirmButton
        }

        /**
         * Used by afterTextChanged to compute the new cursor position after the rewrite.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // When the text is a lone "0" or "1", the previous start and text are kept, because
            // onTextChanged is about to wipe that text.
            if (s.toString() != "0" && s.toString() != "1") {
                if (after == 0 && s.toString() == "1 ") {
                    clearFlag = true
                }
                mLastStartLocation = start
                mLastBeforeText = s.toString()
            }
            val cleanString: String =
                StringBuilder().apply {
                    s.forEach {
                        if (it.isDigit()) append(
                            it
                        )
                    }
                }.toString()
            // More than 10 digits releases the guard, so the reformat after onTextChanged trims
            // the text can run even while an earlier pass is in progress.
            if (cleanString.length > 10) {
                mFormatting = false
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // A field holding only "0" or "1" is cleared, so typing one key at a time cannot start
            // the number with either digit.
            if (s.toString() == "0" || s.toString() == "1") {
                mWeakEditText.get()?.apply {
                    setText("")
                }
            }

            val cleanString: String =
                StringBuilder().apply {
                    s.forEach {
                        if (it.isDigit()) append(
                            it
                        )
                    }
                }.toString()
            // Input with more than 10 digits, such as a paste, is cut back to 10 digits with
            // formatting removed. An 11-digit number starting with the "1" country code loses that
            // leading "1"; otherwise the first 10 digits are kept. The resulting change runs
            // through this watcher again.
            if (cleanString.length > 10) {
                mWeakEditText.get()?.apply {
                    setText(
                        if (cleanString.length == 11 && cleanString.startsWith("1")) cleanString.substring(1)
                        else cleanString.substring(0, 10)
                    )
                }

            }
        }

        // Strips non-digits from the text and rewrites it as "1 (xxx) xxx-xxxx"
        private fun formatPhoneNumber(text: Editable): String {
            // Runs only with mFormatting set. The clear and append at the end re-enter the
            // watcher.
            var cleanString: String
            val builder = StringBuilder()
            var index = 0

            // Deletes in place and advances i only when a digit is kept, so consecutive non-digits
            // are all removed.
            run {
                var i = 0
                while (i < text.length) {
                    if (!Character.isDigit(text[i])) {
                        text.delete(i, i + 1)
                        continue
                    }
                    i++
                }
            }

            cleanString = text.toString()
            val size = cleanString.length

            // Too many digits: more than 10 without a leading 1, or more than 11 in any case.
            // These are written back as bare digits with no formatting.
            if (size != 0 && (size > 10 && !cleanString.startsWith("1") || size > 11)) {
                text.clear()
                text.append(cleanString)
                return cleanString
            } else if (cleanString == "1" && clearFlag) {
                //  Check for edge condition, when all non digits are deleted
                text.clear()
                clearFlag = false
                return ""
            }

            // A leading 1 becomes the "1 " prefix and is skipped for grouping, e.g. "15551234"
            // gives "1 (555) 123-4".
            if (cleanString.startsWith("1")) {
                builder.append("1 ")
                index = 1
            }

            // A group closes only when more than 3 digits remain after it, so "555" stays "555"
            // and "5551" becomes "(555) 1".
            if (size - index > 3) {
                builder
                    .append("(")
                    .append(cleanString.substring(index, index + 3))
                    .append(") ")
                index += 3
            }

            if (size - index > 3) {
                builder
                    .append(cleanString.substring(index, index + 3))
                    .append("-")
                index += 3
            }

            if (size > index) {
                builder
                    .append(cleanString.substring(index))
            }

            cleanString = builder.toString()

            text.clear()
            text.append(cleanString)
            return cleanString
        }

        /**
         * The validity check runs on every call, including nested ones, so the button state
         * follows each rewrite.
         */
        override fun afterTextChanged(s: Editable) {
            val cleanString =
                s.toString().filter { it.isDigit() }.toString()

            // Exactly 10 digits is the only valid case, e.g. "(555) 123-4567". An 11-digit "1 ..."
            // form is marked invalid.
            if (cleanString.length != 10) {
                mWeakEditText.get()?.setBackgroundResource(R.drawable.xt_bg_edit_text_input_not_valid)
                mWeakConfirmButton.get()?.isEnabled = false
            } else {
                mWeakEditText.get()?.setBackgroundResource(R.drawable.xt_bg_edit_text_input)
                mWeakConfirmButton.get()?.isEnabled = true
            }
            // A lone "0" or "1" has already been wiped by onTextChanged, so it is not formatted
            // here.
            if (s.toString() == "0" || s.toString() == "1") {
                Timber.d("Number not valid")
                return
            }

            val cleanString2 =
                s.toString().filter { it.isDigit() }.toString()

            // Oversized input is left to the setText from onTextChanged, which starts a fresh pass
            // with at most 10 digits.
            if (cleanString2.length > 10) {
                Timber.d("Number not valid")
                return
            }
            if (!mFormatting) {
                mFormatting = true

                // beforeTextChanged must have run at least once with text other than "0" or "1"
                // before this point, or the !! throws.
                val start = mLastStartLocation
                val before = mLastBeforeText!!
                val str = s.toString()
                val result = formatPhoneNumber(s)
                // When typing grows the text, the cursor stays the same distance from the end. For
                // example, before "555" with start 3, typing "1" gives "(555) 1", so newPos = 7 -
                // (3 - 3) = 7.
                if (str.length > before.length) {
                    val newPos = (result.length - (before.length - start))
                    mWeakEditText.get()?.apply {
                        setSelection(if (newPos < 0) 0 else newPos)
                    }
                } else {
                    val cleanString =
                        s.toString().filter { it.isDigit() }.toString()
                    // After a deletion the cursor is placed only while fewer than 10 digits
                    // remain. At 10 digits the cursor is not moved.
                    if (cleanString.length < 10) {
                        var newPos = (result.length - (str.length - start))
                        // Stepping back over a formatting character keeps the cursor next to a
                        // digit. For example, deleting the "1" from "(555) 1" at start 6 gives
                        // "555", so newPos = 3 - (6 - 6) = 3, next to a digit.
                        if (newPos > 0 && !Character.isDigit(result[newPos - 1]))
                            newPos--
                        mWeakEditText.get()?.apply {
                            val bod = if (newPos < 0) 0 else newPos
                            setSelection(bod)
                        }
                    }

                }
                // Reset only after the rewrite and the cursor move, so the nested callbacks they
                // cause skip formatting.
                mFormatting = false
            }
        }
    }

    /**
     * The dialog is configured only through this class. Fields the dialog reads but the Builder
     * never changes arrive with the Builder defaults.
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var editTextTitle: String? = null
        private var editFieldHint: String? = null
        private var editFieldMultiline: Boolean = true
        private var editFieldValue: String? = null

        private var dismissButton: String? = null
        private var dismissButtonStyle: ButtonStyle = ButtonStyle.OutlineBase

        private var confirmButton: String? = null
        private var confirmButtonStyle: ButtonStyle = ButtonStyle.Green

        private var isSingleButton = false

        private var cancellable = true
        private var listener: DialogListener? = null

        /**
         * Copies every field, nulls included, onto a fresh instance, replacing the dialog's own
         * defaults.
         */
        fun build(): EditFieldDialog {
            return EditFieldDialog().also {
                it.title = title
                it.message = message
                it.editTextTitle = editTextTitle
                it.editFieldHint = editFieldHint
                it.editFieldValue = editFieldValue
                it.confirmButtonStyle = confirmButtonStyle
                it.dismissButtonStyle = dismissButtonStyle
                it.dismissButton = dismissButton
                it.confirmButton = confirmButton
                it.listener = listener
                it.cancellable = cancellable
                it.isSingleButton = isSingleButton
            }
        }

        fun setConfirmButton(confirmButton: String?): Builder {
            this.confirmButton = confirmButton
            return this
        }

        fun setEditTextTitle(text: String): Builder {
            editTextTitle = text
            return this
        }

        /**
         * The hint is shown on the input layout, and defaultValue is passed through the watcher
         * when the view is created.
         */
        fun setEditField(hint: String, multiline: Boolean, defaultValue: String?): Builder {
            editFieldHint = hint
            editFieldMultiline = multiline
            editFieldValue = defaultValue
            return this
        }

        fun setListener(listener: DialogListener?): Builder {
            this.listener = listener
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }
    }
}
