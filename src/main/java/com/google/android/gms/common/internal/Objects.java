/*
 * Lets value classes compare fields with null-tolerant equality, hash several fields at once, and
 * print themselves as "ClassName{name=value, ...}" through ToStringHelper, which collects one
 * entry per add call.
 */
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Equality, hashing and toString helpers for value classes.
 */
public final class Objects {
    private Objects() {
    }

    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object... values) {
        // Hashes the values in order, so hashCode(a, b) and hashCode(b, a) usually differ.
        return Arrays.hashCode(values);
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return new ToStringHelper(instance);
    }

    /** Builds "SimpleName{key=value, key=value}". */
    public static final class ToStringHelper {
        private final Object instance;
        private final List<String> fields = new ArrayList<>();

        ToStringHelper(Object instance) {
            this.instance = app.binder.Preconditions.checkNotNull(instance);
        }

        public ToStringHelper add(String name, Object value) {
            // Each entry is fixed as text at once, so a null value prints as "null".
            fields.add(app.binder.Preconditions.checkNotNull(name) + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            // With no add calls this gives "ClassName{}".
            return instance.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
        }
    }
}
