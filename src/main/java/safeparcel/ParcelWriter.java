package safeparcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the safe-parcel layout: an object header (id {@link #OBJECT_HEADER_ID} and the byte
 * length of the object), then one header per field (field id in the low 16 bits, byte length in the
 * high 16 bits, or 0xffff there and the length in the next int) followed by the field's bytes. A
 * reader skips fields it does not know and stops at the object's end.
 */
public final class ParcelWriter {
    static final int OBJECT_HEADER_ID = 20293;

    private ParcelWriter() {
    }

    private static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 0xffff) {
            parcel.writeInt(0xffff0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** Starts a field of unknown length; returns the position its bytes start at. */
    private static int beginVariable(Parcel parcel, int id) {
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishVariable(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A null value writes an empty field when writeNull is set, and nothing otherwise. */
    private static void writeVariable(Parcel parcel, int id, Object value, boolean writeNull,
            Runnable body) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariable(parcel, id);
        body.run();
        finishVariable(parcel, start);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginVariable(parcel, OBJECT_HEADER_ID);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariable(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeStringList(Parcel parcel, int id, java.util.List<String> value,
            boolean writeNull) {
        writeVariable(parcel, id, value, writeNull, () -> parcel.writeStringList(value));
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        writeVariable(parcel, id, value, writeNull, () -> parcel.writeString(value));
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        writeVariable(parcel, id, value, writeNull, () -> parcel.writeBundle(value));
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        writeVariable(parcel, id, value, writeNull, () -> parcel.writeStrongBinder(value));
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags,
            boolean writeNull) {
        writeVariable(parcel, id, value, writeNull, () -> value.writeToParcel(parcel, flags));
    }
}
