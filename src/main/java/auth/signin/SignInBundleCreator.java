/*
 * Rebuilds a SignInBundle from a safe-parcel object by reading tagged fields, in any order, until
 * the object's end position.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class SignInBundleCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
    int version = 0;
    Bundle extras = null;
    // Fields absent from the parcel keep these defaults, so such a bundle gets version 0, code 0
    // and null extras.
    int code = 0;

    while(parcel.dataPosition() < end) {
      int field = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(field)) {
        case 1:
          version = ParcelReader.readInt(parcel, field);
          break;
        case 2:
          code = ParcelReader.readInt(parcel, field);
          break;
        case 3:
          extras = ParcelReader.createBundle(parcel, field);
          break;
        default:
          // An unrecognised id is skipped rather than treated as an error, so parcels that carry
          // extra fields still decode.
          ParcelReader.skipUnknownField(parcel, field);
      }
    }

    ParcelReader.ensureAtEnd(parcel, end);
    return new SignInBundle(version, code, extras);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInBundle[size];
  }
}
