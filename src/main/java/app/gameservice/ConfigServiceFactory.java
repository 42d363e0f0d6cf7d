package app.gameservice;

import api.LegacyConfigService;
import app.configuration.ConfigurationRepository;
import app.network3.RetrofitProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both dependencies are checked for null at construction.
 */
public final class ConfigServiceFactory {
    public final RetrofitProvider.Factory retrofitHelperFactory;
    public final ConfigurationRepository configurationRepository;

    public ConfigServiceFactory(RetrofitProvider.Factory retrofitHelperFactory, ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(retrofitHelperFactory, "retrofitHelperFactory");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.retrofitHelperFactory = retrofitHelperFactory;
        this.configurationRepository = configurationRepository;
    }

    /**
     * These start null, and nothing in this class assigns them.
     */
    public LegacyConfigService legacyService;
    public String authToken;

}
