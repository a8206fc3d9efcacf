package app.measurement;

import com.google.android.gms.internal.measurement.NamedValue;
import com.google.android.gms.measurement.internal.o0OO0O0;
import com.google.android.gms.measurement.internal.o0OO0oO0;

import java.util.concurrent.Callable;

/**
 * Each call builds a fresh object named "internal.appMetadata" around the stored source and app
 * ID, both fixed at construction.
 */
public final class AppMetadataCallable implements Callable {
    public final o0OO0oO0 metadataSource;
    public final String appId;

    public AppMetadataCallable(o0OO0oO0 metadataSource, String appId) {
        this.metadataSource = metadataSource;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        o0OO0oO0 source = this.metadataSource;
        String packageName = this.appId;
        o0OO0O0 bridge = new o0OO0O0(source, packageName);
        return new NamedValue("internal.appMetadata", bridge);
    }
}
