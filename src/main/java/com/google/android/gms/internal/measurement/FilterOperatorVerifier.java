/*
 * Accepts a wire number exactly when FilterOperator.forNumber gives a nonzero constant, so 0 to 6
 * pass and 7 or -1 fail.
 */
package com.google.android.gms.internal.measurement;

final class FilterOperatorVerifier implements EnumVerifier {
    static final EnumVerifier INSTANCE = new FilterOperatorVerifier();

    private FilterOperatorVerifier() {
    }

    @Override
    public final boolean isInRange(int number) {
        return FilterOperator.forNumber(number) != 0;
    }
}
