package com.dalneria.di;

import ah.CoroutineIntrinsics;

import android.content.Context;

import fh.ResponseHandlerWrapper;

import g4.ImageLoader;

import ud.Provider2;

public final class CoilModule_ProvideCoilLoaderFactory implements Provider2<ImageLoader> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ResponseHandlerWrapper> clientProvider;

  public CoilModule_ProvideCoilLoaderFactory(Provider2<Context> contextProvider,
      Provider2<ResponseHandlerWrapper> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageLoader get() {
    // Java evaluates arguments left to right, so the context is fetched before the client. Every
    // call goes back to both providers and the module.
    return provideCoilLoader(contextProvider.get(), clientProvider.get());
  }

  public static CoilModule_ProvideCoilLoaderFactory create(Provider2<Context> contextProvider,
      Provider2<ResponseHandlerWrapper> clientProvider) {
    return new CoilModule_ProvideCoilLoaderFactory(contextProvider, clientProvider);
  }

  /**
   * Static, so a caller already holding both dependencies can get a loader without a factory
   * instance.
   */
  public static ImageLoader provideCoilLoader(Context context, ResponseHandlerWrapper client) {
    ImageLoader loader = CoilModule.INSTANCE.provideCoilLoader(context, client);
    CoroutineIntrinsics.checkNotNull(loader);
    return loader;
  }
}
