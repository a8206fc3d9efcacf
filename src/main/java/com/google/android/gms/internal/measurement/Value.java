/*
 * Protobuf lite message for a value: a string value, a label, an extra string, a flag and a kind
 * number. Event and EventParam return its default instance when their Value field is unset, and
 * the has methods test bits of bitField.
 */
package com.google.android.gms.internal.measurement;

public final class Value extends GeneratedMessageLite<Value, ValueBuilder> implements MessageLiteOrBuilder {
    static final Value DEFAULT_INSTANCE = new Value();
    private String stringValue = "";
    private String label = "";
    private String extra = "";
    private boolean flag;
    /**
     * Presence bits: 1 for kind, 2 for label, 4 for extra, 8 for flag and 16 for stringValue.
     */
    private int bitField;
    private int kind;

    static {
        registerDefaultInstance(Value.class, DEFAULT_INSTANCE);
    }

    private Value() {}

    @Override
    protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ValueKindVerifier.INSTANCE, "", "", "", ""});
            case 3:
                return new Value();
            case 4:
                return new ValueBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Event.getMetadata and EventParam.getValue return this shared instance in place of null.
     */
    public static Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getStringValue() {
        return this.stringValue;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final boolean hasKind() {
        return (this.bitField & 1) != 0;
    }

    public final boolean hasExtra() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasLabel() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasStringValue() {
        return (this.bitField & 16) != 0;
    }

    public final boolean hasFlag() {
        return (this.bitField & 8) != 0;
    }

    /**
     * A zero result from ValueKind.forNumber is reported as 1, and any other result passes
     * through. For example, a result of 0 returns 1, while 2 returns 2.
     */
    public final int getKindValue() {
        int forNumber = ValueKind.forNumber(this.kind);
        if (forNumber == 0) {
            return 1;
        }
        return forNumber;
    }
}
