/*
 * Lazily creates one SafeOttoBus on the first request and returns that same instance afterwards.
 */
package app.push2;

import com.squareup.otto.Bus;

public final class BusProvider extends Bus {
    public static SafeOttoBus bus = null;

    public static SafeOttoBus getBus() {
        if (bus == null) {
            bus = new SafeOttoBus();
        }
        return bus;
    }
}
