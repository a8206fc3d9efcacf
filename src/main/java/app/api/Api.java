package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.certs.Feature;

/**
 * Describes an API: its name, the builder that creates its clients and the key that identifies
 * those clients.
 *
 * @param <O> the options type accepted by the API
 */
public final class Api<O extends Api.ApiOptions> {


    /**
     * A client that talks to its service through an {@link IInterface}.
     */
    public interface ServiceClient<T extends IInterface> extends ClientBase {


        /**
         * Returns the fully qualified class name for the {@link IInterface} that this client queries for.
         */
        String getServiceDescriptor();

        /**
         * Returns the intent action for the service that this client should connect to.
         */
        String getStartServiceAction();


        /**
         * Builds a service interface from {@code IBinder}.
         */
        T createServiceInterface(IBinder service);


        void setServiceInterface(int connection, T remove);
    }

    /**
     * A base interface for the client component of an API.
     */
    public interface ClientBase {

    }

    /**
     * The client interface that every client built by a {@link ClientBuilder} implements.
     */
    public interface AnyClient extends ClientBase {
        /**
         * Returns whether the service requires a signed-in account.
         */
        boolean requiresSignIn();

        /**
         * Returns whether the service requires an account.
         */
        boolean requiresAccount();

        /**
         * Returns whether the service is capable of performing sign-in for the user.
         */
        boolean providesSignIn();

        /**
         * Returns true if the client is connected.
         */
        boolean isConnected();

        /**
         * Disconnects the client.
         */
        void disconnect();

        /**
         * Returns the features of the service implemented by this client.
         */
        Feature[] getAvailableFeatures();


        void getRemoteService(com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks callback);

        /**
         * Requests the service with the given accessor and scopes.
         */
        void requestService(com.google.android.gms.common.internal.IAccountAccessor accessor, Set<Scope> scopes);

        /**
         * Returns the minimum APK version of the service that this client will connect to.
         */
        int getMinApkVersion();

        /**
         * Returns the scopes used for the connection.
         */
        Set<Scope> getScopesForConnection();

        /**
         * Sets the callbacks to be signaled when the service connects or disconnects.
         */
        void setServiceCallbacks(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callback);


        /**
         * Returns the name of the service that this client connects to.
         */
        String getServiceName();
    }


    /**
     * The key identifying clients of type {@code C}.
     */
    public static final class ClientKey<C extends AnyClient> extends ClientKeyBase<C> {
    }

    /**
     * Base type of the keys identifying clients.
     */
    public static class ClientKeyBase<C extends ClientBase> {
    }

    /**
     * Marker for the options that an API accepts.
     */
    public interface ApiOptions {


        /**
         * Options that provide an {@link Account}.
         */
        interface HasAccountOptions extends ApiOptions {

            /**
             * Returns the {@link Account} associated with the ApiOptions.
             */
            Account getAccount();
        }

        /**
         * Options that provide a {@link GoogleSignInAccount}.
         */
        interface HasGoogleSignInAccountOptions extends ApiOptions {

            /**
             * Returns the {@link GoogleSignInAccount} that represents the signed in user.
             */
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    /**
     * Builds the clients of an {@link Api}.
     *
     * @param <T> the client type
     * @param <O> the options type
     */
    public static class ClientBuilder<T extends Api.AnyClient, O> extends
            Api.BaseClientBuilder<T, O> {
        /**
         * Builds a client.
         *
         * @param context                                  The base Context for creating the client.
         * @param callbacks                                a class to receive connect and disconnect callbacks
         * @param onConnectionFailedListener               a class to receive connection failed callbacks
         */
        @Deprecated
        public T buildClient(Context context, Looper looper,
                                                   com.google.android.gms.common.internal.ClientSettings clientSettings, O apiOptions,
                                                   TaskRunnable.ConnectionCallbacksListener callbacks,
                                                   TaskRunnable.OnConnectionFailedListener onConnectionFailedListener) {
            // throw null raises a NullPointerException, so this deprecated method yields a client
            // only in a subclass that overrides it.
            throw null;
        }
    }

    /**
     * Base type of the client builders.
     */
    public static class BaseClientBuilder<T extends Api.ClientBase,O> {

    }

    /**
     * The constructor's C ties the builder and key to one client type. The fields keep only
     * wildcards because C is not a type parameter of Api.
     */
    private final Api.ClientBuilder<?, O> clientBuilder;
    private final Api.ClientKey<?> clientKey;
    /**
     * The name gets no argument check, so it may be null, and getName returns it unchanged.
     */
    private final String name;

    /**
     * Constructs an {@link Api}.
     *
     * @param name          the name of the API
     * @param clientBuilder the builder of the API's clients
     * @param clientKey     the key identifying the API's clients
     * @param <C>           the client type
     */
    public <C extends Api.AnyClient> Api(String name,
            ClientBuilder<C, O> clientBuilder,
            ClientKey<C> clientKey) {

        // The builder and key are each passed to Preconditions.checkNotNull with a message before any field is
        // assigned. The name is not passed.
        app.binder.Preconditions.checkNotNull(
                clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        app.binder.Preconditions.checkNotNull(
                clientKey, "Cannot construct an Api with a null ClientKey");
        // All three fields are final and set only here, so an Api's name, builder and key stay
        // fixed after construction.
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /**
     * Returns the builder of this API's clients.
     */
    public final ClientBuilder<?, O> getClientBuilder() {
        // The stored builder is tested against null before it is returned, with a message that
        // points at getSimpleClientBuilder.
        app.binder.Preconditions
                .checkState(this.clientBuilder != null, "This API was constructed with a SimpleClientBuilder."
                + " Use getSimpleClientBuilder");
        return this.clientBuilder;
    }


    /**
     * Returns the client key, failing if it is null.
     */
    public final ClientKeyBase<?> getClientKey() {
        // Unlike getClientBuilder, this reports a null key with a plain IllegalStateException
        // instead of going through Preconditions.
        ClientKeyBase<?> clientKey = this.clientKey;
        if (clientKey != null) {
            // The key is returned as ClientKeyBase, so callers lose its AnyClient bound and must
            // cast to get it back.
            return clientKey;
        }
        throw new IllegalStateException("This API was constructed with null client keys. This "
                + "should not be possible.");
    }


    /**
     * Returns the name the of this api.
     */
    public final String getName() {
        return name;
    }
}
