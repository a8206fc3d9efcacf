/*
 * Tests the parcelable wrappers. MessengerCompat is rebuilt from a parcel and still delivers
 * messages to the original handler. An Intent survives a parcel round trip inside
 * IntentParcelable. The compat class loader maps the legacy class name to MessengerCompat. The
 * roundTrip helper is the path both parcel tests use: write, rewind, read with the type's CREATOR.
 */
package ipc.messenger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessengerCompatTest {

    /**
     * Writes the value, then reads it back with the given creator, as happens when a parcelable
     * crosses a process boundary.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Writing leaves the position at the end, so without the rewind the creator would read
            // past the data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The parcel is recycled in finally so it goes back to the pool even when reading
            // throws.
            parcel.recycle();
        }
    }

    @Test
    public void messengerSurvivesParcelAndStillDelivers() throws Exception {
        List<Integer> received = new ArrayList<>();
        Messenger target = new Messenger(new Handler(getMainLooper(), message -> received.add(message.what)));
        MessengerCompat sent = new MessengerCompat(target.getBinder());

        MessengerCompat copy = roundTrip(sent, MessengerCompat.CREATOR);
        // The copy is a new object, yet it is equal and hashes the same, so equality rests on the
        // shared target and not on identity.
        assertNotSame(sent, copy);
        assertEquals(sent, copy);
        assertEquals(sent.hashCode(), copy.hashCode());
        copy.send(Message.obtain(null, 77));
        // The handler runs on the main looper; without idle() the message stays queued and the
        // list stays empty.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(77), received);
    }

    @Test
    public void intentSurvivesParcel() {
        Intent intent = new Intent("com.example.PING").putExtra("seq", 5);
        // The extra's value 5 must come back, along with the action.
        Intent copy = roundTrip(new IntentParcelable(intent), IntentParcelable.CREATOR).getIntent();
        assertEquals("com.example.PING", copy.getAction());
        assertEquals(5, copy.getIntExtra("seq", 0));
    }

    @Test
    public void legacyClassNameLoadsMessengerCompat() throws Exception {
        // Loading the legacy name must return the MessengerCompat class itself, so data written
        // under that name can be read back.
        assertSame(MessengerCompat.class,
                new MessengerCompat.CompatClassLoader().loadClass("com.google.android.gms.iid.MessengerCompat"));
    }
}
