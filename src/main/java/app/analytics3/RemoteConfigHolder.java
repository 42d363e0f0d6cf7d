package app.analytics3;

import t6.c;
import t6.f_2;

public final class RemoteConfigHolder {
    public final f_2 remoteConfig;

    public RemoteConfigHolder() {
        // c.c is read once, at construction; the field is not refreshed if it changes later.
        f_2 remoteConfigNullable = c.c;
        this.remoteConfig = remoteConfigNullable;
    }
}
