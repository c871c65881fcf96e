/*
 * Mutable data holder for one purchase order or dispatch row, carrying identifiers, dates,
 * quantities, login fields and a notification count. GPSLog reads count and countpono from each
 * row returned by DBH_Newtask.getpendingponotification to decide whether to notify and what text
 * to show. Accessors store and return values unchanged.
 */
package i.sona.supplier;

public class GS_LagrReopt {

    /**
     * All dates, including DueDate, dt and insertedon, are strings as supplied; nothing here
     * parses or compares them.
     */
    String dispatchid,Date,Po_No,Item_Name,DueDate, type, ItmID,TransType,TransNO, loginid,pwd,username,userid,poid,flag,dt,insertedon,countpono,Alias;
    /**
     * Boxed Doubles are null until set, so unboxing an unset quantity throws NullPointerException.
     */
    Double Pending_quantity,GRNqty,RejectionQty,poqty,RatePerPriUM;
    /**
     * UserName and Lnid are separate from username on the line above; getUserName and getUsername
     * return different fields, so the capitalisation a caller picks matters.
     */
    String UserName,Lnid;
    /**
     * The primitive count defaults to 0, and in GPSLog a last row with count 0 suppresses the
     * notification.
     */
    int count;
    /**
     * Kept as a String rather than a boolean, so callers compare its text themselves.
     */
    String IsDueDtUpdatedFromMobileApp;

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        this.DueDate = dueDate;
    }

    public String getAlias() {
        return Alias;
    }

    public void setAlias(String alias) {
        this.Alias = alias;
    }




    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPoid() {
        return poid;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getInsertedon() {
        return insertedon;
    }

    public void setInsertedon(String insertedon) {
        this.insertedon = insertedon;
    }

    /**
     * Read by GPSLog, where only a value above 0 on the last row leads to a notification.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * GPSLog places this text after "And PoNO is" in the notification, so a null value shows there
     * as the word null.
     */
    public String getCountpono() {
        return countpono;
    }

    public void setCountpono(String countpono) {
        this.countpono = countpono;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getItmID() {
        return ItmID;
    }

    public void setItmID(String itmID) {
        ItmID = itmID;
    }

    public String getTransType() {
        return TransType;
    }

    public void setTransType(String transType) {
        TransType = transType;
    }

    public String getTransNO() {
        return TransNO;
    }

    public void setTransNO(String transNO) {
        TransNO = transNO;
    }

    public Double getPoqty() {
        return poqty;
    }

    public void setPoqty(Double poqty) {
        this.poqty = poqty;
    }

    public Double getGRNqty() {
        return GRNqty;
    }

    public void setGRNqty(Double GRNqty) {
        this.GRNqty = GRNqty;
    }

    public Double getRejectionQty() {
        return RejectionQty;
    }

    public void setRejectionQty(Double rejectionQty) {
        RejectionQty = rejectionQty;
    }

    public String getDispatchid() {
        return dispatchid;
    }

    public void setDispatchid(String dispatchid) {
        this.dispatchid = dispatchid;
    }


    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public String getPo_No() {
        return Po_No;
    }

    public void setPo_No(String po_No) {
        this.Po_No = po_No;
    }

    public String getItem_Name() {
        return Item_Name;
    }

    public void setItem_Name(String item_Name) {
        this.Item_Name = item_Name;
    }



    public Double getPending_quantity() {
        return Pending_quantity;
    }

    public void setPending_quantity(Double pending_quantity) {
        this.Pending_quantity = pending_quantity;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public Double getRatePerPriUM() {
        return RatePerPriUM;
    }

    public void setRatePerPriUM(Double ratePerPriUM) {
        this.RatePerPriUM = ratePerPriUM;
    }

    public String getLnid() {
        return Lnid;
    }

    public void setLnid(String lnid) {
        this.Lnid = lnid;
    }

    public String getIsDueDtUpdatedFromMobileApp() {
        return IsDueDtUpdatedFromMobileApp;
    }

    public void setIsDueDtUpdatedFromMobileApp(String isDueDtUpdatedFromMobileApp) {
        this.IsDueDtUpdatedFromMobileApp = isDueDtUpdatedFromMobileApp;
    }
}
