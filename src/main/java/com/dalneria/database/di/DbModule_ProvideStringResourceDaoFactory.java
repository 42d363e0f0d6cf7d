/*
 * Supplies StringResourceDao to Dagger: get() takes an AppDatabase from its provider and asks
 * DbModule for the DAO built on that database.
 */
package com.dalneria.database.di;

import dagger.internal.Preconditions;

import com.dalneria.database.AppDatabase;
import com.dalneria.database.dao.StringResourceDao;

import javax.inject.Provider;

public final class DbModule_ProvideStringResourceDaoFactory implements Provider {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DbModule_ProvideStringResourceDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public StringResourceDao get() {
        // Nothing is kept between calls: each get() reads the provider again and asks the module
        // again.
        return provideStringResourceDao(this.appDatabaseProvider.get());
    }

    /**
     * Static creation point that takes the database provider get() will later read from.
     */
    public static DbModule_ProvideStringResourceDaoFactory create(Provider<AppDatabase> provider) {
        return new DbModule_ProvideStringResourceDaoFactory(provider);
    }

    /**
     * Callable without an instance. Every result is passed through Preconditions.checkNotNullFromProvides before it reaches the
     * caller.
     */
    public static StringResourceDao provideStringResourceDao(AppDatabase appDatabase) {
        StringResourceDao dao = DbModule.INSTANCE.provideStringResourceDao(appDatabase);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
