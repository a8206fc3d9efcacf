/*
 * Builder for MeasurementBatch. Its getters read through to the wrapped instance. setEvent and
 * setTag replace list entries by index, each first copying a built instance and making the target
 * list mutable.
 */
package com.google.android.gms.internal.measurement;

public final class MeasurementBatchBuilder extends GeneratedBuilder<MeasurementBatch, MeasurementBatchBuilder> implements MessageLiteOrBuilder {
    private MeasurementBatchBuilder() {
        super(MeasurementBatch.DEFAULT_INSTANCE);
    }

    MeasurementBatchBuilder(ConstructorMarker constructorMarker) {
        this();
    }

    public final int getEventsCount() {
        return this.instance.getEventsCount();
    }

    public final int getTagsCount() {
        return this.instance.getTagsCount();
    }

    public final Event getEvent(int index) {
        return this.instance.getEvent(index);
    }

    public final Tag getTag(int index) {
        return this.instance.getTag(index);
    }

    /**
     * Replaces the event at index with eventBuilder.build(). The index must already exist, because
     * set does not grow the list.
     */
    public final MeasurementBatchBuilder setEvent(int index, EventBuilder eventBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Event event = eventBuilder.build();
        // Null check on the built event, made before the list is copied or changed.
        event.getClass();
        MeasurementBatch measurementBatch = this.instance;
        ProtobufList<Event> protobufList = measurementBatch.events;
        // An unmodifiable list is replaced by a mutable copy, so set never writes into the
        // original list.
        if (!protobufList.isModifiable()) {
            measurementBatch.events = GeneratedMessageLite.mutableCopyOf(protobufList);
        }
        measurementBatch.events.set(index, event);
        return this;
    }

    /**
     * Same steps as setEvent for the tag list. The index must be below getTagsCount().
     */
    public final MeasurementBatchBuilder setTag(int index, TagBuilder tagBuilder) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        Tag tag = tagBuilder.build();
        tag.getClass();
        MeasurementBatch measurementBatch = this.instance;
        ProtobufList<Tag> protobufList = measurementBatch.tags;
        if (!protobufList.isModifiable()) {
            measurementBatch.tags = GeneratedMessageLite.mutableCopyOf(protobufList);
        }
        measurementBatch.tags.set(index, tag);
        return this;
    }
}
