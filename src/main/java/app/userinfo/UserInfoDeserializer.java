/*
 * Turns a serialized user info string back into a UserInfo through its JSON factory. On a JSON
 * parse failure it logs the raw input and returns null; other exceptions propagate to the caller.
 */
package app.userinfo;

import com.google.gson.JsonParseException;

import app.logging2.Logger;

import common.CoroutineUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import persistence.Deserializer;

import java.util.Arrays;
import java.util.Locale;

import user.UserInfo;

public final class UserInfoDeserializer implements Deserializer {
    public final Logger logger;

    public UserInfoDeserializer(Logger internalLogger) {
        Intrinsics.checkNotNullParameter(internalLogger, "internalLogger");
        this.logger = internalLogger;
    }

    @Override
    public Object deserialize(String data) {
        String serializedUserInfo = data;
        UserInfo u = null;
        try {
            // Only JsonParseException is caught below; any other failure from fromJson escapes
            // this method.
            UserInfo deserializedUserInfo = UserInfo.Companion.fromJson(serializedUserInfo);
            u = deserializedUserInfo;
        } catch (JsonParseException e) {
            JsonParseException e2 = e;
            Logger logger2 = this.logger;
            // The raw input is included in the log message so the failing text can be inspected.
            String format = String.format(Locale.US, "Error while trying to deserialize the serialized UserInfo: %s", Arrays.copyOf(new Object[]{serializedUserInfo}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, this, *args)");
            CoroutineUtilsKt.logError(logger2, format, e2, 4);
        }
        // Null means the input could not be parsed.
        return u;
    }
}
