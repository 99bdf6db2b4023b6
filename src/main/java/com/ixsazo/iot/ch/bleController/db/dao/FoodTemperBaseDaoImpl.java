package com.ixsazo.iot.ch.bleController.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixsazo.iot.ch.util.DBUtil;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

/**
 * Read access to the bundled food temperature database (res/raw/food_temper.db, copied to the
 * app's database path by DBUtil on first use) through an ORMLite DAO for one table class
 * (FoodTypeModel or FoodModel).
 */
public class FoodTemperBaseDaoImpl<T> {

    private static ConnectionSource connectionSource;

    private final Context context;
    private final Class<T> clazz;
    private Dao<T, Integer> dao;

    public FoodTemperBaseDaoImpl(Context context, Class<T> clazz) {
        this.context = context.getApplicationContext();
        this.clazz = clazz;
    }

    /**
     * The database file is copied and opened once, read-only, and shared by every instance.
     */
    private static synchronized ConnectionSource getConnectionSource(Context context) {
        if (connectionSource == null) {
            DBUtil.importData(false);
            String path = context.getDatabasePath(DBUtil.DATABASE_FOOD_TEMPER_FILENAME).getAbsolutePath();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            connectionSource = new AndroidConnectionSource(db);
        }
        return connectionSource;
    }

    private Dao<T, Integer> getDao() throws SQLException {
        if (dao == null) {
            dao = DaoManager.createDao(getConnectionSource(context), clazz);
        }
        return dao;
    }

    /** Every row of the table. */
    public List<T> queryAll() throws SQLException {
        return getDao().queryForAll();
    }

    /** Rows whose column equals the value (the value is passed as a query argument). */
    public List<T> query(String columnName, Object value) throws SQLException {
        return getDao().queryBuilder().where().eq(columnName, new SelectArg(value)).query();
    }
}
