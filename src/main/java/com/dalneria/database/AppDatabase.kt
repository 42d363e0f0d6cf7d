package com.dalneria.database

import com.dalneria.database.dao.VelveTecTechnicalErrorDao
import com.dalneria.database.dao.PortalLogsDao
import com.dalneria.database.dao.StringResourceDao
import z2.v_2

abstract class AppDatabase : v_2() {
    abstract fun getStringResourceDao(): StringResourceDao
    abstract fun velveTecTechnicalErrorDao(): VelveTecTechnicalErrorDao
    abstract fun getPortalLogsDao(): PortalLogsDao

    /**
     * Only onPostMigrate is overridden, and it takes no action on the database it gets.
     */
    class VelveTecTechnicalErrorMigration: a3.a_2 {
        override fun onPostMigrate(database: f3.a_2) {
            // do nothing
        }
    }
}
