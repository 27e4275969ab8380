/*
 * Maps annotated classes to tables of one SQLite database and moves objects in and out of them by
 * reflection. TableInfo.of reads a class's @Table name and @Column fields once and caches them.
 * createTable, addColumn, saveOrUpdate, deleteById, findById and Selector all build their SQL from
 * that information. put writes fields into ContentValues, read turns columns back into field
 * values on an instance made with the no-argument constructor, and sqlType picks the declared
 * column type, so all three must agree on how each Java type is stored.
 */
package com.telritor.bytshlib.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telritor.bytshlib.xutils.db.annotation.Column;
import com.telritor.bytshlib.xutils.db.annotation.Table;
import com.telritor.bytshlib.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One SQLite database whose tables are the @Table classes, one row per object and one column per
 * @Column field.
 */
public class DbManager {
    /**
     * Called from the constructor as soon as the file is open, before the version check.
     */
    public interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    /**
     * Called only for an existing file with a non-zero version that differs from the configured
     * one; oldVersion can be higher than newVersion.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        /**
         * Defaults used unless a setter changes them; the setters return this so calls can be
         * chained.
         */
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener listener) {
            this.dbOpenListener = listener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener listener) {
            this.dbUpgradeListener = listener;
            return this;
        }
    }

    private final SQLiteDatabase database;

    /** Opens the database; the open listener runs first, then, for an older existing file, the upgrade listener. */
    DbManager(Context ctx, DaoConfig config) {
        database = ctx.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
        if (config.dbOpenListener != null) {
            config.dbOpenListener.onDbOpened(this);
        }
        // A newly created file reports version 0.
        int oldVersion = database.getVersion();
        if (oldVersion != config.dbVersion) {
            // Version 0 marks a new file, which is stamped without calling the listener; an
            // existing version 1 with dbVersion 2 calls onUpgrade(db, 1, 2) and then sets 2.
            if (oldVersion != 0 && config.dbUpgradeListener != null) {
                config.dbUpgradeListener.onUpgrade(this, oldVersion, config.dbVersion);
            }
            // Set after the listener returns, so if onUpgrade throws, the old version stays and
            // the upgrade is tried again on the next open.
            database.setVersion(config.dbVersion);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        database.close();
    }

    /**
     * Builds, for example, CREATE TABLE IF NOT EXISTS "note" ("id" INTEGER PRIMARY KEY
     * AUTOINCREMENT, "title" TEXT), with columns in the order TableInfo collected them.
     */
    public void createTable(Class<?> cls) {
        TableInfo table = TableInfo.of(cls);
        // IF NOT EXISTS makes repeated calls harmless, but it also leaves an existing table
        // without any new fields; addColumn adds those.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        String sep = "";
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            sql.append(sep).append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
            // Compared by identity with the field marked isId.
            if (column.getValue() == table.id) {
                sql.append(table.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sep = ", ";
        }
        database.execSQL(sql.append(')').toString());
    }

    public void addColumn(Class<?> cls, String column) throws DbException {
        TableInfo table = TableInfo.of(cls);
        Field field = table.columns.get(column);
        if (field == null) {
            throw new DbException(cls.getName() + " has no column " + column);
        }
        execute("ALTER TABLE \"" + table.name + "\" ADD COLUMN \"" + column + "\" " + sqlType(field.getType()));
    }

    /** Inserts a new row or replaces the row with the object's id; a new auto id is written back into the object. */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        try {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                put(values, column.getKey(), column.getValue().get(entity));
            }
            Object id = table.id.get(entity);
            // An auto id that is null or 0 means a new row: the id column is left out so SQLite
            // assigns the next rowid.
            if (table.autoId && (id == null || ((Number) id).longValue() == 0)) {
                values.remove(table.idColumn);
                long rowId = database.insertOrThrow(table.name, null, values);
                Class<?> type = table.id.getType();
                // The rowid is narrowed to int for int or Integer id fields and otherwise boxed as
                // a long, so Field.set gets a value of the field's type.
                table.id.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } else if (database.insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                throw new DbException("cannot save into " + table.name);
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> cls, Object id) throws DbException {
        TableInfo table = TableInfo.of(cls);
        try {
            // The id is bound as its string form, which SQLite converts for comparison with an
            // INTEGER column; deleting an id that does not exist is not an error.
            database.delete(table.name, "\"" + table.idColumn + "\"=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findById(Class<T> cls, Object id) throws DbException {
        TableInfo table = TableInfo.of(cls);
        // Gives null when no row has that id.
        List<T> rows = query(cls, "SELECT * FROM \"" + table.name + "\" WHERE \"" + table.idColumn + "\"=? LIMIT 1", new String[]{String.valueOf(id)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    public <T> Selector<T> selector(Class<T> cls) {
        return new Selector<>(cls);
    }

    /**
     * An inner class, so it queries through the DbManager that created it.
     */
    public class Selector<T> {
        private final Class<T> cls;
        private final StringBuilder orderBy = new StringBuilder();

        Selector(Class<T> cls) {
            this.cls = cls;
        }

        public Selector<T> orderBy(String column, boolean desc) {
            // Each call appends one more sort key: orderBy("a", true).orderBy("b", false) gives
            // ORDER BY "a" DESC, "b" ASC.
            orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ", ").append('"').append(column).append(desc ? "\" DESC" : "\" ASC");
            return this;
        }

        public List<T> findAll() throws DbException {
            // With no orderBy call, rows come in whatever order SQLite returns them.
            return query(cls, "SELECT * FROM \"" + TableInfo.of(cls).name + "\"" + orderBy, null);
        }
    }

    /**
     * The caller must close the returned cursor.
     */
    public Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public Cursor exeQueryCursor(String sql) {
        return exeQueryCursor(sql, null);
    }

    /**
     * Each argument is bound as String.valueOf, so a null element becomes the text "null"; SQLite
     * errors here are not wrapped in DbException.
     */
    public Cursor exeQueryCursor(String sql, Object[] args) {
        String[] strArgs = null;
        if (args != null) {
            strArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                strArgs[i] = String.valueOf(args[i]);
            }
        }
        return database.rawQuery(sql, strArgs);
    }

    /** The first column of the first row as an int, 0 when there is no row. */
    public int getIntValue(String sql) {
        // The cursor is closed here; the result is 0 when the query returns no row.
        try (Cursor c = database.rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /**
     * Runs one statement that returns no rows, without wrapping errors.
     */
    public void execDEMSql(String sql) {
        database.execSQL(sql);
    }

    public int executeUpdateDelete(String sql) throws DbException {
        // Gives the number of rows changed by a single UPDATE or DELETE; the statement is closed
        // afterwards.
        try (SQLiteStatement statement = database.compileStatement(sql)) {
            return statement.executeUpdateDelete();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void execute(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private <T> List<T> query(Class<T> cls, String sql, String[] args) throws DbException {
        TableInfo table = TableInfo.of(cls);
        List<T> rows = new ArrayList<>();
        try (Cursor c = database.rawQuery(sql, args)) {
            // Needs a no-argument constructor, which may be private because setAccessible is
            // called.
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = constructor.newInstance();
                for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                    // A column missing from the result, or NULL in a row, leaves the field at its
                    // constructor value, so primitives stay 0 or false.
                    int index = c.getColumnIndex(column.getKey());
                    if (index >= 0 && !c.isNull(index)) {
                        column.getValue().set(entity, read(c, index, column.getValue().getType()));
                    }
                }
                rows.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return rows;
    }

    /**
     * Mirrors put: booleans come back from 0/1 and Dates from epoch milliseconds; any other type
     * is read as a String.
     */
    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == short.class || type == Short.class) return c.getShort(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == byte[].class) return c.getBlob(i);
        if (type == Date.class) return new Date(c.getLong(i));
        return c.getString(i);
    }

    /**
     * Short is widened to int and Float to double; any unlisted type is stored as its toString,
     * which read can only return as a String.
     */
    private static void put(ContentValues values, String key, Object v) {
        if (v == null) values.putNull(key);
        else if (v instanceof Integer || v instanceof Short) values.put(key, ((Number) v).intValue());
        else if (v instanceof Long) values.put(key, (Long) v);
        else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
        else if (v instanceof byte[]) values.put(key, (byte[]) v);
        else if (v instanceof Date) values.put(key, ((Date) v).getTime());
        else values.put(key, v.toString());
    }

    /**
     * Booleans, Dates, primitives and Number types become INTEGER, float and double become REAL,
     * byte arrays become BLOB, and everything else becomes TEXT.
     */
    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class || type == Date.class) return "INTEGER";
        return "TEXT";
    }

    /** The table name, the id and the columns of a @Table class, read once. */
    static class TableInfo {
        /**
         * Shared by every DbManager, filled once per class and never cleared; all access goes
         * through the synchronized of.
         */
        private static final Map<Class<?>, TableInfo> CACHE = new LinkedHashMap<>();
        String name;
        String idColumn;
        Field id;
        boolean autoId;
        final Map<String, Field> columns = new LinkedHashMap<>();

        static synchronized TableInfo of(Class<?> cls) {
            TableInfo table = CACHE.get(cls);
            if (table == null) {
                table = new TableInfo();
                // A class without @Table gets a null annotation here, and the call throws
                // NullPointerException.
                table.name = cls.getAnnotation(Table.class).name();
                for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        Column col = f.getAnnotation(Column.class);
                        if (col == null) {
                            continue;
                        }
                        f.setAccessible(true);
                        table.columns.put(col.name(), f);
                        if (col.isId()) {
                            Class<?> type = f.getType();
                            table.id = f;
                            table.idColumn = col.name();
                            // autoGen takes effect only for int and long ids; any other id type is
                            // saved as given.
                            table.autoId = col.autoGen() && (type == int.class || type == long.class || type == Integer.class || type == Long.class);
                        }
                    }
                }
                CACHE.put(cls, table);
            }
            return table;
        }
    }
}
