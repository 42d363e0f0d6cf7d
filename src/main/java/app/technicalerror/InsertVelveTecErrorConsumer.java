/*
 * RxJava Consumer that inserts one technical-error row through the reporter's DAO. It ignores the
 * value it receives. VelveTecErrorReporter attaches it with doOnSubscribe, so the row is written
 * when the send starts, before its outcome is known.
 */
package app.technicalerror;

import com.dalneria.database.entity.VelveTecTechnicalError;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Built by VelveTecErrorReporter with the same values that went into the request, so the stored
 * row mirrors what was sent.
 */
public final class InsertVelveTecErrorConsumer implements Consumer {
  public final VelveTecErrorReporter owner;
  /**
   * Only its millisecond value, from getTime, reaches the stored row.
   */
  public final Date currentDate;
  public final String errorCode;
  public final String errorDescription;
  public final String cagePlayerId;
  
  public InsertVelveTecErrorConsumer(VelveTecErrorReporter velveTecErrorReporter, Date currentDate, String errorCode, String errorDescription, String cagePlayerId) {
    this.owner = velveTecErrorReporter;
    this.currentDate = currentDate;
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
    this.cagePlayerId = cagePlayerId;
  }
  
  @Override
  public final void accept(Object error) {
    VelveTecErrorReporter velveTecErrorReporter = this.owner;
    Date date = this.currentDate;
    String errorCode = this.errorCode;
    String errorDescription = this.errorDescription;
    String playerId = this.cagePlayerId;
    Intrinsics.checkNotNullParameter(velveTecErrorReporter, "this$0");
    Intrinsics.checkNotNullParameter(date, "$currentDate");
    Intrinsics.checkNotNullParameter(errorCode, "$errorCode");
    Intrinsics.checkNotNullParameter(errorDescription, "$errorDescription");
    Intrinsics.checkNotNullParameter(playerId, "$cagePlayerId");
    // Inserts a one-element array: for a date at 1000 ms and code "E1" the row holds 1000, "E1",
    // the description and the player id.
    velveTecErrorReporter.dao.insertAll(new VelveTecTechnicalError[] { new VelveTecTechnicalError(date.getTime(), errorCode, errorDescription, playerId) });
  }
}
