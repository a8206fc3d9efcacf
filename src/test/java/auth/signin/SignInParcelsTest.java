/*
 * Checks that a sign-in configuration and a sign-in bundle come back from a parcel round trip with
 * their options and code intact.
 */
package auth.signin;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInParcelsTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position after the data; rewinding to 0 lets the creator read
            // from the start.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The parcel is recycled whether or not reading succeeds.
            parcel.recycle();
        }
    }

    @Test
    public void configurationAndBundleSurviveTheirParcels() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("web-client-7").requestEmail().build();
        // The options must compare equal after the trip, since a new object is read back.
        assertEquals(options, roundTrip(new SignInConfiguration("com.example.game", options), SignInConfiguration.CREATOR).getOptions());

        Bundle extras = new Bundle();
        extras.putString("k", "v");
        // Only the code, the second constructor argument, is compared here.
        assertEquals(5, roundTrip(new SignInBundle(1, 5, extras), SignInBundle.CREATOR).getCode());
    }
}
