/*
 * Builds the Coil ImageLoader by passing a Context and an OkHttpClient, each fetched from its own
 * Provider, to the CoilModule singleton. Every get() call fetches both inputs and calls the module
 * again, since nothing is cached here, and a null loader from the module makes Dagger's
 * precondition check throw.
 */
package com.dalneria.di;

import dagger.internal.Preconditions;

import android.content.Context;

import okhttp3.OkHttpClient;

import coil.ImageLoader;

import javax.inject.Provider;

public final class CoilModule_ProvideCoilLoaderFactory implements Provider<ImageLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public CoilModule_ProvideCoilLoaderFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ImageLoader get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the client
    // provider.
    return provideCoilLoader(contextProvider.get(), clientProvider.get());
  }

  public static CoilModule_ProvideCoilLoaderFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    return new CoilModule_ProvideCoilLoaderFactory(contextProvider, clientProvider);
  }

  public static ImageLoader provideCoilLoader(Context context, OkHttpClient client) {
    ImageLoader loader = CoilModule.INSTANCE.provideCoilLoader(context, client);
    Preconditions.checkNotNullFromProvides(loader);
    return loader;
  }
}
