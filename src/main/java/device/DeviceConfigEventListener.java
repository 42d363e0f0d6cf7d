package device;

import api.GameService;

import app.bridge.Config2;
import app.gameservice.GameServiceProvider;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps each published configuration to the geolocation service on its api base URL; the service
 * is built again only when that URL changes (kind 9, the only kind).
 */
public final class DeviceConfigEventListener implements Function<Config2, GameService> {
    public final GameServiceProvider provider;
    public final int kind;

    public DeviceConfigEventListener(GameServiceProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public GameService apply(Config2 config) {
        String baseUrl = config.api.portalBaseUrl;
        synchronized (provider) {
            if (provider.service == null || !baseUrl.equals(provider.baseUrl)) {
                provider.baseUrl = baseUrl;
                provider.service = provider.retrofitHelperFactory.create(baseUrl).buildRxJava3Retrofit(true).create(GameService.class);
            }
            return provider.service;
        }
    }
}
