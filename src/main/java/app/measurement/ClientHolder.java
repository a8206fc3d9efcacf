package app.measurement;

import com.google.android.gms.measurement.internal.o0OOOO0o;

/**
 * Immutable holder whose final field is set once; null is accepted.
 */
public final class ClientHolder
{
    public final o0OOOO0o client;

    public ClientHolder(o0OOOO0o client)
    {
        this.client = client;
    }
}
