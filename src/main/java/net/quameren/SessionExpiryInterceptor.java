package net.quameren;

import fh.d0_2;
import fh.u;

import java.io.IOException;

import kh.f_2;

import kotlin.jvm.internal.Intrinsics;

import session.UserSessionDataSource;

/**
 * Clears the stored user session whenever a response comes back with status 401.
 */
public final class SessionExpiryInterceptor implements u {
    public final UserSessionDataSource userSessionDataSource;

    public SessionExpiryInterceptor(UserSessionDataSource userSessionDataSource) {
        Intrinsics.checkNotNullParameter(userSessionDataSource, "userSessionDataSource");
        this.userSessionDataSource = userSessionDataSource;
    }

    @Override
    public final d0_2 intercept(u.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        d0_2 response = realChain.b(realChain.e);
        // The session is cleared after the response arrives; the response is still returned
        // unchanged and the request is not retried.
        if (response.d == 401) {
            this.userSessionDataSource.clearSession();
        }
        return response;
    }
}
