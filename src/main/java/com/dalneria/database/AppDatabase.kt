/*
 * Defines the Room database; DbModule builds it and then reads each of the three DAOs from it
 * through these abstract getters.
 */
package com.dalneria.database

import com.dalneria.database.dao.VelveTecTechnicalErrorDao
import com.dalneria.database.dao.PortalLogsDao
import com.dalneria.database.dao.StringResourceDao
import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun getStringResourceDao(): StringResourceDao
    abstract fun velveTecTechnicalErrorDao(): VelveTecTechnicalErrorDao
    abstract fun getPortalLogsDao(): PortalLogsDao

    /**
     * Hook for an automatic migration that adds no step of its own after the schema change.
     */
    class VelveTecTechnicalErrorMigration: androidx.room.migration.AutoMigrationSpec {
        override fun onPostMigrate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
            // do nothing
        }
    }
}
