/*
 * Static lookups turn small 1-based integer codes into fixed strings. The class also holds a
 * batch-upload outcome logger, StringBuilder shortcuts, a provider iterator and a reverse status
 * lookup. Lookups that return upper-case constant names give back the four-letter text "null" for
 * an unknown code, while the other lookups throw NullPointerException. statusFromName maps status
 * names back to codes. The methods share no state and need no call order.
 */
package android.support.v4.media;

import androidx.recyclerview.widget.RecyclerView;

import common.CoroutineUtilsKt;

import app.logging2.Logger;

import com.google.android.gms.measurement.internal.zzfr;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import xml.AttributeKind;

import org.xml.sax.Attributes;

import enums.EnumUnboxing;

import callback.Callback;

import javax.inject.Provider;

import serviceimpl.DefaultProvider;

public final class EnumNames {
    /**
     * Logs the result of sending one batch. i is a 1-based outcome code, i2 is the size in bytes,
     * str is shown in parentheses and str2 is an optional label. z silences the success and
     * invalid-token messages. z2 sends processing and request errors to telemetry instead of the
     * error log.
     */
    public static final void logBatchOutcome(int i, String str, int i2, Logger logger, boolean z, boolean z2, String str2) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        // For example, str2 null, i2 512 and str "abc" give "Batch [512 bytes] (abc)". With str2
        // "x" the prefix becomes "Batch x [512 bytes] (abc)".
        String str3 = str2 == null ? "Batch [" + i2 + " bytes] (" + str + ')' : "Batch " + str2 + " [" + i2 + " bytes] (" + str + ')';
        // Code 0 throws NullPointerException. Any other code outside 1 to 8 reaches the default
        // branch and logs nothing.
        if (i == 0) {
            throw null;
        }
        // Case 0 is code 1. For example, code 2 with the prefix above logs "Batch [512 bytes]
        // (abc) failed because of a network error; we will retry later." as an error.
        switch (i - 1) {
            case 0:
                if (!z) {
                    String message = str3 + " sent successfully.";
                    Callback callback = Callback.INSTANCE;
                    Intrinsics.checkNotNullParameter(message, "message");
                    // Success goes through Logger.log with level 2 and the shared Callback rather
                    // than the error helper.
                    Logger.log(logger, 2, message, null, callback);
                    return;
                }
                return;
            case 1:
                Logger.error$default(logger, str3 + " failed because of a network error; we will retry later.", null, 6);
                return;
            case 2:
                if (!z) {
                    Logger.error$default(logger, str3 + " failed because your token is invalid. Make sure that the provided token still exists and you're targeting the relevant Datadog site.", null, 6);
                    return;
                }
                return;
            case 3:
                // A redirect is logged only as a warning, unlike every other failure case.
                Logger.warn$default(logger, str3 + " failed because of a network redirection; the batch was dropped.", null, 6);
                return;
            case 4:
                String str4 = str3 + " failed because of a processing error or invalid data; the batch was dropped.";
                // With z2 set, this message goes to telemetry instead of the error log; request
                // errors below split the same way.
                if (z2) {
                    CoroutineUtilsKt.logTelemetry$default(logger, str4, null, 6);
                    return;
                } else {
                    Logger.error$default(logger, str4, null, 6);
                    return;
                }
            case 5:
                Logger.error$default(logger, str3 + " failed because of a server processing error; we will retry later.", null, 6);
                return;
            case 6:
                String str5 = str3 + " failed because of a request error; we will retry later.";
                if (z2) {
                    CoroutineUtilsKt.logTelemetry$default(logger, str5, null, 6);
                    return;
                } else {
                    Logger.error$default(logger, str5, null, 6);
                    return;
                }
            case 7:
                Logger.error$default(logger, str3 + " failed because of an unknown error; the batch was dropped.", null, 6);
                return;
            default:
                return;
        }
    }

    /**
     * Codes 1 to 4 map to feature names; any other code throws NullPointerException.
     */
    public static String telemetryFeatureName(int i) {
        if (i == 1) {
            return "Logging";
        }
        if (i == 2) {
            return "Crash Reporting";
        }
        if (i == 3) {
            return "Tracing";
        }
        if (i == 4) {
            return "RUM";
        }
        throw null;
    }

    /**
     * Gives the same strings as connectionStatusKey and FormatUtils.connectionStateName for codes
     * 1 to 3; other codes throw NullPointerException.
     */
    public static String connectionStatusLabel(int i) {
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

    public static String connectionStatusKey(int i) {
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
     * Codes 1 to 11 give lower-case resource types, in the same order as resourceTypeConstant.
     * Code 0 or 12 throws NullPointerException.
     */
    public static String resourceTypeLabel(int i) {
        if (i == 1) {
            return "document";
        }
        if (i == 2) {
            return "xhr";
        }
        if (i == 3) {
            return "beacon";
        }
        if (i == 4) {
            return "fetch";
        }
        if (i == 5) {
            return "css";
        }
        if (i == 6) {
            return "js";
        }
        if (i == 7) {
            return "image";
        }
        if (i == 8) {
            return "font";
        }
        if (i == 9) {
            return "media";
        }
        if (i == 10) {
            return "other";
        }
        if (i == 11) {
            return "native";
        }
        throw null;
    }

    /**
     * Uses the same codes as environmentUrl, so each name here pairs with that method's base URL
     * for the same code.
     */
    public static String environmentName(int i) {
        if (i == 1) {
            return "development";
        }
        if (i == 2) {
            return "sandbox";
        }
        if (i == 3) {
            return "production";
        }
        throw null;
    }

    /**
     * Each returned base URL ends with a slash; codes other than 1 to 3 throw
     * NullPointerException.
     */
    public static String environmentUrl(int i) {
        if (i == 1) {
            return "http://10.0.2.2:3000/";
        }
        if (i == 2) {
            return "https://api.sandbox.braintreegateway.com/";
        }
        if (i == 3) {
            return "https://api.braintreegateway.com/";
        }
        throw null;
    }

    /**
     * True only for codes 2, 6 and 7 and false for 1, 3, 4, 5 and 8; any other code throws
     * NullPointerException.
     */
    public static boolean flagForSite(int i) {
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return true;
        }
        if (i == 7) {
            return true;
        }
        if (i == 8) {
            return false;
        }
        throw null;
    }

    /**
     * Uses the same codes as categoryConstantName, though the spellings differ: code 2 gives
     * "signup" here and "SIGN_UP" there.
     */
    public static String gameCategory(int i) {
        if (i == 1) {
            return "all-games";
        }
        if (i == 2) {
            return "signup";
        }
        if (i == 3) {
            return "sportsbook";
        }
        throw null;
    }

    /**
     * Looks up the local name of the attribute at index i and returns the ordinal of the
     * AttributeKind that fromName gives for it.
     */
    public static int attributeKindOrdinal(Attributes attributes, int i) {
        return AttributeKind.Companion.fromName(attributes.getLocalName(i)).ordinal();
    }

    /**
     * The builder is changed in place, so the appended text stays in it. The returned string is
     * the builder's whole content, not only the appended part.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    /**
     * For example, a builder holding "x=" with 42 and ';' returns "x=42;".
     */
    public static String appendLongChar(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String concatTwo(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String concatThree(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void logError(zzfr service, String str) {
        service.zzay().zzk().zza(str);
    }

    public static int[] _values() {
        return EnumUnboxing.values(11);
    }

    /**
     * Any Throwable from building the provider is rethrown as ServiceConfigurationError, keeping
     * its message and cause. The iterator comes from a fixed-size list, so calling remove on it is
     * unsupported.
     */
    public static Iterator loadProviders() {
        try {
            return Arrays.asList(new Provider[]{new DefaultProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /**
     * An unknown code returns the four-letter text "null", not a null reference or an exception.
     */
    public static String categoryConstantName(int i) {
        if (i == 1) {
            return "ALL_GAMES";
        }
        if (i == 2) {
            return "SIGN_UP";
        }
        return i == 3 ? "SPORTSBOOK" : "null";
    }

    /**
     * Gives the same strings as statusEnumName and FormatUtils.connectionStatusConstant;
     * statusFromName reverses this mapping.
     */
    public static String statusConstantName(int i) {
        if (i == 1) {
            return "CONNECTED";
        }
        if (i == 2) {
            return "NOT_CONNECTED";
        }
        return i == 3 ? "MAYBE" : "null";
    }

    public static String statusEnumName(int i) {
        if (i == 1) {
            return "CONNECTED";
        }
        if (i == 2) {
            return "NOT_CONNECTED";
        }
        return i == 3 ? "MAYBE" : "null";
    }

    public static String resourceTypeConstant(int i) {
        if (i == 1) {
            return "DOCUMENT";
        }
        if (i == 2) {
            return "XHR";
        }
        if (i == 3) {
            return "BEACON";
        }
        if (i == 4) {
            return "FETCH";
        }
        if (i == 5) {
            return "CSS";
        }
        if (i == 6) {
            return "JS";
        }
        if (i == 7) {
            return "IMAGE";
        }
        if (i == 8) {
            return "FONT";
        }
        if (i == 9) {
            return "MEDIA";
        }
        if (i == 10) {
            return "OTHER";
        }
        return i == 11 ? "NATIVE" : "null";
    }

    public static String trackingStateName(int i) {
        if (i == 1) {
            return "NOT_TRACKED";
        }
        if (i == 2) {
            return "TRACKED";
        }
        return i == 3 ? "EXPIRED" : "null";
    }

    /**
     * Reverses statusConstantName, so "MAYBE" gives 3. Matching is exact and case-sensitive, so
     * "maybe" ends in IllegalArgumentException with the name appended to the message. A null name
     * is rejected first with its own NullPointerException.
     */
    public static int statusFromName(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("CONNECTED")) {
            return 1;
        }
        if (str.equals("NOT_CONNECTED")) {
            return 2;
        }
        if (str.equals("MAYBE")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.datadog.android.rum.model.ErrorEvent.Status.".concat(str));
    }
}
