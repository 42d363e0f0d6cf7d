package util;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Small helpers that the view bindings, the geolocation manager, the server-time offset and the
 * camera's request processor share.
 */
public final class CoroutineUtilsKt {
  public CoroutineUtilsKt() {
  }

  /** The view with the given id among rootView's descendants, or null. */
  @Nullable
  public static <T extends View> T findChildViewById(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  /** The same lookup, under the name the merged-views binding uses. */
  @Nullable
  public static <T extends View> T findViewById(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  /** The throwable's stack trace as printed by printStackTrace. */
  public static String stackTraceString(Throwable throwable) {
    StringWriter writer = new StringWriter();
    throwable.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }

  /** The double rounded to the nearest long, halves up. */
  public static long roundToLong(double value) {
    if (Double.isNaN(value)) {
      throw new IllegalArgumentException("Cannot round NaN value.");
    }
    return Math.round(value);
  }

  /** Throws IllegalStateException with the message when the condition is false. */
  public static void checkState(boolean condition, String message) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
