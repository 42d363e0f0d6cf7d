/*
 * Builds LoggerRepositoryImpl objects by holding one javax.inject Provider for each of its seven
 * constructor dependencies and resolving them only when get() is called. The constructor and
 * create() just store the providers, so nothing is resolved while the graph is being wired. get()
 * pulls a value from each provider and hands them to newInstance(), which calls the repository
 * constructor directly. newInstance() can also be called on its own with ready objects, bypassing
 * the providers entirely.
 */
package com.dalneria.logging.data;

import com.squareup.moshi.Moshi;

import android.content.Context;

import com.dalneria.buildconfig.BuildConfigProvider;
import com.dalneria.portallogs.domain.usecases.CheckPortalLogsUseCase;
import com.dalneria.portallogs.domain.usecases.SaveLogsToDBUseCase;

import app.prefs2.PrefsBase;

import javax.inject.Provider;

import app.session.WebSessionStateDataCache;

public final class LoggerRepositoryImpl_Factory implements Provider<LoggerRepositoryImpl> {
  /**
   * Providers are stored without a null check; a null one only fails, with a NullPointerException,
   * when get() dereferences it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PrefsBase> keyValueStorageProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SaveLogsToDBUseCase> saveLogsToDBUseCaseProvider;

  private final Provider<CheckPortalLogsUseCase> checkPortalLogsUseCaseProvider;

  private final Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider;

  public LoggerRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<PrefsBase> keyValueStorageProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<Moshi> moshiProvider,
      Provider<SaveLogsToDBUseCase> saveLogsToDBUseCaseProvider,
      Provider<CheckPortalLogsUseCase> checkPortalLogsUseCaseProvider,
      Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider) {
    this.contextProvider = contextProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.buildConfigProvider = buildConfigProvider;
    this.moshiProvider = moshiProvider;
    this.saveLogsToDBUseCaseProvider = saveLogsToDBUseCaseProvider;
    this.checkPortalLogsUseCaseProvider = checkPortalLogsUseCaseProvider;
    this.webSessionStateDataCacheProvider = webSessionStateDataCacheProvider;
  }

  /**
   * Java evaluates arguments left to right, so the seven providers are asked in field order,
   * context first and the session cache last; every call ends in a new LoggerRepositoryImpl, since
   * nothing here caches the result.
   */
  @Override
  public LoggerRepositoryImpl get() {
    return newInstance(contextProvider.get(), keyValueStorageProvider.get(), buildConfigProvider.get(), moshiProvider.get(), saveLogsToDBUseCaseProvider.get(), checkPortalLogsUseCaseProvider.get(), webSessionStateDataCacheProvider.get());
  }

  /**
   * Same as calling the constructor; it gives a static entry point with an identical parameter
   * order.
   */
  public static LoggerRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<PrefsBase> keyValueStorageProvider,
      Provider<BuildConfigProvider> buildConfigProvider, Provider<Moshi> moshiProvider,
      Provider<SaveLogsToDBUseCase> saveLogsToDBUseCaseProvider,
      Provider<CheckPortalLogsUseCase> checkPortalLogsUseCaseProvider,
      Provider<WebSessionStateDataCache> webSessionStateDataCacheProvider) {
    return new LoggerRepositoryImpl_Factory(contextProvider, keyValueStorageProvider, buildConfigProvider, moshiProvider, saveLogsToDBUseCaseProvider, checkPortalLogsUseCaseProvider, webSessionStateDataCacheProvider);
  }

  /**
   * Argument order must match the LoggerRepositoryImpl constructor exactly; Moshi and the two use
   * cases are passed straight through.
   */
  public static LoggerRepositoryImpl newInstance(Context context, PrefsBase keyValueStorage,
      BuildConfigProvider buildConfigProvider, Moshi moshi,
      SaveLogsToDBUseCase saveLogsToDBUseCase, CheckPortalLogsUseCase checkPortalLogsUseCase,
      WebSessionStateDataCache webSessionStateDataCache) {
    return new LoggerRepositoryImpl(context, keyValueStorage, buildConfigProvider, moshi, saveLogsToDBUseCase, checkPortalLogsUseCase, webSessionStateDataCache);
  }
}
