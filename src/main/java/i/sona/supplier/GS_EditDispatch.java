/*
 * Mutable data holder for one dispatch row, combining purchase order details, item and transaction
 * identifiers, quantities, rate, account and naration text, and dabit and credit amounts. Every
 * accessor reads or writes one field directly, with no checks or conversion.
 */
package i.sona.supplier;

public class GS_EditDispatch {
    /**
     * Date, Delivertydt and dt are held as strings exactly as supplied, so any formatting or
     * parsing is left to the caller.
     */
    String dispatchid,Date,Po_No,Item_Name,Delivertydt, type, ItmID,TransType,TransNO, account,naration,no,UserName,dt;
    /**
     * Boxed Double fields start as null; assigning one to a primitive, as in double q =
     * getPoqty(), throws NullPointerException until its setter has run.
     */
    Double Pending_quantity,GRNqty,poqty,RatePerPriUM,dabit, credit;
    /**
     * GRNDone is a primitive int, so an unset value reads as 0 rather than null.
     */
    int GRNDone;

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public int getGRNDone() {
        return GRNDone;
    }

    public void setGRNDone(int GRNDone) {
        this.GRNDone = GRNDone;
    }

    /**
     * getDabit and setDabit read and write the dabit field, so callers must use this spelling.
     */
    public Double getDabit() {
        return dabit;
    }

    public String getNaration() {
        return naration;
    }

    public void setNaration(String naration) {
        this.naration = naration;
    }

    public void setDabit(Double dabit) {
        this.dabit = dabit;
    }

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getDelivertydt() {
        return Delivertydt;
    }

    public void setDelivertydt(String delivertydt) {
        Delivertydt = delivertydt;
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

    /**
     * UserName is the only user field in this class, and it is stored as plain text.
     */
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
}
