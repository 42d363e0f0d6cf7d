package appmodules;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Hilt module for the HTTP clients, converters and call adapters (ids 25 to 29). Its binding is held inline by
 * DaggerRushApplication_HiltComponents_SingletonC, whose builder takes the module only to discard it.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class NetworkModule {
}
