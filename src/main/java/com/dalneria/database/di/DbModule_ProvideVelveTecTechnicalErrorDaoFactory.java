/*
 * Supplies VelveTecTechnicalErrorDao to Dagger: get() takes an AppDatabase from its provider and
 * passes it to DbModule, which returns the DAO for that database.
 */
package com.dalneria.database.di;

import dagger.internal.Preconditions;

import com.dalneria.database.AppDatabase;
import com.dalneria.database.dao.VelveTecTechnicalErrorDao;

import javax.inject.Provider;

public final class DbModule_ProvideVelveTecTechnicalErrorDaoFactory implements Provider {
    private final Provider<AppDatabase> appDatabaseProvider;

    public DbModule_ProvideVelveTecTechnicalErrorDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public VelveTecTechnicalErrorDao get() {
        // Nothing is cached: each call reads the database provider again and asks the module for
        // the DAO again.
        return provideVelveTecTechnicalErrorDao(this.appDatabaseProvider.get());
    }

    /**
     * Static creation point that stores the database provider get() reads on every call.
     */
    public static DbModule_ProvideVelveTecTechnicalErrorDaoFactory create(Provider<AppDatabase> provider) {
        return new DbModule_ProvideVelveTecTechnicalErrorDaoFactory(provider);
    }

    /**
     * A static form so callers can get the DAO without a factory instance. The result goes through
     * Preconditions.checkNotNullFromProvides before return.
     */
    public static VelveTecTechnicalErrorDao provideVelveTecTechnicalErrorDao(AppDatabase appDatabase) {
        VelveTecTechnicalErrorDao dao = DbModule.INSTANCE.provideVelveTecTechnicalErrorDao(appDatabase);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
