package app.technicalerror;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer that logs the received item as a Throwable under one of three messages chosen by
 * kind: 0 database observation, 1 sending, any other value interval.
 */
public final class TechnicalErrorLogConsumer implements Consumer {
  public final int kind;
  
  public TechnicalErrorLogConsumer(int kind) { this.kind = kind; }
  
  @Override
  public final void accept(Object error) {
    switch (this.kind) { 
      case 0: 
        timber.log.Timber.e((Throwable)error, "error observing technical errors database.");
        return;
      case 1: 
        timber.log.Timber.e((Throwable)error, "Technical error sending error");
        return;
      default: 
        timber.log.Timber.e((Throwable)error, "Interval error");
        return;
    } 
  }
}
