/*
 * Click listener for a Snackbar action. It keeps the Snackbar it was built with and passes each
 * click, together with the clicked view, to SnackbarHelper.onActionClick.
 */
package meltebex.com.meltebex2_0.helper;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Forwards clicks to {@link SnackbarHelper#onActionClick}.
 */

public final class SnackbarActionListenerOne implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarActionListenerOne(final SnackbarHelper.DismissListener dismissListener,
                                     final Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        SnackbarHelper.onActionClick(null, snackbar, v);
    }
}
