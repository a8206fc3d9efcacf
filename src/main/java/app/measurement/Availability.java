/*
 * A single boolean query, isEnabled, implemented elsewhere.
 */
package app.measurement;

public interface Availability
{
    boolean isEnabled();
}
