/*
 * Checks sign-out and revoke sent through the API client to a Play services binder running
 * in-process, and the failure when that service cannot be bound. It also checks the revocation
 * service that Play services calls into the app. Robolectric binds the sign-in component to a
 * local binder that records the options of each request. The main looper is idled before each
 * status is read. The revocation test calls the bound service's binder directly with a faked
 * calling uid to check who may clear the account.
 */
package auth.signin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;

import java.util.concurrent.TimeUnit;

import app.api.PendingResult;
import playservices.auth.SignInServiceBinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignOutRevokeTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("web-client-7").build();

    private SignInServiceBinder playServices() {
        SignInServiceBinder service = new SignInServiceBinder();
        // Any bindService call for this component now connects to the returned binder in-process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "SignInService"), service);
        return service;
    }

    private Status statusOf(PendingResult<Status> result) {
        // Idling first lets the bind and the service's answer be delivered, so a zero-wait await
        // finds the result set.
        shadowOf(getMainLooper()).idle();
        return result.await(0, TimeUnit.SECONDS);
    }

    @Test
    public void signOutAndRevokeGoThroughTheApiClientToPlayServices() {
        SignInServiceBinder service = playServices();
        SignInStateHolder.getInstance(context).saveAccount(options, new GoogleSignInAccount("7", null, null));

        PendingResult<Status> signOut = SignInCommon.signOutClient(new SignInApiClient(context, options), context, false);
        // This is checked before idling: the local account is gone before the service has
        // answered.
        assertNull("local state goes first", SignInStorage.getInstance(context).getDefaultAccount());
        assertTrue(statusOf(signOut).isSuccess());

        assertTrue(statusOf(SignInCommon.revokeAccessClient(new SignInApiClient(context, options), context, false)).isSuccess());
        // There is one request per call, sign-out and revoke, each carrying the server client id
        // from the options.
        assertEquals(2, service.served.size());
        for (GoogleSignInOptions served : service.served) {
            assertEquals("web-client-7", served.getServerClientId());
        }
    }

    @Test
    public void withoutPlayServicesTheCallFailsButLocalStateIsCleared() {
        SignInStateHolder.getInstance(context).saveAccount(options, new GoogleSignInAccount("8", null, null));
        // Binding by this action now fails, so no connection to Play services is made.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.auth.api.signin.service.START");

        Status status = statusOf(SignInCommon.signOutClient(new SignInApiClient(context, options), context, false));
        // The call fails with status code 8, while the local account has already been cleared.
        assertEquals(8, status.getStatusCode());
        assertNull(SignInStorage.getInstance(context).getDefaultAccount());
    }

    @Test
    public void revocationServiceClearsTheAccountOnlyForPlayServices() throws RemoteException {
        IBinder revocation = Robolectric.buildService(RevocationBoundService.class).create().get().onBind(new Intent());
        SignInStateHolder.getInstance(context).saveAccount(options, new GoogleSignInAccount("9", null, null));

        // A uid other than the test's own, registered as belonging to the Play services package.
        int gmsUid = Process.myUid() + 1;
        shadowOf(context.getPackageManager()).setPackagesForUid(gmsUid, "com.google.android.gms");
        // Calling as this app's own uid is refused with a SecurityException, and the account is
        // kept.
        ShadowBinder.setCallingUid(Process.myUid());
        try {
            transact(revocation, 2);
            fail("only Play services may clear the account");
        } catch (SecurityException e) {
            assertEquals("9", SignInStorage.getInstance(context).getDefaultAccount().getId());
        }

        ShadowBinder.setCallingUid(gmsUid);
        // From the Play services uid, code 2 is handled and clears the account; code 1 does the
        // same for a fresh account, and code 9 is not handled.
        assertTrue(transact(revocation, 2));
        assertNull(SignInStorage.getInstance(context).getDefaultAccount());
        SignInStateHolder.getInstance(context).saveAccount(options, new GoogleSignInAccount("10", null, null));
        assertTrue(transact(revocation, 1));
        assertNull(SignInStorage.getInstance(context).getDefaultAccount());
        assertFalse(transact(revocation, 9));
    }

    private static boolean transact(IBinder service, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.auth.api.signin.internal.IRevocationService");
            boolean handled = service.transact(code, data, reply, 0);
            // Rethrows any exception the service wrote into the reply, so a refused call surfaces
            // here as its exception.
            reply.readException();
            return handled;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
