/*
 * Reads back the binder MessengerCompat writes and wraps it in a new MessengerCompat backed by a
 * Messenger.
 */
package ipc.messenger;

import android.os.Parcel;
import android.os.Parcelable;

final class MessengerCompatCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MessengerCompat(parcel.readStrongBinder());
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessengerCompat[size];
    }
}
