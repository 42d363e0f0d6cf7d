/*
 * Completion action that writes one debug log line: kind 0 reports that observation ended, and any
 * other kind reports a sent error, as the reporter's kind 1 does.
 */
package app.technicalerror;

import io.reactivex.rxjava3.functions.Action;

public final class TechnicalErrorLogAction implements Action {
  public final int kind;
  
  public TechnicalErrorLogAction(int kind) { this.kind = kind; }
  
  @Override
  public final void run() {
    switch (this.kind) { 
      case 0: 
        timber.log.Timber.d("Done observing technical errors");
        return;
      default: 
        timber.log.Timber.d("Technical error sent");
        return;
    } 
  }
}
