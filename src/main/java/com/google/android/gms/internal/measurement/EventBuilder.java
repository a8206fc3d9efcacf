package com.google.android.gms.internal.measurement;

public final class EventBuilder extends GeneratedBuilder<Event, EventBuilder> implements MessageLiteOrBuilder {
    private EventBuilder() {
        super(Event.DEFAULT_INSTANCE);
    }

    EventBuilder(ConstructorMarker constructorMarker) {
        this();
    }

    public final EventBuilder setName(String name) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        name.getClass();
        Event.setName((Event) this.instance, name);
        return this;
    }

    public final EventBuilder setParam(int index, EventParam param) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Event.setParam((Event) this.instance, index, param);
        return this;
    }
}
