package com.dalneria.database.di;

import ah.h_2;

import com.dalneria.database.AppDatabase;
import com.dalneria.database.dao.PortalLogsDao;

import ud.a_2;

public final class DbModule_ProvidePortalLogsDaoFactory implements a_2 {
    private final a_2<AppDatabase> appDatabaseProvider;

    public DbModule_ProvidePortalLogsDaoFactory(a_2<AppDatabase> appDatabaseProvider) {
        this.appDatabaseProvider = appDatabaseProvider;
    }

    @Override
    public PortalLogsDao get() {
        // No caching here. Each get() asks the provider again and builds the DAO through DbModule.
        return providePortalLogsDao(this.appDatabaseProvider.get());
    }

    public static DbModule_ProvidePortalLogsDaoFactory create(a_2<AppDatabase> provider) {
        return new DbModule_ProvidePortalLogsDaoFactory(provider);
    }

    /**
     * This is the static path shared with get(). The DAO passes through h_2.v before it is
     * returned.
     */
    public static PortalLogsDao providePortalLogsDao(AppDatabase appDatabase) {
        PortalLogsDao dao = DbModule.INSTANCE.providePortalLogsDao(appDatabase);
        h_2.v(dao);
        return dao;
    }
}
