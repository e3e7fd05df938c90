/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (not served): a model class that extends it
 * is kept in a table of the app's SQLite database (litepal.db) named after the class, one column
 * per own field (int, long, String, byte[]) plus an id. Conditions are a
 * where clause with ? placeholders followed by its values, bound as parameters. Only the members
 * this app calls.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maps model objects to rows of one SQLite database opened with the context from LitePal, creating
 * each class's table on first use and converting fields by reflection on save and find.
 */
public class DataSupport {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;
    private static final Set<Class<?>> created = new HashSet<>();
    protected long baseObjId;

    /** Inserts the object as a new row. */
    public synchronized boolean save() {
        // Always inserts a new row, even for an object saved before, whereas LitePal's save()
        // updates the existing row in that case.
        SQLiteDatabase db = db(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof byte[]) {
                    values.put(f.getName(), (byte[]) v);
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        baseObjId = db.insert(table(getClass()), null, values);
        return baseObjId > 0;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String clause = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db(modelClass).delete(table(modelClass), clause, args);
    }

    /** What where(...) returns: find(modelClass) runs it. */
    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String clause = conditions.length > 0 ? conditions[0] : null;
            String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
            List<T> found = new ArrayList<>();
            try (Cursor c = db(modelClass).query(table(modelClass), null, clause, args, null, null, "id")) {
                while (c.moveToNext()) {
                    T item = modelClass.newInstance();
                    ((DataSupport) item).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                    for (Field f : fields(modelClass)) {
                        int i = c.getColumnIndexOrThrow(f.getName());
                        Class<?> t = f.getType();
                        if (c.isNull(i) && !t.isPrimitive()) {
                            f.set(item, null);
                        } else if (t == int.class || t == Integer.class) {
                            f.set(item, c.getInt(i));
                        } else if (t == long.class || t == Long.class) {
                            f.set(item, c.getLong(i));
                        } else if (t == byte[].class) {
                            f.set(item, c.getBlob(i));
                        } else {
                            f.set(item, c.getString(i));
                        }
                    }
                    found.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return found;
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        if (helper == null || helperContext != LitePal.getContext()) {
            helperContext = LitePal.getContext();
            created.clear();
            helper = new SQLiteOpenHelper(helperContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        // A table is created only when missing and never altered, so a field added to a class
        // later gets no column; LitePal instead upgrades tables from the litepal.xml mapping when
        // its version rises.
        if (created.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(modelClass)) {
                Class<?> t = f.getType();
                String type = t == byte[].class ? "BLOB" : t == String.class ? "TEXT" : "INTEGER";
                sql.append(", ").append(f.getName()).append(' ').append(type);
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }
}
