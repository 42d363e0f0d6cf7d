/*
 * Supplies the GameService from the app configuration and sends a technical-error request through
 * it. getService turns the configuration flow into an Observable and maps every configuration it
 * emits through a DeviceConfigEventListener built with this provider and the code 9, so each new
 * configuration yields a service again. requestWithToken takes only the first service from that
 * stream and hands it, with the token and request, to a TokenRequestMapper that produces the
 * Completable.
 */
package app.gameservice;

import api.GameService;
import com.cyroro.data.network.model.TechnicalErrorRequest;
import app.configuration.ConfigurationRepository;
import device.DeviceConfigEventListener;
import app.network3.RetrofitProvider;
import request.TokenRequestMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.rx3.RxConvertKt;

public final class GameServiceProvider {
    public final RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory;
    public final ConfigurationRepository configurationRepository;

    public GameServiceProvider(RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory, ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(retrofitHelperFactory, "retrofitHelperFactory");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.retrofitHelperFactory = retrofitHelperFactory;
        this.configurationRepository = configurationRepository;
    }

    public GameService service;
    public String authToken;
    /** The base URL that {@link #service} was built for. */
    public String baseUrl;

    public final Observable<GameService> getService() {
        Observable<app.bridge.Config2> observable = RxConvertKt.asObservable(configurationRepository.getConfig(), EmptyCoroutineContext.INSTANCE);
        DeviceConfigEventListener deviceConfigEventListener = new DeviceConfigEventListener(
                this, 9);
        return observable.map(deviceConfigEventListener);
    }

    public final Completable requestWithToken(String authToken, TechnicalErrorRequest request) {
        // A null token throws a NullPointerException at call time, before any Rx chain is built.
        Intrinsics.checkNotNullParameter(
                authToken, "authToken");
        // Nothing is subscribed here; the configuration flow is collected only when the returned
        // Completable is subscribed.
        Observable<GameService> aService = getService();
        // firstOrError stops after one service, so later configuration changes do not send the
        // request again; if the stream completes without emitting, the Completable fails with
        // NoSuchElementException.
        Single<GameService> responseHandlerWrapper = aService.firstOrError();
        TokenRequestMapper tokenRequestMapper = new TokenRequestMapper(
                authToken, request, 5);
        return responseHandlerWrapper.flatMapCompletable(tokenRequestMapper);
    }

}
