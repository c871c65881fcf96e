/*
 * Maps one row of the sonapump table through ORMLite. Each annotated public field is a column,
 * named as the field. Callers fill the PO fields with the setters before creating the row. Readers
 * use the getters for the number, date, line details and type; the remaining fields are reachable
 * only directly.
 */
package i.sona.supplier.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored push. Columns 1 to 6 keep the order LocalDataBase.pendingponotification reads.
 */
@DatabaseTable(tableName = "sonapump")
public class NotificationDbHelper {

    /**
     * generatedId leaves the key to the database; ORMLite writes it back into id after create, and
     * it is 0 before.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String POId;
    @DatabaseField
    public String PO_NO;
    @DatabaseField
    public String Date;
    @DatabaseField
    public String POStatus;
    @DatabaseField
    public String Types;
    @DatabaseField
    public String GrandTotalAmt;
    @DatabaseField
    public String LineDetails;
    /**
     * The field and column keep this spelling; renaming either splits the mapping from stored
     * rows.
     */
    @DatabaseField
    public String NotificatioType;

    public void setPOId(String POId) {
        this.POId = POId;
    }

    public String getPO_NO() {
        return PO_NO;
    }

    public void setPO_NO(String PO_NO) {
        this.PO_NO = PO_NO;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setPOStatus(String POStatus) {
        this.POStatus = POStatus;
    }

    public void setTypes(String types) {
        Types = types;
    }

    public void setGrandTotalAmt(String grandTotalAmt) {
        GrandTotalAmt = grandTotalAmt;
    }

    public String getLineDetails() {
        return LineDetails;
    }

    public String getNotificatioType() {
        return NotificatioType;
    }
}
