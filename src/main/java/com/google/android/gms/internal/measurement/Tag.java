/*
 * An empty message type with no fields. Its default instance is registered once in the static
 * block, and dynamicMethod answers the runtime's requests for the schema, new instances, builders
 * and the default.
 */
package com.google.android.gms.internal.measurement;

public final class Tag extends GeneratedMessageLite<Tag, TagBuilder> implements MessageLiteOrBuilder {
    static final Tag DEFAULT_INSTANCE = new Tag();

    static {
        registerDefaultInstance(Tag.class, DEFAULT_INSTANCE);
    }

    private Tag() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Cases are keyed by method - 1, so method 1 returns the byte 1, and method 2 has no case
        // and returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new Tag();
            case 4:
                return new TagBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
