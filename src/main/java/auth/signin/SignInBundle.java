/*
 * Holds a version, an integer code and an extras Bundle, and writes them to a Parcel as
 * safe-parcel fields 1, 2 and 3; SignInBundleCreator reads the same ids back.
 */
package auth.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractSafeParcelable;
import safeparcel.ParcelWriter;

public class SignInBundle extends AbstractSafeParcelable {

  private final int version;
  private int code;
  private Bundle extras;

  public int getCode() {
    return this.code;
  }

  public static final Parcelable.Creator<SignInBundle> CREATOR = new SignInBundleCreator();

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Fields sit between beginObjectHeader and finishObjectHeader so a reader knows where the object ends.
    int headerStart = ParcelWriter.beginObjectHeader(dest);
    // Field ids 1 to 3 must match the cases in SignInBundleCreator; if an id changes, the creator
    // skips that field as unknown and the value is lost.
    ParcelWriter.writeInt(dest, 1, this.version);
    ParcelWriter.writeInt(dest, 2, getCode());
    ParcelWriter.writeBundle(dest, 3, this.extras, false);
    ParcelWriter.finishObjectHeader(dest, headerStart);
  }

  SignInBundle(int version, int code, Bundle extras) {
    this.version = version;
    this.code = code;
    this.extras = extras;
  }
}
