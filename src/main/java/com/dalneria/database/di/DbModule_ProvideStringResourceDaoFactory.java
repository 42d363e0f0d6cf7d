package com.dalneria.database.di;

import ah.h_2;

import com.dalneria.database.AppDatabase;
import com.dalneria.database.dao.StringResourceDao;

import ud.a_2;

public final class DbModule_ProvideStringResourceDaoFactory implements a_2 {
    private final a_2<AppDatabase> appDatabaseProvider;

    public DbModule_ProvideStringResourceDaoFactory(a_2<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public StringResourceDao get() {
        // A new lookup on each call. This factory keeps only the provider, never the database or
        // the DAO.
        return provideStringResourceDao(this.appDatabaseProvider.get());
    }

    public static DbModule_ProvideStringResourceDaoFactory create(a_2<AppDatabase> provider) {
        return new DbModule_ProvideStringResourceDaoFactory(provider);
    }

    /**
     * Callable without an instance. Every result is passed through h_2.v before it reaches the
     * caller.
     */
    public static StringResourceDao provideStringResourceDao(AppDatabase appDatabase) {
        StringResourceDao dao = DbModule.INSTANCE.provideStringResourceDao(appDatabase);
        h_2.v(dao);
        return dao;
    }
}
