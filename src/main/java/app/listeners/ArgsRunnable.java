/*
 * Defers a call of up to four untyped arguments to a later run, picking one of two static targets
 * by kind. The arguments are cast only inside run, so a mismatch between kind and argument types
 * fails there and not at construction.
 */
package app.listeners;

import androidx.camera.core.ImageProxy;
import com.garsavex.sdk.internal.nf_2;
import com.garsavex.sdk.internal.p1_2;
import com.garsavex.sdk.internal.q20;

import internal.ResultRef;

import java.util.concurrent.CountDownLatch;

public final class ArgsRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * The arguments are stored in the order given, so obj is first and obj4 is fourth; i picks the
     * branch in run.
     */
    public ArgsRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 casts the arguments to p1_2, two Strings and nf_2.a_2.
            case 0:
                p1_2.i((p1_2) this.first, (String) this.second, (String) this.third, (nf_2.a_2) this.fourth);
                return;
            // Every kind other than 0 casts to an ImageProxy, a CountDownLatch and a ResultRef and
            // hands them to q20.b.
            default:
                q20.b((q20) this.first, (ImageProxy) this.second, (CountDownLatch) this.third, (ResultRef) this.fourth);
                return;
        }
    }
}
