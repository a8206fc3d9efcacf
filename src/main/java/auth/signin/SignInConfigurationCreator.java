/*
 * Rebuilds a SignInConfiguration from a safe parcel, taking a string from field 2 and
 * GoogleSignInOptions from field 5 and skipping every other field.
 */
package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import safeparcel.ParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.validateObjectHeader(parcel);
    // Either value stays null when its field is absent, and the constructor receives that null
    // unchanged.
    String type = null;
    GoogleSignInOptions options = null;
    while(parcel.dataPosition() < end) {
      int field = ParcelReader.readHeader(parcel);
      switch(ParcelReader.getFieldId(field)) {
        case 2:
          // This string becomes the first constructor argument, the position getSignInIntent fills
          // with the package name.
          type = ParcelReader.createString(parcel, field);
          break;
        case 5:
          options = ParcelReader.createParcelable(parcel, field, GoogleSignInOptions.CREATOR);
          break;
        default:
          ParcelReader.skipUnknownField(parcel, field);
      }
    }

    ParcelReader.ensureAtEnd(parcel, end);
    return new SignInConfiguration(type, options);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SignInConfiguration[size];
  }
}
