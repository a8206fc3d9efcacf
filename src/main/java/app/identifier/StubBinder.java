package app.identifier;

import app.binder.InterfaceBinder;

/**
 * Service-side Binder that also acts as its own IInterface. It registers itself under its
 * descriptor, so a caller in the same process finds it through queryLocalInterface.
 */
public class StubBinder extends InterfaceBinder
{
    protected StubBinder(String descriptor) {
        super(descriptor);
    }
}
