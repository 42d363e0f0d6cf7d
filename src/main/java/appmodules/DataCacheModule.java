package appmodules;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt module for the in-memory config cache (id 11). Its binding is held inline by
 * DaggerRushApplication_HiltComponents_SingletonC, whose builder takes the module only to discard it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DataCacheModule {
}
