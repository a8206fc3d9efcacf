/*
 * A deferred factory. When called, it wraps the stored record source and app id in an
 * AppRecordCallable and returns that bridge as a value named "internal.appMetadata".
 */
package app.measurement;

import com.google.android.gms.internal.measurement.NamedValue;
import com.google.android.gms.measurement.internal.AppRecordCallable;
import com.google.android.gms.measurement.internal.AppRecords;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    public final AppRecords metadataSource;
    public final String appId;

    public AppMetadataCallable(AppRecords metadataSource, String appId) {
        this.metadataSource = metadataSource;
        this.appId = appId;
    }

    @Override
    public final Object call() {
        AppRecords source = this.metadataSource;
        String packageName = this.appId;
        // A new bridge is built on every call rather than cached.
        AppRecordCallable bridge = new AppRecordCallable(source, packageName);
        return new NamedValue("internal.appMetadata", bridge);
    }
}
