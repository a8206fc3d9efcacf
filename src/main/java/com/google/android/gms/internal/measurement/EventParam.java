/*
 * Protobuf lite message for one event parameter: a name, an optional Value, an optional Filter and
 * an isEmpty flag. EventParamBuilder builds instances, Event holds them in its params list, and
 * each has method tests one bit of bitField.
 */
package com.google.android.gms.internal.measurement;

public final class EventParam extends GeneratedMessageLite<EventParam, EventParamBuilder> implements MessageLiteOrBuilder {
    static final EventParam DEFAULT_INSTANCE = new EventParam();
    private Filter filter;
    String name = "";
    private boolean isEmpty;
    private Value value;
    /**
     * Presence bits: 1 for isEmpty, 2 for name, 4 for filter and 8 for value.
     */
    int bitField;

    static {
        registerDefaultInstance(EventParam.class, DEFAULT_INSTANCE);
    }

    private EventParam() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Same selector shift as the other messages. For example, selector 5 lands on case 4 and
        // returns a new EventParamBuilder.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new EventParam();
            case 4:
                return new EventParamBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static EventParam getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Falls back to Value's default instance when unset. hasValue tests bit 8 to tell the two
     * apart.
     */
    public final Value getValue() {
        Value value = this.value;
        return value == null ? Value.getDefaultInstance() : value;
    }

    /**
     * Falls back to Filter's default instance when unset. hasFilter tests bit 4 to tell the two
     * apart.
     */
    public final Filter getFilter() {
        Filter filter = this.filter;
        return filter == null ? Filter.getDefaultInstance() : filter;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEmpty() {
        return this.isEmpty;
    }

    public final boolean hasFilter() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasName() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasValue() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasIsEmpty() {
        return (this.bitField & 1) != 0;
    }
}
