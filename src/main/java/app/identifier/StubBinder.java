package app.identifier;

import android.os.Binder;
import android.os.IInterface;

/**
 * Service-side Binder that also acts as its own IInterface. It adds nothing of its own.
 */
public class StubBinder extends Binder implements IInterface
{

}
