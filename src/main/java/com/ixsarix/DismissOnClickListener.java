package com.ixsarix;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Click listener that closes the dialog it was created with.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    private final b_2 dialog;

    public DismissOnClickListener(b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
