/*
 * Supplies the AppDatabase to Dagger by taking a Context from its provider and passing it to
 * DbModule.provideAppDatabase. get() and the static provideAppDatabase share that one path. The
 * factory keeps no instance, so it does not decide whether the same database is returned more than
 * once.
 */
package com.dalneria.database.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.dalneria.database.AppDatabase;

import javax.inject.Provider;

public final class DbModule_ProvideAppDatabaseFactory implements Provider {
    private final Provider<Context> contextProvider;

    public DbModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        return provideAppDatabase(this.contextProvider.get());
    }

    public static DbModule_ProvideAppDatabaseFactory create(Provider<Context> provider) {
        return new DbModule_ProvideAppDatabaseFactory(provider);
    }

    public static AppDatabase provideAppDatabase(Context context) {
        // Every return path sends the result through Preconditions.checkNotNullFromProvides first.
        AppDatabase appDatabase = DbModule.INSTANCE.provideAppDatabase(context);
        Preconditions.checkNotNullFromProvides(appDatabase);
        return appDatabase;
    }
}
