package app.gameservice;

import service.ScanApi;
import configuration.ConfigurationRepository;
import app.network3.RetrofitProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both dependencies are checked for null at construction.
 */
public final class ConfigServiceFactory {
    public final RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory;
    public final ConfigurationRepository configurationRepository;

    public ConfigServiceFactory(RetrofitProvider.RetrofitProviderFactory retrofitHelperFactory, ConfigurationRepository configurationRepository) {
        Intrinsics.checkNotNullParameter(retrofitHelperFactory, "retrofitHelperFactory");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        this.retrofitHelperFactory = retrofitHelperFactory;
        this.configurationRepository = configurationRepository;
    }

    /**
     * These start null, and nothing in this class assigns them.
     */
    public ScanApi legacyService;
    public String authToken;

}
