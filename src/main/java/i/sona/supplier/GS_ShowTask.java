/*
 * Mutable record of string and boxed Double values, each reached through a matching getter and
 * setter that does no checks or conversion. Login_Activity fills a list of these from
 * dbhome.getloginhistory and reads getMobile and getUid from each entry. Every other field holds
 * whatever its setter was given. The fields are package-private, so classes in i.sona.supplier can
 * also read or write them directly, without the accessors.
 */
package i.sona.supplier;

public class GS_ShowTask {
	/**
	 * Every String field is null until its setter runs, and each getter returns the stored
	 * reference unchanged.
	 */
	String ItmId;
	String Date;
String Po_No;
String Item_Name;
/**
 * Quantity and amount fields are boxed Double, so they start as null; unboxing an unset one into a
 * double throws NullPointerException.
 */
Double Po_quantity;
Double Pending_quantity;
/**
 * DeliveryDate and Date are kept as strings, so no date parsing or validation happens here.
 */
String  DeliveryDate;
 String UserName;
   String Loginid;
   
   
   
public String getLoginid() {
	return Loginid;
}
public void setLoginid(String loginid) {
	Loginid = loginid;
}
public String getVendername() {
	return vendername;
}
public void setVendername(String vendername) {
	this.vendername = vendername;
}
String vendername;
   
   
   public String getLgrid() {
	return Lgrid;
}
public void setLgrid(String lgrid) {
	Lgrid = lgrid;
}
String Lgrid;
   String RateEnteredForUM;
   Double Amt;
   Double RatePerPriUM;
   String RefId;
   /**
    * dys is numeric while Days below is a String; they are separate fields, and neither setter
    * updates the other.
    */
   Double dys;
  
	String Days;
   String Column1DaysSeprate;
   String NextDeliveryDt;
   String dispatchpo;
   Double QcQty;
   Double GRNQty;
   Double QtyPriUMShortClose;
   
   
   public Double getQcQty() {
	return QcQty;
}
public void setQcQty(Double qcQty) {
	QcQty = qcQty;
}
public Double getGRNQty() {
	return GRNQty;
}
public void setGRNQty(Double grnQty) {
	GRNQty = grnQty;
}
public Double getQtyPriUMShortClose() {
	return QtyPriUMShortClose;
}
public void setQtyPriUMShortClose(Double qtyPriUMShortClose) {
	QtyPriUMShortClose = qtyPriUMShortClose;
}
public String getAlias() {
	return Alias;
}
public void setAlias(String alias) {
	Alias = alias;
}
public String getShortClosedOn() {
	return ShortClosedOn;
}
public void setShortClosedOn(String shortClosedOn) {
	ShortClosedOn = shortClosedOn;
}

String Alias;
String ShortClosedOn;

	 
	public Double getDys() {
		return dys;
	}
	public void setDys(Double dys) {
		this.dys = dys;
	}
	public String getItmId() {
		return ItmId;
	}
	public void setItmId(String itmId) {
		ItmId=itmId;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public String getPo_No() {
		return Po_No;
	}
	public void setPo_No(String poNo) {
		Po_No = poNo;
	}
	public String getItem_Name() {
		return Item_Name;
	}
	public void setItem_Name(String itemName) {
		Item_Name = itemName;
	}
	public Double getPo_quantity() {
		return Po_quantity;
	}
	public void setPo_quantity(Double poQuantity) {
		Po_quantity = poQuantity;
	}
	public Double getPending_quantity() {
		return Pending_quantity;
	}
	public void setPending_quantity(Double pendingQuantity) {
		Pending_quantity = pendingQuantity;
	}
	public String getDeliveryDate() {
		return DeliveryDate;
	}
	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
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
		RateEnteredForUM = rateEnteredForUM;
	}
	
	
	public Double getAmt() {
		return Amt;
	}
	public void setAmt(Double amt) {
		Amt = amt;
	}
	public Double getRatePerPriUM() {
		return RatePerPriUM;
	}
	public void setRatePerPriUM(Double ratePerPriUM) {
		RatePerPriUM = ratePerPriUM;
	}
	
	public String getRefId() {
		return RefId;
	}
	public void setRefId(String refId) {
		RefId = refId;
	}
	
	
	public String getDays() {
		return Days;
	}
	public void setDays(String days) {
		Days = days;
	}
	public String getColumn1DaysSeprate() {
		return Column1DaysSeprate;
	}
	public void setColumn1DaysSeprate(String column1DaysSeprate) {
		Column1DaysSeprate = column1DaysSeprate;
	}
	public String getNextDeliveryDt() {
		return NextDeliveryDt;
	}
	public void setNextDeliveryDt(String nextDeliveryDt) {
		NextDeliveryDt = nextDeliveryDt;
	}

	
	/**
	 * uid and mobile are the two values Login_Activity reads from each login-history entry before
	 * it creates the session.
	 */
	String uid;
    String mobile;
	
	
	public String getUid() {
		return uid;
	}
	public String getPoid() {
		return poid;
	}
	public void setPoid(String poid) {
		this.poid = poid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getOtp() {
		return otp;
	}
	public void setOtp(String otp) {
		this.otp = otp;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	String otp;
    String pwd;
    String poid;

	public String getPocount() {
		return pocount;
	}
	public void setPocount(String pocount) {
		this.pocount = pocount;
	}

	/**
	 * pocount is held as a String, so callers must parse it themselves before doing any
	 * arithmetic.
	 */
	String pocount;

	public String getReasonofqcreject() {
		return reasonofqcreject;
	}

	public void setReasonofqcreject(String reasonofqcreject) {
		this.reasonofqcreject = reasonofqcreject;
	}

	String reasonofqcreject;

	public Double getRejectedqty() {
		return Rejectedqty;
	}

	public void setRejectedqty(Double rejectedqty) {
		Rejectedqty = rejectedqty;
	}

	/**
	 * Like the other Double fields, Rejectedqty is null until setRejectedqty is called. No
	 * relation to Po_quantity, Pending_quantity or QcQty is enforced; each value is stored exactly
	 * as set.
	 */
	Double Rejectedqty;

}
