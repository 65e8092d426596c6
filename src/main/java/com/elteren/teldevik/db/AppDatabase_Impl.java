/*
 * Room database backing two tables, CategoryEntity and CategoryAttributeEntity, at schema version
 * 3. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens
 * these tables and forwards lifecycle events to the registered callbacks. The invalidation tracker
 * watches both tables so observers learn of changes. clearAllTables empties them in a single
 * transaction, and categoryDao lazily builds one CategoryDaoImpl bound to this database.
 */
package com.elteren.teldevik.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.filter.CategoryDaoImpl;
import app.filter.FilterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the double-checked creation in categoryDao publishes a fully built DAO to
  // other threads.
  private volatile FilterApi _categoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 is the schema version; RoomOpenHelper compares it with the stored version to choose
    // between creating, migrating or simply opening the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The composite primary key of counter and country lets the same counter value appear once
        // per country.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryEntity` (`counter` INTEGER NOT NULL, `categoryCode` TEXT NOT NULL, `description` TEXT NOT NULL, `parentCategoryCode` TEXT NOT NULL, `parentCategoryDescription` TEXT NOT NULL, `iconURL` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `hasChild` INTEGER NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`counter`, `country`))");
        // CategoryAttributeEntity is keyed by its key column alone, and every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryAttributeEntity` (`categoryCode` TEXT NOT NULL, `attributeSourceFilterCode` TEXT NOT NULL, `sourceFilterCodeDescription` TEXT NOT NULL, `attributeSourceFilterValue` TEXT NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row stores the schema identity hash, which later opens check to catch a schema
        // that changed without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f49d0550ffcfd67222f7acdf737b742f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Room drops the tables during a destructive migration; the callbacks are told afterwards
        // so they can react to the lost data.
        db.execSQL("DROP TABLE IF EXISTS `CategoryEntity`");
        db.execSQL("DROP TABLE IF EXISTS `CategoryAttributeEntity`");
        // Copying mCallbacks into a local makes the null check and the loop use the same list
        // reference.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Records the open connection and starts change tracking on it before any onOpen callback
        // runs, so callbacks see a database that is already tracked.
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
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before the migration steps run, so the migration
        // SQL executes without them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsCategoryEntity = new HashMap<String, TableInfo.Column>(9);
        // After the type, the arguments are notNull, primary-key position and default value;
        // counter is position 1 and country is position 2 of the composite key, while 0 marks a
        // column outside the key.
        _columnsCategoryEntity.put("counter", new TableInfo.Column("counter", "INTEGER", true, 1, null, 1));
        _columnsCategoryEntity.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", true, 0, null, 1));
        _columnsCategoryEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsCategoryEntity.put("parentCategoryCode", new TableInfo.Column("parentCategoryCode", "TEXT", true, 0, null, 1));
        _columnsCategoryEntity.put("parentCategoryDescription", new TableInfo.Column("parentCategoryDescription", "TEXT", true, 0, null, 1));
        _columnsCategoryEntity.put("iconURL", new TableInfo.Column("iconURL", "TEXT", true, 0, null, 1));
        _columnsCategoryEntity.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
        _columnsCategoryEntity.put("hasChild", new TableInfo.Column("hasChild", "INTEGER", true, 0, null, 1));
        _columnsCategoryEntity.put("country", new TableInfo.Column("country", "TEXT", true, 2, null, 1));
        // No foreign keys or indices are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryEntity = new TableInfo("CategoryEntity", _columnsCategoryEntity, _foreignKeysCategoryEntity, _indicesCategoryEntity);
        final TableInfo _existingCategoryEntity = TableInfo.read(db, "CategoryEntity");
        if (!_infoCategoryEntity.equals(_existingCategoryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryEntity(com.elteren.teldevik.db.entities.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategoryEntity + "\n"
                  + " Found:\n" + _existingCategoryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryAttributeEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsCategoryAttributeEntity.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", true, 0, null, 1));
        _columnsCategoryAttributeEntity.put("attributeSourceFilterCode", new TableInfo.Column("attributeSourceFilterCode", "TEXT", true, 0, null, 1));
        _columnsCategoryAttributeEntity.put("sourceFilterCodeDescription", new TableInfo.Column("sourceFilterCodeDescription", "TEXT", true, 0, null, 1));
        _columnsCategoryAttributeEntity.put("attributeSourceFilterValue", new TableInfo.Column("attributeSourceFilterValue", "TEXT", true, 0, null, 1));
        _columnsCategoryAttributeEntity.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryAttributeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryAttributeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryAttributeEntity = new TableInfo("CategoryAttributeEntity", _columnsCategoryAttributeEntity, _foreignKeysCategoryAttributeEntity, _indicesCategoryAttributeEntity);
        final TableInfo _existingCategoryAttributeEntity = TableInfo.read(db, "CategoryAttributeEntity");
        if (!_infoCategoryAttributeEntity.equals(_existingCategoryAttributeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CategoryAttributeEntity(com.elteren.teldevik.db.entities.CategoryAttributeEntity).\n"
                  + " Expected:\n" + _infoCategoryAttributeEntity + "\n"
                  + " Found:\n" + _existingCategoryAttributeEntity);
        }
        // Reached only when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f49d0550ffcfd67222f7acdf737b742f", "3aa60773e6c5504ac993c7fa71f1c838");
    // The helper uses the configured name and factory, so the DatabaseConfiguration decides the
    // file location and the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and only the two entity
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CategoryEntity","CategoryAttributeEntity");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread unless the database configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `CategoryEntity`");
      _db.execSQL("DELETE FROM `CategoryAttributeEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the logged changes back into the
      // main file. VACUUM then reclaims the freed space; it cannot run inside a transaction, so
      // the inTransaction check skips it while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FilterApi.class, CategoryDaoImpl.emptyCategoryList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(
      Map autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override
  public FilterApi categoryDao() {
    // Double-checked locking: the unsynchronised read handles the common case, and the second
    // check inside the lock stops two threads from each creating a DAO.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }
}
