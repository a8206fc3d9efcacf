/*
 * Receives Messages when MessengerCompat has no Messenger to send through.
 */
package ipc.messenger;

import android.os.IInterface;
import android.os.Message;

interface MessageSink extends IInterface {
    void deliver(Message message);
}
