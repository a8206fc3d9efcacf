/*
 * Wraps an Intent so it can travel in a parcel using the safe-parcel layout: an object header,
 * then the intent as field 1. IntentParcelableCreator reads the same layout back.
 */
package ipc.messenger;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public final class IntentParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<IntentParcelable> CREATOR = new IntentParcelableCreator();

    private Intent intent;

    public IntentParcelable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is needed by finishObjectHeader to close the object after
        // field 1 is written.
        int headerStart = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.intent, flags, false);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public final Intent getIntent() {
        return intent;
    }
}
