// Stand-in for the ID-verification SDK's internal class rv (obfuscated name; SDK not served):
// the executor-backed dispatcher the SDK posts its work to.
package com.garsavex.sdk.internal;

import java.util.concurrent.Executor;

public class rv {
    private final Executor executor;

    public rv(Executor executor) {
        this.executor = executor;
    }

    public void b(Runnable task) {
        executor.execute(task);
    }
}
