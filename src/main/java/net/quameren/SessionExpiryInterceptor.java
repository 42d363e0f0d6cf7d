/*
 * Passes each request on unchanged and clears the stored user session when the response status is
 * 401, returning the response in every case.
 */
package net.quameren;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import app.session.UserSessionDataSource;

public final class SessionExpiryInterceptor implements Interceptor {
    public final UserSessionDataSource userSessionDataSource;

    public SessionExpiryInterceptor(UserSessionDataSource userSessionDataSource) {
        Intrinsics.checkNotNullParameter(userSessionDataSource, "userSessionDataSource");
        this.userSessionDataSource = userSessionDataSource;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Response response = realChain.proceed(realChain.request());
        // Only exactly 401 triggers the clear; 403 and other failures leave the session as it is.
        if (response.code() == 401) {
            this.userSessionDataSource.clearSession();
        }
        return response;
    }
}
