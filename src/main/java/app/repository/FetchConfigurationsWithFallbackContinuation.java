/*
 * Continuation holding the suspended state of fetchConfigurationsWithFallback in
 * ConfigurationRepositoryImpl, which has two suspension points. On resumption it stores the value,
 * sets the sign bit of label and calls fetchConfigWithFallback with itself.
 */
package app.repository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.Result;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.cyroro.data.repository.ConfigurationRepositoryImpl", f = "ConfigurationRepositoryImpl.kt", l = {148, 152}, m = "fetchConfigurationsWithFallback-IoAF18A")
public final class FetchConfigurationsWithFallbackContinuation extends ContinuationImpl {
    public ConfigurationRepositoryImpl L$0;
    public Object result;
    public int label;
    public final ConfigurationRepositoryImpl this$0;

    public FetchConfigurationsWithFallbackContinuation(ConfigurationRepositoryImpl repository, Continuation<? super FetchConfigurationsWithFallbackContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchConfigWithFallback = ConfigurationRepositoryImpl.fetchConfigWithFallback(this.this$0, this);
        // COROUTINE_SUSPENDED is passed through untouched so the caller keeps waiting. Any other
        // value is wrapped in kotlin.Result, which is the form the resumed caller receives.
        return fetchConfigWithFallback == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchConfigWithFallback : new Result<>(fetchConfigWithFallback);
    }
}
