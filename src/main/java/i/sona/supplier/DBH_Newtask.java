/*
 * Wraps a set of remote SOAP operations used by the supplier screens, and one small local SQLite
 * table, behind a single SQLiteOpenHelper subclass. Each public method builds a request element
 * named by a METHOD_ constant, attaches its arguments as named properties, and posts the request
 * synchronously to the URL taken from GS_MainConnection under the paired SOAP_ACTION_ value. Query
 * methods parse the single text reply as a JSON object and turn each element of its Table array
 * into a GS_* bean. Write methods turn the reply text into a boolean, or return it as it came.
 * Errors during the exchange are caught inside each method and come back as an empty or partial
 * list, false, an empty string, or null for the pending-PO notification call, which is also the
 * only method that writes to the local notification table.
 */
package i.sona.supplier;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DBH_Newtask extends SQLiteOpenHelper {
    /*****************************************************/
    /** SOAP methods **/
    /*****************************************************/
    static final private String METHOD_dispatchreportdetail="Getdispatchreportdetail";
    /**
     * Each METHOD_ value below is the element name of the request body, and its SOAP_ACTION_
     * partner is the namespace followed by the same name. HttpTransportSE.call sends the action as
     * the SOAPAction header and the body element separately, so when an operation is added or
     * renamed, both constants must change together or the header and the body will name different
     * operations.
     */
    static final private String METHOD_USERNAME="UserDetail";
    static final private String METHOD_InsertQuickTask="DispatchInsert";
    static final private String METHOD_InsertDispatchLine="DispatchlineDetailInsert";


    /**
     * Only one schema version exists and onUpgrade has no steps, so raising this number would run
     * an empty upgrade and leave the notification table exactly as it was.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Name of the local SQLite file. SQLiteOpenHelper opens it lazily, on the first
     * getReadableDatabase or getWritableDatabase call; in this class that happens only inside
     * getpendingponotification.
     */
    private static final String DATABASE_NAME = "SonaPump";

    GS_MainConnection home=new GS_MainConnection();
    /**
     * Field initialisers run before the constructor body, so URL is read once per helper instance
     * from this GS_MainConnection object. Every HttpTransportSE created below posts to that one
     * endpoint for the helper's whole lifetime.
     */
    String URL =home.getUrl();
    /**
     * Namespace of every request element; each SOAP_ACTION_ string repeats it as its prefix, so
     * changing it here without changing those strings makes the action header and the body
     * disagree.
     */
    private static final String NAMESPACE = "http://tempuri.org/";



    /*****************************************************/
    /**Current dispatch details  **/
    /*****************************************************/
    static final private String SOAP_ACTION_dispatchreportdetail = "http://tempuri.org/Getdispatchreportdetail";

    /*****************************************************/
    /**Current dispatch username  **/
    /*****************************************************/
    static final private String SOAP_ACTION_USERNAME = "http://tempuri.org/UserDetail";

    /*****************************************************/
    // Short Close details.................
    static final private String METHOD_ShortClose = "GetShortClose";
    static final private String SOAP_ACTION_ShortClose = "http://tempuri.org/GetShortClose";


    /*****************************************************/
    // Insert data into dispatch
    static final private String SOAP_ACTION_InsertQuickTask = "http://tempuri.org/DispatchInsert";


    /*****************************************************/
    static final private String SOAP_ACTION_InsertDispatchLine = "http://tempuri.org/DispatchlineDetailInsert";


    /**********************************************************************/
    // QC daTAILS
    static final private String METHOD_QCRepor = "GetQC";
    static final private String SOAP_ACTION_QCRepor = "http://tempuri.org/GetQC";

    /*****************************************************/
    // Dispatch Edit
    static final private String METHOD_DispatchEdit = "GetEditdispatchreportdetail";
    static final private String SOAP_ACTION_DispatchEdit = "http://tempuri.org/GetEditdispatchreportdetail";


    /*****************************************************/
    // Ledger report
    static final private String METHOD_Lager = "Getlagerreportdetail";
    static final private String SOAP_ACTION_Lager = "http://tempuri.org/Getlagerreportdetail";


    /*****************************************************/
    // Dispatch delete
    static final private String METHOD_Dispatchdelete = "DispatchDelete";
    static final private String SOAP_ACTION_Dispatchdelete = "http://tempuri.org/DispatchDelete";


    /*****************************************************/
    // ItemName
    static final private String METHOD_GetItemName = "GetItemName";
    static final private String SOAP_ACTION_GetItemName = "http://tempuri.org/GetItemName";


    /*****************************************************/
    // Lager report
    static final private String METHOD_Getlagerreportdetailpopup = "Getlagerreportdetailpopup";
    static final private String SOAP_ACTION_Getlagerreportdetailpopup = "http://tempuri.org/Getlagerreportdetailpopup";


    /*****************************************************/
    // insert PasswordChange Details

     static final private String METHOD_PasswordChange = "PasswordChange";
    static final private String SOAP_ACTION_PasswordChange = "http://tempuri.org/PasswordChange";


    /*****************************************************/
    // upload Image Details
    static final private String METHOD_ImamgeUpload = "PasswordChange";
    static final private String SOAP_ACTION_ImamgeUpload = "http://tempuri.org/PasswordChange";

    /*****************************************************/
    // User History
    static final private String METHOD_Getuserdetail = "Getuserdetail";
    static final private String SOAP_ACTION_Getuserdetail = "http://tempuri.org/Getuserdetail";

    /*****************************************************/
    // User vender name......................
    static final private String METHOD_Getvender = "GetVendor";
    static final private String SOAP_ACTION_Getvender = "http://tempuri.org/GetVendor";

     /*****************************************************/
    // User vender name detail.........................
    static final private String METHOD_Getvenderdetail = "GetVendordetail";
    static final private String SOAP_ACTION_Getvenderdetail = "http://tempuri.org/GetVendordetail";

    /*****************************************************/
    // User  pending notification........
    static final private String METHOD_GetPendingPoNotification = "GetPendingPoNotification";
    static final private String SOAP_ACTION_GetPendingPoNotification = "http://tempuri.org/GetPendingPoNotification";

    ///////////////////////////////////////////////
    /*****************************************************/
    // Pending PO notification detail........
    static final private String METHOD_Notificationdetail = "Notificationdetail";
    static final private String SOAP_ACTION_Notificationdetail = "http://tempuri.org/Notificationdetail";

     /////////////////////////////////////////////
    /*****************************************************/
    // Details  pending  poanditem
    static final private String METHOD_GetPendingpoanditem = "GetPendingpoanditem";
    static final private String SOAP_ACTION_GetPendingpoanditem = "http://tempuri.org/GetPendingpoanditem";

    /////////////////////////////////////////////
    /*****************************************************/
    // PORC details..........
    static final private String METHOD_GetPORCDetails = "GetPORCDetails";
    static final private String SOAP_ACTION_GetPORCDetails = "http://tempuri.org/GetPORCDetails";

    /////////////////////////////////////////////
    /*****************************************************/
    // Details itemandpowisedetail..........
    static final private String METHOD_GetItemandpowisedetail = "GetItemandpowisedetail";
    static final private String SOAP_ACTION_GetItemandpowisedetail = "http://tempuri.org/GetItemandpowisedetail";

    /////////////////////////////////////////////
    /*****************************************************/
    // Busy excel types..........
    static final private String METHOD_GetGetBusyExceltype = "GetBusyExceltype";
    static final private String SOAP_ACTION_GetGetBusyExceltype = "http://tempuri.org/GetBusyExceltype";

    /////////////////////////////////////////////
    /*****************************************************/
    // Details busyexcelreport..........
    static final private String METHOD_GetLedgerReport = "GetLedgerReport";
    static final private String SOAP_ACTION_GetLedgerReport = "http://tempuri.org/GetLedgerReport";


    /*****************************************************/
    // Details ForotherFilterList..........
    static final private String METHOD_TEXTLIST = "TextList";
    /**
     * Used only by ForotherFilterList, which sends a fixed group value, so this operation receives
     * no caller input.
     */
    static final private String SOAP_ACTION_TEXTLIST = "http://tempuri.org/TextList";


    /*****************************************************/
    // Details Date change
    static final private String METHOD_DeliveryDateUpdated = "UpdateDeliveryDt";
    /**
     * The reply to this operation is compared with the text saved, ignoring case, to decide
     * success.
     */
    static final private String SOAP_ACTION_DeliveryDateUpdated = "http://tempuri.org/UpdateDeliveryDt";

    /*****************************************************/
    // Details UPDATE SHORT CLOSE QTY
    static final private String METHOD_UPDATE_SC_QTY = "UpdatePOShortClose";
    static final private String SOAP_ACTION_UPDATE_SC_QTY = "http://tempuri.org/UpdatePOShortClose";


    /**
     * Only registers the file name and version with the base class; no database work happens here,
     * and the file is not touched until a database handle is requested.
     */
    public DBH_Newtask(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Left empty: the single local table is created on demand with CREATE TABLE IF NOT EXISTS in
     * getpendingponotification, so a fresh database file starts with no tables at all.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0) {

    }

    /**
     * No migration steps. With DATABASE_VERSION fixed at 1, the framework does not call this on an
     * install that already has version 1 stored.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Runs each time the framework opens the file; super.onOpen runs first to keep the base
     * behaviour, then onCreate is repeated. Anything added to onCreate therefore runs on every
     * open and must be safe to repeat, for example by using IF NOT EXISTS.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        onCreate(db);
    }







    /**
     * Fetches the user's pending dispatch rows from Getdispatchreportdetail and maps each Table
     * element to a GS_ShowTask. The call blocks on the network, so it must run off the main
     * thread; Android rejects network I/O there by default, and the catch below would then just
     * hand back an empty list.
     */
    public List<GS_ShowTask> dispatchreportdetail(String userid) {
        List<GS_ShowTask> items = new ArrayList<GS_ShowTask>();
        // The request element takes its name from the METHOD_ constant and its namespace from
        // NAMESPACE; the UserId property added below becomes a child element of it.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_dispatchreportdetail);
        // VER11 selects a SOAP 1.1 envelope, which is what the SOAPAction header used in call
        // belongs to.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);
        // dotNet makes ksoap2 write the parameters in the namespace-qualified form that .NET web
        // services bind to; every request in this class sets it before the call.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // A new transport is created per call, so no connection state is shared between methods or
        // between calls.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_dispatchreportdetail, envelope);
            // The reply is read as one text value; if the server sends a structured object
            // instead, this cast throws ClassCastException, which lands in the catch.
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // The reply text is itself JSON; a text that is not a JSON object makes this
            // constructor throw, and the method returns an empty list.
            JSONObject productsObject = new JSONObject(response.toString());
            // optJSONArray gives null when Table is absent or not an array; the length() call in
            // the loop then throws, so the caller gets an empty list rather than an exception.
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_ShowTask todoListItem = new GS_ShowTask();
                // optString returns an empty string for a missing key and the text null for a JSON
                // null value, so text fields never arrive as Java null.
                todoListItem.setPo_No(object.optString("No").toString());
                todoListItem.setDate(object.optString("Dt").toString());
                todoListItem.setItem_Name(object.optString("ItmName").toString());
                // optDouble yields NaN, not 0, when POQty is missing or JSON null, so comparisons
                // such as POQty > 0 are false for such rows.
                todoListItem.setPo_quantity(object.optDouble("POQty"));
                todoListItem.setPending_quantity(object.optDouble("PendingPOQty"));
                todoListItem.setDeliveryDate(object.optString("DeliveryDt").toString());
                todoListItem.setRatePerPriUM(object.optDouble("RatePerPriUM"));
                todoListItem.setAmt(object.optDouble("Amt"));
                todoListItem.setRateEnteredForUM(object.optString("RateEnteredForUM").toString());
                todoListItem.setRefId(object.optString("POLnId").toString());
                todoListItem.setItmId(object.optString("ItmId").toString());
                todoListItem.setDeliveryDate(object.optString("DeliveryDt").toString());
                // Dys is read as a number; a missing value stores NaN in the bean just like the
                // quantities above.
                todoListItem.setDys(object.optDouble("Dys"));
                todoListItem.setPoid(object.optString("ID").toString());

                items.add(todoListItem);
            }

        } catch (Exception e) {
            // Any transport, cast or JSON error ends the loop at that point. Rows already added
            // stay in items, so a partial list can come back: a failure while reading the third
            // row returns the first two.
            e.printStackTrace();

        }

        // Never null: on any failure this is the list as far as it got, possibly empty.
        return items;
    }

    /**
     * Same request and parse pattern as dispatchreportdetail, with the date range and item name
     * sent as FromDate, ToDate and ItemName after UserId. The dates are passed through as given,
     * so the caller must supply whatever text format the server parses.
     */
    public List<GS_ShowTask> ShortClose(String userid,String frmdate,String todate,String itemname) {
        List<GS_ShowTask> items = new ArrayList<GS_ShowTask>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_ShortClose);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("FromDate");
        pi2.setValue(frmdate);
        pi2.setType(String.class);
        request.addProperty(pi2);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("ToDate");
        pi3.setValue(todate);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("ItemName");
        pi4.setValue(itemname);
        pi4.setType(String.class);
        request.addProperty(pi4);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_ShortClose, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_ShowTask todoListItem = new GS_ShowTask();
                todoListItem.setDate(object.optString("Dt").toString());
                todoListItem.setShortClosedOn(object.optString("ShortClosedOn").toString());
                // In this reply the item name column is ItemName, not ItmName as in
                // dispatchreportdetail; the bean setter is the same, so screens read both through
                // one field.
                todoListItem.setItem_Name(object.optString("ItemName").toString());
                todoListItem.setAlias(object.optString("Alias").toString());
                todoListItem.setPo_quantity(object.optDouble("POQty"));
                todoListItem.setQtyPriUMShortClose(object.optDouble("QtyPriUMShortClose"));
                // The PO number column here is PoNo; a reply that uses No instead would leave
                // Po_No empty because optString falls back to an empty string.
                todoListItem.setPo_No(object.optString("PoNo").toString());
                todoListItem.setShortClosedOn(object.optString("ShortCloseDt").toString());
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }

    /**
     * Adds a Code parameter after ItemName. The order of the addProperty calls is the order of the
     * child elements in the request body.
     */
    public List<GS_ShowTask> QcReport(String userid,String frmdate,String todate,String itemname,String code) {
        List<GS_ShowTask> items = new ArrayList<GS_ShowTask>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_QCRepor);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("FromDate");
        pi2.setValue(frmdate);
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("ToDate");
        pi3.setValue(todate);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("ItemName");
        pi4.setValue(itemname);
        pi4.setType(String.class);
        request.addProperty(pi4);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("Code");
        pi5.setValue(code);
        pi5.setType(String.class);
        request.addProperty(pi5);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_QCRepor, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_ShowTask todoListItem = new GS_ShowTask();
                todoListItem.setDate(object.optString("Dt").toString());
                todoListItem.setItem_Name(object.optString("ItemName").toString());
                todoListItem.setAlias(object.optString("Alias").toString());
                // GRNQty and QcQty are read as numbers; each becomes NaN in the bean when its
                // column is missing or null.
                todoListItem.setGRNQty(object.optDouble("GRNQty"));
                todoListItem.setQcQty(object.optDouble("QcQty"));
                // The QC number is stored in the bean's PO number field, so list code that shows
                // Po_No displays QcNo for rows from this method.
                todoListItem.setPo_No(object.optString("QcNo"));
                todoListItem.setRejectedqty(object.optDouble("QcRejectQty"));
                // The rejection reason is kept as text; a row without one gets an empty string, or
                // the text null when the server sends a JSON null.
                todoListItem.setReasonofqcreject(object.optString("RejectedReason"));
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }





    /*********************************************************************************
     *
     For current dispatch User name
     **********************************************************************************/

   public String username(String userid){
       // Stays empty when the call or the cast fails, so callers cannot tell a failed exchange
       // apart from a server reply whose text is itself empty.
       String str="";
       SoapObject request = new SoapObject(NAMESPACE, METHOD_USERNAME);
       SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
               SoapEnvelope.VER11);
       PropertyInfo pi1 = new PropertyInfo();
       pi1.setName("UserId");
       pi1.setValue(userid);
       pi1.setType(String.class);
       request.addProperty(pi1);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_USERNAME, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            // The reply text is returned as it came, with no JSON parsing or trimming.
            str=response.toString();
         }
        catch (Exception e) {
            e.printStackTrace();

        }
         return  str;
    }













    /**
     * Insert data in dispatch line
     * @param id user id
     * @param refId reference id of the pending line
     * @param count line count
     * @param dispatchNo dispatch number that dispatchsave returned
     * @param itemname item name
     * @param itemid item id
     * @param dispatchqty dispatched quantity
     * @param amt amount
     * @param pono PO number
     * @param rateenteredforum unit the rate was entered for
     * @param rateperum rate per primary unit
     * @return true when the server answers "1"
     */
    public boolean dispatchlinesave(String id,String refId,int count,String dispatchNo,String itemname,String itemid,Double dispatchqty,Double amt,String pono,String rateenteredforum,Double rateperum){


        // Numbers are sent as text: a positive value uses Double.toString, while zero, negatives
        // and NaN become "0". Example: 12.5 gives "12.5", -2.0 gives "0", and 12000000.0 gives
        // "1.2E7", because Double.toString switches to exponent form from 10^7 upward. These
        // comparisons unbox the Double arguments before the try block, so a null argument throws
        // NullPointerException straight to the caller.
        String dispatchd,amtd,ratepum;
        if(dispatchqty > 0) {
            dispatchd = dispatchqty.toString();
        }else{dispatchd="0";}
        if(amt > 0) {
            amtd = amt.toString();
        }else{amtd="0";}
        if(rateperum > 0) {
            ratepum = rateperum.toString();
        }else{ratepum="0";}

        // The properties below are sent in this order: userID, count, id, itemName, dispatch, amt,
        // rateEnteredForUM, ratePerPriUM, RefID, ItemID and pono. The element names, not the Java
        // parameter names, are what the service receives.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_InsertDispatchLine);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("userID");
        pi1.setValue(id);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("count");
        // count is the only integer property in this request; with Integer.class as its type,
        // ksoap2 writes it as an int element, whereas the other values go as strings.
        pi2.setValue(count);
        pi2.setType(Integer.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("id");
        // The dispatch number goes out under the element name id, while the user id travels as
        // userID; swapping these two names would change which value the service treats as the
        // dispatch.
        pi3.setValue(dispatchNo);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("itemName");
        pi4.setValue(itemname);
        pi4.setType(String.class);
        request.addProperty(pi4);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("dispatch");
        pi5.setValue(dispatchd);
        pi5.setType(String.class);
        request.addProperty(pi5);
        PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("amt");
        pi6.setValue(amtd);
        pi6.setType(String.class);
        request.addProperty(pi6);
        PropertyInfo pi7 = new PropertyInfo();
        pi7.setName("rateEnteredForUM");
        pi7.setValue(rateenteredforum);
        pi7.setType(String.class);
        request.addProperty(pi7);
        PropertyInfo pi8 = new PropertyInfo();
        pi8.setName("ratePerPriUM");
        pi8.setValue(ratepum);
        pi8.setType(String.class);
        request.addProperty(pi8);
        PropertyInfo pi9 = new PropertyInfo();
        pi9.setName("RefID");
        pi9.setValue(refId);
        pi9.setType(String.class);
        request.addProperty(pi9);
        PropertyInfo pi10 = new PropertyInfo();
        pi10.setName("ItemID");
        pi10.setValue(itemid);
        pi10.setType(String.class);
        request.addProperty(pi10);
        PropertyInfo pi11 = new PropertyInfo();
        pi11.setName("pono");
        pi11.setValue(pono);
        pi11.setType(String.class);
        request.addProperty(pi11);



        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        // Starts false, so a failed call or an unexpected reply both end as false.
        boolean result= false;
        try {
            androidHttpTransport.call(SOAP_ACTION_InsertDispatchLine, envelope);
            final  SoapPrimitive resultRequestSOAP = (SoapPrimitive) envelope.getResponse();
            // Success is only the exact text 1; a reply such as " 1", "01" or "2" yields false.
            result = resultRequestSOAP.toString().equals("1");
        }
        catch (Exception e) {
            e.printStackTrace();

            // The exception is logged under the Supplier tag in addition to the stack trace, so
            // failures of line inserts can be found in logcat.
            Log.d("Supplier ", "Responce is "+ e);
        }
        return result;


    }


    /**
     * Insert new dispatch
     * @param uID user id
     * @param date dispatch date
     * @param challan challan number
     * @param invoice invoice number
     * @param vehicle vehicle number
     * @param lrref LR reference
     * @return the server response, or an empty string on failure
     */
      public  String  dispatchsave(String uID,String date,String challan,String invoice,String vehicle,String lrref){
        // A failed exchange and a server reply with no text both leave this initial value, so an
        // empty result cannot be told apart from an empty reply; a caller chaining line inserts
        // should check it before sending lines.
        String strdispatchid="";

        SoapObject request = new SoapObject(NAMESPACE, METHOD_InsertQuickTask);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("userID");
        pi1.setValue(uID);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("date");
        pi2.setValue(date);
        pi2.setType(String.class);
        request.addProperty(pi2);

        PropertyInfo pi3 = new PropertyInfo();
        // Challan, Invoice, Vehicle and LRRef are capitalised while userID and date are not; each
        // must match the service's parameter name letter for letter.
        pi3.setName("Challan");
        pi3.setValue(challan);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("Invoice");
        pi4.setValue(invoice);
        pi4.setType(String.class);
        request.addProperty(pi4);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("Vehicle");
        pi5.setValue(vehicle);
        pi5.setType(String.class);
        request.addProperty(pi5);
         PropertyInfo pi6 = new PropertyInfo();
        pi6.setName("LRRef");
        pi6.setValue(lrref);
        pi6.setType(String.class);
        request.addProperty(pi6);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);


        try {
            androidHttpTransport.call(SOAP_ACTION_InsertQuickTask, envelope);
            final  SoapPrimitive resultRequestSOAP = (SoapPrimitive) envelope.getResponse();
            // The reply is returned as text, with no number parsing, so any value the server
            // sends, including a message, reaches the caller unchanged.
            strdispatchid=resultRequestSOAP.toString();
        }
        catch (Exception e) {
            e.printStackTrace();

        }
          return  strdispatchid;
    }


    /***********************************************************
     ***********************************************************
     *************For current Dispatch G.R.R Edit detai********
     ***********************************************************
     ***********************************************************
     */


    public List<GS_EditDispatch> dispatchEditreportdetail(String userid,String frmdate,String todate,String itemname) {
        // Returns editable dispatch GRN lines. On the wire ItemName is sent before frDate and
        // ToDate, unlike the order of the Java signature, and the start date element is frDate,
        // not FromDate.
        List<GS_EditDispatch> items = new ArrayList<GS_EditDispatch>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_DispatchEdit);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("ItemName");
        pi2.setValue(itemname);
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("frDate");
        pi3.setValue(frmdate);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("ToDate");
        pi4.setValue(todate);
        pi4.setType(String.class);
        request.addProperty(pi4);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_DispatchEdit, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_EditDispatch todoListItem = new GS_EditDispatch();
                // The GRN number fills the bean's PO number field and the GRN date fills its date
                // field, so edit screens read them through the same accessors as PO rows.
                todoListItem.setPo_No(object.optString("DispatchGRNNo").toString());
                todoListItem.setDate(object .optString("DispatchGRNDate").toString());
                todoListItem.setItem_Name(object .optString("ItemName").toString());
                todoListItem.setPending_quantity(object.optDouble("QtyPriUM"));
                // RatePerPriUM is stored through setPoqty, so the bean's poqty holds a rate for
                // rows from this method.
                todoListItem.setPoqty(object.optDouble("RatePerPriUM"));
                todoListItem.setDispatchid(object .optString("DispatchGRNLnId").toString());
                // cnt is parsed from its text. A missing key gives an empty string and a JSON null
                // gives the text null; both throw NumberFormatException, end the loop and leave
                // only earlier rows. A value of 2 sets GRNDone to 2, while 2.0 also throws.
                todoListItem.setGRNDone ( Integer.parseInt(object.optString("cnt")));
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }


    /***********************************************************
     ***********************************************************
     *************For Ledger report detail********
     ***********************************************************
     ***********************************************************
     */


    public List<GS_EditDispatch> Lagerreportdetail(String userid,String frmdate,String todate,String itemname,String code) {
        // Same five-argument shape as QcReport, but the code element is lowercase code and the
        // dates go as frDate and ToDate after ItemName.
        List<GS_EditDispatch> items = new ArrayList<GS_EditDispatch>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_Lager);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("ItemName");
        pi2.setValue(itemname);
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("frDate");
        pi3.setValue(frmdate);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("ToDate");
        pi4.setValue(todate);
        pi4.setType(String.class);
        request.addProperty(pi4);
        PropertyInfo pi5 = new PropertyInfo();
        pi5.setName("code");
        pi5.setValue(code);
        pi5.setType(String.class);
        request.addProperty(pi5);



        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_Lager, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_EditDispatch todoListItem = new GS_EditDispatch();
                todoListItem.setTransNO(object.optString("No").toString());
                todoListItem.setTransType(object .optString("TransactionType").toString());
                todoListItem.setItem_Name(object .optString("ItmName").toString());
                todoListItem.setItmID(object.optString("ItmId").toString());
                todoListItem.setDelivertydt(object .optString("DeliveryDt").toString());
                // For a JSON null, optString returns the text null, so this check skips the setter
                // and leaves the bean's default instead of storing NaN. A missing key reads as
                // empty text, passes the check, and stores NaN from optDouble.
                if(!object.optString("POQty").equals("null")) {
                    todoListItem.setPoqty(object.optDouble("POQty"));
                }
                // Same rule as POQty: a null GRNQty keeps the bean's default and a missing GRNQty
                // stores NaN.
                if(!object.optString("GRNQty").equals("null")) {
                    todoListItem.setGRNqty(object.optDouble("GRNQty"));
                }
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }


    /**
     * Delete dispatch line
     * @param ro_gr_id dispatch GRN line id
     * @return true when the server answers "1"
     */
    public  boolean deletedispatch(String ro_gr_id){
        // Sends only the GRN line id. A transport or cast error is logged and leaves result false,
        // so the caller sees the same value for a refused delete and an unreachable server.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_Dispatchdelete);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("DispatchGRNLnId");
        pi1.setValue(ro_gr_id);
        pi1.setType(String.class);
        request.addProperty(pi1);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        boolean result= false;
        try {
            androidHttpTransport.call(SOAP_ACTION_Dispatchdelete , envelope);

            final  SoapPrimitive resultRequestSOAP = (SoapPrimitive) envelope.getResponse();


            result = resultRequestSOAP.toString().equals("1");
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.d("Supplier ", "Responce is "+ e);
        }
        return result;

    }


    /***********************************************************
     ***********************************************************
     *************For Item Name       ********
     ***********************************************************
     ***********************************************************
     */


    public List<GS_NewTask> getItem (String lgrid) {

        // Lists the items for one ledger id, which is sent as LgrId. Alias is stored as the item
        // code and ItmId as the item id; the bean's other fields stay at their defaults.
        List<GS_NewTask> items = new ArrayList<GS_NewTask>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_GetItemName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("LgrId");
        pi1.setValue(lgrid);
        pi1.setType(String.class);
        request.addProperty(pi1);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_GetItemName, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_NewTask todoListItem = new GS_NewTask();
                todoListItem.setItem_Name(object .optString("ItemName").toString());
                todoListItem.setItemId(object.optString("ItmId").toString());
                todoListItem.setItemcode(object.optString("Alias").toString());
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }

    /***********************************************************
     ***********************************************************
     *************For Ledger report popup detail       ********
     ***********************************************************
     ***********************************************************
     */


    public List<GS_LagrReopt> ItemNameDetail (String lgrid,String itmid) {

        // The first argument is sent under the element name UserId and the second as ItemId. Each
        // Table row becomes one GS_LagrReopt with transaction number, type and item.
        List<GS_LagrReopt> items = new ArrayList<GS_LagrReopt>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_Getlagerreportdetailpopup);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(lgrid);
        pi1.setType(String.class);
        request.addProperty(pi1);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("ItemId");
        pi2.setValue(itmid);
        pi2.setType(String.class);
        request.addProperty(pi2);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_Getlagerreportdetailpopup, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_LagrReopt todoListItem = new GS_LagrReopt();
                todoListItem.setTransNO(object.optString("No").toString());
                todoListItem.setTransType(object .optString("TransactionType").toString());
                todoListItem.setItem_Name(object .optString("ItmName").toString());
                todoListItem.setItmID(object.optString("ItmId").toString());
                if(!object.optString("POQty").equals("null")) {
                    todoListItem.setPoqty(object.optDouble("POQty"));
                }
                if(!object.optString("GRNQty").equals("null")) {
                    todoListItem.setGRNqty(object.optDouble("GRNQty"));
                }
                // RejectedQty follows the same null rule as the other quantities: JSON null keeps
                // the bean default, and a missing key stores NaN.
                if(!object.optString("RejectedQty").equals("null")) {
                    todoListItem.setRejectionQty(object.optDouble("RejectedQty"));
                }

                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }


    /** For password change */

    public boolean Passwordchange(String email,String orgpassword,String LoginUserId){

        // The first argument travels as Oldpassword, the second as NewPassword and the third as
        // Loginid, so callers must pass the old password first whatever the Java names suggest.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_PasswordChange);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("Oldpassword");
        pi1.setValue(email);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("NewPassword");
        pi2.setValue(orgpassword);
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("Loginid");
        pi3.setValue(LoginUserId);
        pi3.setType(String.class);
        request.addProperty(pi3);



        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        boolean result= false;
        try {
            androidHttpTransport.call(SOAP_ACTION_PasswordChange, envelope);
            final  SoapPrimitive resultRequestSOAP = (SoapPrimitive) envelope.getResponse();
            // True only for the lowercase text true; the comparison is case-sensitive, so a reply
            // of True or TRUE gives false.
            result = (resultRequestSOAP.toString().equals("true"));
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.d("Supplier ", "Responce is "+ e);
        }
        return result;
    }


    /** For Image change */

    public boolean ImageUpload(byte[] file,String fileName){

        // The file name is sent as fileName and the byte array under element f with Byte.class as
        // its declared type. The operation name and action come from the ImamgeUpload constants,
        // and success is the exact reply true.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_ImamgeUpload);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("fileName");
        pi1.setValue(fileName);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("f");
        pi2.setValue(file);
        pi2.setType(Byte.class);
        request.addProperty(pi2);




        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        boolean result= false;
        try {
            androidHttpTransport.call(SOAP_ACTION_ImamgeUpload, envelope);
            final  SoapPrimitive resultRequestSOAP = (SoapPrimitive) envelope.getResponse();
            result = (resultRequestSOAP.toString().equals("true"));
        }
        catch (Exception e) {
            e.printStackTrace();
            Log.d("Supplier ", "Responce is "+ e);
        }
        return result;
    }






    /***********************************************************
     ***********************************************************
     *************For Username Detail       ********
     ***********************************************************
     ***********************************************************
     */


    public List<GS_LagrReopt>  userhistry(String uerid) {

        // Lists users for the given id: UserName and UserId of each row fill a GS_LagrReopt, and
        // every other field of the bean stays at its default.
        List<GS_LagrReopt> items = new ArrayList<GS_LagrReopt>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_Getuserdetail);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(uerid);
        pi1.setType(String.class);
        request.addProperty(pi1);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_Getuserdetail, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_LagrReopt todoListItem = new GS_LagrReopt();
                todoListItem.setUsername(object .optString("UserName").toString());
                todoListItem.setUserid(object.optString("UserId").toString());
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }


