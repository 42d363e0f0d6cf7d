/*
 * An image-reader callback and unrelated static helpers share this class. The callback passes each
 * reader whose image is available straight to ImageCapture.k and keeps nothing. The helpers cover
 * StringBuilder and concatenation shortcuts, a two-entry map filler, an int hash mixer, intake
 * base URLs and more code-to-name lookups. Lower-case lookups throw NullPointerException on an
 * unknown code. Upper-case ones, including layerTypeName and documentTypeName, return the text
 * "null".
 */
package android.support.v4.media;

import com.google.android.play.core.internal.zzag;
import com.google.android.play.core.tasks.zzi;
import com.garsavex.sdk.camera.core.ImageCapture;
import com.garsavex.sdk.camera.core.impl.ImageReaderProxy;

import java.util.HashMap;

public final class LogEndpoints implements ImageReaderProxy.OnImageAvailableListener {
    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        ImageCapture.k(imageReaderProxy);
    }

    /**
     * Passes str and its arguments to logger.zzd, then returns a new zzi that the call never
     * touches.
     */
    public static zzi callAndCreateTask(zzag logger, String str, Object[] objArr) {
        logger.zzd(str, objArr);
        return new zzi();
    }

    /**
     * Stores num→str and then i→str2, so when num equals i, str2 replaces str. The boxed i used as
     * the second key is returned.
     */
    public static Integer putPair(HashMap hashMap, Integer num, String str, int i, String str2) {
        hashMap.put(num, str);
        Integer valueOf = Integer.valueOf(i);
        hashMap.put(valueOf, str2);
        return valueOf;
    }

    public static String concatFive(String str, String str2, String str3, String str4, String str5) {
        return str + str2 + str3 + str4 + str5;
    }

    public static StringBuilder newBuilderChar(char c) {
        return new StringBuilder().append(c);
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderThree(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    /**
     * Appends to sb in place and returns nothing, so the result must be read from sb.
     */
    public static void appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * True only for codes 4 and 6; every other value, negatives included, is false.
     */
    public static final boolean isFailureCode(int i) {
        return i == 6 || i == 4;
    }

    /**
     * Codes 1 to 5 pick a fixed intake base URL. Code 0 throws NullPointerException, and any other
     * code, negative or above 5, throws errors.UnknownBranch.
     */
    public static final String intakeUrl(int i) {
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 == 0) {
            return "https://logs.browser-intake-datadoghq.com";
        }
        if (i2 == 1) {
            return "https://logs.browser-intake-us3-datadoghq.com";
        }
        if (i2 == 2) {
            return "https://logs.browser-intake-us5-datadoghq.com";
        }
        if (i2 == 3) {
            return "https://logs.browser-intake-ddog-gov.com";
        }
        if (i2 == 4) {
            return "https://mobile-http-intake.logs.datadoghq.eu";
        }
        throw new errors.UnknownBranch();
    }

    /**
     * Identical to sourceKey. sourceConstantName and sourceEnumName return the upper-case forms
     * but give "null" instead of throwing.
     */
    public static String sourceLabel(int i) {
        if (i == 1) {
            return "user";
        }
        if (i == 2) {
            return "synthetics";
        }
        if (i == 3) {
            return "ci_test";
        }
        throw null;
    }

    public static String sourceKey(int i) {
        if (i == 1) {
            return "user";
        }
        if (i == 2) {
            return "synthetics";
        }
        if (i == 3) {
            return "ci_test";
        }
        throw null;
    }

    public static String deviceKey(int i) {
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

    /**
     * Int arithmetic wraps on overflow. For example, "a" has hash code 97, so hashMix("a", 1, 31)
     * is (97 + 1) * 31 = 3038.
     */
    public static int hashMix(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Code 4 returns the upper-case name "NULL", which differs from the lower-case "null" returned
     * for an unknown code.
     */
    public static String layerTypeName(int i) {
        if (i == 1) {
            return "PRE_COMP";
        }
        if (i == 2) {
            return "SOLID";
        }
        if (i == 3) {
            return "IMAGE";
        }
        if (i == 4) {
            return "NULL";
        }
        if (i == 5) {
            return "SHAPE";
        }
        if (i == 6) {
            return "TEXT";
        }
        return i == 7 ? "UNKNOWN" : "null";
    }

    public static String sourceConstantName(int i) {
        if (i == 1) {
            return "USER";
        }
        if (i == 2) {
            return "SYNTHETICS";
        }
        return i == 3 ? "CI_TEST" : "null";
    }

    public static String sourceEnumName(int i) {
        if (i == 1) {
            return "USER";
        }
        if (i == 2) {
            return "SYNTHETICS";
        }
        return i == 3 ? "CI_TEST" : "null";
    }

    public static String deviceConstant(int i) {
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

    /**
     * Only codes 1 and 2 are named; anything else returns "null".
     */
    public static String documentTypeName(int i) {
        if (i == 1) {
            return "Document";
        }
        return i == 2 ? "RenderOptions" : "null";
    }
}
