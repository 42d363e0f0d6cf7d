package net.quameren;

import app.bridge.CloudflareServiceToken;

import app.configuration.ConfigurationRepository;

import fh.d0_2;
import fh.u;
import fh.z_2;

import java.io.IOException;

import kh.f_2;

import kotlin.jvm.internal.Intrinsics;

import ug.l_2;

/**
 * Adds access headers from the current configuration to every outgoing request when both values
 * are present.
 */
public final class CloudAccessHeadersInterceptor implements u {
    public final ConfigurationRepository configurationRepository;

    public CloudAccessHeadersInterceptor(ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.configurationRepository = configurationRepository;
    }

    @Override
    public final d0_2 intercept(u.a_2 chain) throws IOException {
        z_2 request;
        try {
            // getConfiguration may throw IllegalStateException; the catch below then forwards the
            // original request.
            CloudflareServiceToken cloudflareServiceToken = this.configurationRepository.getConfiguration().cloudflareServiceToken;
            String clientId = cloudflareServiceToken.id;
            String clientSecret = cloudflareServiceToken.secret;
            // Headers are added only if both id and secret pass this check; otherwise the request
            // goes out unmodified.
            if (!l_2.b0(clientId) && !l_2.b0(clientSecret)) {
                z_2 originalRequest = ((f_2) chain).e;
                originalRequest.getClass();
                z_2.a_2 requestBuilder = new z_2.a_2(originalRequest);
                requestBuilder.a("CF-Access-Client-Id", clientId);
                requestBuilder.a("CF-Access-Client-Secret", clientSecret);
                request = requestBuilder.b();
            } else {
                request = ((f_2) chain).e;
            }
        } catch (IllegalStateException exception) {
            // Configuration not available: send the request unchanged.
            request = ((f_2) chain).e;
        }
        // Exactly one request, either modified or original, is forwarded.
        return ((f_2) chain).b(request);
    }
}
