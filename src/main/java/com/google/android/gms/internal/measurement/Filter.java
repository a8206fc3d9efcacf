/*
 * Protobuf lite message for a filter: an expression, a repeated list of string values, an operator
 * number and a negated flag. FilterBuilder creates instances, and the has methods test bits of
 * bitField.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class Filter extends GeneratedMessageLite<Filter, FilterBuilder> implements MessageLiteOrBuilder {
    static final Filter DEFAULT_INSTANCE = new Filter();
    private String expression = "";
    private ProtobufList<String> values = emptyProtobufList();
    private int operator;
    private boolean negated;
    /**
     * Presence bits: 1 for negated, 2 for operator and 4 for expression.
     */
    private int bitField;

    static {
        registerDefaultInstance(Filter.class, DEFAULT_INSTANCE);
    }

    private Filter() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FilterOperatorVerifier.INSTANCE, "", "", ""});
            case 3:
                return new Filter();
            case 4:
                return new FilterBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static Filter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    public final String getExpression() {
        return this.expression;
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public final List<String> getValuesList() {
        return this.values;
    }

    public final boolean isNegated() {
        return this.negated;
    }

    public final boolean hasExpression() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasOperator() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasNegated() {
        return (this.bitField & 1) != 0;
    }

    /**
     * A zero result from FilterOperator.forNumber is reported as 1, and any other result passes
     * through. For example, if forNumber gives 0, this returns 1; if it gives 3, this returns 3.
     */
    public final int getOperatorValue() {
        int forNumber = FilterOperator.forNumber(this.operator);
        if (forNumber == 0) {
            return 1;
        }
        return forNumber;
    }
}
