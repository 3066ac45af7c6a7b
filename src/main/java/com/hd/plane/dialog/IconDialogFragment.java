/*
 * Builds an indeterminate MaterialDialog that cannot be cancelled, and keeps it in a public field
 * so callers can reach it.
 */
package com.hd.plane.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hd.plane.R;

/**
 * The progress dialog shown while an icon request is packed; the request's sender dismisses it.
 */
public class IconDialogFragment extends DialogFragment {
    /**
     * Null until onCreateDialog runs.
     */
    public MaterialDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // progress(true, 0) makes a spinner with no maximum, and cancelable(false) stops the back
        // key and outside taps from closing it mid-request.
        dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.request_progress_title)
                .content(R.string.request_progress)
                .progress(true, 0)
                .cancelable(false)
                .build();
        return dialog;
    }
}
