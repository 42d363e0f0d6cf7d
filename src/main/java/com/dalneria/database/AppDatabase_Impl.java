/*
 * Opens the app's SQLite database through RoomOpenHelper, creating the StringResource,
 * VelveTecTechnicalError and PortalLog tables and comparing them with what the entities expect.
 * createOpenHelper joins a delegate of table-level callbacks to the configured open-helper
 * factory. The delegate's onOpen hands the database to the base class and starts the invalidation
 * tracker, which watches the same three tables. clearAllTables empties all three in one
 * transaction and then compacts the file. Each DAO getter builds its DAO on first call and returns
 * that same object afterwards.
 */
package com.dalneria.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dalneria.database.dao.PortalLogsDao;
import com.dalneria.database.dao.PortalLogsDao_Impl;
import com.dalneria.database.dao.StringResourceDao;
import com.dalneria.database.dao.StringResourceDao_Impl;
import com.dalneria.database.dao.VelveTecTechnicalErrorDao;
import com.dalneria.database.dao.VelveTecTechnicalErrorDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (schema version 1): creates and checks the three tables and
 * hands out one instance of each DAO. A unique index on StringResource.key lets insertAll replace a
 * string and insertMissing keep the stored one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile, so a thread that sees it non-null without taking the lock also
  // sees the DAO fully built; it stays null until its getter first runs.
  private volatile StringResourceDao _stringResourceDao;

  private volatile VelveTecTechnicalErrorDao _velveTecTechnicalErrorDao;

  private volatile PortalLogsDao _portalLogsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 1 goes to the delegate. The identity hash after it is passed as both the current and
    // the legacy hash, and a database whose room_master_table holds a different hash is refused on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, and the backquotes keep
        // names such as key from clashing with SQL keywords.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StringResource` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_StringResource_key` ON `StringResource` (`key`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VelveTecTechnicalError` (`timestamp` INTEGER NOT NULL, `error_code` TEXT NOT NULL, `error_description` TEXT NOT NULL, `cage_player_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Only timestamp, type and logId are NOT NULL here, matching the notNull flags for
        // PortalLog in onValidateSchema; the other six text columns accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PortalLog` (`timestamp` INTEGER NOT NULL, `message` TEXT, `type` TEXT NOT NULL, `logId` TEXT NOT NULL, `cageCodeKey` TEXT, `page` TEXT, `nativeView` TEXT, `playerId` TEXT, `sessionId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Holds a single row, id 42, with the schema identity hash; INSERT OR REPLACE overwrites
        // that row instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd7e47d229a977762eaefd1859fca5d9')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the three entity tables and keeps room_master_table, then tells each
        // registered callback that the data was thrown away.
        db.execSQL("DROP TABLE IF EXISTS `StringResource`");
        db.execSQL("DROP TABLE IF EXISTS `VelveTecTechnicalError`");
        db.execSQL("DROP TABLE IF EXISTS `PortalLog`");
        // Reads the callback list once into a local, so the null check and the loop see the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open database before the tracker starts and before any callback runs, so code
        // in those callbacks already finds it set on this object.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read and
      // compares them with equals. It returns at the first mismatch, in the order StringResource,
      // VelveTecTechnicalError, PortalLog, with both forms in the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStringResource = new HashMap<String, TableInfo.Column>(3);
        _columnsStringResource.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringResource.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The arguments are name, SQL type, not-null flag, position in the primary key (1 for the
        // key column, 0 otherwise), default value and origin; so id is NOT NULL and the whole key.
        _columnsStringResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStringResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStringResource = new HashSet<TableInfo.Index>(1);
        // Expects one unique ascending index on key, named as in createAllTables; a renamed or
        // non-unique index fails validation.
        _indicesStringResource.add(new TableInfo.Index("index_StringResource_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
        final TableInfo _infoStringResource = new TableInfo("StringResource", _columnsStringResource, _foreignKeysStringResource, _indicesStringResource);
        final TableInfo _existingStringResource = TableInfo.read(db, "StringResource");
        if (!_infoStringResource.equals(_existingStringResource)) {
          return new RoomOpenHelper.ValidationResult(false, "StringResource(com.dalneria.database.entity.StringResource).\n"
                  + " Expected:\n" + _infoStringResource + "\n"
                  + " Found:\n" + _existingStringResource);
        }
        final HashMap<String, TableInfo.Column> _columnsVelveTecTechnicalError = new HashMap<String, TableInfo.Column>(5);
        _columnsVelveTecTechnicalError.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVelveTecTechnicalError.put("error_code", new TableInfo.Column("error_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVelveTecTechnicalError.put("error_description", new TableInfo.Column("error_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVelveTecTechnicalError.put("cage_player_id", new TableInfo.Column("cage_player_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVelveTecTechnicalError.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVelveTecTechnicalError = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVelveTecTechnicalError = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVelveTecTechnicalError = new TableInfo("VelveTecTechnicalError", _columnsVelveTecTechnicalError, _foreignKeysVelveTecTechnicalError, _indicesVelveTecTechnicalError);
        final TableInfo _existingVelveTecTechnicalError = TableInfo.read(db, "VelveTecTechnicalError");
        if (!_infoVelveTecTechnicalError.equals(_existingVelveTecTechnicalError)) {
          return new RoomOpenHelper.ValidationResult(false, "VelveTecTechnicalError(com.dalneria.database.entity.VelveTecTechnicalError).\n"
                  + " Expected:\n" + _infoVelveTecTechnicalError + "\n"
                  + " Found:\n" + _existingVelveTecTechnicalError);
        }
        final HashMap<String, TableInfo.Column> _columnsPortalLog = new HashMap<String, TableInfo.Column>(10);
        _columnsPortalLog.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("logId", new TableInfo.Column("logId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("cageCodeKey", new TableInfo.Column("cageCodeKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("nativeView", new TableInfo.Column("nativeView", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("playerId", new TableInfo.Column("playerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPortalLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPortalLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPortalLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPortalLog = new TableInfo("PortalLog", _columnsPortalLog, _foreignKeysPortalLog, _indicesPortalLog);
        final TableInfo _existingPortalLog = TableInfo.read(db, "PortalLog");
        if (!_infoPortalLog.equals(_existingPortalLog)) {
          return new RoomOpenHelper.ValidationResult(false, "PortalLog(com.dalneria.database.entity.PortalLog).\n"
                  + " Expected:\n" + _infoPortalLog + "\n"
                  + " Found:\n" + _existingPortalLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fd7e47d229a977762eaefd1859fca5d9", "fd7e47d229a977762eaefd1859fca5d9");
    // Hands the callback and the database name to the configured factory; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty maps mean there are no FTS shadow tables and no views to follow, only the three
    // named tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StringResource","VelveTecTechnicalError","PortalLog");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // DELETE throws, none is.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counters: if ids up to 50 existed, the next insert still
      // gets 51.
      _db.execSQL("DELETE FROM `StringResource`");
      _db.execSQL("DELETE FROM `VelveTecTechnicalError`");
      _db.execSQL("DELETE FROM `PortalLog`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the main file before VACUUM shrinks
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one; the tables are emptied either way.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation asks for, which the base
  // class checks against the converters given to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StringResourceDao.class, StringResourceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VelveTecTechnicalErrorDao.class, VelveTecTechnicalErrorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PortalLogsDao.class, PortalLogsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs or auto-migrations are declared, so both this set and the list below
  // come back empty.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Double-checked creation: the first check skips the lock once the DAO exists; the second, under
  // the lock on this database, makes sure two threads arriving together build only one DAO. The
  // other two getters work the same way.
  @Override
  public StringResourceDao getStringResourceDao() {
    if (_stringResourceDao != null) {
      return _stringResourceDao;
    } else {
      synchronized(this) {
        if(_stringResourceDao == null) {
          _stringResourceDao = new StringResourceDao_Impl(this);
        }
        return _stringResourceDao;
      }
    }
  }

  @Override
  public VelveTecTechnicalErrorDao velveTecTechnicalErrorDao() {
    if (_velveTecTechnicalErrorDao != null) {
      return _velveTecTechnicalErrorDao;
    } else {
      synchronized(this) {
        if(_velveTecTechnicalErrorDao == null) {
          _velveTecTechnicalErrorDao = new VelveTecTechnicalErrorDao_Impl(this);
        }
        return _velveTecTechnicalErrorDao;
      }
    }
  }

  @Override
  public PortalLogsDao getPortalLogsDao() {
    if (_portalLogsDao != null) {
      return _portalLogsDao;
    } else {
      synchronized(this) {
        if(_portalLogsDao == null) {
          _portalLogsDao = new PortalLogsDao_Impl(this);
        }
        return _portalLogsDao;
      }
    }
  }
}
