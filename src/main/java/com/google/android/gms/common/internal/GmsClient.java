package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import app.api.Api;
import app.api.TaskRunnable;
import app.certs.Feature;

/**
 * A client built by an Api's ClientBuilder for a GoogleApiClient (GmsClient): the service
 * client with its settings, answering the client calls of {@link Api.AnyClient}.
 */
public abstract class GmsClient extends BaseGmsClient implements Api.AnyClient {
    private final ClientSettings clientSettings;

    protected GmsClient(Context context, Looper looper, int clientId, ClientSettings clientSettings,
            TaskRunnable.ConnectionCallbacksListener callbacks,
            TaskRunnable.OnConnectionFailedListener failedListener) {
        super(context, looper, clientId, callbacks == null ? null : new BaseConnectionCallbacks() {
            @Override
            public void onConnected(android.os.Bundle connectionHint) {
                callbacks.onConnected(connectionHint);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                callbacks.onConnectionSuspended(cause);
            }
        }, failedListener == null ? null : failedListener::onConnectionFailed, null);
        this.clientSettings = app.binder.Preconditions.checkNotNull(clientSettings);
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    /** Signs the user out of this client: nothing is held here, so the callback runs at once. */
    @Override
    public void getRemoteService(SignOutCallbacks callback) {
        callback.onSignOutComplete();
    }

    /** The service is bound directly (see connect); there is no broker to hand the accessor to. */
    @Override
    public void requestService(IAccountAccessor accessor, Set<Scope> scopes) {
    }

    @Override
    public int getMinApkVersion() {
        return getMinServiceVersion();
    }

    @Override
    public Set<Scope> getScopesForConnection() {
        return requiresSignIn() ? clientSettings.getRequiredScopes() : Collections.<Scope>emptySet();
    }

    @Override
    public void setServiceCallbacks(ConnectionProgressReportCallbacks callback) {
        connect(callback);
    }

    @Override
    public String getServiceName() {
        return getServiceDescriptor();
    }
}
