/*
 * Relays a sign-in between its caller and Play services. onCreate unpacks the SignInConfiguration
 * from the "config" bundle and, on first creation only, forwards that bundle under the same action
 * to the Play services package. onActivityResult stores a returned account with its options, then
 * runs a SignInLoader over TaskRunnable.getAllClients() and answers RESULT_OK with the account
 * once the loader finishes. Any other outcome ends through finishWith with a Status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import app.api.TaskRunnable;
import auth.signin.SignInLoader;
import auth.signin.SignInStateHolder;

/**
 * This app's end of a Google sign-in: it hands the request in its "config" extra to Play services'
 * sign-in activity and answers its caller with the account (stored first) or the failure status.
 */
public class SignInHubActivity extends Activity implements LoaderManager.LoaderCallbacks<Object> {

    private static final int REQUEST_SIGN_IN = 40962;
    private static final int STATUS_FAILED = 12500;
    private static final int STATUS_CANCELED = 12501;
    private static final int STATUS_NO_PLAY_SERVICES = 17;

    private SignInConfiguration config;
    private GoogleSignInAccount account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getBundleExtra("config");
        if (extra != null) {
            // The bundle must unparcel SignInConfiguration, so it is given this app's class loader
            // first.
            extra.setClassLoader(SignInConfiguration.class.getClassLoader());
            config = extra.getParcelable("config");
        }
        if (config == null) {
            finishWith(new Status(STATUS_FAILED, "no sign-in configuration"));
            return;
        }
        // After a recreation the request is already out. config is still read above because
        // onActivityResult needs its options, but the request is not sent twice.
        if (savedInstanceState != null) {
            return;
        }
        // Only the action is copied; setPackage limits the target to Play services, and the config
        // bundle is forwarded unchanged.
        Intent request = new Intent(getIntent().getAction());
        request.setPackage("com.google.android.gms");
        request.putExtra("config", extra);
        try {
            startActivityForResult(request, REQUEST_SIGN_IN);
        } catch (ActivityNotFoundException e) {
            finishWith(new Status(STATUS_NO_PLAY_SERVICES));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SIGN_IN) {
            return;
        }
        if (data != null) {
            data.setExtrasClassLoader(GoogleSignInAccount.class.getClassLoader());
            account = data.getParcelableExtra("googleSignInAccount");
        }
        // Success needs both RESULT_OK and an account; an OK result with no account falls through
        // to the failure path.
        if (resultCode == RESULT_OK && account != null) {
            SignInStateHolder.getInstance(this).saveAccount(config.getOptions(), account);
            // Every API client gets to sign in with the new account before the caller hears of it.
            getLoaderManager().initLoader(0, null, this);
            return;
        }
        Status status = data == null ? null : (Status) data.getParcelableExtra("googleSignInStatus");
        // With no status from Play services, for example when data is null after the user backs
        // out, the answer is STATUS_CANCELED (12501).
        finishWith(status != null ? status : new Status(STATUS_CANCELED));
    }

    private void finishWith(Status status) {
        Intent result = new Intent();
        result.putExtra("googleSignInStatus", status);
        // Every failure is reported as RESULT_CANCELED; the caller tells failures apart by the
        // status extra.
        setResult(RESULT_CANCELED, result);
        finish();
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return new SignInLoader(this, TaskRunnable.getAllClients());
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {
        Intent result = new Intent();
        result.putExtra("googleSignInAccount", account);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
    }
}
