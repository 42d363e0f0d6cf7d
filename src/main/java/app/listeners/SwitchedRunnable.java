/*
 * Runnable that passes a stored callback and list to one of two static functions, chosen by kind.
 */
package app.listeners;

import com.garsavex.sdk.internal.bt;
import com.garsavex.sdk.internal.o4_2;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SwitchedRunnable implements Runnable {
    public final int kind;
    public final Function1 callback;
    public final List items;

    /**
     * The list is passed on as given; this class does not read or copy it.
     */
    public SwitchedRunnable(Function1 function1, List list, int i) {
        this.kind = i;
        this.callback = function1;
        this.items = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                bt.b(this.callback, this.items);
                return;
            // Every kind other than 0 calls o4_2.b.
            default:
                o4_2.b(this.callback, this.items);
                return;
        }
    }
}
