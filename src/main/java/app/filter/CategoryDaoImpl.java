/*
 * Stores and reads category rows and their attribute rows in a Room SQLite database. It offers the
 * FilterApi operations as blocking calls and as RxJava Single, Maybe and Completable sources.
 * Writes go through two replace-on-conflict insertion adapters and two shared delete statements,
 * and each runs inside a database transaction. Reads bind a pooled RoomSQLiteQuery up front, run
 * it only when the returned source is subscribed, and map each cursor row to a CategoryEntity in
 * the table's nine-column order. The reads that carry attributes first collect category codes into
 * an ArrayMap, then loadAttributes fills each code's list from CategoryAttributeEntity before the
 * result object is built.
 */
package app.filter;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.category2.CategoryAttributeKey;
import app.category2.CategoryEntity;
import app.category2.CategoryWithAttributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.Unit;

/**
 * Implements FilterApi over one RoomDatabase. Every adapter and shared statement below is bound to
 * that same database and created once, in the constructor.
 */
public final class CategoryDaoImpl implements FilterApi {
    /**
     * Used by every query and transaction in this class; the anonymous Callables reach it through
     * getDb.
     */
    private final RoomDatabase db;
    /**
     * Writes CategoryAttributeKey rows; only saveCategoryItems uses it.
     */
    private final EntityInsertionAdapter attributeInsertionAdapter;
    /**
     * Has no placeholder, so each run removes every attribute row; clearCache acquires and
     * releases it around each run.
     */
    private final SharedSQLiteStatement deleteAttributesStatement;
    /**
     * Writes CategoryEntity rows; only insertCategories uses it.
     */
    private final EntityInsertionAdapter categoryInsertionAdapter;
    /**
     * One placeholder for the country; saveCountry binds it before each run.
     */
    private final SharedSQLiteStatement deleteByCountryStatement;

    public CategoryDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.attributeInsertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            // INSERT OR REPLACE means a row that clashes with an existing key overwrites the old
            // row instead of failing the whole batch.
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CategoryAttributeEntity` (`categoryCode`,`attributeSourceFilterCode`,`sourceFilterCodeDescription`,`attributeSourceFilterValue`,`key`) VALUES (?,?,?,?,?)";
            }

            // The adapter passes untyped objects, so each is cast to CategoryAttributeKey; an
            // element of another type fails with ClassCastException and, inside the callers'
            // transactions, no row is kept.
            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object categoryAttributeKey) {
                bindCategoryAttributeKey(supportSQLiteStatement, (CategoryAttributeKey) categoryAttributeKey);
            }

            // Placeholders are 1-based and follow the column list of the INSERT: category code,
            // filter code, its description, filter value, key. Android's bindString rejects null,
            // so each absent field is bound with bindNull instead.
            protected void bindCategoryAttributeKey(SupportSQLiteStatement statement, CategoryAttributeKey entity) {
                if (entity.getCategoryCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCategoryCode());
                }
                if (entity.getAttributeSourceFilterCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getAttributeSourceFilterCode());
                }
                if (entity.getSourceFilterCodeDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSourceFilterCodeDescription());
                }
                if (entity.getAttributeSourceFilterValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAttributeSourceFilterValue());
                }
                if (entity.getKey() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getKey());
                }
            }
        };
        // Without a WHERE clause this empties CategoryAttributeEntity completely, for every
        // category.
        this.deleteAttributesStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM CategoryAttributeEntity";
            }
        };
        // Same replace-on-conflict insert for category rows; the nine placeholders follow the
        // listed column order, which the readers below rely on when they build entities.
        this.categoryInsertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CategoryEntity` (`counter`,`categoryCode`,`description`,`parentCategoryCode`,`parentCategoryDescription`,`iconURL`,`sortOrder`,`hasChild`,`country`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, Object categoryEntity) {
                bindCategoryEntity(supportSQLiteStatement, (CategoryEntity) categoryEntity);
            }

