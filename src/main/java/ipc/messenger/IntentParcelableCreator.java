/*
 * Rebuilds an IntentParcelable from the layout IntentParcelable writes, reading fields until the
 * object's declared end and skipping unknown ones.
 */
package ipc.messenger;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class IntentParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Intent intent = null;

        // Reading by field id accepts fields in any order as well as extra fields. If field 1 is
        // absent, the intent stays null.
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);

            switch(ParcelReader.getFieldId(header)) {

                case 1: intent = ParcelReader.createParcelable(parcel, header, Intent.CREATOR); break;
                default: ParcelReader.skipUnknownField(parcel, header); break;
            }
        }
        // Checks that reading stopped exactly at the end the header declared.
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntentParcelable(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentParcelable[size];
    }
}
