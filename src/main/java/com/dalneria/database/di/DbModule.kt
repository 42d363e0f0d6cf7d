/*
 * Builds the AppDatabase and hands out its DAOs. provideAppDatabase opens the file named by
 * DATABASE_NAME, and each other method takes that instance and returns one DAO from it. DAOs taken
 * from the same instance work on the same database object.
 */
package com.dalneria.database.di

import android.content.Context
import com.dalneria.database.AppDatabase
import com.dalneria.database.dao.VelveTecTechnicalErrorDao
import com.dalneria.database.dao.PortalLogsDao
import com.dalneria.database.dao.StringResourceDao
import androidx.room.Room

object DbModule {

    /**
     * File name of the database, so changing it points the app at a different file.
     */
    private const val DATABASE_NAME = "app_database"

    /**
     * Every call builds the database again. Nothing here caches the result.
     */
    fun provideAppDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            DATABASE_NAME
        )
            .build()
    }

    fun provideStringResourceDao(appDatabase: AppDatabase): StringResourceDao = appDatabase.getStringResourceDao()

    fun provideVelveTecTechnicalErrorDao(appDatabase: AppDatabase): VelveTecTechnicalErrorDao = appDatabase.velveTecTechnicalErrorDao()

    fun providePortalLogsDao(appDatabase: AppDatabase): PortalLogsDao = appDatabase.getPortalLogsDao()
}
