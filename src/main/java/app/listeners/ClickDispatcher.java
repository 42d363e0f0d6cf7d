/*
 * A single View.OnClickListener that sends a click to one of six static handlers, chosen by kind.
 * The target is cast on each click to the type that kind expects.
 */
package app.listeners;

import android.view.View;

import com.garsavex.sdk.internal.et;
import com.garsavex.sdk.internal.oq;
import com.garsavex.sdk.internal.sq;
import com.garsavex.sdk.internal.w1_2;
import com.garsavex.sdk.internal.y3_2;
import com.garsavex.sdk.internal.zf_2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The caller must pair kind with a target of the matching type: 0 et, 1 oq.b_2, 2 sq.c, 3
     * w1_2, 4 y3_2, anything else zf_2.
     */
    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                et.b((et) this.target, view);
                return;
            case 1:
                oq.b((oq.b_2) this.target, view);
                return;
            case 2:
                sq.b((sq.c) this.target, view);
                return;
            case 3:
                w1_2.c((w1_2) this.target, view);
                return;
            case 4:
                y3_2.e((y3_2) this.target, view);
                return;
            // Any kind outside 0 to 4, negatives included, lands here.
            default:
                zf_2.b((zf_2) this.target, view);
                return;
        }
    }
}
