/*
 * Shows the account deletion screen, with a back tooltip on the header, a label for temporary
 * deactivation and a delete button. Pressing delete opens a confirm dialog for the signed-in user.
 * Confirming calls AppApi.deactivateUserSession on an IO thread and shows loading through
 * reloadData while the request runs. On success the user is sent to sign-in; on error a snackbar
 * is shown.
 */
package meltebex.com.meltebex2_0.ui_xt.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import meltebex.com.meltebex2_0.R
import meltebex.com.meltebex2_0.api.AppApi
import meltebex.com.meltebex2_0.databinding.DeleteAccountBindingBase
import meltebex.com.meltebex2_0.datamanagement.UserSessionStore
import meltebex.com.meltebex2_0.helper.DialogUtils
import meltebex.com.meltebex2_0.helper.SnackbarHelper
import meltebex.com.meltebex2_0.model.User
import meltebex.com.meltebex2_0.ui.BaseFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.dialog.ConfirmDialog

class AccountSettingsFragment : BaseFragment() {

    private lateinit var binding: DeleteAccountBindingBase

    private fun onDeleteAccountClicked(view: View) {
        // With no current user in the session store, no dialog is shown.
        UserSessionStore.getInstance().currentUser?.let { user ->
            ConfirmDialog.Builder()
                .setTitle(getString(R.string.are_you_sure_erotem))
                .setMessage(getString(R.string.xt_hate_to_see_you_go))
                .setSingleButton(false)
                .setConfirmButton(getString(R.string.xt_im_sure))
                .setDismissButton(getString(R.string.cancel))
                .setListener(DeleteConfirmListener(user))
                .build()
                .show(childFragmentManager, null)
        }
    }

    private fun onBackClicked(view: View) {
        handleBackPress()
    }

    override fun onAnimationFinished() {
        binding.tempDeactivateLabel.text =
            "${getString(R.string.xt_temporarily_deactivate)}\n${getString(R.string.xt_coming_soon)}"
        // Set here rather than in onCreateView, so the delete button is wired only once
        // onAnimationFinished runs.
        binding.deleteAccountButton.setOnClickListener(this::onDeleteAccountClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeleteAccountBindingBase.inflate(inflater, container, false)
        // The back callback goes to the header tooltip and leads to handleBackPress.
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
        ConfirmDialog.ConfirmDialogListener {

        override fun onConfirm(cancelReason: String?) {
            // Held in the fragment's compositeDisposable. reloadData(true) on subscribe and
            // reloadData(false) on success or error bracket the request. Both callbacks run on the
            // main thread because they touch views.
            compositeDisposable.add(
                AppApi.deactivateUserSession(user.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { reloadData(true) }
                    .doOnTerminate { reloadData(false) }
                    .subscribe(
                        { DialogUtils.signOutToSignIn() },
                        { SnackbarHelper.showMessage(binding.root, getString(R.string.error)) }
                    )
            )
        }

        override fun onDismiss() {}
    }

}
