/*
 * Continuation holding the suspended state of emitInitialConfig in ConfigurationRepositoryImpl:
 * L$0 holds the repository, result the value it is resumed with, and label the resume point.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.cyroro.data.repository.ConfigurationRepositoryImpl", f = "ConfigurationRepositoryImpl.kt", l = {136}, m = "emitInitialConfig")
public final class EmitInitialConfigContinuation extends ContinuationImpl {
    public ConfigurationRepositoryImpl L$0;
    public Object result;
    public int label;
    public final ConfigurationRepositoryImpl this$0;

    public EmitInitialConfigContinuation(ConfigurationRepositoryImpl repository, Continuation<? super EmitInitialConfigContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before this same object is passed back into
        // applyInitialConfig, whose return value is returned unchanged.
        this.label |= Integer.MIN_VALUE;
        return ConfigurationRepositoryImpl.applyInitialConfig(this.this$0, this);
    }
}
