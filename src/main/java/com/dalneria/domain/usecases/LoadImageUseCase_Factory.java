package com.dalneria.domain.usecases;

import android.content.Context;

import g4.ImageLoader;

import ud.Provider2;

/**
 * Builds a new LoadImageUseCase per get call. The context and image loader are fetched from their
 * providers each time, in that order.
 */
public final class LoadImageUseCase_Factory implements Provider2<LoadImageUseCase> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ImageLoader> imageLoaderProvider;

  public LoadImageUseCase_Factory(Provider2<Context> contextProvider,
      Provider2<ImageLoader> imageLoaderProvider) {
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public LoadImageUseCase get() {
    return newInstance(contextProvider.get(), imageLoaderProvider.get());
  }

  public static LoadImageUseCase_Factory create(Provider2<Context> contextProvider,
      Provider2<ImageLoader> imageLoaderProvider) {
    return new LoadImageUseCase_Factory(contextProvider, imageLoaderProvider);
  }

  /**
   * Argument order must match the use case constructor.
   */
  public static LoadImageUseCase newInstance(Context context, ImageLoader imageLoader) {
    return new LoadImageUseCase(context, imageLoader);
  }
}
