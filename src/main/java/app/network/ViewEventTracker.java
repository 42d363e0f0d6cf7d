/*
 * Holds two untyped slots, owner and delegate, whose meaning depends on which constructor filled
 * them. Each method casts the slots back to the types that one particular constructor stored. The
 * class serves as a response-or-error pair for ResponseObservable, a reader of the
 * PREF_PREVIEW_HEIGHT_KEY value, a touch handler and a bundle builder for beacons and a region.
 * Calling a method on an object built by a different constructor fails with a ClassCastException
 * or a NullPointerException.
 */
package app.network;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import he.h_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import qi.z_2;

import uh.k_2;

public final class ViewEventTracker {
    public Object owner;
    public Object delegate;

    public ViewEventTracker(Context context, int i) {
        // Stores the application context rather than the given one, so a short-lived context isn't
        // kept alive by this object.
        this.owner = context.getApplicationContext();
        this.delegate = new y8.a_2(i);
    }

	public ViewEventTracker() {
	}

	public ViewEventTracker(Object owner) {
        this.owner = owner;
        // Records the thread that created the object in delegate.
        this.delegate = Thread.currentThread();
	}

	public ViewEventTracker(LinkedHashMap map, a7.d_2 mapper) {
		// getClass only null-checks mapper, which isn't kept, and delegate stays null.
		mapper.getClass();
		h_2.f(map, "map");
		this.owner = map;
		this.delegate = null;
	}

	public ViewEventTracker(z_2 response, Throwable error) {
        this.owner = response;
        this.delegate = error;
	}

	public ViewEventTracker(Collection beacons, k_2 region) {
		synchronized (beacons) {
			this.owner = beacons;
		}
		this.delegate = region;
	}

    public ViewEventTracker(Context context, a7.b_2 tracker) {
        h_2.f(context, "context");
        s1.e_2 detector = new s1.e_2(context, tracker);
        this.owner = tracker;
        this.delegate = detector;
    }

    /**
     * Valid only on an object made by the Context-and-int constructor, which fills owner with a
     * Context and delegate with a y8.a_2.
     */
    public final String getPreviewHeight() {
        return ((y8.a_2) this.delegate).d((Context) this.owner, "PREF_PREVIEW_HEIGHT_KEY");
    }

    /**
     * Needs the Context-and-a7.b_2 constructor. Every event is first passed on through the
     * delegate, and the extra work below runs only on ACTION_UP.
     */
    public final void handleTouchEvent(MotionEvent motionEvent) {
        h_2.f(motionEvent, "event");
        ((s1.e_2) this.delegate).a.a.onTouchEvent(motionEvent);
		// ACTION_UP
		if (motionEvent.getActionMasked() == 1) {
			a7.b_2 tracker = (a7.b_2) this.owner;
			tracker.getClass();
			Window window = tracker.a.get();
			View rootView = window == null ? null : window.getDecorView();
			t6.d_2 current = tracker.e;
			// Something is reported only when tracker.e holds a current value and both the
			// window's decor view and tracker.f's view are still present.
			if (current != null) {
				t6.f_2 monitor = t6.c.c;
				View view = tracker.f.get();
				if (rootView != null && view != null) {
					LinkedHashMap attributes = tracker.b(view, a2.a_2.G(view.getId()), motionEvent);
					a2.a_2.E(tracker.c_4, view);
					monitor.k(current, "", attributes);
				}
			}
			// State is reset on every ACTION_UP, whether or not anything was reported, so the next
			// touch sequence starts fresh.
			tracker.f.clear();
			tracker.e = null;
			tracker.h = 0.0f;
			tracker.g = 0.0f;
		}
    }

	/**
	 * Needs the Collection-and-region constructor. The beacons are copied into a new ArrayList so
	 * that a serializable list goes into the bundle, and each element is cast to uh.c, so any
	 * other element type throws ClassCastException.
	 */
	public final Bundle createBundle() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("region", (k_2) this.delegate);
		ArrayList arrayList = new ArrayList();
		Iterator it = ((Collection) this.owner).iterator();
		while (it.hasNext()) {
			arrayList.add((uh.c) it.next());
		}
		bundle.putSerializable("beacons", arrayList);
		return bundle;
	}
}
