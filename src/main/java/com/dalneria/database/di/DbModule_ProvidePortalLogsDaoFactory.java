/*
 * Supplies PortalLogsDao to Dagger: get() takes an AppDatabase from its provider and asks DbModule
 * for the DAO built on it.
 */
package com.dalneria.database.di;

import dagger.internal.Preconditions;

import com.dalneria.database.AppDatabase;
import com.dalneria.database.dao.PortalLogsDao;

import javax.inject.Provider;

public final class DbModule_ProvidePortalLogsDaoFactory implements Provider {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DbModule_ProvidePortalLogsDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PortalLogsDao get() {
        // Nothing is cached here: each call reads the database provider again and asks the module
        // again.
        return providePortalLogsDao(this.appDatabaseProvider.get());
    }

    /**
     * Static creation point that takes the database provider get() will read from.
     */
    public static DbModule_ProvidePortalLogsDaoFactory create(Provider<AppDatabase> provider) {
        return new DbModule_ProvidePortalLogsDaoFactory(provider);
    }

    /**
     * This is the static path shared with get(). The DAO passes through Preconditions.checkNotNullFromProvides before it is
     * returned.
     */
    public static PortalLogsDao providePortalLogsDao(AppDatabase appDatabase) {
        PortalLogsDao dao = DbModule.INSTANCE.providePortalLogsDao(appDatabase);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
