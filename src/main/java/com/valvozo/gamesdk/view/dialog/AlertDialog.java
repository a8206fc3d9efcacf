/*
 * Builds a title-less dialog from one layout resource through Builder and gives callers lookups
 * into that layout. getView and setVisibility search only the inflated content view, and
 * setVisibility throws if the id isn't in it.
 */
package com.valvozo.gamesdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog over one layout. The content is inflated when the dialog is created, so its views can
 * be set up before show().
 */
public class AlertDialog extends Dialog {
    private final View contentView;

    private AlertDialog(Activity activity, int layoutId) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the layout params of the layout's root are not applied.
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(contentView);
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Stays 0 unless setContentView is called; create passes it on unchanged.
         */
        private int layoutId;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public AlertDialog create() {
            return new AlertDialog(activity, layoutId);
        }
    }
}
