package com.dalneria.database.di;

import ah.h_2;

import com.dalneria.database.AppDatabase;
import com.dalneria.database.dao.VelveTecTechnicalErrorDao;

import ud.a_2;

public final class DbModule_ProvideVelveTecTechnicalErrorDaoFactory implements a_2 {
    private final a_2<AppDatabase> appDatabaseProvider;

    public DbModule_ProvideVelveTecTechnicalErrorDaoFactory(a_2<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public VelveTecTechnicalErrorDao get() {
        // Each call asks the provider for the database again and builds the DAO from it. No DAO is
        // cached here.
        return provideVelveTecTechnicalErrorDao(this.appDatabaseProvider.get());
    }

    public static DbModule_ProvideVelveTecTechnicalErrorDaoFactory create(a_2<AppDatabase> provider) {
        return new DbModule_ProvideVelveTecTechnicalErrorDaoFactory(provider);
    }

    /**
     * A static form so callers can get the DAO without a factory instance. The result goes through
     * h_2.v before return.
     */
    public static VelveTecTechnicalErrorDao provideVelveTecTechnicalErrorDao(AppDatabase appDatabase) {
        VelveTecTechnicalErrorDao dao = DbModule.INSTANCE.provideVelveTecTechnicalErrorDao(appDatabase);
        h_2.v(dao);
        return dao;
    }
}
