// Stand-in for the protobuf-lite runtime (com.google.protobuf:protobuf-javalite, not used here),
// under the flattened names that the message classes of this package use. The message schemas are
// blank, so this runtime does not parse them: a copy takes the fields themselves, and build()
// freezes the repeated fields.
package com.google.android.gms.internal.measurement;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite<M extends GeneratedMessageLite<M, B>, B extends GeneratedBuilder<M, B>> {
    // dynamicMethod's codes, as the message classes number them (their switch is on code - 1).
    static final int NEW_MUTABLE_INSTANCE = 4;
    static final int NEW_BUILDER = 5;

    private static final ConcurrentHashMap<Class<?>, GeneratedMessageLite<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    protected static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    protected static <E> ProtobufList<E> emptyProtobufList() {
        return ProtobufList.empty();
    }

    protected static <E> ProtobufList<E> mutableCopyOf(ProtobufList<E> list) {
        return list.mutableCopy();
    }

    /** The message info; with the blank schema strings it is only kept, never parsed. */
    protected static Object newMessageInfo(Object defaultInstance, String info, Object[] objects) {
        return new Object[]{defaultInstance, info, objects};
    }

    protected abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    @SuppressWarnings("unchecked")
    protected final B createBuilder() {
        return (B) dynamicMethod(NEW_BUILDER, null, null);
    }

    @SuppressWarnings("unchecked")
    final M newMutableInstance() {
        return (M) dynamicMethod(NEW_MUTABLE_INSTANCE, null, null);
    }

    /** Copies every field of this message into a new mutable instance. */
    final M mutableCopy() {
        M copy = newMutableInstance();
        for (Field field : getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                field.set(copy, field.get(this));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return copy;
    }

    /** Freezes the repeated fields; a later change through a builder copies them first. */
    final void makeImmutable() {
        for (Field field : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && ProtobufList.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                try {
                    ((ProtobufList<?>) field.get(this)).makeImmutable();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
