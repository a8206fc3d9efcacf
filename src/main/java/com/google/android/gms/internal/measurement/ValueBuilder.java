/*
 * Builder for Value with no setters of its own; it starts from Value's default instance.
 */
package com.google.android.gms.internal.measurement;

public final class ValueBuilder extends GeneratedBuilder<Value, ValueBuilder> implements MessageLiteOrBuilder {
    ValueBuilder(ConstructorMarker constructorMarker) {
        super(Value.DEFAULT_INSTANCE);
    }
}
