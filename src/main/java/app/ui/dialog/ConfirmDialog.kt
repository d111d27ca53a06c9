/*
 * Shows a dialog fragment with an optional title, a message, an optional single-line or multiline
 * text field, and one or two buttons, all set up through the nested Builder. Builder.build copies
 * every option into private fields of a new dialog. onCreateView then reads those fields once to
 * inflate and style the layout. Each button reports to the listener first and then dismisses if
 * allowed. The listener is cleared on dismiss, and because only a marker flag is written to saved
 * state, a dialog restored from saved state dismisses itself.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.DialogXtBinding2
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.BaseDialogFragment

class ConfirmDialog : BaseDialogFragment() {

    /**
     * Defines eight filled and eight outlined button styles, each mapped to a background drawable
     * and a text color.
     */
    enum class DialogColor {
        Base,
        Blue,
        Green,
        Orange,
        Purple,
        Red,
        Teal,
        Yellow,
        // Outlined
        OutlineBase,
        OutlineBlue,
        OutlineGreen,
        OutlineOrange,
        OutlinePurple,
        OutlineRed,
        OutlineTeal,
        OutlineYellow;

        @DrawableRes
        fun getBackgroundRes() = when (this) {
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

        @ColorRes
        fun getTextColorRes() = when (this) {
            // All filled styles share one text color, and all outlined styles share the other.
            Base, Blue, Green, Orange, Purple, Red, Teal, Yellow -> R.color.xt_button_text_color
            else -> R.color.xt_outline_button_text_color
        }
    }

    /**
     * These defaults apply only to a dialog created without the Builder, because build overwrites
     * all thirteen of these fields.
     */
    private var title: String? = null
    private var message: String? = null
    private var editFieldHint: String? = null
    private var editFieldMultiline: Boolean = true
    private var editFieldValue: String? = null
    /**
     * Read through App.getInstance() whenever the fragment is constructed, including when the
     * system recreates it.
     */
    private var dismissButton: String? = App.getInstance().getString(R.string.dismiss)
    private var dismissButtonStyle: DialogColor = DialogColor.OutlineBase
    private var confirmButton: String? = App.getInstance().getString(R.string.ok)
    private var confirmButtonStyle: DialogColor = DialogColor.Green
    private var cancellable: Boolean = false
    private var isSingleButton: Boolean = false
    private var dismissOnClick: Boolean = true
    /**
     * Not written to saved state, and set to null in onDismiss, so callbacks stop after the first
     * dismissal.
     */
    private var listener: ConfirmDialogListener? = null

    /**
     * onConfirm receives the edit field text, or null when no non-blank hint was set. onDismiss
     * fires only from the secondary button, never from back-press or outside-touch cancellation.
     */
    interface ConfirmDialogListener {
        fun onConfirm(value: String?)
        fun onDismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This marker lets a recreated instance recognise that it was restored; onCreateView
        // checks it.
        outState.putBoolean("SAVED", true)
        super.onSaveInstanceState(outState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the listener here means that later taps on a closing dialog call nothing.
        listener = null
        super.onDismiss(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Applied each time the view is created, using the field's value; a built dialog defaults
        // to true.
        setCancelable(cancellable)
        // A recreated dialog has lost its Builder options and its listener, so it closes itself.
        // The view is still inflated and returned below.
        if (savedInstanceState != null && savedInstanceState.getBoolean("SAVED")) {
            dismiss()
        }
        val binding = DialogXtBinding2.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // Notifies the listener first, then dismisses unless dismissOnClick is false, in which
        // case the caller must close the dialog.
        binding.secondaryButton.setOnClickListener {
            listener?.onDismiss()
            if (dismissOnClick) dismiss()
        }

        binding.primaryButton.setOnClickListener {
            // The value depends on editFieldHint, not on which input is visible. With a non-blank
            // hint, the multiline or single-line text is sent, for example an empty string if the
            // user typed nothing.
            listener?.onConfirm(if (editFieldHint.isNullOrBlank()) null else {
                if (editFieldMultiline) binding.multilineEdit.text.toString()
                else binding.singleLineEdit.text.toString()
            })
            if (dismissOnClick) dismiss()
        }

        if (title.isNullOrEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.text = title
        }

        // The message view stays visible even when message is null, and it then shows empty text.
        binding.message.text = message

        // Exactly one of the two input layouts is shown, chosen by editFieldMultiline, and it is
        // pre-filled with editFieldValue or an empty string.
        if (editFieldHint.isNullOrBlank().not()) {
            if (editFieldMultiline) {
                // Only the multiline edit is passed through SnackbarHelper.configureEditText.
                SnackbarHelper.configureEditText(binding.multilineEdit)
                binding.multilineInput.hint = editFieldHint
                binding.multilineInput.visibility = View.VISIBLE
                binding.multilineEdit.setText(editFieldValue ?: "")
            } else {
                binding.singleLineInput.hint = editFieldHint
                binding.singleLineInput.visibility = View.VISIBLE
                binding.singleLineEdit.setText(editFieldValue ?: "")
            }
        }

        // In single-button mode the secondary button is hidden, so onDismiss can never be reached.
        if (isSingleButton) {
            binding.secondaryButton.visibility = View.GONE
        } else {
            // Falls back to the dismiss string when the text is null, which is what build passes
            // if setDismissButton was never called.
            binding.secondaryButton.text = dismissButton ?: getString(R.string.dismiss)
            // OutlineBase keeps the layout's own button look; any other style replaces both the
            // drawable and the text color.
            if (dismissButtonStyle != DialogColor.OutlineBase) {
                binding.secondaryButton.background = ContextCompat.getDrawable(binding.root.context,
                    dismissButtonStyle.getBackgroundRes()
                )
                binding.secondaryButton.setTextColor(ContextCompat.getColor(binding.root.context,
                    dismissButtonStyle.getTextColorRes()
                ))

            }
        }

        // Green keeps the layout's own primary look; any other style swaps in its drawable and
        // text color.
        if (confirmButtonStyle != DialogColor.Green) {
            binding.primaryButton.background = ContextCompat.getDrawable(binding.root.context,
                confirmButtonStyle.getBackgroundRes())
            binding.primaryButton.setTextColor(ContextCompat.getColor(binding.root.context,
                confirmButtonStyle.getTextColorRes()
            ))
        }

        // Falls back to R.string.confirm rather than the ok string from the field default, because
        // build copies null here when no confirm text was set.
        binding.primaryButton.text = confirmButton ?: getString(R.string.confirm)

        return binding.getRoot()
    }

    /**
     * Collects options and turns them into a fresh ConfirmDialog. Each setter returns the builder,
     * so calls can be chained.
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var editFieldHint: String? = null
        private var editFieldMultiline: Boolean = true
        private var editFieldValue: String? = null
        private var dismissButton: String? = null
        private var dismissButtonStyle: DialogColor = DialogColor.OutlineBase
        private var confirmButton: String? = null
        private var confirmButtonStyle: DialogColor = DialogColor.Green
        /**
         * Unlike the fragment's own default of false, a built dialog is cancellable unless
         * setCancellable(false) is called.
         */
        private var cancellable: Boolean = true
        private var isSingleButton: Boolean = false
        private var dismissOnClick: Boolean = true
        private var listener: ConfirmDialogListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * A non-blank hint is what turns the edit field on. A blank hint leaves both inputs hidden
         * and makes onConfirm receive null.
         */
        fun setEditField(hint: String, multiline: Boolean = true, defaultValue: String? = null): Builder {
            this.editFieldHint = hint
            this.editFieldMultiline = multiline
            this.editFieldValue = defaultValue
            return this
        }

        fun setDismissButton(dismissButton: String?): Builder {
            this.dismissButton = dismissButton
            return this
        }

        fun setConfirmButton(confirmButton: String?): Builder {
            this.confirmButton = confirmButton
            return this
        }

        fun setConfirmButtonStyle(style: DialogColor): Builder {
            confirmButtonStyle = style
            return this
        }

        fun setCancellable(cancellable: Boolean): Builder {
            this.cancellable = cancellable
            return this
        }

        fun setSingleButton(isSingleButton: Boolean): Builder {
            this.isSingleButton = isSingleButton
            return this
        }

        fun setListener(listener: ConfirmDialogListener?): Builder {
            this.listener = listener
            return this
        }

        fun setDismissOnClick(dismissOnClick: Boolean): Builder {
            this.dismissOnClick = dismissOnClick
            return this
        }

        // Other names the callers use for the same options.
        fun title(title: String?) = setTitle(title)
        fun message(message: String?) = setMessage(message)
        fun positiveButton(text: String?) = setConfirmButton(text)
        fun setPositiveButton(text: String?) = setConfirmButton(text)
        fun positiveText(text: String?) = setConfirmButton(text)
        fun setPositiveText(text: String?) = setConfirmButton(text)
        fun negativeButton(text: String?) = setDismissButton(text)
        fun setNegativeButton(text: String?) = setDismissButton(text)
        fun setNegativeText(text: String?) = setDismissButton(text)
        fun setCancelButton(text: String?) = setDismissButton(text)
        /**
         * Both color and setColor style only the confirm button.
         */
        fun color(style: DialogColor) = setConfirmButtonStyle(style)
        fun setColor(style: DialogColor) = setConfirmButtonStyle(style)
        fun cancelable(cancellable: Boolean) = setCancellable(cancellable)
        fun setCancelable(cancellable: Boolean) = setCancellable(cancellable)
        fun listener(listener: ConfirmDialogListener?) = setListener(listener)

        /**
         * Each call creates a new dialog with the same options and listener, so one builder can
         * produce several dialogs.
         */
        fun build(): ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.title = title
            dialog.message = message
            dialog.editFieldHint = editFieldHint
            dialog.editFieldMultiline = editFieldMultiline
            dialog.editFieldValue = editFieldValue
            dialog.confirmButtonStyle = confirmButtonStyle
            dialog.dismissButtonStyle = dismissButtonStyle
            dialog.dismissButton = dismissButton
            dialog.confirmButton = confirmButton
            dialog.listener = listener
            dialog.cancellable = cancellable
            dialog.isSingleButton = isSingleButton
            dialog.dismissOnClick = dismissOnClick
            return dialog
        }
    }
}
