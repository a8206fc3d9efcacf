/*
 * Static Parcel helpers shared by the proxies and stubs. Booleans travel as ints, nullable
 * Parcelables travel behind a presence flag, and interfaces travel as their binders.
 */
package app.identifier;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils
{
    private static final ClassLoader CLASS_LOADER;

    static {
        CLASS_LOADER = ParcelUtils.class.getClassLoader();
    }

    private ParcelUtils() {
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int reads as true, so the 1 and 0 written below round-trip.
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Typed objects travel as a presence flag (0 for null, 1) and then the object's own parcel
     * form.
     */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 requests the plain written form.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        // A null interface is sent as a null binder instead of failing on asBinder.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
