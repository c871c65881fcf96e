/*
 * Mutable data holder for one purchase order task line: dates, PO number, item name, id and code,
 * quantities, rate, amount and reference fields. Accessors store and return values directly,
 * without validation.
 */
package i.sona.supplier;

public class GS_NewTask {
    /**
     * Date and DeliveryDate are strings as supplied; RateEnteredForUM is text while RatePerPriUM
     * below is numeric, so the two are not interchangeable.
     */
    String Date,Po_No,Item_Name,DeliveryDate,UserName,dispatchpo,RateEnteredForUM,RefID;
    /**
     * Boxed Doubles read as null until set, so unboxing an unset Amt or quantity throws
     * NullPointerException.
     */
    Double Pending_quantity,Po_quantity,Amt;
    Double RatePerPriUM;


    /**
     * ItemId and Itemcode are separate fields with their own accessors, and setting one leaves the
     * other unchanged.
     */
    String ItemId,Itemcode;

    public String getItemcode() {
        return Itemcode;
    }

    public void setItemcode(String itemcode) {
        Itemcode = itemcode;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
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

    public Double getPo_quantity() {
        return Po_quantity;
    }

    public void setPo_quantity(Double po_quantity) {
        this.Po_quantity = po_quantity;
    }

    public Double getPending_quantity() {
        return Pending_quantity;
    }

    public void setPending_quantity(Double pending_quantity) {
        this.Pending_quantity = pending_quantity;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.DeliveryDate = deliveryDate;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getDispatchpo() {
        return dispatchpo;
    }

    public void setDispatchpo(String dispatchpo) {
        this.dispatchpo = dispatchpo;
    }




    public String getRateEnteredForUM() {
        return RateEnteredForUM;
    }

    public void setRateEnteredForUM(String rateEnteredForUM) {
        this.RateEnteredForUM = rateEnteredForUM;
    }

    public Double getAmt() {
        return Amt;
    }

    public void setAmt(Double amt) {
        this.Amt = amt;
    }

    public Double getRatePerPriUM() {
        return RatePerPriUM;
    }

    public void setRatePerPriUM(Double ratePerPriUM) {
        this.RatePerPriUM = ratePerPriUM;
    }

    public String getRefID() {
        return RefID;
    }

    public void setRefID(String refID) {
        this.RefID = refID;
    }
}
