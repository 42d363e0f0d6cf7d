/*
 * Ignores the emitted value and calls runScheduledCheck on the service with the delay and the
 * primary-or-supplementary flag captured at construction, so one instance always repeats the same
 * call.
 */
package velvetec.service;

import com.cyroro.velvetec.presentation.VelveTecService;

public final class ScheduledCheckConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final long delayMillis;
    public final boolean supplementary;
    public final VelveTecService service;

    @Override 
    public final void accept(Object obj) {
        service.runScheduledCheck(delayMillis, supplementary);
    }

    public ScheduledCheckConsumer(VelveTecService service, boolean supplementary, long delayMillis) {
        this.service = service;
        this.supplementary = supplementary;
        this.delayMillis = delayMillis;
    }
}
