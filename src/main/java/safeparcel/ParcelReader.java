/*
 * Decodes safe-parcel objects field by field: each read takes the header the caller got from
 * readHeader, works out the field's byte length from it and leaves the position at the next
 * header. Fixed-width reads throw BadParcelableException on any other length, and variable reads
 * return null for an empty field. The end returned by validateObjectHeader bounds the caller's
 * loop and is checked again by ensureAtEnd.
 */
package safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Supplier;

/**
 * Reads the layout that {@link ParcelWriter} writes. A creator calls validateObjectHeader, then
 * readHeader and getFieldId for each field until the object's end, and ensureAtEnd.
 */
public final class ParcelReader {
    private ParcelReader() {
    }

    /** Reads a field header. */
    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xffff;
    }

    private static int readSize(Parcel parcel, int header) {
        // When the high 16 bits are all set, the length follows in the next int; otherwise those
        // bits are the length. Example: 0x00040003 is field 3 with 4 bytes, while 0xffff0003 reads
        // its length from the following int.
        return (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 0xffff : parcel.readInt();
    }

    private static void checkSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size
                    + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    /** Reads the object header; returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = readHeader(parcel);
        int size = readSize(parcel, header);
        // Taken after the length is read, so end is measured from the object's first field byte.
        int start = parcel.dataPosition();
        if (getFieldId(header) != ParcelWriter.OBJECT_HEADER_ID) {
            throw new BadParcelableException(
                    "Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches a negative length or an int overflow; end beyond dataSize catches a
        // length the parcel cannot hold.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** An empty field reads as null; the position ends after the field's bytes. */
    private static <T> T readVariable(Parcel parcel, int header, Supplier<T> body) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // There is nothing to read, and the position already sits on the next header.
        if (size == 0) {
            return null;
        }
        T value = body.get();
        // Moving to start + size skips any bytes the body left unread, so the next header is found
        // exactly.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Stopping short of end throws as well as reading past it.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static int readInt(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkSize(parcel, header, 4);
        // Any non-zero int reads as true.
        return parcel.readInt() != 0;
    }

    public static String createString(Parcel parcel, int header) {
        return readVariable(parcel, header, parcel::readString);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readVariable(parcel, header, parcel::readBundle);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readVariable(parcel, header, parcel::readStrongBinder);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header,
            Parcelable.Creator<T> creator) {
        return readVariable(parcel, header, () -> creator.createFromParcel(parcel));
    }
}
