/*
 * Holds the on-cleared listeners for one view model and calls each of them when notifyListeners
 * runs; every method calls ThreadUtil.ensureMainThread first, so the unsynchronised HashSet is
 * only reached from the main thread.
 */
package app.viewmodel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadListenerSet implements ViewModelLifecycle {

    /**
     * Being a set, it registers a listener added twice only once, and that listener is notified
     * once.
     */
    public final HashSet listeners = new HashSet();

    public final void notifyListeners() {
        ThreadUtil.ensureMainThread();

        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            RetainedLifecycle.OnClearedListener listener = (RetainedLifecycle.OnClearedListener) iterator.next();
            listener.onCleared();
        }
    }

    @Override
    public final void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        listeners.add(listener);
    }

    @Override
    public final void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        listeners.remove(listener);
    }
}
