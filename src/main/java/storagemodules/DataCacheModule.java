package storagemodules;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt module for the shared-preferences config cache (id 13). Its binding is held inline by
 * DaggerRushApplication_HiltComponents_SingletonC, whose builder takes the module only to discard it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DataCacheModule {
}
