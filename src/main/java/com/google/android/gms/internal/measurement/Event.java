/*
 * Protobuf lite message for one event: a name, a repeated list of EventParam, optional Value
 * metadata, a last-updated number and four flags. EventBuilder builds instances. The static
 * setName and setParam let code in this package change fields directly, and each has method tests
 * one bit of bitField.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class Event extends GeneratedMessageLite<Event, EventBuilder> implements MessageLiteOrBuilder {
    static final Event DEFAULT_INSTANCE = new Event();
    /**
     * Starts as the list from emptyProtobufList. setParam swaps in a mutable copy before its first
     * write.
     */
    ProtobufList<EventParam> params = emptyProtobufList();
    String name = "";
    private int lastUpdated;
    private Value metadata;
    private boolean hasName;
    private boolean isActive;
    private boolean isInternal;
    private boolean isRealtime;
    /**
     * Presence bits used here: 1 for name, 8 for lastUpdated and 64 for metadata.
     */
    int bitField;

    static {
        registerDefaultInstance(Event.class, DEFAULT_INSTANCE);
    }

    private Event() {}

    /**
     * Replaces an existing element rather than adding one, so index must already fall inside
     * params. A null param fails at getClass before the list is touched.
     */
    static void setParam(Event event, int index, EventParam param) {
        param.getClass();
        ProtobufList<EventParam> protobufList = event.params;
        // An unmodifiable list is first replaced by a mutable copy, so the set below never writes
        // into the original list.
        if (!protobufList.isModifiable()) {
            event.params = mutableCopyOf(protobufList);
        }
        event.params.set(index, param);
    }

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", EventParam.class, "", "", "", "", ""});
            case 3:
                return new Event();
            case 4:
                return new EventBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static EventBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Sets bit 1 along with the name. Unlike setParam, it makes no null check, so a null name is
     * stored as given.
     */
    static void setName(Event event, String name) {
        event.bitField |= 1;
        event.name = name;
    }

    public final int getLastUpdated() {
        return this.lastUpdated;
    }

    public final int getParamsCount() {
        return this.params.size();
    }

    public final EventParam getParam(int index) {
        return this.params.get(index);
    }

    /**
     * Never returns null, because unset metadata yields Value's default instance. Use hasMetadata
     * to tell an unset field from a default one.
     */
    public final Value getMetadata() {
        Value value = this.metadata;
        return value == null ? Value.getDefaultInstance() : value;
    }

    public final boolean hasMetadata() {
        return (this.bitField & 64) != 0;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the field itself, the same list object that setParam may write into.
     */
    public final List<EventParam> getParamsList() {
        return this.params;
    }

    public final boolean isActive() {
        return this.isActive;
    }

    public final boolean isRealtime() {
        return this.isRealtime;
    }

    public final boolean isInternal() {
        return this.isInternal;
    }

    public final boolean hasLastUpdated() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 1) != 0;
    }
}
