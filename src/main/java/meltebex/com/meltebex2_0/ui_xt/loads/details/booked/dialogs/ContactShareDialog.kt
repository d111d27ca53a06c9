/*
 * Shows a dialog where the user enters an email and/or phone number, then passes both to a
 * caller-supplied Listener. showDialog puts the Listener into the fragment arguments. onCreateView
 * reads it back and wires the buttons and text watchers only when it is found. Editing a field
 * clears that field's error. Confirming runs submit, which validates both fields, then calls the
 * listener and dismisses if at least one field is valid.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.details.booked.dialogs

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.FragmentContactShareBinding
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.ui_xt.BaseDialogFragment

class ContactShareDialog : BaseDialogFragment() {

    private lateinit var binding: FragmentContactShareBinding

    /**
     * Only called once a Listener is recovered, so without one neither button gets a click
     * handler.
     */
    private fun setupViews(listener: Listener) {
        binding.goBack.setOnClickListener {
            dismiss()
        }

        binding.confirmShare.setOnClickListener {
            submit(listener)
        }

        // Clears a field's error as soon as the user edits it, so a message from the last attempt
        // doesn't linger.
        binding.emailEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.emailInput.error = null
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.phoneInput.error = null
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // Sharing goes ahead when either the email or the phone number is valid.
    private fun submit(listener: Listener) {
        // Resets both errors first so only failures from this attempt are shown.
        binding.emailInput.error = null
        binding.phoneInput.error = null

        val email = binding.emailEdit.text
        // An empty field counts as invalid but gets no inline error; for example, "abc" sets the
        // invalid-email error, while "" just yields false.
        val emailValid = email?.let {
            if (SnackbarHelper.isValidEmail(it.toString())) {
                return@let true
            }
            if (it.isNotEmpty()) {
                binding.emailInput.error = getString(R.string.email_address_is_invalid)
            }

            false
        } ?: false

        val phone = binding.phoneEdit.text
        val phoneValid = phone?.let {
            // Only the length is checked, not the characters: "555123456" (9 chars) gets the error
            // and "5551234567" passes.
            if (it.length >= 10) {
                return@let true
            }
            if (it.isNotEmpty()) {
                binding.phoneInput.error = getString(R.string.phone_at_least_validation)
            }

            false
        } ?: false

        // Covers the case where both fields are empty, which set no inline errors, so the snackbar
        // is the only feedback.
        if (!emailValid && !phoneValid) {
            SnackbarHelper.showSnackbar(
                binding.root,
                "No Email or Phone Number found"
            )

            return
        }

        // Both texts are passed as typed even when one failed validation, e.g. a bad email
        // alongside a valid phone.
        confirm(email.toString(), phone.toString(), listener)
    }

    private fun confirm(email: String, phone: String, listener: Listener) {
        // The listener is notified before the dialog closes.
        listener.onConfirm(email, phone)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactShareBinding.inflate(inflater, container, false)

        // API 33+ uses the typed getParcelable. Older versions read it untyped and cast safely, so
        // a missing or wrong-typed value gives null.
        arguments?.let { bundle ->
            val listener = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(LISTENER, Listener::class.java)
            } else {
                bundle.getParcelable<Parcelable>(LISTENER) as? Listener
            }

            listener?.let {
                setupViews(it)
            }
        }

        return binding.root
    }

    /**
     * Open so callers can override onConfirm; the base implementation does nothing.
     */
    open class Listener() : Parcelable {

        open fun onConfirm(email: String?, phone: String?) {}

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a single int marker and no other state.
            out.writeInt(1)
        }

        class ListenerCreator : Parcelable.Creator<Listener> {
            override fun createFromParcel(parcel: Parcel): Listener {
                // Consumes the marker and returns a new base Listener.
                parcel.readInt()
                return Listener()
            }

            override fun newArray(size: Int): Array<Listener?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Listener> = ListenerCreator()
        }
    }

    companion object {
        private const val LISTENER = "listener"

        /**
         * The dialog is tagged with the class's simple name in the FragmentManager.
         */
        fun showDialog(fragmentManager: FragmentManager, result: Listener) {
            val dialog = ContactShareDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(LISTENER, result)
                }
            }

            dialog.show(
                fragmentManager,
                ContactShareDialog::class.java.simpleName
            )
        }
    }
}
