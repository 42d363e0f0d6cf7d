/*
 * For kind 0, hides the chat notification on a HomeFragment; for any other kind, resets the double
 * back press state on a MainActivity.
 */
package com.dalneria.casino;

public final class HomeRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public HomeRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                MainActivity.resetDoubleBackPress((MainActivity) this.target);
                break;
            case 0:
                HomeFragment.hideChatNotification((HomeFragment) this.target);
                break;
        }
    }
}
