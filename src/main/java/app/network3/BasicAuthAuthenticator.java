/*
 * Answers OkHttp authentication challenges by adding an HTTP Basic Authorization header built from
 * the user and password in the repository's current config. OkHttp passes the failed response to
 * authenticate. Returning a rebuilt request retries it, and returning null gives up and hands the
 * failed response to the caller.
 */
package app.network3;

import app.bridge.Config2;

import app.configuration.ConfigurationRepository;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class BasicAuthAuthenticator implements Authenticator {
    public final ConfigurationRepository configurationRepository;

    public BasicAuthAuthenticator(ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.configurationRepository = configurationRepository;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");

        // If reading the current config throws IllegalStateException, the challenge is declined
        // rather than failing the call.
        try {
            Config2 config = this.configurationRepository.getCurrentConfig();
            String user = config.baseUser;
            String password = config.basePassword;
            // A blank user or password counts as no credentials: null gives up on the challenge.
            if (!StringsKt.isBlank((CharSequence)user) && !StringsKt.isBlank((CharSequence)password)) {
                Charset charset = StandardCharsets.ISO_8859_1;
                Intrinsics.checkNotNullExpressionValue(charset, "ISO_8859_1");
                // Credentials are user, colon and password, encoded as ISO-8859-1 and then Base64;
                // user "a" with password "b" gives the header "Basic YTpi".
                String credentials = user + ':' + password;
                ByteString empty = ByteString.EMPTY;
                Intrinsics.checkNotNullParameter(credentials, "<this>");
                byte[] bytes = credentials.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                String authorization = "Basic " + new ByteString(bytes).base64();
                Request request = response.request();
                // If the failed request already carried these exact credentials, a retry would
                // only be rejected again, so null stops the loop.
                if (authorization.equals(request.header("Authorization"))) {
                    return null;
                }
                Request.Builder builder = new Request.Builder(request);

                builder.header("Authorization", authorization);
                Request authenticated = builder.build();
                return authenticated;
            } else {
                return null;
            }
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
