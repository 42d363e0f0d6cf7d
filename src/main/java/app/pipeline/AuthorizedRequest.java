/*
 * One object serves two unrelated callbacks through three untyped fields. As a function, it calls
 * ScanApi.checkScan with a stored auth token, cage id and request body. As a critical section, it
 * forwards a scheduler, a transport context and an event to DefaultScheduler.b. Which method is
 * valid depends on what the constructor was given, since each method casts the fields to its own
 * types.
 */
package app.pipeline;

import ad.e_2;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.cyroro.data.network.model.CheckScanRequest;

import he.h_2;

import service.ScanApi;

public final class AuthorizedRequest implements SynchronizationGuard.CriticalSection, e_2 {
    public final Object authToken;
    public final Object cageId;
    public final Object requestBody;

    public AuthorizedRequest(Object authToken, Object cageId, Object requestBody) {
        this.authToken = authToken;
        this.cageId = cageId;
        this.requestBody = requestBody;
    }

    @Override
    public final Object apply(Object obj) {
        // The casts assume construction with a String, a String and a CheckScanRequest, so an
        // instance built for execute throws ClassCastException here.
        String authToken = (String) this.authToken;
        String cageId = (String) this.cageId;
        CheckScanRequest checkScanRequest = (CheckScanRequest) this.requestBody;
        ScanApi api = (ScanApi) obj;
        h_2.f(authToken, "$authToken");
        h_2.f(cageId, "$cageId");
        h_2.f(checkScanRequest, "$requestBody");
        // The api instance comes in as the argument, while the credentials and body come from the
        // fields, so one instance always sends the same request.
        return api.checkScan(authToken, cageId, checkScanRequest).d();
    }

    @Override
    public final Object execute() {
        // Here the same three fields must hold a DefaultScheduler, a TransportContext and an
        // EventInternal, in that order.
        return DefaultScheduler.b((DefaultScheduler) this.authToken, (TransportContext) this.cageId, (EventInternal) this.requestBody);
    }
}
