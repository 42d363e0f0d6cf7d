package com.dalneria.network.state;

/**
 * Runs a tracker action: kind 0 goes to the tracker itself, any other kind to its network callback.
 */
public final class TrackerRunnable implements Runnable {

    public final int kind;

    public final SingleCallbackConnectionStateTracker tracker;

    public TrackerRunnable(SingleCallbackConnectionStateTracker singleCallbackConnectionStateTracker, int i) {
        this.kind = i;
        this.tracker = singleCallbackConnectionStateTracker;
    }

    @Override
    public final void run() {
        // Any kind other than 0 falls to the network callback path, so a new kind needs its own
        // case before default.
        switch (kind) {
            case 0:
                SingleCallbackConnectionStateTracker.dispatchConnectionState(tracker);
                return;
            default:
                SingleCallbackConnectionStateTracker$observeNetwork$callback$1.notifyConnectionChanged(tracker);
                return;
        }
    }
}
