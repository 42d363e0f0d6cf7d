/*
 * Builds the single Coil image loader for the app, sending its network fetches through the
 * injected OkHttp client and adding an animated-image decoder chosen by platform version.
 */
package com.dalneria.di

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object CoilModule {

    @Singleton
    @Provides
    fun provideCoilLoader(
        @ApplicationContext context: Context,
        client: OkHttpClient,
    ): ImageLoader {
        // Passing the shared OkHttpClient as the call factory means image requests run through
        // that client's interceptors and connection pool.
        return ImageLoader.Builder(context)
            .callFactory(client)
            .components {
                // ImageDecoderDecoder depends on the platform ImageDecoder API, present only from
                // API 28 (P); older devices fall back to GifDecoder.
                if (SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .allowHardware(false)
            .build()
    }
}
