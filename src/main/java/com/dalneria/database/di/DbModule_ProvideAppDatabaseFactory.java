package com.dalneria.database.di;

import ah.h_2;

import android.content.Context;

import com.dalneria.database.AppDatabase;

import ud.a_2;

public final class DbModule_ProvideAppDatabaseFactory implements a_2 {
    private final a_2<Context> contextProvider;

    public DbModule_ProvideAppDatabaseFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        // This pulls a Context from the provider on every call. Whether the database is built once
        // depends on DbModule.
        return provideAppDatabase(this.contextProvider.get());
    }

    public static DbModule_ProvideAppDatabaseFactory create(a_2<Context> provider) {
        return new DbModule_ProvideAppDatabaseFactory(provider);
    }

    public static AppDatabase provideAppDatabase(Context context) {
        // Every return path sends the result through h_2.v first.
        AppDatabase appDatabase = DbModule.INSTANCE.provideAppDatabase(context);
        h_2.v(appDatabase);
        return appDatabase;
    }
}
