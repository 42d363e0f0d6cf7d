/*
 * Adds Cloudflare Access client headers to outgoing OkHttp requests when the current configuration
 * holds a non-blank service token id and secret. Each call to intercept reads the configuration
 * again from the repository, so a changed token applies from the next request on. When the token
 * is blank, or reading the configuration throws IllegalStateException, the request goes on
 * unchanged.
 */
package net.quameren;

import app.bridge.CloudflareServiceToken;

import app.configuration.ConfigurationRepository;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class CloudAccessHeadersInterceptor implements Interceptor {
    public final ConfigurationRepository configurationRepository;

    public CloudAccessHeadersInterceptor(ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.configurationRepository = configurationRepository;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request;
        try {
            // getCurrentConfig may throw IllegalStateException; the catch below then forwards the
            // original request.
            CloudflareServiceToken cloudflareServiceToken = this.configurationRepository.getCurrentConfig().cloudflareServiceToken;
            String clientId = cloudflareServiceToken.id;
            String clientSecret = cloudflareServiceToken.secret;
            // Both values must be non-blank, so a token with an id but a blank secret sends
            // neither header.
            if (!StringsKt.isBlank(clientId) && !StringsKt.isBlank(clientSecret)) {
                Request originalRequest = chain.request();
                originalRequest.getClass();
                Request.Builder requestBuilder = originalRequest.newBuilder();
                // addHeader appends rather than replaces, so a header of the same name already on
                // the request stays alongside the new one.
                requestBuilder.addHeader("CF-Access-Client-Id", clientId);
                requestBuilder.addHeader("CF-Access-Client-Secret", clientSecret);
                request = requestBuilder.build();
            } else {
                request = chain.request();
            }
        } catch (IllegalStateException exception) {
            // Configuration not available: send the request unchanged.
            request = chain.request();
        }
        return chain.proceed(request);
    }
}
