/*
 * Builder for Filter with no setters of its own; it starts from Filter's default instance.
 */
package com.google.android.gms.internal.measurement;

public final class FilterBuilder extends GeneratedBuilder<Filter, FilterBuilder> implements MessageLiteOrBuilder {
    FilterBuilder(ConstructorMarker constructorMarker) {
        super(Filter.DEFAULT_INSTANCE);
    }
}
