package app.identifier;

import android.os.Parcel;

public class ParcelUtils
{
    private static final ClassLoader CLASS_LOADER;

    static {
        CLASS_LOADER = ParcelUtils.class.getClassLoader();
    }

    private ParcelUtils() {
    }

    /**
     * Booleans travel as ints, and any nonzero value reads as true.
     */
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(1);
    }
}
