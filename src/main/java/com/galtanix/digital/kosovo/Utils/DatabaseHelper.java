/*
 * Opens the app's SQLite database through ORMLite. On first open it creates one table per model
 * class, and when the schema version rises it drops and recreates them all. Table mappings come
 * from the raw configuration resource passed to the superclass. Callers get per-model DAOs through
 * the getters, each of which builds its DAO on the first call and reuses it afterwards.
 * RuntimeExceptionDao rethrows SQL errors as unchecked exceptions, so callers need no checked
 * exception handling.
 */
package com.galtanix.digital.kosovo.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.galtanix.digital.kosovo.Models.Contributors;
import com.galtanix.digital.kosovo.Models.News;
import com.galtanix.digital.kosovo.Models.Organisations;
import com.galtanix.digital.kosovo.Models.Recognitions;
import com.galtanix.digital.kosovo.R;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    static final String DB_NAME = "ORGANISATIONS.DB";
    /**
     * Raising this value makes the platform call onUpgrade on the next open, which wipes all four
     * tables.
     */
    static final int DB_VERSION = 1;

    private RuntimeExceptionDao<Organisations, Integer> organisationsRuntimeExceptionDao = null;
    private RuntimeExceptionDao<Contributors, Integer> contributorsRuntimeExceptionDao = null;
    private RuntimeExceptionDao<News, Integer> newsRuntimeExceptionDao = null;
    private RuntimeExceptionDao<Recognitions, Integer> recognitionsRuntimeExceptionDao = null;

    public DatabaseHelper(Context context) {
        // The last argument points ORMLite at the generated table configuration, so it can skip
        // reading field annotations.
        super(context, DB_NAME, null, DB_VERSION, R.raw.orm_lite_configuration_file);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Recognitions.class);
            TableUtils.createTable(connectionSource, News.class);
            TableUtils.createTable(connectionSource, Contributors.class);
            TableUtils.createTable(connectionSource, Organisations.class);
        } catch (SQLException e) {
            // A failure is only printed, and the tables after the failing one in this sequence are
            // not created.
            e.printStackTrace();
        }
    }

    // Drops all tables and recreates them; existing data is discarded
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Drops run in the reverse order of creation, and the true flag ignores errors such as
            // a missing table.
            TableUtils.dropTable(connectionSource, Organisations.class, true);
            TableUtils.dropTable(connectionSource, Contributors.class, true);
            TableUtils.dropTable(connectionSource, News.class, true);
            TableUtils.dropTable(connectionSource, Recognitions.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public RuntimeExceptionDao<Organisations, Integer> getOrganisationsRuntimeExceptionDao() {
        // The DAO is created on the first request and kept for the helper's lifetime; the three
        // getters below follow the same pattern.
        if (organisationsRuntimeExceptionDao == null) {
            organisationsRuntimeExceptionDao = getRuntimeExceptionDao(Organisations.class);
        }
        return organisationsRuntimeExceptionDao;
    }

    public RuntimeExceptionDao<Contributors, Integer> getContributorsRuntimeExceptionDao() {
        if (contributorsRuntimeExceptionDao == null) {
            contributorsRuntimeExceptionDao = getRuntimeExceptionDao(Contributors.class);
        }
        return contributorsRuntimeExceptionDao;
    }

    public RuntimeExceptionDao<News, Integer> getNewsRuntimeExceptionDao() {
        if (newsRuntimeExceptionDao == null) {
            newsRuntimeExceptionDao = getRuntimeExceptionDao(News.class);
        }
        return newsRuntimeExceptionDao;
    }

    public RuntimeExceptionDao<Recognitions, Integer> getRecognitionsRuntimeExceptionDao() {
        if (recognitionsRuntimeExceptionDao == null) {
            recognitionsRuntimeExceptionDao = getRuntimeExceptionDao(Recognitions.class);
        }
        return recognitionsRuntimeExceptionDao;
    }
}
