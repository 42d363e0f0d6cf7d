/*
 * Supplies the app-wide brand value as a singleton under the Brand qualifier.
 */
package com.dalneria.di

import com.dalneria.core.model.AppBrand
import com.dalneria.di.qualifiers.Brand
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Enum valueOf throws IllegalArgumentException at first injection if the fixed name matches no
     * AppBrand constant.
     */
    @Provides
    @Singleton
    @Brand
    fun provideAppBrand(): AppBrand = AppBrand.valueOf("RushBet")
}
