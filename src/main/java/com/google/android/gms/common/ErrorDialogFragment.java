/*
 * Wraps a ready-made Dialog in a platform DialogFragment: newInstance stores the dialog and a
 * cancel listener, onCreateDialog returns the dialog, and onCancel forwards cancels to the
 * listener.
 */
package com.google.android.gms.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import app.binder.Preconditions;

/**
 * Shows a Play services error dialog on an activity that is not a FragmentActivity (platform
 * fragments); AvailabilityDialogFragment does the same for a FragmentActivity.
 */
public class ErrorDialogFragment extends DialogFragment {
    private Dialog dialog;
    private DialogInterface.OnCancelListener cancelListener;

    public static ErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
        ErrorDialogFragment fragment = new ErrorDialogFragment();
        Dialog shown = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // The dialog's own cancel and dismiss listeners are cleared, and cancels reach
        // cancelListener through this fragment's onCancel.
        shown.setOnCancelListener(null);
        shown.setOnDismissListener(null);
        fragment.dialog = shown;
        fragment.cancelListener = cancelListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment recreated by the system has no dialog, since the field is not saved, so
        // dialog display is turned off.
        if (dialog == null) {
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }
}
