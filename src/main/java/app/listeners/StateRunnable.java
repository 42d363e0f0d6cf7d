/*
 * Runnable that passes the held lq.b_2 object to one of two static functions, r2_2.b or r2_2$b.b,
 * chosen by kind.
 */
package app.listeners;

import com.garsavex.sdk.internal.lq;
import com.garsavex.sdk.internal.r2_2;
import com.garsavex.sdk.internal.r2_2$b;

public final class StateRunnable implements Runnable {
    public final int kind;
    public final lq.b_2 state;

    public StateRunnable(lq.b_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                r2_2.b(this.state);
                return;
            // Every kind other than 0 uses the nested r2_2$b class instead of r2_2.
            default:
                r2_2$b.b(this.state);
                return;
        }
    }
}
