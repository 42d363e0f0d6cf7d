/*
 * Binds the connection monitor and connection checker interfaces to their implementations as
 * process-wide singletons.
 */
package com.dalneria.di

import app.connection.ConnectionMonitor
import app.network2.ConnectionChecker
import com.dalneria.network.state.ConnectionCheckerImpl
import com.dalneria.network.state.SingleCallbackConnectionStateTracker
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class NetworkConnectivityModule {

    /**
     * Singleton on a Binds means every ConnectionMonitor consumer shares one tracker instance,
     * even if the implementation class is unscoped.
     */
    @Binds
    @Singleton
    abstract fun bindConnectionStateTracker(
        impl: SingleCallbackConnectionStateTracker,
    ): ConnectionMonitor

    @Binds
    @Singleton
    abstract fun bindConnectionChecker(
        impl: ConnectionCheckerImpl,
    ): ConnectionChecker
}
