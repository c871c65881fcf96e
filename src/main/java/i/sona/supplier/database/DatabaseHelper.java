package i.sona.supplier.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The stored pushes, in the "SonaPump" database that LocalDataBase and DBH_Newtask open too.
 * Whichever helper opens the file first creates it, so the table is made when the dao is first
 * asked for, not only in onCreate.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "SonaPump";
    private static final int DATABASE_VERSION = 1;

    private Dao<NotificationDbHelper, Integer> notificationDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public Dao<NotificationDbHelper, Integer> getNotificationDao() throws SQLException {
        if (notificationDao == null) {
            TableUtils.createTableIfNotExists(getConnectionSource(), NotificationDbHelper.class);
            notificationDao = getDao(NotificationDbHelper.class);
        }
        return notificationDao;
    }

    public void deleteDataTables(Context context, DatabaseHelper databaseHelper) {
        try {
            TableUtils.clearTable(databaseHelper.getConnectionSource(), NotificationDbHelper.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
