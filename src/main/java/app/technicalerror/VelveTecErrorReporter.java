package app.technicalerror;

import com.cyroro.data.network.model.TechnicalErrorRequest;
import com.dalneria.database.dao.VelveTecTechnicalErrorDao;

import app.gameservice.GameServiceProvider;
import app.session.UserSessionDataSource;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import ug.l_2;

import xc.o_2;

/**
 * Sends technical errors to the service and records each one locally through the DAO.
 */
public final class VelveTecErrorReporter {
  public final GameServiceProvider geolocationService;
  
  public final VelveTecTechnicalErrorDao dao;
  
  public final UserSessionDataSource sessionDataSource;
  
  public final yc.b_2 disposables;
  
  public AtomicReference pendingRequest;
  
  public VelveTecErrorReporter(GameServiceProvider geolocationService, VelveTecTechnicalErrorDao velveTecTechnicalErrorDao, UserSessionDataSource userSessionDataSource) {
    Intrinsics.f(geolocationService, "geolocationServiceFactory");
    Intrinsics.f(velveTecTechnicalErrorDao, "velveTecTechnicalErrorDao");
    Intrinsics.f(userSessionDataSource, "userSessionDataSource");
    this.geolocationService = geolocationService;
    this.dao = velveTecTechnicalErrorDao;
    this.sessionDataSource = userSessionDataSource;
    this.disposables = new yc.b_2();
    this.pendingRequest = new AtomicReference();
  }
  
  /**
   * Nothing is sent, and nothing is reported, unless l_2.b0 is false for both the token and the
   * player id.
   */
  public final void reportTechnicalError(String errorCode, String errorDescription) {
    Intrinsics.f(errorCode, "errorCode");
    Intrinsics.f(errorDescription, "errorDescription");
    String playerId = this.sessionDataSource.getPlayerId();
    String authToken = this.sessionDataSource.getAuthToken();
    if (!l_2.b0(authToken) && !l_2.b0(playerId)) {
      // One Date is shared by the request and the local row, so both carry the same timestamp.
      Date date = new Date();
      id.k_2 singleSource = this.geolocationService.requestWithToken(authToken, new TechnicalErrorRequest(date, errorCode, errorDescription, "false"));
      InsertVelveTecErrorConsumer insertVelveTecErrorConsumer = new InsertVelveTecErrorConsumer(this, date, errorCode, errorDescription, playerId);
      fd.e_2 observable2 = new fd.e_2(singleSource, insertVelveTecErrorConsumer, cd.a_2.b);
      // The send and the insert run on this scheduler.
      ld.f_2 scheduler = sd.a_2.c_4;
      Objects.requireNonNull(scheduler, "scheduler is null");
      fd.f_2 observableSubscribeOn = new fd.f_2(observable2, scheduler);
      o_2 observeScheduler = wc.b_2.a();
      // The completion and error callbacks are delivered on the scheduler from wc.b_2.a.
      xc.a_2 observable1 = new fd.c(observableSubscribeOn, observeScheduler);
      TechnicalErrorLogAction technicalErrorLogAction = new TechnicalErrorLogAction(1);
      TechnicalErrorLogConsumer technicalErrorLogConsumer = new TechnicalErrorLogConsumer(1);
      ed.c callbackSubscriber = new ed.c(technicalErrorLogAction, technicalErrorLogConsumer);
      observable1.a(callbackSubscriber);
      // The subscription is kept in disposables so it can be disposed along with the others.
      this.disposables.c(callbackSubscriber);
    } 
  }
}
