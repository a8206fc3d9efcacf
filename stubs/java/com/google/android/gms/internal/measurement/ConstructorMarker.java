// Stand-in for the protobuf-lite runtime (com.google.protobuf:protobuf-javalite, not used here),
// under the flattened names that the message classes of this package use.
package com.google.android.gms.internal.measurement;

/** Marks the builders' package-private constructors; never instantiated. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
