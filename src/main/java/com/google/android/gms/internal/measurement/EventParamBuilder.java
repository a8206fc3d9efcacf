/*
 * Builder for EventParam. Its only setter writes the name after copying a built instance once, and
 * sets bit 2 so hasName becomes true. No null check is made, so a null name is stored as given.
 */
package com.google.android.gms.internal.measurement;

public final class EventParamBuilder extends GeneratedBuilder<EventParam, EventParamBuilder> implements MessageLiteOrBuilder {
    private EventParamBuilder() {
        super(EventParam.DEFAULT_INSTANCE);
    }

    EventParamBuilder(ConstructorMarker constructorMarker) {
        this();
    }

    public final EventParamBuilder setName(String name) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        EventParam eventParam = this.instance;
        eventParam.bitField |= 2;
        eventParam.name = name;
        return this;
    }
}
