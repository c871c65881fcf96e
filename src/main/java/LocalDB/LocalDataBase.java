/*
 * Wraps the SonaPump SQLite database to read purchase-order notifications and to flag or drop the
 * notification table. The helper creates no tables itself, since onCreate and onUpgrade are empty,
 * so both tables must already exist in the file. Each method opens the writable database, catches
 * every exception and reports failure through its return value rather than throwing.
 */
package LocalDB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import i.sona.supplier.database.NotificationDbHelper;

import java.util.ArrayList;
import java.util.List;

public class LocalDataBase extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "SonaPump";
    public LocalDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {
    }
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Returns rows of sonapump with the highest id first. Columns 1 to 6 are read by position, and
     * column 0 is not read. If the query fails, the list built so far is returned, which is empty
     * when nothing was read.
     */
    public List<NotificationDbHelper> pendingponotification() {
        List<NotificationDbHelper> Pending = new ArrayList<NotificationDbHelper>();
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * from sonapump order by id desc", null);
            // moveToFirst is false on an empty table, so the loop is skipped and an empty list is
            // returned.
            if (cursor.moveToFirst()) {
                do {
                    NotificationDbHelper tran = new NotificationDbHelper();
                    tran.setPOId(cursor.getString(1));
                    tran.setPO_NO(cursor.getString(2));
                    tran.setDate(cursor.getString(3));
                    tran.setPOStatus(cursor.getString(4));
                    tran.setTypes(cursor.getString(5));
                    tran.setGrandTotalAmt(cursor.getString(6));

                    Pending.add(tran);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Pending;
    }
    /**
     * Returns the string "true" or "false" rather than a boolean. It gives "true" even when no row
     * matches poid.
     */
    public String notificationstatusupdate(String poid) {
        String res="false";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("update notification set flag=1 where POID=?", new Object[]{poid});
            res="true";
        } catch (Exception e) {
            res="false";
        }
        return res;
    }
    public String notificationdelete() {
        String res = "false";
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Drops the whole table rather than deleting its rows, so a later
            // notificationstatusupdate fails and returns "false".
            db.execSQL("DROP TABLE " + "notification" + "");
            res = "true";
        } catch (Exception e) {
            res = "false";
        }
        return res;
    }
}
