/*
 * Runnable that calls one of two static operations on the held qq object, chosen by kind.
 */
package app.listeners;

import com.garsavex.sdk.internal.qq;

public final class QueueRunnable implements Runnable {
    public final int kind;
    public final qq queue;

    public QueueRunnable(qq queue, int i) {
        this.kind = i;
        this.queue = queue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                qq.d(this.queue);
                return;
            // Every kind other than 0 calls qq.f.
            default:
                qq.f(this.queue);
                return;
        }
    }
}
