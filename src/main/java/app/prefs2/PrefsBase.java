/*
 * Shared read/write logic over whatever SharedPreferences a subclass supplies. put picks a typed
 * edit by the runtime class of the value and commits it through commitEdit. remove deletes a key
 * and reports a failed commit. Each nested class is a one-argument Kotlin lambda that writes or
 * removes a single key on an editor.
 */
package app.prefs2;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public abstract class PrefsBase {
    /**
     * The stored value is read through Number.intValue, so put only builds this for an Integer.
     */
    public static final class PutIntEdit extends Lambda implements Function1 {
        public final String key;
        public final Object value;

        public PutIntEdit(String key, Object obj) {
            super(1);
            this.key = key;
            this.value = obj;
        }

        @Override
        public final Object invoke(Object obj) {
            // Fails fast when invoked with a null editor.
            Intrinsics.checkNotNullParameter((SharedPreferences.Editor) obj, "$this$edit");
            ((SharedPreferences.Editor) obj).putInt(this.key, ((Number) this.value).intValue());
            return Unit.INSTANCE;
        }
    }

    public static final class PutBooleanEdit extends Lambda implements Function1 {
        public final String key;
        public final Object value;

        public PutBooleanEdit(String key, Object obj) {
            super(1);
            this.key = key;
            this.value = obj;
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((SharedPreferences.Editor) obj, "$this$edit");
            ((SharedPreferences.Editor) obj).putBoolean(this.key, ((Boolean) this.value).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Reached only for a Float value; a Double goes to the unsupported-type error in put.
     */
    public static final class PutFloatEdit extends Lambda implements Function1 {
        public final String key;
        public final Object value;

        public PutFloatEdit(String key, Object obj) {
            super(1);
            this.key = key;
            this.value = obj;
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((SharedPreferences.Editor) obj, "$this$edit");
            ((SharedPreferences.Editor) obj).putFloat(this.key, ((Number) this.value).floatValue());
            return Unit.INSTANCE;
        }
    }

    public static final class PutLongEdit extends Lambda implements Function1 {
        public final String key;
        public final Object value;

        public PutLongEdit(String key, Object obj) {
            super(1);
            this.key = key;
            this.value = obj;
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((SharedPreferences.Editor) obj, "$this$edit");
            ((SharedPreferences.Editor) obj).putLong(this.key, ((Number) this.value).longValue());
            return Unit.INSTANCE;
        }
    }

    public static final class PutStringEdit extends Lambda implements Function1 {
        public final String key;
        public final Object value;

        public PutStringEdit(String key, Object obj) {
            super(1);
            this.key = key;
            this.value = obj;
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((SharedPreferences.Editor) obj, "$this$edit");
            ((SharedPreferences.Editor) obj).putString(this.key, (String) this.value);
            return Unit.INSTANCE;
        }
    }

    public static final class RemoveEdit extends Lambda implements Function1 {
        public final String key;

        public RemoveEdit(String key) {
            super(1);
            this.key = key;
        }

        @Override
        public final Object invoke(Object obj) {
            Intrinsics.checkNotNullParameter((SharedPreferences.Editor) obj, "$this$edit");
            ((SharedPreferences.Editor) obj).remove(this.key);
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens one editor, lets the function stage its changes, then commits synchronously, so the
     * return is true only once the write has reached storage.
     */
    public static boolean commitEdit(SharedPreferences sharedPreferences, Function1 function1) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "this");
        function1.invoke(edit);
        return edit.commit();
    }

    /**
     * Returns null when the key is absent or when no value has been stored under it.
     */
    public static String getString(PrefsBase prefsBase, String str) {
        // Calling getClass throws NullPointerException on a null prefsBase before any lookup.
        prefsBase.getClass();
        Intrinsics.checkNotNullParameter(str, "key");
        return prefsBase.getPreferences().getString(str, (String) null);
    }

    public abstract SharedPreferences getPreferences();

    /**
     * Dispatches on the value's runtime class and commits each write on its own; for example,
     * put("n", 5) autoboxes to Integer and stores an int.
     */
    public final void put(String str, Object obj) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(obj, "value");
        SharedPreferences preferences = getPreferences();
        // Order matters only for readability, since these five types don't overlap; Double, Short
        // and other types fall through to the exception.
        if (obj instanceof String) {
            commitEdit(preferences, new PutStringEdit(str, obj));
        } else if (obj instanceof Integer) {
            commitEdit(preferences, new PutIntEdit(str, obj));
        } else if (obj instanceof Boolean) {
            commitEdit(preferences, new PutBooleanEdit(str, obj));
        } else if (obj instanceof Float) {
            commitEdit(preferences, new PutFloatEdit(str, obj));
        } else if (obj instanceof Long) {
            commitEdit(preferences, new PutLongEdit(str, obj));
        } else {
            // The commit result is not checked in this method; a failed write is silent here.
            throw new IllegalArgumentException("Type " + obj.getClass() + " not supported");
        }
    }

    public final void remove(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        // An absent key is a no-op, so no commit is made and nothing is thrown; an exception comes
        // only when a present key fails to commit.
        if (getPreferences().contains(str) && !commitEdit(getPreferences(), new RemoveEdit(str))) {
            throw new IllegalStateException("error removing " + str);
        }
    }
}
