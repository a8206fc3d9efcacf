package safeparcel;

import android.os.Parcelable;

/**
 * Base of the Parcelables written in the safe-parcel layout (see {@link ParcelWriter}).
 */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
