package com.google.android.gms.internal.measurement;

final class ValueStringChecker implements EnumVerifier {
    static final EnumVerifier INSTANCE = new ValueStringChecker();

    private ValueStringChecker() {
    }

    @Override
    public final boolean isInRange(int i) {
        return ValueKind.forNumber(i) != 0;
    }
}
