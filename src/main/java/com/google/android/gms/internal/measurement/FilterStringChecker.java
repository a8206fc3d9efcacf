package com.google.android.gms.internal.measurement;

final class FilterStringChecker implements EnumVerifier {
    static final EnumVerifier INSTANCE = new FilterStringChecker();

    private FilterStringChecker() {
    }

    @Override
    public final boolean isInRange(int i) {
        return FilterOperator.forNumber(i) != 0;
    }
}
