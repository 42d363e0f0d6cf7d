/*
 * Implements i_2 with a tracker holding an SDK version string, a store, a time provider and a
 * clock, plus an insertion-ordered set that is emptied on every call to a. EventIdentity is a
 * value pair of a required message and an optional kind. Its equality and hash follow that
 * content, so equal pairs collapse to one entry in a hash-based set.
 */
package app.analytics;

import e6.b_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;

import t6.i_2;

import x6.d_2;

public final class SessionEventTracker implements i_2 {
  public final String sdkVersion;
  public final d_2 store;
  public final b_2 timeProvider;
  public final b6.b_2 sessionClock;
  /**
   * A raw LinkedHashSet keeps insertion order and drops entries equal by equals and hashCode, such
   * as two EventIdentity objects with the same message and kind.
   */
  public final LinkedHashSet pendingIdentities = new LinkedHashSet();

  public SessionEventTracker(String sdkVersion, d_2 store, b_2 timeProvider,
      b6.a_2 sessionClock) {
    Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
    Intrinsics.checkNotNullParameter(timeProvider, "timeProvider");
    this.sdkVersion = sdkVersion;
    this.store = store;
    this.timeProvider = timeProvider;
    this.sessionClock = sessionClock;
  }

  @Override public final void a(String sessionId, boolean forced) {
    Intrinsics.checkNotNullParameter(sessionId, "sessionId");
    // Clears the set on every call; sessionId is only null-checked and forced is not consulted.
    this.pendingIdentities.clear();
  }

  public static final class EventIdentity {
    public final String message;
    public final String kind;

    public EventIdentity(String message, String kind) {
      Intrinsics.checkNotNullParameter(message, "message");
      this.message = message;
      this.kind = kind;
    }

    public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof EventIdentity)) return false;
      EventIdentity that = (EventIdentity) other;
      if (!Intrinsics.areEqual(this.message, that.message)) return false;
      if (!Intrinsics.areEqual(this.kind, that.kind)) return false;
      return true;
    }

    public final int hashCode() {
      int result = this.message.hashCode();
      // A null kind contributes 0, so message "a" with kind null hashes to 97 * 31 = 3007; message
      // cannot be null here because the constructor rejects it.
      result = (result * 31) + (this.kind == null ? 0 : this.kind.hashCode());
      return result;
    }

    public final String toString() {
      return "EventIdentity(message=" + this.message + ", kind=" + this.kind + ")";
    }
  }
}
