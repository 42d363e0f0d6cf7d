/*
 * Makes the deep link handler implementation available wherever a DeeplinkListener is injected.
 */
package com.dalneria.di

import app.deeplink.DeeplinkListener
import com.dalneria.deeplink.DeepLinkHandlerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DeeplinkModule {

    @Binds
    abstract fun bindDeepLinkHandler(impl: DeepLinkHandlerImpl): DeeplinkListener
}
