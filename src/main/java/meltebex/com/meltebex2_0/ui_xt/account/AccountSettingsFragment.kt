package meltebex.com.meltebex2_0.ui_xt.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.ApiClient
import meltebex.com.meltebex2_0.databinding.DeleteAccountBindingBase
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.BaseFragment
import qd.c_2

class AccountSettingsFragment : BaseFragment() {

    private lateinit var binding: DeleteAccountBindingBase

    private fun onDeleteAccountClicked(view: View) {
        // With no current user, the click does nothing and no dialog opens.
        UserSessionStore.getInstance().currentUser?.let { user ->
            c_2.a_2()
                .k(getString(R.string.are_you_sure_erotem))
                .j(getString(R.string.xt_hate_to_see_you_go))
                .h(false)
                .c(getString(R.string.xt_im_sure))
                .e(getString(R.string.cancel))
                .i(DeleteConfirmListener(user))
                .a()
                .f2(u(), null)
        }
    }

    private fun onBackClicked(view: View) {
        handleBackPress()
    }

    override fun onAnimationFinished() {
        binding.tempDeactivateLabel.text =
            "${getString(R.string.xt_temporarily_deactivate)}\n${getString(R.string.xt_coming_soon)}"
        // The button has no listener until the enter animation finishes, so taps during the
        // animation are ignored.
        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteAccountBindingBase.inflate(inflater, container, false)
        SnackbarHelper.attachTooltip(binding.header, SnackbarHelper.SnackbarPosition.START, this::onBackClicked)
        return binding.root
    }

    companion object {
        private var openSettingsByDefault: Boolean = false

        fun create() : AccountSettingsFragment {
            return AccountSettingsFragment()
        }
    }

    inner class DeleteConfirmListener(private val user: User) :
        c_2.c_3 {

        override fun a(cancelReason: String?) {
            // Tracked in compositeDisposable so the request is disposed together with the
            // fragment's other subscriptions.
            compositeDisposable.c(
                ApiClient.deactivateUserSession(user.id)
                    .x(ue.a_2.b())
                    .p(ue.a_2.a())
                    .i { reloadData(true) }
                    .j { reloadData(false) }
                    .v(
                        { SnackbarHelper.dismissAll() },
                        { SnackbarHelper.showMessage(binding.root, getString(R.string.error)) }
                    )
            )
        }

        override fun onDismiss() {}
    }

}
