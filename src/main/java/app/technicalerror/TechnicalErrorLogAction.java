package app.technicalerror;

import io.reactivex.rxjava3.functions.Action;

public final class TechnicalErrorLogAction implements Action {
  public final int kind;
  
  public TechnicalErrorLogAction(int kind) { this.kind = kind; }
  
  @Override
  public final void run() {
    // Kind 0 logs the end of observation; any other kind logs a completed send.
    switch (this.kind) { 
      case 0: 
        ui.a_2.a.a("Done observing technical errors");
        return;
      default: 
        ui.a_2.a.a("Technical error sent");
        return;
    } 
  }
}
