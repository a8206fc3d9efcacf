/*
 * Builder for Tag, started from Tag's shared default instance; the marker argument is ignored.
 */
package com.google.android.gms.internal.measurement;

public final class TagBuilder extends GeneratedBuilder<Tag, TagBuilder> implements MessageLiteOrBuilder {
    TagBuilder(ConstructorMarker constructorMarker) {
        super(Tag.DEFAULT_INSTANCE);
    }
}
