// Stand-in for Otto's com.squareup.otto.ThreadEnforcer. Otto 1.3.8 is served, but the app's SafeOttoBus uses the short
// member names of the Bus it was built with, so the whole library stands here: a(bus) checks that
// the bus is used from the thread it is bound to (the main thread for a default Bus).
package com.squareup.otto;

import android.os.Looper;

public interface ThreadEnforcer {
    void a(Bus bus);

    ThreadEnforcer ANY = new ThreadEnforcer() {
        @Override
        public void a(Bus bus) {
        }
    };

    ThreadEnforcer MAIN = new ThreadEnforcer() {
        @Override
        public void a(Bus bus) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };
}
