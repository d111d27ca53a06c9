/*
 * Shows a region's contact card, with optional call and email actions built from the values passed
 * to show. Region, email and phone each travel as a fragment argument. A null phone or email hides
 * its button, and a null region shows a "not available" message instead. Tapping a contact hands
 * off to another app through a dial or send-to intent, and nothing is reported back.
 */
package dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import meltebex.com.meltebex2_0.App
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.databinding.ContactDialogBinding
import meltebex.com.meltebex2_0.ui_xt.BaseDialogFragment

class RegionalManagerDialog: BaseDialogFragment() {
    companion object {
        private const val REGION_TEAM = "region"
        private const val REGIONAL_MANAGER_EMAIL = "regional_manager_email"
        private const val REGIONAL_MANAGER_PHONE = "regional_manager_phone"

        fun show(fragmentManager: FragmentManager, region: String?, email: String?, phone: String?) {
            val args = Bundle()
            args.putString(REGION_TEAM, region)
            args.putString(REGIONAL_MANAGER_EMAIL, email)
            args.putString(REGIONAL_MANAGER_PHONE, phone)
            val dialog = RegionalManagerDialog()
            dialog.arguments = args
            dialog.show(fragmentManager, HazmatDialog::class.java.simpleName)
        }
    }

    private lateinit var binding: ContactDialogBinding

    private fun bindContacts() {
        val args = arguments
        // With no arguments at all nothing is bound, so both buttons keep their layout defaults
        // and have no click actions.
        if (args != null) {
            val region = args.getString(REGION_TEAM)
            val email = args.getString(REGIONAL_MANAGER_EMAIL)
            val phone = args.getString(REGIONAL_MANAGER_PHONE)

            binding.message.text = region ?: getString(R.string.info_not_available)
            if (phone != null) {
                binding.callButton.text = phone
                binding.callButton.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    intent.data = Uri.parse("tel:$phone")
                    startActivity(intent)
                }
            } else {
                binding.callButton.visibility = View.GONE
            }
            if (email != null) {
                binding.emailButton.text = email
                binding.emailButton.setOnClickListener {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto: $email")
                    // The chooser lets the user pick a mail app each time. Its title is read
                    // through the app instance rather than the fragment's own context.
                    startActivity(Intent.createChooser(intent, App.getInstance().getString(R.string.contact_to_book)))
                }
            } else {
                binding.emailButton.visibility = View.GONE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContactDialogBinding.inflate(inflater, container, false)
        bindContacts()
        return binding.root
    }
}
