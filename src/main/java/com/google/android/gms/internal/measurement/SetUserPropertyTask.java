/*
 * Carries one user property from the client to the engine. The constructor keeps the origin, name,
 * value and from-user flag, and execute hands them to the loaded engine together with the task's
 * timestamp.
 */
package com.google.android.gms.internal.measurement;
import wrap.ObjectWrapper;

import app.binder.Preconditions;

/** Hands a user property to the engine. */
final class SetUserPropertyTask extends ActivityTask {
    private final String origin;
    private final String name;
    private final Object value;
    private final boolean fromUser;

    SetUserPropertyTask(MeasurementClient client, String origin, String name, Object value, boolean fromUser) {
        super(client, true);
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.fromUser = fromUser;
    }

    @Override
    final void execute() throws Exception {
        // checkNotNull fails the task when no engine has been loaded, for example after start-up
        // could not connect.
        Preconditions.checkNotNull(MeasurementClient.getEngine(client)).setUserProperty(origin, name, ObjectWrapper.wrap(value), fromUser, timestamp);
    }
}