/***********************************************************
* *************   For Vendor name ********
            *********************************************************/

    public List<GS_ShowTask> Vendername(String uerid) {

        // Maps Name to the vendor name, the password column to pwd, and LoginId to the bean's user
        // name field, one GS_ShowTask per Table row.
        List<GS_ShowTask> items = new ArrayList<GS_ShowTask>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_Getvender);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(uerid);
        pi1.setType(String.class);
        request.addProperty(pi1);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_Getvender, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_ShowTask todoListItem = new GS_ShowTask();
                todoListItem.setVendername(object .optString("Name").toString());
                todoListItem.setPwd(object.optString("password").toString());
                todoListItem.setUserName(object.optString("LoginId").toString());
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }

 /***********************************************************
 *              For Text list of another filter
      **********************************************************/

    public List<Filter_list> ForotherFilterList() {

        // Takes no arguments: the group element is fixed to Mobile Po, so every call asks for the
        // same text list and returns Text and TextListId pairs as Filter_list entries.
        List<Filter_list> items = new ArrayList<Filter_list>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_TEXTLIST);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("group");
        pi1.setValue("Mobile Po");
        pi1.setType(String.class);
        request.addProperty(pi1);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_TEXTLIST, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                Filter_list todoListItem = new Filter_list();
                todoListItem.setFilterName(object .optString("Text").toString());
                todoListItem.setFilterID(object.optString("TextListId").toString());
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }



        /***********************************************************
         * *************   For Vendor login detail  ********
         *********************************************************/

        public List<GS_LagrReopt> lgrhistry(String uerid) {

            // The argument is sent under the element name Vendorname; each row yields the login id
            // and the pwd column in one GS_LagrReopt.
            List<GS_LagrReopt> items = new ArrayList<GS_LagrReopt>();
            SoapObject request = new SoapObject(NAMESPACE, METHOD_Getvenderdetail);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("Vendorname");
            pi1.setValue(uerid);
            pi1.setType(String.class);
            request.addProperty(pi1);


            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
            try {
                androidHttpTransport.call(SOAP_ACTION_Getvenderdetail, envelope);
                SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
                JSONObject productsObject = new JSONObject(response.toString());
                JSONArray productsArray = productsObject.optJSONArray("Table");
                for (int i = 0; i < productsArray.length(); i++) {
                    JSONObject object = productsArray.getJSONObject(i);
                    GS_LagrReopt todoListItem = new GS_LagrReopt();
                    todoListItem.setLoginid(object .optString("LoginId").toString());
                    todoListItem.setPwd(object.optString("pwd").toString());
                    items.add(todoListItem);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

            return items;
        }
    /***********************************************************
     * *************   For pending Po notification of vendor  ********
     *********************************************************/

    public List<GS_LagrReopt> getpendingponotification(String userid) {

        List<GS_LagrReopt> list = new ArrayList<GS_LagrReopt>();
        // This is the list that is returned: one summary bean holding the comma-joined PO numbers
        // and their count.
        List<GS_LagrReopt> list1 = new ArrayList<GS_LagrReopt>();
        // Collects PO numbers with a comma after each, including the last: rows P1 and P2 give
        // "P1,P2,", so a caller splitting on commas may see a trailing empty element.
        StringBuffer bf=new StringBuffer();
        // Requesting the handle opens the file if needed, which runs onOpen and through it
        // onCreate, before any network work starts; the same handle runs the CREATE and INSERT
        // statements below.
        SQLiteDatabase db = this.getReadableDatabase();



        SoapObject request = new SoapObject(NAMESPACE, METHOD_GetPendingPoNotification);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_GetPendingPoNotification, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            // Counts the rows read; it ends equal to the Table length unless an exception stops
            // the loop, in which case the method returns null anyway.
            int count=0;
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_LagrReopt  todoListItem = new GS_LagrReopt();

                list.add(todoListItem);
                bf.append(object.optString("No").toString()+",");
                count++;
                // The table is created only while handling the first row, so an empty reply leaves
                // a fresh database without a notification table; IF NOT EXISTS makes later calls
                // harmless once it exists.
                if (i == 0) {
                    String CREATE_Notification = "CREATE TABLE IF NOT EXISTS notification" +
                            "(id INTEGER PRIMARY KEY AUTOINCREMENT,POID TEXT, PONO TEXT,Dt TEXT, InsertedON TEXT,Type TEXT,flag bit)";

                    db.execSQL(CREATE_Notification);
                }

                if(productsArray.length()>0){
                    String Creat_value = "Insert into notification" + "(POID,PONO,Dt,InsertedON,Type,flag)" +
                            " Values" + "(?,?,?,?,?,0)";

                    // Each row is stored with flag 0 and Type Vendor Login. The values are bound
                    // as arguments, so quotes inside PO numbers need no escaping. POID carries no
                    // unique constraint, so calling again with the same reply appends the same POs
                    // again.
                    db.execSQL(Creat_value, new Object[]{
                            object.optString("POId").toString(),
                            object.optString("No").toString(),
                            object.optString("Dt").toString(),
                            object.optString("InsertedOn").toString(),
                            "Vendor Login"});
                }

            }
            // Comma separated pending PO numbers of the vendor
            GS_LagrReopt gl = new GS_LagrReopt();
            // Concatenating with an empty string turns the buffer into text. With an empty Table
            // this is empty and count is 0, so the caller gets a one-element list holding an empty
            // number list and zero.
            gl.setCountpono(bf + "");
            gl.setCount(count);
            list1.add(gl);
            return list1;

        } catch (Exception e) {

            // Unlike the other readers this returns null on any failure, including SQL errors, so
            // callers must check for null. Inserts done before the failure stay, because each
            // execSQL commits on its own and no transaction wraps them.
            return null;

           }


    }


    /***********************************************************
     * *************   For pending notification of PORC  ********
     *********************************************************/

    public List<GS_ShowTask> pendingponotification(String userid) {

        // Reads Notificationdetail for the user and keeps only the PO number, the inserted date
        // and the item name. It reads nothing from, and writes nothing to, the local notification
        // table.
        List<GS_ShowTask> items = new ArrayList<GS_ShowTask>();

        SoapObject request = new SoapObject(NAMESPACE, METHOD_Notificationdetail);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_Notificationdetail, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_ShowTask todoListItem = new GS_ShowTask();
                todoListItem.setPo_No(object.optString("No").toString());
                // The date shown for these rows comes from InsertedOndate, not from Dt as in the
                // other PO readers.
                todoListItem.setDate(object .optString("InsertedOndate").toString());
                todoListItem.setItem_Name(object .optString("ItmName").toString());
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }


    /***********************************************************
     * *************   For PORC item detail  ********
     *********************************************************/

    public List<GS_LagrReopt> powisependingitemdetail(String ID) {

        // Fetches the item lines of one PORC, sent as PORCId, one GS_LagrReopt per row.
        List<GS_LagrReopt> items = new ArrayList<GS_LagrReopt>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_GetPORCDetails);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("PORCId");
        pi1.setValue(ID);
        pi1.setType(String.class);
        request.addProperty(pi1);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_GetPORCDetails, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_LagrReopt todoListItem = new GS_LagrReopt();
                todoListItem.setItem_Name(object.optString("ItmName").toString());
                todoListItem.setAlias(object .optString("Alias").toString());
                todoListItem.setPoqty(object .optDouble("POQty"));
                // GRNQty is stored through setPending_quantity, so for rows from this method the
                // bean's pending quantity holds the received quantity.
                todoListItem.setPending_quantity(object .optDouble("GRNQty"));
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }



    /***********************************************************
     * *************   For pending PO and item list  ********
     *********************************************************/

    public List<GS_ShowTask> GetPendingpoanditem(String userid,String type,String order) {

        // Returns pending POs either grouped by item or by PO, depending on type. The order
        // argument is sent as Orderwhere exactly as given, with no checking here.
        List<GS_ShowTask> items = new ArrayList<GS_ShowTask>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_GetPendingpoanditem);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(userid);
        pi1.setType(String.class);
        request.addProperty(pi1);

        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("type");
        pi2.setValue(type);
        pi2.setType(String.class);
        request.addProperty(pi2);

        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("Orderwhere");
        pi3.setValue(order);
        pi3.setType(String.class);
        request.addProperty(pi3);


        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_GetPendingpoanditem, envelope);

            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_ShowTask todoListItem = new GS_ShowTask();
                // The branch is picked per row from the caller's type: Itemwise in any letter case
                // maps item columns, and any other value maps PO columns. A null type throws here
                // on the first row and the catch returns an empty list; with an empty Table
                // nothing is read and no exception occurs.
                if(type.equalsIgnoreCase("Itemwise")){

                    todoListItem.setItem_Name(object.optString("ItmName").toString());
                    todoListItem.setPo_quantity(object.optDouble("POQty"));
                    todoListItem.setPending_quantity(object.optDouble("PendingPOQty"));
                    todoListItem.setAmt(object.optDouble("Amt"));
                    todoListItem.setItmId(object.optString("ItmId").toString());
                    todoListItem.setAlias(object.optString("Alias").toString());
                    todoListItem.setDate(object.optString("Dt").toString());
                    todoListItem.setDeliveryDate(object.optString("DeliveryDt").toString());
                    // Days is kept as text here, while dispatchreportdetail reads its Dys column
                    // as a number.
                    todoListItem.setDays(object.optString("Days").toString());
                    // PendingPo is stored as text in Column1DaysSeprate in both branches.
                    todoListItem.setColumn1DaysSeprate(object.optString("PendingPo").toString());
                    todoListItem.setNextDeliveryDt(object.optString("NextDeliveryDt").toString());

                    items.add(todoListItem);

                }
                else{

                    todoListItem.setPo_No(object .optString("No").toString());
                    todoListItem.setDate(object.optString("Dt").toString());
                    todoListItem.setPo_quantity(object.optDouble("POQty"));
                    todoListItem.setPending_quantity(object.optDouble("PendingPOQty"));
                    todoListItem.setPoid(object.optString("POId").toString());

                    todoListItem.setColumn1DaysSeprate(object.optString("PendingPo").toString());
                    todoListItem.setDays(object.optString("Days").toString());
                    // In PO mode the due date comes from DueDt but lands in the same deliveryDate
                    // field that item mode fills from DeliveryDt, so screens read one field for
                    // both modes.
                    todoListItem.setDeliveryDate(object.optString("DueDt").toString());
                    todoListItem.setNextDeliveryDt(object.optString("NextDeliveryDt").toString());

                   items.add(todoListItem);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }


    /***********************************************************
     * *************  For Po wise item wisse detail ********
     *********************************************************/
    public List<GS_LagrReopt> poanditemwisedetail(String itempoid,String type,String userid) {

        // Sends itempoid, type and UserId in that order and returns the PO lines for one item or
        // PO, including each line's LnId.
        List<GS_LagrReopt> items = new ArrayList<GS_LagrReopt>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_GetItemandpowisedetail);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("itempoid");
        pi1.setValue(itempoid);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("type");
        pi2.setValue(type);
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("UserId");
        pi3.setValue(userid);
        pi3.setType(String.class);
        request.addProperty(pi3);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_GetItemandpowisedetail, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_LagrReopt todoListItem = new GS_LagrReopt();
                todoListItem.setItem_Name(object.optString("ItmName").toString());
                todoListItem.setAlias(object .optString("Alias").toString());
                todoListItem.setPo_No(object .optString("No").toString());
                todoListItem.setPoqty(object .optDouble("POQty"));
                todoListItem.setPending_quantity(object .optDouble("PendingPOQty"));
                todoListItem.setDate(object .optString("Dt").toString());
                // LnId is the line id that DiliveryDateChange and UpdateShortCloseQTY send back as
                // LnId.
                todoListItem.setLnid(object.optString("LnId").toString());
                // The flag arrives as text and is stored as text, so callers compare its string
                // form rather than a boolean.
                todoListItem.setIsDueDtUpdatedFromMobileApp(object.optString("IsDueDtUpdatedFromMobileApp").toString());
                // The inner try keeps an error in setDueDate from dropping the row: the exception
                // is ignored and the row is still added, without a due date.
                try {
                    todoListItem.setDueDate(object.optString("DeliveryDt").toString());
                }
                catch (Exception ex){

                }

                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }


    /***********************************************************
     * *************  For Excel Report detail ********
     *********************************************************/
    public List<GS_EditDispatch> busyexceldetail(String lgrid,String frodate,String toDate,String type) {

        // Sends LgrId, FromDate, ToDate and Type and builds one GS_EditDispatch per ledger row.
        List<GS_EditDispatch> items = new ArrayList<GS_EditDispatch>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_GetLedgerReport);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("LgrId");
        pi1.setValue(lgrid);
        pi1.setType(String.class);
        request.addProperty(pi1);
        PropertyInfo pi2 = new PropertyInfo();
        pi2.setName("FromDate");
        pi2.setValue(frodate);
        pi2.setType(String.class);
        request.addProperty(pi2);
        PropertyInfo pi3 = new PropertyInfo();
        pi3.setName("ToDate");
        pi3.setValue(toDate);
        pi3.setType(String.class);
        request.addProperty(pi3);
        PropertyInfo pi4 = new PropertyInfo();
        pi4.setName("Type");
        pi4.setValue(type);
        pi4.setType(String.class);
        request.addProperty(pi4);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_GetLedgerReport, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_EditDispatch todoListItem = new GS_EditDispatch();
                // Text columns are trimmed before storage, so a value such as " Cash " is stored
                // as "Cash".
                todoListItem.setAccount(object.optString("DebitMast").toString().trim());
                todoListItem.setDate(object .optString("DATE").toString().trim());
                todoListItem.setType(object .optString("VALUE1").toString().trim());
                todoListItem.setDabit(object .optDouble("VALUE1"));
                todoListItem.setCredit(object .optDouble("VALUE1"));
                todoListItem.setNo(object.optString("VCHNO").toString().trim());
                todoListItem.setNaration(object .optString("Narration1").toString().trim());
                items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return items;
    }


    /***********************************************************
     * *************  For Busy excel types ********
     *********************************************************/
    public List<GS_NewTask> gettype(String usrid) {

        // Only VchName is read, and it is stored in the bean's item name field; every other field
        // of the GS_NewTask stays at its default.
        List<GS_NewTask> items = new ArrayList<GS_NewTask>();
        SoapObject request = new SoapObject(NAMESPACE, METHOD_GetGetBusyExceltype);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        PropertyInfo pi1 = new PropertyInfo();
        pi1.setName("UserId");
        pi1.setValue(usrid);
        pi1.setType(String.class);
        request.addProperty(pi1);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
        try {
            androidHttpTransport.call(SOAP_ACTION_GetGetBusyExceltype, envelope);
            SoapPrimitive response = (SoapPrimitive) envelope.getResponse();
            JSONObject productsObject = new JSONObject(response.toString());
            JSONArray productsArray = productsObject.optJSONArray("Table");
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject object = productsArray.getJSONObject(i);
                GS_NewTask todoListItem = new GS_NewTask();
                todoListItem.setItem_Name(object.optString("VchName").toString());
               items.add(todoListItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }



    /** For delivery date change */

    public boolean DiliveryDateChange(String lnID,String srtdate,String vendor){

        // Sends LnId, NewDeliveryDt and VendorLgrId. Success is a reply equal to saved in any
        // letter case, such as Saved or SAVED; any other reply gives false. The outer try also
        // covers building the request, so even a failure there returns false.
        boolean res = false;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_DeliveryDateUpdated);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("LnId");
            pi1.setValue(lnID);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("NewDeliveryDt");
            pi3.setValue(srtdate);
            pi3.setType(String.class);
            request.addProperty(pi3);
            PropertyInfo pi4 = new PropertyInfo();
            pi4.setName("VendorLgrId");
            pi4.setValue(vendor);
            pi4.setType(String.class);
            request.addProperty(pi4);


            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            try {
                androidHttpTransport.call(SOAP_ACTION_DeliveryDateUpdated, envelope);
                final SoapPrimitive resultRequestSOAP = (SoapPrimitive) envelope.getResponse();
                // The reply is compared whole, so "saved." or "saved " with extra characters
                // counts as a failure.
                res = resultRequestSOAP.toString().equalsIgnoreCase("saved");
            } catch (Exception e) {
                e.printStackTrace();

                Log.d("Supplier ", "Responce is " + e);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return res;
    }



    /** For Short close Update */

    public boolean UpdateShortCloseQTY(String lnID,String SHorCloseQty,String userName){

        // Sends LnId, ShortCloseQty and UserName. The quantity is forwarded as the caller's text
        // with no number check here, so the caller decides its format.
        boolean res=false;
        try {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_UPDATE_SC_QTY);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            PropertyInfo pi1 = new PropertyInfo();
            pi1.setName("LnId");
            pi1.setValue(lnID);
            pi1.setType(String.class);
            request.addProperty(pi1);

            PropertyInfo pi3 = new PropertyInfo();
            pi3.setName("ShortCloseQty");
            pi3.setValue(SHorCloseQty);
            pi3.setType(String.class);
            request.addProperty(pi3);
            PropertyInfo pi4 = new PropertyInfo();
            pi4.setName("UserName");
            pi4.setValue(userName);
            pi4.setType(String.class);
            request.addProperty(pi4);


            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

            try {
                androidHttpTransport.call(SOAP_ACTION_UPDATE_SC_QTY, envelope);
                final SoapPrimitive resultRequestSOAP = (SoapPrimitive) envelope.getResponse();
                // Same success rule as DiliveryDateChange: saved in any letter case means true,
                // and everything else, including a transport error, means false.
                res = resultRequestSOAP.toString().equalsIgnoreCase("saved");
            } catch (Exception e) {
                e.printStackTrace();

                Log.d("Supplier ", "Responce is " + e);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return res;
    }

}
