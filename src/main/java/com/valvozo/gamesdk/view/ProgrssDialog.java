/*
 * A plain modal dialog holding only an indeterminate spinner, built fully in the constructor.
 */
package com.valvozo.gamesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Spinner shown while a request with progress runs (DialogCallback).
 */
public class ProgrssDialog extends Dialog {

    public ProgrssDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
        // Touches outside the dialog don't close it; the back key still can.
        setCanceledOnTouchOutside(false);
    }
}
