// Stand-in for the protobuf-lite runtime (com.google.protobuf:protobuf-javalite, not used here),
// under the flattened names that the message classes of this package use.
package com.google.android.gms.internal.measurement;

public abstract class GeneratedBuilder<M extends GeneratedMessageLite<M, B>, B extends GeneratedBuilder<M, B>> {
    protected M instance;
    protected boolean isBuilt;

    protected GeneratedBuilder(M defaultInstance) {
        this.instance = defaultInstance.newMutableInstance();
    }

    /** Gives the builder its own copy of the message before a change, after build() handed it out. */
    protected final void copyOnWrite() {
        this.instance = this.instance.mutableCopy();
    }

    public final M build() {
        if (!this.isBuilt) {
            this.instance.makeImmutable();
            this.isBuilt = true;
        }
        return this.instance;
    }
}
