/*
 * Builds Event messages, starting from Event's default instance.
 */
package com.google.android.gms.internal.measurement;

public final class EventBuilder extends GeneratedBuilder<Event, EventBuilder> implements MessageLiteOrBuilder {
    private EventBuilder() {
        super(Event.DEFAULT_INSTANCE);
    }

    /**
     * Package code creates builders through this constructor.
     */
    EventBuilder(ConstructorMarker constructorMarker) {
        this();
    }
}