            // counter and sortOrder are bound as longs, and hasChild is stored as 1 or 0, which
            // every reader turns back into a boolean with != 0. Only the string fields may be
            // null.
            protected void bindCategoryEntity(SupportSQLiteStatement statement, CategoryEntity entity) {
                statement.bindLong(1, (long) entity.getCounter());
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getDescriptionText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescriptionText());
                }
                if (entity.getParentCategoryCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentCategoryCode());
                }
                if (entity.getParentCategoryDesc() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getParentCategoryDesc());
                }
                if (entity.getIconURL() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getIconURL());
                }
                statement.bindLong(7, (long) entity.getSortOrder());
                statement.bindLong(8, entity.getHasChildCategories() ? 1L : 0L);
                if (entity.getCountry() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCountry());
                }
            }
        };
        // A null argument removes nothing, because comparing a column with NULL is never true in
        // SQLite.
        this.deleteByCountryStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM categoryentity WHERE country = ?";
            }
        };
    }

    /**
     * Static accessor so that the anonymous Callables created in this class can reach the private
     * database field of the DAO instance that created them.
     */
    static RoomDatabase getDb(CategoryDaoImpl dao){
        return dao.db;
    }
    /**
     * Static bridge to the private loadAttributes for the Callables in the attribute-carrying
     * reads. Map keys are category codes, and values are the lists to fill.
     */
    static void fillAttributes(CategoryDaoImpl dao, ArrayMap map){
        dao.loadAttributes(map);
    }

    /**
     * Fills, in place, each ArrayList already stored in map with the attribute rows whose
     * categoryCode equals that key; it never adds or removes keys. An empty map returns at once
     * without a query, and a key with no attribute rows keeps its empty list.
     */
    private void loadAttributes(ArrayMap map) {
        Set set = map.keySet();
        if (!set.isEmpty()) {
            // Large key sets are split into chunks to stay within SQLite's bind variable limit
            if (map.size() > 999) {
                // recursiveFetchArrayMap cuts the map into pieces of at most 999 entries and runs
                // loadAttributesChunk on each. For example, 2,500 codes become chunks of 999, 999
                // and 502, each loaded by a separate IN query.
                RelationUtil.recursiveFetchArrayMap(map, true, chunk -> { return this.loadAttributesChunk(chunk);
                });
            } else {
                // Builds an IN list with one placeholder per key; three codes give three question
                // marks and three bindings below.
                StringBuilder sb = StringUtil.newStringBuilder();
                sb.append("SELECT `categoryCode`,`attributeSourceFilterCode`,`sourceFilterCodeDescription`,`attributeSourceFilterValue`,`key` FROM `CategoryAttributeEntity` WHERE `categoryCode` IN (");
                int size = set.size();
                StringUtil.appendPlaceholders(sb, size);
                sb.append(")");
                // The bind count is exactly one argument per key, with no extra parameters.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size + 0);
                int startIdx = 1;
                Iterator it = set.iterator();
                // Placeholders are filled in the key set's iteration order, starting at index 1. A
                // null key is bound as NULL, which an IN test never matches.
                while (it.hasNext()) {
                    String key = (String) it.next();
                    if (key == null) {
                        acquire.bindNull(startIdx);
                    } else {
                        acquire.bindString(startIdx, key);
                    }
                    startIdx += 1;
                }
                Cursor query = DBUtil.query(this.db, acquire, false, null);
                try {
                    // The join column is found by name; if it is absent (-1), no rows are attached
                    // and every list stays empty.
                    int columnIndex = CursorUtil.getColumnIndex(query, "categoryCode");
                    if (columnIndex != -1) {
                        while (query.moveToNext()) {
                            String value = null;
                            if (!query.isNull(columnIndex)) {
                                value = query.getString(columnIndex);
                            }
                            // Rows with a null code, or with a code that is not a key of this map,
                            // are skipped.
                            if (value != null) {
                                ArrayList arrayList = (ArrayList) map.get(value);
                                if (arrayList != null) {
                                    // The field reads use fixed positions 0 to 4, which match the
                                    // column order of the SELECT above, not the index looked up by
                                    // name.
                                    String val1 = query.isNull(0) ? null : query.getString(0);
                                    String val2 = query.isNull(1) ? null : query.getString(1);
                                    String val3 = query.isNull(2) ? null : query.getString(2);
                                    String val4 = query.isNull(3) ? null : query.getString(3);
                                    // The constructor takes the first four columns; the key column
                                    // is set afterwards through setKey.
                                    CategoryAttributeKey entity = new CategoryAttributeKey(val1, val2, val3, val4);
                                    String val5 = query.isNull(4) ? null : query.getString(4);
                                    entity.setKey(val5);
                                    arrayList.add(entity);
                                }
                            }
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even when a read throws.
                    query.close();
                }
            }
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add elements to
     * it.
     */
    public static List emptyCategoryList(){
        return Collections.emptyList();
    }

    /**
     * Callback for recursiveFetchArrayMap. Each chunk holds at most 999 keys, so the nested
     * loadAttributes call takes the direct query path. It returns Kotlin's Unit because the
     * callback type must return a value.
     */
    private Unit loadAttributesChunk(ArrayMap map) {
        loadAttributes(map);
        return Unit.INSTANCE;
    }

    /**
     * Returns a Single for the first category row matching counter and country. The query is built
     * and bound now, but it runs only when the Single is subscribed.
     */
    @Override
    public Single getByCounter(int page, String country) {
        // Because of LIMIT 1, when several rows match, only the first one SQLite yields is used.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM categoryentity WHERE counter = ? AND country = ? LIMIT 1", 2);
        acquire.bindLong(1, (long) page);
        // A null country is bound as NULL, which never matches, so the Single then fails with
        // EmptyResultSetException.
        if (country == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, country);
        }
        return RxRoom.createSingle(new Callable() {
            @Override
            public CategoryEntity call() {
                RoomSQLiteQuery query = acquire;
                // Columns are looked up by name once per run; getColumnIndexOrThrow fails at once
                // if the table lacks any of the nine columns.
                RoomDatabase db = CategoryDaoImpl.getDb(CategoryDaoImpl.this);
                Cursor query2 = DBUtil.query(db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query2, "counter");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query2, "categoryCode");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query2,"description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query2, "parentCategoryCode");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query2, "parentCategoryDescription");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query2, "iconURL");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query2, "sortOrder");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query2, "hasChild");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query2, "country");
                    CategoryEntity baseCategoryEntity = null;
                    // Whatever the local names say, the values go to CategoryEntity in table
                    // column order: counter, code, description, parent code, parent description,
                    // icon, sort order, child flag, country.
                    if (query2.moveToFirst()) {
                        int postCounter = query2.getInt(columnIndexOrThrow);
                        String uId = query2.isNull(columnIndexOrThrow3) ? null : query2.getString(columnIndexOrThrow3);
                        String categoryName = query2.isNull(columnIndexOrThrow4) ? null : query2.getString(columnIndexOrThrow4);
                        String categoryDescription = query2.isNull(columnIndexOrThrow5) ? null : query2.getString(columnIndexOrThrow5);
                        String parentCategoryDescription = query2.isNull(columnIndexOrThrow6) ? null : query2.getString(columnIndexOrThrow6);
                        String iconURL = query2.isNull(columnIndexOrThrow7) ? null : query2.getString(columnIndexOrThrow7);
                        int sortOrder = query2.getInt(columnIndexOrThrow8);
                        // Stored as 1 or 0, so any non-zero value reads as true.
                        boolean hasChild = query2.getInt(columnIndexOrThrow9) != 0;
                        String country = query2.isNull(columnIndexOrThrow10) ? null : query2.getString(columnIndexOrThrow10);
                        baseCategoryEntity = new CategoryEntity(
                                postCounter, uId, categoryName, categoryDescription, parentCategoryDescription,
                                iconURL, sortOrder, hasChild, country
                        );
                    }
                    // An empty result becomes EmptyResultSetException, which the Single delivers
                    // as an error rather than a null value.
                    if (baseCategoryEntity != null) {
                        return baseCategoryEntity;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    query2.close();
                }
            }

            // The pooled query goes back to Room's pool only when this Callable is garbage
            // collected, so the same bound query serves every subscription until then.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Inserts all the given CategoryEntity rows in one transaction. If any insert throws,
     * endTransaction runs without the success mark and none of the rows are kept; an empty list
     * commits an empty transaction.
     */
    @Override
    public void insertCategories(List list) {
        // Throws if the calling thread is inside a suspending Room transaction, which Room checks
        // before blocking database work.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            categoryInsertionAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the rows whose parent is categoryCode within one country, ordered by sortOrder. The
     * arguments are bound now, and the query runs on subscription.
     */
    @Override
    public Maybe getChildCategories(String categoryCode, String country) {
        // The inequality drops rows that name themselves as parent, which getRootCategories treats
        // as roots, so a root is never listed as its own child.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categoryentity WHERE parentCategoryCode = ? AND categoryCode != parentCategoryCode AND country = ? ORDER BY sortOrder", 2);
        // A null code or a null country matches nothing and gives an empty list.
        if (categoryCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryCode);
        }
        if (country == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, country);
        }
        // call always returns a list, possibly empty, so the Maybe emits that list and never
        // completes without a value.
        return Maybe.fromCallable(new Callable() {
            @Override
            public List call() {
                RoomDatabase roomDatabase = CategoryDaoImpl.getDb(CategoryDaoImpl.this);
                Cursor cursorQuery = DBUtil.query(roomDatabase, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "counter");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "categoryCode");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parentCategoryCode");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parentCategoryDescription");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconURL");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "sortOrder");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "hasChild");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "country");
                    // Pre-sized to the number of matching rows, for example 4 children giving
                    // capacity 4.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        int postCounter = cursorQuery.getInt(columnIndexOrThrow);
                        String uId = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String categoryName = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String categoryDescription = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String parentCategoryDescription = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        String iconURL  = cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7);
                        int sortOrder   = cursorQuery.getInt(columnIndexOrThrow8);
                        boolean hasChild = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                        String country = cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10);
                        // Arguments follow the table column order; despite the local names, the
                        // third to fifth values are description, parent code and parent
                        // description.
                        arrayList.add(new CategoryEntity(postCounter, uId,categoryName, categoryDescription, parentCategoryDescription,iconURL, sortOrder,hasChild, country));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Reads one category by code and country together with its attribute list. Both queries run
     * inside one transaction, so they see the same database state.
     */
    @Override
    public Single getCategoryWithAttributes(String categoryCode, String country) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM categoryentity WHERE categoryCode = ? AND country = ? LIMIT 1", 2);
        if (categoryCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, categoryCode);
        }
        if (country == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, country);
        }
        return RxRoom.createSingle(new Callable<CategoryWithAttributes>() {
            @Override
            public CategoryWithAttributes call() {
                // The transaction is begun inside call, on the subscribing thread, and ended in
                // the outer finally. It is marked successful only when a row is found.
                getDb(CategoryDaoImpl.this).beginTransaction();
                try {
                    RoomSQLiteQuery sqlQuery = acquire;
                    RoomDatabase db            = CategoryDaoImpl.getDb(CategoryDaoImpl.this);
                    // The true flag lets Room copy the result into memory when it does not fit one
                    // cursor window; the cursor is walked twice below.
                    Cursor cursor        = DBUtil.query(db, sqlQuery, true, null);
                    try {
                        int counter =
                                CursorUtil.getColumnIndexOrThrow(cursor, "counter");
                        int categoryCode =
                                CursorUtil.getColumnIndexOrThrow(cursor, "categoryCode");
                        int postDescription =
                                CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int parentCategoryCode =
                                CursorUtil.getColumnIndexOrThrow(cursor, "parentCategoryCode");
                        int parentCategoryDescription =
                                CursorUtil.getColumnIndexOrThrow(cursor, "parentCategoryDescription");
                        int iconURL =
                                CursorUtil.getColumnIndexOrThrow(cursor, "iconURL");
                        int sortOrder =
                                CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                        int hasChild =
                                CursorUtil.getColumnIndexOrThrow(cursor, "hasChild");
                        int countryName =
                                CursorUtil.getColumnIndexOrThrow(cursor, "country");

                        // Maps each category code in the result to the list that will hold its
                        // attributes. With LIMIT 1 it holds at most one key.
                        final ArrayMap<String, ArrayList<CategoryAttributeKey>> categorizedPriceMap= new ArrayMap<>();

                        // Collect the category codes first so their attributes can be loaded in one pass
                        while (cursor.moveToNext()) {
                            final String tmpPriceKey;
                            if (cursor.isNull(categoryCode)) {
                                tmpPriceKey = null;
                            } else {
                                tmpPriceKey = cursor.getString(categoryCode);
                            }
                            // Null codes get no entry, and a repeated code keeps the list already
                            // stored.
                            if (tmpPriceKey != null){
                                if (!categorizedPriceMap.containsKey(tmpPriceKey)) {
                                    categorizedPriceMap.put(tmpPriceKey, new ArrayList<>());
                                }
                            }
                        }
                        // Resets the cursor to before the first row after the key-collection pass.
                        cursor.moveToPosition(-1);
                        {
                            // Fills the map's lists from CategoryAttributeEntity within this same
                            // transaction.
                            fillAttributes(CategoryDaoImpl.this, categorizedPriceMap);
                        }

                        CategoryWithAttributes _result = null;
                        if (cursor.moveToFirst()) {
                            String _tmpPriceUid;
                            int _tmpPriceCounter;
                            String _tmpPriceName;
                            String _tmpPriceCategoryId;
                            String _tmpDescription;
                            String _tmpPriceImagePath;
                            final int _tmpSortOrder;
                            boolean _tmpHasChild;
                            String _tmpCountry;

                            // The nine fields are read in table column order and passed to
                            // CategoryEntity in that same order.
                            _tmpPriceCounter = cursor.getInt(counter);

                            if (cursor.isNull(categoryCode)) {
                                _tmpPriceUid = null;
                            } else {
                                _tmpPriceUid = cursor.getString(categoryCode);
                            }

                            if (cursor.isNull(postDescription)) {
                                _tmpPriceName = null;
                            } else {
                                _tmpPriceName = cursor.getString(postDescription);
                            }

                            if (cursor.isNull(parentCategoryCode)) {
                                _tmpPriceCategoryId = null;
                            } else {
                                _tmpPriceCategoryId = cursor.getString(parentCategoryCode);
                            }

                            if (cursor.isNull(parentCategoryDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = cursor.getString(parentCategoryDescription);
                            }

                            if (cursor.isNull(iconURL)) {
                                _tmpPriceImagePath = null;
                            } else {
                                _tmpPriceImagePath = cursor.getString(iconURL);
                            }

                            _tmpSortOrder = cursor.getInt(sortOrder);

                            final int _tmp;
                            _tmp = cursor.getInt(hasChild);
                            // Stored as 1 or 0, so any non-zero value becomes true.
                            _tmpHasChild = _tmp != 0;

                            if (cursor.isNull(countryName)) {
                                _tmpCountry = null;
                            } else {
                                _tmpCountry = cursor.getString(countryName);
                            }

                            final CategoryEntity _tmpPrice = new CategoryEntity(
                                            _tmpPriceCounter, _tmpPriceUid, _tmpPriceName,
                                    _tmpPriceCategoryId, _tmpDescription, _tmpPriceImagePath,
                                    _tmpSortOrder, _tmpHasChild, _tmpCountry);

                            // The code is read again to find its list. For a null code, the
                            // category gets a fresh empty list rather than null.
                            String _key = null;
                            if (!cursor.isNull(categoryCode)) {
                                _key = cursor.getString(categoryCode);
                            }

                            // For example, code A with two attribute rows receives the list
                            // holding both, and a code with none receives the empty list put into
                            // the map above.
                            ArrayList<CategoryAttributeKey> _tmpPriceAttributesCollection =
                                    _key != null ? categorizedPriceMap.get(_key) : new ArrayList<>();

                            CategoryWithAttributes _r = new CategoryWithAttributes(
                                    _tmpPrice, _tmpPriceAttributesCollection
                            );
                            _result = _r;
                        }

                        // Only a found row commits. An empty result ends the read-only transaction
                        // unmarked and fails the Single with EmptyResultSetException.
                        if (_result != null) {
                            getDb(CategoryDaoImpl.this).setTransactionSuccessful();
                            return _result;
                        }

                        throw new androidx.room.EmptyResultSetException(
                                "Query returned empty result set: "
                                        + acquire.getSql());
                    } finally {
                        cursor.close();
                    }
                } finally {
                    getDb(CategoryDaoImpl.this).endTransaction();
                }
            }

            // Returns the pooled query to Room once this Callable is garbage collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Delegates to FilterApiHelper.removeCountryAsync with this DAO and the country, and returns
     * its Completable unchanged.
     */
    @Override
    public Completable deleteByCountry(final String country) {
        return FilterApiHelper.removeCountryAsync(this, country);
    }

    /**
     * Returns the rows that are their own parent, that is the roots, for one country, ordered by
     * sortOrder.
     */
    @Override
    public Maybe getRootCategories(String categoryCode) {
        // The single placeholder is the country; the argument named categoryCode is what gets
        // bound to it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categoryentity WHERE categoryCode = parentCategoryCode AND country = ? ORDER BY sortOrder", 1);
        // A null argument matches no row and yields an empty list.
        if (categoryCode == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryCode);
        }
        // call always returns a list, so the Maybe emits it even when it is empty.
        return Maybe.fromCallable(new Callable() {
            @Override
            public List call() {
                Cursor queryResult = DBUtil.query(CategoryDaoImpl.getDb(CategoryDaoImpl.this), query, false, null);
                try {
                    int cCounter = CursorUtil.getColumnIndexOrThrow(queryResult, "counter");
                    int cCategoryCode = CursorUtil.getColumnIndexOrThrow(queryResult, "categoryCode");
                    int cDescription = CursorUtil.getColumnIndexOrThrow(queryResult, "description");
                    int cParentCategoryCode = CursorUtil.getColumnIndexOrThrow(queryResult, "parentCategoryCode");
                    int cParentCategoryDescription = CursorUtil.getColumnIndexOrThrow(queryResult, "parentCategoryDescription");
                    int cIconURL = CursorUtil.getColumnIndexOrThrow(queryResult,"iconURL");
                    int cSortOrder = CursorUtil.getColumnIndexOrThrow(queryResult, "sortOrder");
                    int cHasChild = CursorUtil.getColumnIndexOrThrow(queryResult, "hasChild");
                    int cCountry = CursorUtil.getColumnIndexOrThrow(queryResult, "country");
                    // Pre-sized to the number of root rows found.
                    ArrayList arrayList = new ArrayList(queryResult.getCount());
                    while (queryResult.moveToNext()) {
                        int postCounter = queryResult.getInt(cCounter);
                        String categoryCode;
                        if (queryResult.isNull(cCategoryCode)) {
                            categoryCode = null;
                        } else {
                            categoryCode = queryResult.getString(cCategoryCode);
                        }
                        String categoryDescription;
                        if (queryResult.isNull(cDescription)) {
                            categoryDescription = null;
                        } else {
                            categoryDescription = queryResult.getString(cDescription);
                        }
                        String parentCategoryCode;
                        if (queryResult.isNull(cParentCategoryCode)) {
                            parentCategoryCode = null;
                        } else {
                            parentCategoryCode = queryResult.getString(cParentCategoryCode);
                        }
                        String parentCategoryDescription;
                        if (queryResult.isNull(cParentCategoryDescription)) {
                            parentCategoryDescription = null;
                        } else {
                            parentCategoryDescription = queryResult.getString(cParentCategoryDescription);
                        }
                        String iconURL;
                        if (queryResult.isNull(cIconURL)) {
                            iconURL = null;
                        } else {
                            iconURL = queryResult.getString(cIconURL);
                        }
                        int sortOrder = queryResult.getInt(cSortOrder);
                        // Stored as 1 or 0; non-zero reads as true.
                        boolean hasChild = queryResult.getInt(cHasChild) != 0;
                        String country;
                        if (queryResult.isNull(cCountry)) {
                            country = null;
                        } else {
                            country = queryResult.getString(cCountry);
                        }
                        // Values go to the constructor in table column order, matching the insert
                        // adapter's bindings.
                        arrayList.add(new CategoryEntity(postCounter, categoryCode,
                                categoryDescription, parentCategoryCode, parentCategoryDescription,
                                iconURL, sortOrder, hasChild,country));
                    }
                    return arrayList;
                } finally {
                    queryResult.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Inserts the given CategoryAttributeKey rows through the attribute adapter in one
     * transaction, so a failure on any row keeps none of them.
     */
    @Override
    public void saveCategoryItems(List items) {
        RoomDatabase roomDatabase = db;
        // Throws if called inside a suspending Room transaction.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            attributeInsertionAdapter.insert(items);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Uses the same transaction, two-pass key collection and attribute loading as
     * getCategoryWithAttributes, but selects the row by counter instead of by code.
     */
    @Override
    public Single fetchPageItems(final int pageCounter, final String country){
        // Same lookup as getByCounter, but the result also carries the category's attributes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM categoryentity WHERE counter = ? AND country = ? LIMIT 1", 2);
        int _argIndex = 1;
        // pageCounter is bound as a long at index 1. A null country at index 2 matches nothing and
        // ends in EmptyResultSetException.
        _statement.bindLong(_argIndex, pageCounter);
        _argIndex = 2;
        if (country == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, country);
        }
        return RxRoom.createSingle(new Callable<CategoryWithAttributes>() {
            @Override
            public CategoryWithAttributes call() {

                // One transaction per subscription, begun on the subscribing thread and ended in
                // the outer finally.
                getDb(CategoryDaoImpl.this).beginTransaction();
                try {
                    RoomSQLiteQuery sqlQuery = _statement;
                    RoomDatabase db            = getDb(CategoryDaoImpl.this);
                    Cursor cursor        = DBUtil.query(db, sqlQuery, true, null);
                    try {
                        int counter =
                                CursorUtil.getColumnIndexOrThrow(cursor, "counter");
                        int categoryCode =
                                CursorUtil.getColumnIndexOrThrow(cursor, "categoryCode");
                        int postDescription =
                                CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        int parentCategoryCode =
                                CursorUtil.getColumnIndexOrThrow(cursor, "parentCategoryCode");
                        int parentCategoryDescription =
                                CursorUtil.getColumnIndexOrThrow(cursor, "parentCategoryDescription");
                        int iconURL =
                                CursorUtil.getColumnIndexOrThrow(cursor, "iconURL");
                        int sortOrder =
                                CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                        int hasChild =
                                CursorUtil.getColumnIndexOrThrow(cursor, "hasChild");
                        int countryName =
                                CursorUtil.getColumnIndexOrThrow(cursor, "country");

                        // Holds at most one key because of LIMIT 1; null codes are left out.
                        final ArrayMap<String, ArrayList<CategoryAttributeKey>> categorizedPriceMap= new ArrayMap<>();

                        // Collect the category codes first so their attributes can be loaded in one pass
                        while (cursor.moveToNext()) {
                            final String tmpPriceKey;
                            if (cursor.isNull(categoryCode)) {
                                tmpPriceKey = null;
                            } else {
                                tmpPriceKey = cursor.getString(categoryCode);
                            }
                            if (tmpPriceKey != null){
                                if (!categorizedPriceMap.containsKey(tmpPriceKey)) {
                                    categorizedPriceMap.put(tmpPriceKey, new ArrayList<>());
                                }
                            }
                        }
                        // Resets the cursor to before the first row after the key-collection pass.
                        cursor.moveToPosition(-1);
                        {
                            // Fills the collected code's list from CategoryAttributeEntity within
                            // the same transaction.
                            fillAttributes(CategoryDaoImpl.this, categorizedPriceMap);
                        }

                        CategoryWithAttributes _result = null;
                        if (cursor.moveToFirst()) {
                            String _tmpPriceUid;
                            int _tmpPriceCounter;
                            String _tmpPriceName;
                            String _tmpPriceCategoryId;
                            String _tmpDescription;
                            String _tmpPriceImagePath;
                            final int _tmpSortOrder;
                            boolean _tmpHasChild;
                            String _tmpCountry;

                            // The nine fields are read in table column order, which is also the
                            // constructor's order.
                            _tmpPriceCounter = cursor.getInt(counter);

                            if (cursor.isNull(categoryCode)) {
                                _tmpPriceUid = null;
                            } else {
                                _tmpPriceUid = cursor.getString(categoryCode);
                            }

                            if (cursor.isNull(postDescription)) {
                                _tmpPriceName = null;
                            } else {
                                _tmpPriceName = cursor.getString(postDescription);
                            }

                            if (cursor.isNull(parentCategoryCode)) {
                                _tmpPriceCategoryId = null;
                            } else {
                                _tmpPriceCategoryId = cursor.getString(parentCategoryCode);
                            }

                            if (cursor.isNull(parentCategoryDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = cursor.getString(parentCategoryDescription);
                            }

                            if (cursor.isNull(iconURL)) {
                                _tmpPriceImagePath = null;
                            } else {
                                _tmpPriceImagePath = cursor.getString(iconURL);
                            }

                            _tmpSortOrder = cursor.getInt(sortOrder);

                            final int _tmp;
                            _tmp = cursor.getInt(hasChild);
                            _tmpHasChild = _tmp != 0;

                            if (cursor.isNull(countryName)) {
                                _tmpCountry = null;
                            } else {
                                _tmpCountry = cursor.getString(countryName);
                            }

                            final CategoryEntity _tmpPrice = new CategoryEntity(
                                    _tmpPriceCounter, _tmpPriceUid, _tmpPriceName,
                                    _tmpPriceCategoryId, _tmpDescription, _tmpPriceImagePath,
                                    _tmpSortOrder, _tmpHasChild, _tmpCountry);

                            // The code is read again to look up its list; a null code gets a fresh
                            // empty list instead.
                            String _key = null;
                            if (!cursor.isNull(categoryCode)) {
                                _key = cursor.getString(categoryCode);
                            }

                            ArrayList<CategoryAttributeKey> _tmpPriceAttributesCollection =
                                    _key != null ? categorizedPriceMap.get(_key) : new ArrayList<>();

                            CategoryWithAttributes _r = new CategoryWithAttributes(
                                    _tmpPrice, _tmpPriceAttributesCollection
                            );
                            _result = _r;
                        }

                        // Commits only on a found row; otherwise the Single fails with
                        // EmptyResultSetException.
                        if (_result != null) {
                            getDb(CategoryDaoImpl.this).setTransactionSuccessful();
                            return _result;
                        }
                        throw new androidx.room.EmptyResultSetException(
                                "Query returned empty result set: "
                                        + _statement.getSql());
                    } finally {
                        cursor.close();
                    }
                } finally {
                    getDb(CategoryDaoImpl.this).endTransaction();
                }
            }

            // Returns the pooled query to Room once this Callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
    /**
     * Returns FilterApiHelper.removeCategoriesAsync's Completable for this DAO and the list; no
     * work is done here.
     */
    @Override
    public Completable insertAll(final List categoryList) {
        return FilterApiHelper.removeCategoriesAsync(this, categoryList);
    }
    /**
     * Runs FilterApiHelper.saveCategoriesGrouped inside one transaction, which is marked
     * successful only if the helper returns normally.
     */
    @Override
    public void deleteCategories(List categories) {
        db.beginTransaction();
        try {
            FilterApiHelper.saveCategoriesGrouped(this, categories);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Deletes every category row whose country equals countryName through the shared delete
     * statement; it adds no rows.
     */
    @Override
    public void saveCountry(String countryName) {
        db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back even if beginning the transaction or the delete throws.
        SupportSQLiteStatement statement = deleteByCountryStatement.acquire();
        if (countryName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, countryName);
        }
        try {
            db.beginTransaction();
            try {
                // The count of removed rows that executeUpdateDelete returns is not used.
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteByCountryStatement.release(statement);
        }
    }
    /**
     * Runs FilterApiHelper.clearCountry for the country inside one transaction, which is committed
     * only if the helper returns normally.
     */
    @Override
    public void deleteCountry(String country) {
        db.beginTransaction();
        try {
            FilterApiHelper.clearCountry(this, country);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    /**
     * Removes every attribute row for all categories; category rows are left in place.
     */
    @Override
    public void clearCache() {
        db.assertNotSuspendingTransaction();
        // Acquired and released around the run in the same way as in saveCountry, so the shared
        // statement always goes back.
        SupportSQLiteStatement statement = deleteAttributesStatement.acquire();
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            deleteAttributesStatement.release(statement);
        }
    }

    /**
     * The category whose description is [title] (the product list's title when it has no code),
     * read with its attributes like getCategoryWithAttributes.
     */
    @Override
    public Single getCategoryWithAttributesByTitle(String title, String country) {
        // First step: find the category code of the first row with this description and country.
        // That code is then handed on to getCategoryWithAttributes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT categoryCode FROM categoryentity WHERE description = ? AND country = ? LIMIT 1", 2);
        acquire.bindString(1, title);
        acquire.bindString(2, country);
        Single<String> code = RxRoom.createSingle(new Callable<String>() {
            @Override
            public String call() {
                Cursor cursor = DBUtil.query(getDb(CategoryDaoImpl.this), acquire, false, null);
                try {
                    // A missing row or a null code fails this Single with EmptyResultSetException,
                    // so the second lookup never runs.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getString(0);
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    cursor.close();
                }
            }

            // Returns the pooled query to Room once this Callable is garbage collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
        // The two lookups are separate queries, not one transaction. The inner Single supplies the
        // final value or error, with the same country passed on.
        return code.flatMap(categoryCode -> getCategoryWithAttributes(categoryCode, country));
    }

    /**
     * Like getByCounter, but selects by categoryCode and country; the Single holds a
     * CategoryEntity without attributes.
     */
    @Override
    public Single getByCode(String categoryCode, String country) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM categoryentity WHERE categoryCode = ? AND country = ? LIMIT 1", 2);
        // A null code or a null country is bound as NULL, which never matches, so the Single then
        // fails.
        if (categoryCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, categoryCode);
        }
        if (country == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, country);
        }
        return RxRoom.createSingle(new Callable() {
            @Override
            public CategoryEntity call() {
                RoomDatabase roomDatabase = CategoryDaoImpl.getDb(CategoryDaoImpl.this);
                Cursor queryResult = DBUtil.query(roomDatabase, acquire, false, null);
                try {
                    int cCounter = CursorUtil.getColumnIndexOrThrow(queryResult, "counter");
                    int cCategoryCode = CursorUtil.getColumnIndexOrThrow(queryResult, "categoryCode");
                    int cDescription = CursorUtil.getColumnIndexOrThrow(queryResult, "description");
                    int cParentCategoryCode = CursorUtil.getColumnIndexOrThrow(queryResult, "parentCategoryCode");
                    int cParentCategoryDescription = CursorUtil.getColumnIndexOrThrow(queryResult, "parentCategoryDescription");
                    int cIconURL = CursorUtil.getColumnIndexOrThrow(queryResult,"iconURL");
                    int cSortOrder = CursorUtil.getColumnIndexOrThrow(queryResult, "sortOrder");
                    int cHasChild = CursorUtil.getColumnIndexOrThrow(queryResult, "hasChild");
                    int cCountry = CursorUtil.getColumnIndexOrThrow(queryResult, "country");
                    CategoryEntity _result = null;
                    // Only the first row is read; values are passed in table column order.
                    if (queryResult.moveToFirst()) {
                        int postCounter = queryResult.getInt(cCounter);
                        String categoryCode;
                        if (queryResult.isNull(cCategoryCode)) {
                            categoryCode = null;
                        } else {
                            categoryCode = queryResult.getString(cCategoryCode);
                        }
                        String categoryDescription;
                        if (queryResult.isNull(cDescription)) {
                            categoryDescription = null;
                        } else {
                            categoryDescription = queryResult.getString(cDescription);
                        }
                        String parentCategoryCode;
                        if (queryResult.isNull(cParentCategoryCode)) {
                            parentCategoryCode = null;
                        } else {
                            parentCategoryCode = queryResult.getString(cParentCategoryCode);
                        }
                        String parentCategoryDescription;
                        if (queryResult.isNull(cParentCategoryDescription)) {
                            parentCategoryDescription = null;
                        } else {
                            parentCategoryDescription = queryResult.getString(cParentCategoryDescription);
                        }
                        String iconURL;
                        if (queryResult.isNull(cIconURL)) {
                            iconURL = null;
                        } else {
                            iconURL = queryResult.getString(cIconURL);
                        }
                        int sortOrder = queryResult.getInt(cSortOrder);
                        // Stored as 1 or 0, so any non-zero value reads as true.
                        boolean hasChild = queryResult.getInt(cHasChild) != 0;
                        String country;
                        if (queryResult.isNull(cCountry)) {
                            country = null;
                        } else {
                            country = queryResult.getString(cCountry);
                        }
                        _result = new CategoryEntity(postCounter, categoryCode,
                                categoryDescription, parentCategoryCode, parentCategoryDescription,
                                iconURL, sortOrder, hasChild,country);
                    }
                    // An empty result becomes EmptyResultSetException, delivered as the Single's
                    // error.
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    queryResult.close();
                }
            }

            // Returns the pooled query to Room once this Callable is garbage collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }
}
