package app.gameservice;

import api.GameService;
import com.cyroro.data.network.model.TechnicalErrorRequest;
import app.configuration.ConfigurationRepository;
import device.DeviceConfigEventListener;
import app.network3.RetrofitProvider;
import request.TokenRequestMapper;

import id.o_2;
import id.x_2;

import kotlin.jvm.internal.Intrinsics;

import xc.k_2;

/**
 * Builds GameService chains from the current configuration.
 */
public final class GameServiceProvider {
    public final RetrofitProvider.Factory retrofitHelperFactory;
    public final ConfigurationRepository configurationRepository;

    public GameServiceProvider(RetrofitProvider.Factory retrofitHelperFactory, ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(retrofitHelperFactory, "retrofitHelperFactory");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.retrofitHelperFactory = retrofitHelperFactory;
        this.configurationRepository = configurationRepository;
    }

    public GameService service;
    public String authToken;

    public final k_2<GameService> getService() {
        // Starts from the repository's config each time, so every call builds a new chain.
        id.b_2 observable = uh.d_2.g(configurationRepository.getConfig());
        DeviceConfigEventListener deviceConfigEventListener = new DeviceConfigEventListener(
                this, 9);
        return new o_2<>(observable, deviceConfigEventListener);
    }

    public final id.k_2 requestWithToken(String authToken, TechnicalErrorRequest request) {
        // Only authToken is null-checked here; request is passed on to TokenRequestMapper without
        // a check.
        Intrinsics.checkNotNullParameter(
                authToken, "authToken");
        k_2<GameService> aService = getService();
        // Wraps the single service source before it is combined with the token mapper.
        x_2 responseHandlerWrapper = new x_2<>(
                aService);
        TokenRequestMapper tokenRequestMapper = new TokenRequestMapper(
                authToken, request, 5);
        return new id.k_2<>(
                responseHandlerWrapper,
                tokenRequestMapper);
    }

}
