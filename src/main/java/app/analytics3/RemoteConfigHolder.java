package app.analytics3;

import com.datadog.android.rum.GlobalRumMonitor;
import com.datadog.android.rum.RumMonitor;

public final class RemoteConfigHolder {
    public final RumMonitor remoteConfig;

    public RemoteConfigHolder() {
        // The monitor is read once, at construction; the field is not refreshed if it changes later.
        RumMonitor remoteConfigNullable = GlobalRumMonitor.get();
        this.remoteConfig = remoteConfigNullable;
    }
}
