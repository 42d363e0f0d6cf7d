/*
 * Produces LoadImageUseCase objects from an Android Context and a Coil ImageLoader. get resolves
 * both providers, context first, and passes them to newInstance. create and the constructor only
 * store the two providers, so no Context or loader is touched until the first get call.
 */
package com.dalneria.domain.usecases;

import android.content.Context;

import coil.ImageLoader;

import javax.inject.Provider;

public final class LoadImageUseCase_Factory implements Provider<LoadImageUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public LoadImageUseCase_Factory(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public LoadImageUseCase get() {
    return newInstance(contextProvider.get(), imageLoaderProvider.get());
  }

  public static LoadImageUseCase_Factory create(Provider<Context> contextProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new LoadImageUseCase_Factory(contextProvider, imageLoaderProvider);
  }

  public static LoadImageUseCase newInstance(Context context, ImageLoader imageLoader) {
    return new LoadImageUseCase(context, imageLoader);
  }
}
