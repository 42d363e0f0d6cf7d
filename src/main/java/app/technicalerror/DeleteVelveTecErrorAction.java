/*
 * RxJava Action that, when run, deletes one captured technical-error row through the reporter's
 * DAO; it shares that DAO with InsertVelveTecErrorConsumer, which creates such rows.
 */
package app.technicalerror;

import com.dalneria.database.entity.VelveTecTechnicalError;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteVelveTecErrorAction implements Action {
  public final VelveTecErrorReporter owner;
  
  public final VelveTecTechnicalError velveTecTechnicalError;
  
  public DeleteVelveTecErrorAction(VelveTecErrorReporter velveTecErrorReporter, VelveTecTechnicalError velveTecTechnicalError) {
    this.owner = velveTecErrorReporter;
    this.velveTecTechnicalError = velveTecTechnicalError;
  }
  
  @Override
  public final void run() {
    VelveTecErrorReporter velveTecErrorReporter = this.owner;
    VelveTecTechnicalError velveTecTechnicalError = this.velveTecTechnicalError;
    // The null checks run only when the action runs, so a null captured in the constructor
    // surfaces as an exception here, inside the stream, rather than at construction.
    Intrinsics.checkNotNullParameter(velveTecErrorReporter, "this$0");
    Intrinsics.checkNotNullParameter(velveTecTechnicalError, "$velveTecTechnicalError");
    velveTecErrorReporter.dao.delete(velveTecTechnicalError);
  }
}
