/*
 * Static string, map and arithmetic helpers sit here beside more code-to-name lookups, with no
 * shared state. As in EnumNames, lookups that return lower-case names throw NullPointerException
 * for an unknown code. The upper-case constant-name lookups and storageTypeName return the text
 * "null" instead.
 */
package android.support.v4.media;

import com.google.android.gms.measurement.internal.zzfr;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import config.source.BooleanSource;

public final class FormatUtils {
    /**
     * i only sets the builder's initial capacity, not its content, so buildString(16, "id", 7)
     * returns "id7".
     */
    public static String buildString(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    public static String appendClassName(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
        return sb.toString();
    }

    public static String concatMixed(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    /**
     * The builder keeps the appended text, and the return value is its full content.
     */
    public static String appendIntString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Each int is the value for the key that follows it, except i, placed before the map, which
     * goes with str. A repeated key keeps the later value, so if str4 equals str, i4 wins.
     */
    public static void putAllEntries(int i, HashMap map, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        map.put(str, Integer.valueOf(i));
        map.put(str2, Integer.valueOf(i2));
        map.put(str3, Integer.valueOf(i3));
        map.put(str4, Integer.valueOf(i4));
    }

    public static void logInfo(zzfr service, String str) {
        service.zzay().zzj().zza(str);
    }

    /**
     * Reads the boolean at index i and rejects null with Kotlin's null check, naming str in the
     * error, instead of unboxing null.
     */
    public static boolean getRequiredBoolean(BooleanSource source, int i, String str) {
        Boolean bool = source.get(i);
        Intrinsics.checkNotNullExpressionValue(bool, str);
        return bool.booleanValue();
    }

    /**
     * Same mapping as deviceTypeLabel and LogEndpoints.deviceKey; codes outside 1 to 7 throw
     * NullPointerException.
     */
    public static String deviceTypeName(int i) {
        if (i == 1) {
            return "mobile";
        }
        if (i == 2) {
            return "desktop";
        }
        if (i == 3) {
            return "tablet";
        }
        if (i == 4) {
            return "tv";
        }
        if (i == 5) {
            return "gaming_console";
        }
        if (i == 6) {
            return "bot";
        }
        if (i == 7) {
            return "other";
        }
        throw null;
    }

    public static String deviceTypeLabel(int i) {
        if (i == 1) {
            return "mobile";
        }
        if (i == 2) {
            return "desktop";
        }
        if (i == 3) {
            return "tablet";
        }
        if (i == 4) {
            return "tv";
        }
        if (i == 5) {
            return "gaming_console";
        }
        if (i == 6) {
            return "bot";
        }
        if (i == 7) {
            return "other";
        }
        throw null;
    }

    public static String connectionStateName(int i) {
        if (i == 1) {
            return "connected";
        }
        if (i == 2) {
            return "not_connected";
        }
        if (i == 3) {
            return "maybe";
        }
        throw null;
    }

    /**
     * Subtracts f2, scales by f3 and adds f4, so lerpFloat(5, 1, 2, 3) is (5 - 1) * 2 + 3 = 11.
     */
    public static float lerpFloat(float f, float f2, float f3, float f4) {
        return (f - f2) * f3 + f4;
    }

    /**
     * Only codes 1 and 2 have names; any other code, including 0, returns the text "null".
     */
    public static String storageTypeName(int i) {
        if (i == 1) {
            return "S3";
        }
        return i == 2 ? "CMS" : "null";
    }

    /**
     * Same strings as deviceTypeEnumName and LogEndpoints.deviceConstant; an unknown code gives
     * "null" rather than throwing.
     */
    public static String deviceTypeConstant(int i) {
        if (i == 1) {
            return "MOBILE";
        }
        if (i == 2) {
            return "DESKTOP";
        }
        if (i == 3) {
            return "TABLET";
        }
        if (i == 4) {
            return "TV";
        }
        if (i == 5) {
            return "GAMING_CONSOLE";
        }
        if (i == 6) {
            return "BOT";
        }
        return i == 7 ? "OTHER" : "null";
    }

    public static String deviceTypeEnumName(int i) {
        if (i == 1) {
            return "MOBILE";
        }
        if (i == 2) {
            return "DESKTOP";
        }
        if (i == 3) {
            return "TABLET";
        }
        if (i == 4) {
            return "TV";
        }
        if (i == 5) {
            return "GAMING_CONSOLE";
        }
        if (i == 6) {
            return "BOT";
        }
        return i == 7 ? "OTHER" : "null";
    }

    public static String connectionStatusConstant(int i) {
        if (i == 1) {
            return "CONNECTED";
        }
        if (i == 2) {
            return "NOT_CONNECTED";
        }
        return i == 3 ? "MAYBE" : "null";
    }

    public static String sizeName(int i) {
        if (i == 1) {
            return "SMALL";
        }
        if (i == 2) {
            return "MEDIUM";
        }
        return i == 3 ? "LARGE" : "null";
    }
}
