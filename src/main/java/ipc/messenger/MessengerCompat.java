/*
 * Carries a target for Android Messages across processes, sending through a Messenger or, when
 * none is set, through a MessageSink. Parcelling, equality and hashing all use the underlying
 * binder, so two instances are equal when they point at the same binder. MessengerCompatCreator
 * rebuilds an instance from that binder, and CompatClassLoader maps a legacy class name onto this
 * class.
 */
package ipc.messenger;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

public class MessengerCompat implements Parcelable {

    public static final Parcelable.Creator<MessengerCompat> CREATOR = new MessengerCompatCreator();
    private MessageSink fallbackTarget;
    private Messenger messenger;

    public MessengerCompat(IBinder target) {
        this.messenger = new Messenger(target);
    }

    /**
     * Messenger.send throws RemoteException when the target Handler's process no longer exists.
     */
    public final void send(Message message) throws RemoteException {

        if(messenger != null) {
            messenger.send(message);
            return;
        }
        fallbackTarget.deliver(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Only the binder is written. The reading side wraps it in a new Messenger, so a sink
        // written from this side arrives there as a Messenger.
        if(messenger != null) {
            parcel.writeStrongBinder(messenger.getBinder());
            return;
        }
        parcel.writeStrongBinder(fallbackTarget.asBinder());
    }

    @Override
    public boolean equals(Object object) {

        if(object == null) {
            return false;
        }

        // An argument of another type makes the cast throw ClassCastException, which is reported
        // as not equal.
        try {
            return getBinder().equals(((MessengerCompat)object).getBinder());
        }
        catch(ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashing the same binder that equals compares keeps equal instances' hash codes
        // consistent.
        return getBinder().hashCode();
    }

    private final IBinder getBinder() {
        return messenger != null ?
                messenger.getBinder():
                fallbackTarget.asBinder();
    }

    public static final class CompatClassLoader extends ClassLoader {

        // Resolves the legacy class name to this class when unparcelling.
        @Override
        protected final Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {

            if ("com.google.android.gms.iid.MessengerCompat".equals(name)) {

                // The debug message is written only when debug logging is enabled for this tag.
                if (Log.isLoggable("CloudMessengerCompat", Log.DEBUG)) {
                    Log.d("CloudMessengerCompat", "Using renamed FirebaseIidMessengerCompat class");
                }
                return MessengerCompat.class;
            }
            return super.loadClass(name, resolve);
        }
    }
}
