/*
 * Click listener that keeps the Snackbar passed to its constructor and passes each click, together
 * with the clicked view, to SnackbarHelper.onDismissClick.
 */
package meltebex.com.meltebex2_0.helper;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Forwards clicks to {@link SnackbarHelper#onDismissClick}.
 */

public final class SnackbarActionListenerTwo implements View.OnClickListener {

    public final Snackbar snackbar;

    public SnackbarActionListenerTwo(final Snackbar snackbar,
                                     final SnackbarHelper.DismissListener dismissListener) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        SnackbarHelper.onDismissClick(snackbar, null, v);
    }
}
