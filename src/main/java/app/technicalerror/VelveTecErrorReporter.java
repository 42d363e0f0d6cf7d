/*
 * Sends technical-error reports to the game service and records each one through the DAO, which
 * DeleteVelveTecErrorAction also uses to remove rows. reportTechnicalError first checks the
 * session, then builds a TechnicalErrorRequest. It inserts a matching row when the send
 * subscribes, runs the work on the IO scheduler and logs the outcome on the main thread. Each
 * subscription joins one shared CompositeDisposable.
 */
package app.technicalerror;

import com.cyroro.data.network.model.TechnicalErrorRequest;
import com.dalneria.database.dao.VelveTecTechnicalErrorDao;

import app.gameservice.GameServiceProvider;
import app.session.UserSessionDataSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;


public final class VelveTecErrorReporter {
  public final GameServiceProvider geolocationService;
  
  public final VelveTecTechnicalErrorDao dao;
  
  public final UserSessionDataSource sessionDataSource;
  
  /**
   * Holds every send subscription; disposing it cancels pending sends along with their log
   * callbacks.
   */
  public final CompositeDisposable disposables;
  
  public AtomicReference pendingRequest;
  
  public VelveTecErrorReporter(GameServiceProvider geolocationService, VelveTecTechnicalErrorDao velveTecTechnicalErrorDao, UserSessionDataSource userSessionDataSource) {
    Intrinsics.checkNotNullParameter(geolocationService, "geolocationServiceFactory");
    Intrinsics.checkNotNullParameter(velveTecTechnicalErrorDao, "velveTecTechnicalErrorDao");
    Intrinsics.checkNotNullParameter(userSessionDataSource, "userSessionDataSource");
    this.geolocationService = geolocationService;
    this.dao = velveTecTechnicalErrorDao;
    this.sessionDataSource = userSessionDataSource;
    this.disposables = new CompositeDisposable();
    this.pendingRequest = new AtomicReference();
  }
  
  /**
   * Nothing is sent, and nothing is reported, unless both the token and the player id are
   * neither null nor blank.
   */
  public final void reportTechnicalError(String errorCode, String errorDescription) {
    Intrinsics.checkNotNullParameter(errorCode, "errorCode");
    Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
    String playerId = this.sessionDataSource.getPlayerId();
    String authToken = this.sessionDataSource.getAuthToken();
    // When a check fails the method just returns: no row is stored and nothing is logged.
    if (authToken != null && !kotlin.text.StringsKt.isBlank(authToken) && playerId != null && !kotlin.text.StringsKt.isBlank(playerId)) {
      // One Date feeds both the request and the stored row, so the two share a timestamp.
      Date date = new Date();
      // The request's last argument is the fixed string "false".
      Completable singleSource = this.geolocationService.requestWithToken(authToken, new TechnicalErrorRequest(date, errorCode, errorDescription, "false"));
      InsertVelveTecErrorConsumer insertVelveTecErrorConsumer = new InsertVelveTecErrorConsumer(this, date, errorCode, errorDescription, playerId);
      // doOnSubscribe sits upstream of subscribeOn, so the insert runs on an IO thread at
      // subscription. If the insert throws, the send is cancelled and the error reaches the
      // sending-error logger.
      Completable observable2 = singleSource.doOnSubscribe(insertVelveTecErrorConsumer);
      Scheduler scheduler = Schedulers.io();
      Objects.requireNonNull(scheduler, "scheduler is null");
      Completable observableSubscribeOn = observable2.subscribeOn(scheduler);
      Scheduler observeScheduler = AndroidSchedulers.mainThread();
      // The completion and error callbacks are delivered on the main thread.
      Completable observable1 = observableSubscribeOn.observeOn(observeScheduler);
      // Kind 1 selects the "Technical error sent" log for completion and the sending-error log for
      // failure.
      TechnicalErrorLogAction technicalErrorLogAction = new TechnicalErrorLogAction(1);
      TechnicalErrorLogConsumer technicalErrorLogConsumer = new TechnicalErrorLogConsumer(1);
      Disposable callbackSubscriber = observable1.subscribe(technicalErrorLogAction, technicalErrorLogConsumer);
      // Keeping the Disposable lets the pending send and its callbacks be cancelled later through
      // the shared composite.
      this.disposables.add(callbackSubscriber);
    } 
  }
}
