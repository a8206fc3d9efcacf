/*
 * Protobuf lite message for a batch: repeated Tag and Event lists, a version and two flags.
 * MeasurementBatchBuilder replaces list entries by index, and the getters here return counts,
 * single entries and the lists themselves.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class MeasurementBatch extends GeneratedMessageLite<MeasurementBatch, MeasurementBatchBuilder> implements MessageLiteOrBuilder {
    static final MeasurementBatch DEFAULT_INSTANCE = new MeasurementBatch();
    ProtobufList<Tag> tags = emptyProtobufList();
    ProtobufList<Event> events = emptyProtobufList();
    private int version;
    private boolean enabled;
    private boolean debug;
    /**
     * Only bit 1 is read in this class, by hasVersion.
     */
    private int bitField;

    static {
        registerDefaultInstance(MeasurementBatch.class, DEFAULT_INSTANCE);
    }

    private MeasurementBatch() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Tag.class, "", Event.class, "", ""});
            case 3:
                return new MeasurementBatch();
            case 4:
                return new MeasurementBatchBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getEventsCount() {
        return this.events.size();
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getTagsCount() {
        return this.tags.size();
    }

    /**
     * index must be below getEventsCount().
     */
    public final Event getEvent(int index) {
        return this.events.get(index);
    }

    public final Tag getTag(int index) {
        return this.tags.get(index);
    }

    /**
     * Returns the field itself, the same list object that MeasurementBatchBuilder.setEvent may
     * write into.
     */
    public final List<Event> getEventsList() {
        return this.events;
    }

    public final List<Tag> getTagsList() {
        return this.tags;
    }

    public final boolean hasVersion() {
        return (this.bitField & 1) != 0;
    }
}
