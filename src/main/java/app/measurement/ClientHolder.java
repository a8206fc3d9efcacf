/*
 * Wraps one MeasurementHost in a public final field fixed at construction.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.MeasurementHost;

public final class ClientHolder
{
    public final MeasurementHost client;

    public ClientHolder(MeasurementHost client)
    {
        this.client = client;
    }
}
