package app.viewmodel;

import ah.l_2;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadListenerSet implements yb.a_2, yb.b_2 {

    public final HashSet listeners = new HashSet();

    /**
     * Registered as a view model closeable. It throws unless called on the main thread.
     */
    public final void notifyListeners() {
        // The main thread is looked up once and cached
        if (l_2.b == null) {
            l_2.b = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != l_2.b) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }

        // HashSet order, so listeners run in no fixed order. A listener that throws stops the
        // rest.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ec.a_2 listener = (ec.a_2) iterator.next();
            listener.a();
        }
    }
}
