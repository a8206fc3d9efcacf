/*
 * Checks a GmsClient subclass against a service bound through Robolectric's shadow, first on the
 * success path and then on the failure path. ExampleClient supplies the start action and the
 * service descriptor, and it turns the bound binder into the service interface with a
 * local-interface lookup. Its connection and failure callbacks append to the shared events list.
 * The test binds, idles the main looper, disconnects, then makes the action unbindable and binds
 * again. Each setServiceCallbacks is followed by idling the main looper before the results are
 * checked.
 */
package com.google.android.gms.common.internal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.TaskRunnable;
import app.binder.InterfaceBinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GmsClientConnectionTest {
    private static final String ACTION = "com.example.service.START";
    private static final String DESCRIPTOR = "com.example.IExampleService";

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Holds each connection, suspension and failure callback in the order they fire. One list
     * serves every ExampleClient built by the same test instance.
     */
    private final List<String> events = new ArrayList<>();

    private final class ExampleClient extends GmsClient {
        ExampleClient() {
            // The main looper is passed so the callbacks run only when the test idles that looper.
            // The settings carry an empty set.
            super(context, Looper.getMainLooper(), 1, new ClientSettings(Collections.emptySet()),
                    new TaskRunnable.ConnectionCallbacksListener() {
                        @Override
                        public void onConnected(android.os.Bundle hint) {
                            events.add("connected");
                        }

                        @Override
                        public void onConnectionSuspended(int cause) {
                            events.add("suspended " + cause);
                        }
                    },
                    result -> events.add("failed " + result.getErrorCode()));
        }

        @Override
        protected IInterface createServiceInterface(IBinder binder) {
            // The binding is in-process, so the descriptor lookup yields the service object
            // itself; the later assertSame depends on this.
            return binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        protected String getServiceDescriptor() {
            return DESCRIPTOR;
        }

        @Override
        protected String getStartServiceAction() {
            return ACTION;
        }
    }

    @Test
    public void clientBindsPlayServicesServiceAndReportsTheOutcome() throws Exception {
        InterfaceBinder service = new InterfaceBinder(DESCRIPTOR) { };
        // The shadow hands back this binder only for an intent equal to this one, so the client
        // must bind with ACTION restricted to this package.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "ExampleService"), service);
        ExampleClient client = new ExampleClient();
        List<Integer> progress = new ArrayList<>();

        // Each connection result's error code is appended: 0 after a successful bind, 1 after the
        // failed one.
        client.setServiceCallbacks(result -> progress.add(result.getErrorCode()));
        // Runs the queued bind and connection callbacks; before this the client is not yet
        // connected.
        shadowOf(getMainLooper()).idle();
        assertTrue(client.isConnected());
        assertSame(service, client.getService());
        assertEquals(List.of(0), progress);

        client.disconnect();
        assertFalse(client.isConnected());
        // After disconnect, getService throws DeadObjectException instead of returning the old
        // binder.
        try {
            client.getService();
            fail();
        } catch (DeadObjectException expected) {
        }

        // Makes bindService fail for ACTION, so the second attempt reports code 1 both here and
        // through the failure listener.
        shadowOf(context).declareActionUnbindable(ACTION);
        client.setServiceCallbacks(result -> progress.add(result.getErrorCode()));
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(0, 1), progress);
        // No "suspended" entry appears: disconnect is not reported as a suspension.
        assertEquals(List.of("connected", "failed 1"), events);
    }
}
