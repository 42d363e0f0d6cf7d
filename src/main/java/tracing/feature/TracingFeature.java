/*
 * Provides a single shared instance of a subclass of c. Both factory methods cast the general
 * feature configuration to f_2.d_2.d_3 and build their results from it and from static fields and
 * calls of n5.a_2. g passes the context and the name "tracing" to c.e.
 */
package tracing.feature;

import android.content.Context;

import e6.b_2;

import fh.i_2;

import java.util.concurrent.ExecutorService;

import rum.credentials.f_2;

import n5.c;

import t5.d_2;

import u5.g_2;

public final class TracingFeature extends c {
    public static final TracingFeature INSTANCE = new TracingFeature();

    @Override
    public final g_2 a(Context context, f_2.d_2 featureConfiguration) {
        // A configuration of any other type makes this cast throw ClassCastException.
        f_2.d_2.d_3 tracingConfiguration = (f_2.d_2.d_3) featureConfiguration;
        z5.a_2 coreComponent = n5.a_2.j;
        ExecutorService executorService = n5.a_2.c();
        b_2 sharedHandler = n5.a_2.i;
        d_2 coreSettings = n5.a_2.g;
        p6.b_2 mutableUserInfoHolder = n5.a_2.k;
        c6.b_2 coreService = n5.a_2.p;
        String coreLabel = n5.a_2.w;
        j6.a_2 logger = f6.c.a;
        i6.c responseMapper = tracingConfiguration.c;
        i_2[] httpSpecs = n5.a_2.c;
        // Uses ten of the values read above, with null as the last constructor argument.
        return new h6.a_2(coreComponent, context, executorService, sharedHandler, coreSettings, mutableUserInfoHolder, coreService, coreLabel, logger, responseMapper, null);
    }

    @Override
    public final s5.c b(f_2.d_2 featureConfiguration) {
        f_2.d_2.d_3 tracingConfiguration = (f_2.d_2.d_3) featureConfiguration;
        // Combines field a of the configuration with two static fields of n5.a_2 and the results
        // of two of its static calls.
        return new q7.a_2(tracingConfiguration.a, n5.a_2.n, n5.a_2.r, n5.a_2.s, n5.a_2.b(), n5.a_2.a());
    }

    @Override
    public final void g(Context context) {
        c.e(context, "tracing", f6.c.a);
    }
}
