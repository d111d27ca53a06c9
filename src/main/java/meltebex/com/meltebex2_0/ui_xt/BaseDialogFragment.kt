package meltebex.com.meltebex2_0.ui_xt

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs (ConfirmDialog and the dialogs in dialog/, tracking/ and dialogs/).
 * They build their content in onCreateView and use the plain DialogFragment calls: show(fm, tag),
 * dismiss(), arguments, isCancelable.
 */
open class BaseDialogFragment : DialogFragment()
