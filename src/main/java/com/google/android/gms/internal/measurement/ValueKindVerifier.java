/*
 * Accepts a wire number exactly when ValueKind.forNumber gives a nonzero constant: 0 to COUNT - 1.
 */
package com.google.android.gms.internal.measurement;

final class ValueKindVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new ValueKindVerifier();

    private ValueKindVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        return ValueKind.forNumber(number) != 0;
    }
}
