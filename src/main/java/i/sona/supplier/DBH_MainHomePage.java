/*
 * Wraps the SOAP web-service calls, made through ksoap2, behind login, logout, OTP, statistics,
 * notification and settings screens. Each method follows the same path: build a SoapObject in the
 * fixed namespace, add String-typed PropertyInfo parameters, wrap it in a .NET-style SOAP 1.1
 * envelope, post it with HttpTransportSE, and read the reply as one SoapPrimitive string. Some
 * methods map that string onto fixed result messages; others parse it as JSON and walk the array
 * under the "Table" key, building one model object per row. Every method except UserLogout posts
 * to the endpoint read from GS_MainConnection in the constructor, and network or parsing failures
 * are caught inside the method rather than thrown to the caller.
 */
package i.sona.supplier;

import android.database.sqlite.SQLiteDatabase;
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

/**
 * Instances carry only the two endpoint strings set in the constructor, so one instance can serve
 * many calls in any order; each call builds its own request, envelope and transport and shares
 * nothing with the others.
 */
public class DBH_MainHomePage {

	private static final String DATABASE_NAME = "DeltaKanbanApplication";
    private static final int DATABASE_VERSION = 1;
    
    //Get My Session User Hold and Pending Tasks Numbers
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Each METHOD_ constant is the web-method name placed in the request body, and its
     * SOAP_ACTION_ partner is the namespace plus that name, sent as the SOAPAction header;
     * renaming one without the other breaks that call.
     */
    private static final String METHOD_GETMY_Sessionuserpoints = "GetMySessionUserPendingAndHoldPoints";
    private static final String SOAP_ACTION_GETMY_Sessionuserpoints ="http://tempuri.org/"+METHOD_GETMY_Sessionuserpoints;
    private static final String METHOD_department = "TextList";
    private static final String SOAP_ACTION_department ="http://tempuri.org/"+METHOD_department;
    
    private static final String METHOD_alluser = "AllUsers";
    private static final String SOAP_ACTION_alluser ="http://tempuri.org/"+METHOD_alluser;
    
    private static final String METHOD_Notifications = "Notifications";
    private static final String SOAP_ACTION_Notifications ="http://tempuri.org/"+METHOD_Notifications;
    
    //Insert New Task
    private static final String METHOD_InsertNewTask = "InsertNewTask";
    private static final String SOAP_ACTION_InsertNewTask ="http://tempuri.org/"+METHOD_InsertNewTask;    
    
    
    private static final String METHOD_Cntallstatus = "CntForAllPoints";
    private static final String SOAP_ACTION_Cntallstatus ="http://tempuri.org/"+METHOD_Cntallstatus;
    
    private static final String METHOD_NAME = "GetUserId";
    private static final String SOAP_ACTION ="http://tempuri.org/"+METHOD_NAME;
    
    //Get All Users Department Point List (statistics page)
    private static final String METHOD_deptsummarydetail = "GetAllUsersDepartmentPointList";
    private static final String SOAP_ACTION_deptsummarydetail ="http://tempuri.org/"+METHOD_deptsummarydetail;
    
    //Get All User Hold Pending Working Point List (statistics page user wise)
    private static final String METHOD_usersummary = "GetAllUserHoldPendingWorkingPointList";
    private static final String SOAP_ACTION_usersummary ="http://tempuri.org/"+METHOD_usersummary;
    
    //Delete Notification
    private static final String METHOD_DeleteNotification = "DeleteNotification";
    private static final String SOAP_DeleteNotification ="http://tempuri.org/"+METHOD_DeleteNotification;
    
    //New User Validation
    private static final String METHOD_validate = "ValidateUser";
    private static final String SOAP_ACTION_validate ="http://tempuri.org/"+METHOD_validate;

   //login Logout
    
    private static final String METHOD_UpdateFCMIdNULL = "UpdateFCMIdNULL";
    private static final String SOAP_ACTION_UpdateFCMIdNULL ="http://tempuri.org/"+METHOD_UpdateFCMIdNULL;
    /**
     * Main endpoint taken from GS_MainConnection at construction; every call except logout posts
     * here.
     */
    String URL;
    /**
     * Logout-only endpoint, built separately in the constructor.
     */
    String url;
    
    private static final String METHOD_sendotp = "sendotp";
    private static final String SOAP_ACTION_sendotp ="http://tempuri.org/"+ METHOD_sendotp;
    
    private static final String METHOD_otpcheck = "otpcheck";
    private static final String SOAP_ACTION_otpcheck ="http://tempuri.org/"+ METHOD_otpcheck;
    
    private static final String METHOD_loginhistory = "loginhistory";
    private static final String SOAP_ACTION_loginhistory ="http://tempuri.org/"+ METHOD_loginhistory;
    
    /**
     * GetFacetData is a generic key lookup; GetAppversion asks it for the single key
     * MobileAppVersion.
     */
    private static final String METHOD_GET_APP_VERSION = "GetFacetData";
    private static final String SOAP_ACTION_VERSION ="http://tempuri.org/"+ METHOD_GET_APP_VERSION;
    
    /**
     * Used directly as the web-method name, and as the suffix of its SOAPAction, for the
     * ledger-report setting.
     */
    private static final String ITEM_LGR_VISIBLE = "AllowToShowLedgerReport";
    private static final String SOAP_ACTION_ITEMLGR ="http://tempuri.org/"+ ITEM_LGR_VISIBLE;
    
   SQLiteDatabase sqdb;
   /**
    * Read only in the constructor, to obtain URL.
    */
   GS_MainConnection home = new GS_MainConnection();
   
   public DBH_MainHomePage()
   {
	   this.URL=home.getUrl();
	   // System.getProperty falls back to the built-in host when supplier.host is unset, so the
	   // logout endpoint can point at a different server from URL.
	   this.url = "http://"+System.getProperty("supplier.host", "203.0.113.10:81")+"/SupplierAPI/SupplierWS.asmx?op=UpdateFCMIdNULL";
   }
   
   
   
   /// Login Function
   
  // Validates user name and password with the web service
   public  String UserValidate(String Usename,String UPassword,String Rad,String IMEI,String FCMID)
   {
        
		// The five parameter names (UserName, Password, radio, serialnumber, FCMID) must match the
		// service's parameter names exactly; each value is sent as text.
		SoapObject request = new SoapObject(NAMESPACE, METHOD_validate);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
				
		
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("UserName");
		P1.setValue(Usename);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("Password");
		P2.setValue(UPassword);
		P2.setType(String.class);
		request.addProperty(P2);
		
		PropertyInfo P3 = new PropertyInfo();
		P3.setName("radio");
		P3.setValue(Rad);
		P3.setType(String.class);
		request.addProperty(P3);
		
		PropertyInfo P4 = new PropertyInfo();
		P4.setName("serialnumber");
		P4.setValue(IMEI);
		P4.setType(String.class);
		request.addProperty(P4);

		PropertyInfo P5 = new PropertyInfo();
		P5.setName("FCMID");
		P5.setValue(FCMID);
		P5.setType(String.class);
		request.addProperty(P5);

		// Makes ksoap2 serialize the parameters in the style an ASP.NET web service expects; every
		// method in this class sets it before sending.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_validate, envelope);
			// The cast assumes a plain string reply; a structured reply throws ClassCastException,
			// which the catch turns into the Web-service string.
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			Log.d("Dev", "Json response  is : "+resultString.toString());

			String Result=resultString.toString();
			// Only the exact reply "true" counts as success, "true with mobile" is passed through
			// unchanged so the caller can tell it apart, and any other reply (including "True")
			// becomes the mismatch message.
			if(Result.equals("true"))
			 {
				 Result="Login Successfully..!!";
					
			}
			else if(Result.equals("true with mobile"))
			{
				Result="true with mobile";
			}
			else
			{
				Result="UserName and Password Not Match.";
			}
			
				
			
			return Result;
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			// Error results are "Web-service" followed directly by the exception's toString, e.g.
			// "Web-servicejava.net.SocketTimeoutException", so callers can recognise them by that
			// prefix.
			return "Web-service"+e;
		}
		
 
   }
   
 /// Logout Function Started Here
   public  String UserLogout(String Usename,String UPassword)
   {
		// The second argument is sent under the property name IMEI, not Password.
		SoapObject request = new SoapObject(NAMESPACE, METHOD_UpdateFCMIdNULL);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
				
		
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("UserName");
		P1.setValue(Usename);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("IMEI");
		P2.setValue(UPassword);
		P2.setType(String.class);
		request.addProperty(P2);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// Uses url rather than URL, so logout goes to the endpoint built from supplier.host.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_UpdateFCMIdNULL, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			Log.d("Dev", "Json response  is : "+resultString.toString());

			String Result=resultString.toString();
			// Success needs the exact text "Logged Out Successfull." with that spelling and
			// trailing period; any reply other than that or "true with mobile" is reported as "No
			// internet connection", even when the server did answer.
			if(Result.equals("Logged Out Successfull."))
			 {
				 Result="Logout Successfully..!!";
					
			}
			
			else if(Result.equals("true with mobile"))
			{
				Result="true with mobile";
			}
			
			
			
			else
			{
				Result="No internet connection";
			}
			
			
			return Result;
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			return "Web-service"+e;
		}
		
 
   }
   
   

   
 /// Function For get App Version For Tracking Mobile App Version
   public String GetAppversion()
	{
       String strReturn="";
		try{
			SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_GET_APP_VERSION);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
			PropertyInfo P1 = new PropertyInfo();
			P1.setName("FacetName");
			// The facet key is fixed, so this method can only ever return the app-version text.
			P1.setValue("MobileAppVersion");
			P1.setType(String.class);
			request.addProperty(P1);
			
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					
			try {
				androidHttpTransport.call(SOAP_ACTION_VERSION, envelope);
				SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
				Log.d("Dev", "Json response  is : "+resultString.toString());
	
				// Below variable "jsonResponse" holds "Json Formatted Data" (Actual data may be hold by any kind of collection)
				String jsonResponse=resultString.toString();
				JSONObject jObj = new JSONObject(jsonResponse);
				JSONArray jArry = jObj.optJSONArray("Table");
				int jArry_Length = jArry.length();
				// Each row overwrites strReturn, so the last row's FacetText wins; an empty Table
				// returns "", and a row without FacetText also yields "" because optString
				// defaults to it.
				for(int k = 0;k<jArry_Length;k++)
				{
		
					  JSONObject jResObj = jArry.getJSONObject(k);
					  strReturn=jResObj.optString("FacetText");
				}
				return strReturn;
			} catch (Exception e) {
	
				 
				e.printStackTrace();
				 
				// Transport or parsing failures return the Web-service string from here rather
				// than falling through.
				strReturn="Web-service"+e;
				return strReturn;
			}
	
		} catch (Exception e) {
	
			// Reached only if building the request fails; strReturn is still "" at this point, so
			// the method returns "".
			e.printStackTrace();
		}
		
        return strReturn;   
   }
   
   

  
  
  //Get All Users Department Point List (statistics page)
 
  public List<GS_Dept_User_summary> GetAllUsersDepartmentPointList(String MySessionUserId,boolean MyPoints)
		{
	      List<GS_Dept_User_summary> emplist=new ArrayList<GS_Dept_User_summary>();

		  SQLiteDatabase db = this.getReadableDatabase();
		SoapObject request;
		 request = new SoapObject(NAMESPACE, METHOD_deptsummarydetail);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("MyPoints");
		// The boolean is declared with String type, so the service receives it as its text form.
		P1.setValue(MyPoints);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("MySessionUserId");
		P2.setValue(MySessionUserId);
		P2.setType(String.class);
		request.addProperty(P2);
		 
		  
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);


		Log.d("Dev ", "Request for dept id is  : "+request.toString());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {			
			
			androidHttpTransport.call(SOAP_ACTION_deptsummarydetail, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

			Log.d("Dev ", "Responce of dept id is  "+resultString.toString());
			
             	String jsonResponse=resultString.toString();
			
				JSONObject jObj = new JSONObject(jsonResponse);
				JSONArray jArry = jObj.optJSONArray("Table");
				
				int jArry_Length = jArry.length();
				// A missing "Table" key makes jArry null, so the length call above throws and
				// control jumps to the catch with an empty list.
				for(int k = 0;k<jArry_Length;k++)
				{
		
					  JSONObject jResObj = jArry.getJSONObject(k);
					  
					  GS_Dept_User_summary emp= new GS_Dept_User_summary();
					  // Each row's Dept, DeptId, Hold, Pending, Working and Done values are kept
					  // as strings; optString gives "" for any absent key, so a partial row still
					  // produces an object.
					  emp.setDept(jResObj.optString("Dept").toString());
					  emp.setDept_ID(jResObj.optString("DeptId").toString());
					  emp.setHoldValue(jResObj.optString("Hold").toString());
					  emp.setPendingvalue(jResObj.optString("Pending").toString());
					  emp.setWorkingvalue(jResObj.optString("Working").toString());
					  emp.setDonevalue(jResObj.optString("Done").toString());
					  // The row joins the returned list before any local SQL runs, so if a later
					  // step throws, the caller still gets every row parsed up to that point.
					  emplist.add(emp); 
					  // The Departmentwisesummary table is dropped and recreated only on the first
					  // row, so each refresh replaces the previous snapshot instead of appending
					  // to it; an empty Table leaves the old table as it was.
					  if(k==0)
					  {
						  db.execSQL("DROP TABLE IF EXISTS Departmentwisesummary");
						  String query = "CREATE TABLE IF NOT EXISTS Departmentwisesummary(Dept TEXT, Deptid TEXT,Hold TEXT,Pending TEXT,Working TEXT,Done TEXT)";
						db.execSQL(query);
					  }
					  // The INSERT names no columns, so the six bound values must stay in the
					  // CREATE statement's column order: Dept, Deptid, Hold, Pending, Working,
					  // Done.
					  db.execSQL("Insert into Departmentwisesummary" +" Values" +
							  "(?,?,?,?,?,?)",
							  new Object[]{emp.getDept(),
							  emp.getDept_ID(),
							  emp.getHoldValue(),
							  emp.getPendingvalue(),
							  emp.getWorkingvalue(),
							  emp.getDonevalue()});
				 }
				 	
			}
			catch (Exception e) {
	
				 
			// Failures are only logged; the method returns whatever rows it collected, which is
			// none if the web call itself failed.
			e.printStackTrace();
				 
				
			}
		
       
		  return emplist;
		
	}
  
  
  
//Get All User Hold Pending Working Point List (statistics page user wise)
  
public List<GS_Dept_User_summary>  GetAllUserHoldPendingWorkingPointList(String MySessionUserId,boolean MyPoints)
		{
	     List<GS_Dept_User_summary> emplist=new ArrayList<GS_Dept_User_summary>();

		  this.getReadableDatabase();
		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_usersummary);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		PropertyInfo P1 = new PropertyInfo();
		// Sends the same two inputs as the department summary, here with MySessionUserId first.
		P1.setName("MySessionUserId");
		P1.setValue(MySessionUserId);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("MyPoints");
		P2.setValue(MyPoints);
		P2.setType(String.class);
		request.addProperty(P2);
		
		  
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);



		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {			
			
			androidHttpTransport.call(SOAP_ACTION_usersummary, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

			Log.d("Dev ", "Responce of dept id is  "+resultString.toString());
			
             	String jsonResponse=resultString.toString();
			
				JSONObject jObj = new JSONObject(jsonResponse);
				JSONArray jArry = jObj.optJSONArray("Table");
				
				int jArry_Length = jArry.length();
				// Per row, only the user-side fields (UserName, UserId, HoldNos, PendingNos,
				// WorkingNos) of GS_Dept_User_summary are set; the department-side setters are not
				// called, and nothing is written to a local table.
				for(int k = 0;k<jArry_Length;k++)
				{
		
					  JSONObject jResObj = jArry.getJSONObject(k);
					  
					  GS_Dept_User_summary emp= new GS_Dept_User_summary();
					
					  
					  emp.setUsername(jResObj.optString("UserName").toString());
					  emp.setUserid(jResObj.optString("UserId").toString());
					  emp.setHoldNo(jResObj.optString("HoldNos").toString());
					  emp.setPendingNo(jResObj.optString("PendingNos").toString());
					  emp.setWorkingNo(jResObj.optString("WorkingNos").toString());
					 
					  emplist.add(emp); 
				    }
				 
}
			catch (Exception e) {
	
				 
			// As with the department summary, an error returns the rows parsed before it.
			e.printStackTrace();
				 
				
			}
		
       
		  return emplist;
		
	}

  
  // Get My Session User Pending And Hold Points
  public ArrayList<GS_NewTask> GetAllUserHoldPendingWorkingPointList1(String MySessionUserId,boolean MyPoints)
		{
	      ArrayList<GS_NewTask> emplist=new ArrayList<GS_NewTask>();

		  this.getReadableDatabase();
		SoapObject request;
		// Calls the same web method as GetMySessionUserPendingAndHoldPoints, with the parameter
		// spelled MysessionUserId (lower-case s), which must match the service's name.
		request = new SoapObject(NAMESPACE, METHOD_GETMY_Sessionuserpoints);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("MysessionUserId");
		P1.setValue(MySessionUserId);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("MyPoints");
		P2.setValue(MyPoints);
		P2.setType(String.class);
		request.addProperty(P2);
		
		  
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		Log.d("Dev", "Department : "+request.toString());

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_GETMY_Sessionuserpoints, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

			Log.d("Dev", "Department : "+resultString.toString());
			
	
			String jsonResponse=resultString.toString();
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONArray jArry = jObj.optJSONArray("Table");
			
			int jArry_Length = jArry.length();
			// One new GS_NewTask is added per row, so the list's size equals the number of rows
			// returned; three rows give a list of three.
			for(int k = 0;k<jArry_Length;k++)
			{
	
				  JSONObject jResObj = jArry.getJSONObject(k);
				  
				  GS_NewTask emp= new GS_NewTask();
				
				  emplist.add(emp); 
				 
			}
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			
		}

       
		
		return emplist;
		
	
			
	}
  

  // Get All Departement
  public List<GS_NewTask> UserDepartment()
		{
	      List<GS_NewTask> emplist=new ArrayList<GS_NewTask>();

		  SQLiteDatabase db = this.getReadableDatabase();
		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_department);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("group");
		// TextList is asked only for the fixed group "HR Dept".
		P1.setValue("HR Dept");
		P1.setType(String.class);
		request.addProperty(P1);
		
		  
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		Log.d("Dev","request is:"+request.toString());
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				URL);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_department, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

			Log.d("Dev", "Department : "+resultString.toString());

			String jsonResponse=resultString.toString();
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONArray jArry = jObj.optJSONArray("Table");
			
			int jArry_Length = jArry.length();
			for(int k = 0;k<jArry_Length;k++)
			{
	
				  JSONObject jResObj = jArry.getJSONObject(k);
				  
				  GS_NewTask emp= new GS_NewTask();
				
				  // On the first row the DepartmentList table (Departmentid, Name) is dropped and
				  // recreated, so an empty reply leaves any earlier table untouched.
				  if(k==0)
				  {
					  db.execSQL("DROP TABLE IF EXISTS DepartmentList");
					String query = "CREATE TABLE IF NOT EXISTS DepartmentList (Departmentid TEXT, Name TEXT)";
					db.execSQL(query);
				  }
						
				  
				
				  
			}
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			
		}

       
		
		return emplist;
		
	
			
	}
  
  
 // Get All User
  public List<GS_NewTask> UserAlluser()
		{
	      List<GS_NewTask> allusers=new ArrayList<GS_NewTask>();

		  SQLiteDatabase db = this.getReadableDatabase();
		SoapObject request;
		// AllUsers takes no parameters, so the request body carries only the method element.
		request = new SoapObject(NAMESPACE, METHOD_alluser);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		
			
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(
				URL);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_alluser, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

			String jsonResponse=resultString.toString();
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONArray jArry = jObj.optJSONArray("Table");
			
			int jArry_Length = jArry.length();
			for(int k = 0;k<jArry_Length;k++)
			{
	
				  JSONObject jResObj = jArry.getJSONObject(k);
				  
				  GS_NewTask emp= new GS_NewTask();
				  // Each row adds one GS_NewTask, and on the first row the Users table (userId,
				  // Name) is dropped and recreated.
				  allusers.add(emp); 
				  if(k==0)
				  {
					  db.execSQL("DROP TABLE IF EXISTS Users");
					String query = "CREATE TABLE IF NOT EXISTS Users (userId TEXT, Name TEXT)";
					db.execSQL(query);
				  }
			}
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			
		}

       
		
		return allusers;
		
	
			
	}
  
  
  
 // Delete Notification
  
  public List<GS_MainConnection> DeleteNotification(String UserId)
		{
	    List<GS_MainConnection> emplist=new ArrayList<GS_MainConnection>();

		this.getReadableDatabase();
		SoapObject request;
		 request = new SoapObject(NAMESPACE, METHOD_DeleteNotification);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("UserId");
		// The user id is the only input; the server decides which notifications are removed.
		P1.setValue(UserId);
		P1.setType(String.class);
		request.addProperty(P1);
		
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {
			androidHttpTransport.call(SOAP_DeleteNotification, envelope);
			// The method returns an empty list in every case, so the outcome of the call shows up
			// only in the log, and only when it fails.
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();

	}catch (Exception e) {
			e.printStackTrace();}
		
		return emplist;
		
	}
  
  
  
  
    /**
     * Uses the same web method and inputs as GetAllUserHoldPendingWorkingPointList1, but on the
     * first row it also drops and recreates the AllDetailsValue table (Department, Project,
     * Taskno, Mainpoint, Projectid).
     */
    public List<GS_NewTask> GetMySessionUserPendingAndHoldPoints(String MysessionUserId,boolean MyPoints)
		{
	      List<GS_NewTask> emplist=new ArrayList<GS_NewTask>();
	      
	      SQLiteDatabase db = this.getReadableDatabase();
		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_GETMY_Sessionuserpoints);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("MysessionUserId");
		P1.setValue(MysessionUserId);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("MyPoints");
		P2.setValue(MyPoints);
		P2.setType(String.class);
		request.addProperty(P2);
		
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		
		Log.d("Dev","Department : "+request.toString());
		
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

try {
	androidHttpTransport.call(SOAP_ACTION_GETMY_Sessionuserpoints, envelope);
	SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
	
	Log.d("Dev", "Department : "+resultString.toString());


	// Below variable "jsonResponse" holds "Json Formatted Data" (Actual data may be hold by any kind of collection)
	String jsonResponse=resultString.toString();
	JSONObject jObj = new JSONObject(jsonResponse);
	JSONArray jArry = jObj.optJSONArray("Table");
	
	int jArry_Length = jArry.length();
	
	for(int k = 0;k<jArry_Length;k++)
	{

		  JSONObject jResObj = jArry.getJSONObject(k);
		  
		  GS_NewTask emp= new GS_NewTask();
		
		  
		  // Rebuilding only on the first row means an empty reply keeps the previous
		  // AllDetailsValue contents.
		  if(k==0)
		  {
			  db.execSQL("DROP TABLE IF EXISTS AllDetailsValue");
			String query = "CREATE TABLE IF NOT EXISTS AllDetailsValue(Department TEXT, Project TEXT, Taskno TEXT,Mainpoint TEXT,Projectid TEXT)";
			db.execSQL(query);
		  }
		  
		  // The entry is added after the table reset, unlike the department summary, so a failure
		  // in that SQL on the first row leaves the returned list empty.
		  emplist.add(emp); 
		 
	}
} catch (Exception e) {
	
	e.printStackTrace();
	 
	
}

       
		return emplist;
		
	}
	
    
    
  // Send OTP to mobile number
 	public  String sendotp(String No,String Usename,String UPassword,String Rad,String Uid)
	 {
		// Sends the same credentials as UserValidate plus the mobile number ("number") and a user
		// id ("uid").
		SoapObject request = new SoapObject(NAMESPACE, METHOD_sendotp);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
				
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("UserName");
		P1.setValue(Usename);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("Password");
		P2.setValue(UPassword);
		P2.setType(String.class);
		request.addProperty(P2);
		
		PropertyInfo P3 = new PropertyInfo();
		P3.setName("radio");
		P3.setValue(Rad);
		P3.setType(String.class);
		request.addProperty(P3);
		
		PropertyInfo P4 = new PropertyInfo();
		P4.setName("number");
		P4.setValue(No);
		P4.setType(String.class);
		request.addProperty(P4);

		PropertyInfo P5 = new PropertyInfo();
		P5.setName("uid");
		P5.setValue(Uid);
		P5.setType(String.class);
		request.addProperty(P5);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_sendotp, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			Log.d("Dev", "Json response  is : "+resultString.toString());

			String Result=resultString.toString();
			// The reply "otpsend" becomes "done", "mnot" is passed through unchanged, and any
			// other reply becomes "not done"; callers compare against these three strings or the
			// Web-service prefix.
			if(Result.equals("otpsend"))
			 {
				Result="done";
					
			}
			
			else if(Result.equals("mnot"))
			{
				Result="mnot";
			}
			
			else
			{
				Result="not done";
			}
			
			return Result;
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			// Failures return "Web-service" plus the exception text, which matches none of the
			// three normal results.
			return "Web-service"+e;
		}
		
 
   }
  
  
  
  
  
  /**
   * Checks an OTP by sending the credentials, the otp and the uid; only the exact reply "true"
   * maps to "check Successfully", and any other reply maps to "Not Match".
   */
  public  String otpcheck(String otp,String Usename,String UPassword,String Rad,String Uid)
  {
		SoapObject request = new SoapObject(NAMESPACE, METHOD_otpcheck);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
				
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("UserName");
		P1.setValue(Usename);
		P1.setType(String.class);
		request.addProperty(P1);
		
		PropertyInfo P2 = new PropertyInfo();
		P2.setName("Password");
		P2.setValue(UPassword);
		P2.setType(String.class);
		request.addProperty(P2);
		
		PropertyInfo P3 = new PropertyInfo();
		P3.setName("radio");
		P3.setValue(Rad);
		P3.setType(String.class);
		request.addProperty(P3);
		
		PropertyInfo P4 = new PropertyInfo();
		P4.setName("otp");
		P4.setValue(otp);
		P4.setType(String.class);
		request.addProperty(P4);

		PropertyInfo P5 = new PropertyInfo();
		P5.setName("uid");
		P5.setValue(Uid);
		P5.setType(String.class);
		request.addProperty(P5);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_otpcheck, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			Log.d("Dev", "Json response  is : "+resultString.toString());

			String Result=resultString.toString();
			if(Result.equals("true"))
			 {
				 Result="check Successfully";
					
			}
			else
			{
				Result="Not Match";
			}
			
				
			
			return Result;
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			// A transport or cast failure returns the Web-service string instead of "Not Match",
			// so callers can tell a failed call from a wrong code.
			return "Web-service"+e;
		}
		
 
}
  
  
  
  
  
  
  /**
   * Fetches rows for a user id and a radio value and turns each one into a GS_ShowTask; the list
   * is empty when the call fails or the reply has no "Table" array.
   */
  public List<GS_ShowTask> getloginhistory(String Uid,String check)
	{
      List<GS_ShowTask> wlist=new ArrayList<GS_ShowTask>();

	  this.getReadableDatabase();
	SoapObject request;
	request = new SoapObject(NAMESPACE, METHOD_loginhistory);
	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
			SoapEnvelope.VER11);
	
	PropertyInfo P1 = new PropertyInfo();
	// The service expects the lower-case name "userid", and the second argument is sent as
	// "radio".
	P1.setName("userid");
	P1.setValue(Uid);
	P1.setType(String.class);
	request.addProperty(P1);
	
	PropertyInfo P2 = new PropertyInfo();
	P2.setName("radio");
	P2.setValue(check);
	P2.setType(String.class);
	request.addProperty(P2);
	
	
	
	
	envelope.dotNet = true;
	envelope.setOutputSoapObject(request);
    HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
	try {			
		
		androidHttpTransport.call(SOAP_ACTION_loginhistory, envelope);
		SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
		Log.d("Dev ", "Responce of dept id is  "+resultString.toString());
		
     	String jsonResponse=resultString.toString();
     	
        JSONObject jObj = new JSONObject(jsonResponse);
        JSONArray jArry = jObj.optJSONArray("Table");
		
		int jArry_Length = jArry.length();
		// Each row's EnterMobilenumber, OTPPassword and Serialnumber go into the mobile, otp and
		// uid fields; other GS_ShowTask fields are not set here.
		for(int k = 0;k<jArry_Length;k++)
		{

			  JSONObject jResObj = jArry.getJSONObject(k);
			  
			  GS_ShowTask emp= new GS_ShowTask();
		      
		      
		      emp.setMobile(jResObj.optString("EnterMobilenumber").toString());
		      emp.setOtp(jResObj.optString("OTPPassword").toString());
		      emp.setUid(jResObj.optString("Serialnumber").toString());
			  wlist.add(emp); 
	    }
	     
		}
	catch (Exception e) {
			// Rows parsed before an error are still returned.
			e.printStackTrace();	 
	}
	
   
	return wlist;
			
}
  
  
  /**
   * Looks up the ledger-report setting for the id sent as LgrId and returns the DoNotShowLgrRpt
   * text; an empty Table gives "" and a failure gives the Web-service string, so callers should
   * compare against specific values.
   */
  public  String  ItemLadgerRigh(String ledg)
  {
		SoapObject request = new SoapObject(NAMESPACE, ITEM_LGR_VISIBLE);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
				
		PropertyInfo P1 = new PropertyInfo();
		P1.setName("LgrId");
		P1.setValue(ledg);
		P1.setType(String.class);
		request.addProperty(P1);
		
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				
		try {
			androidHttpTransport.call(SOAP_ACTION_ITEMLGR, envelope);
			SoapPrimitive resultString = (SoapPrimitive) envelope.getResponse();
			Log.d("Dev", "Json response  is : "+resultString.toString());

			String Result = "";
			// Below variable "jsonResponse" holds "Json Formatted Data" (Actual data may be hold by any kind of collection)
			String jsonResponse=resultString.toString();
			JSONObject jObj = new JSONObject(jsonResponse);
			JSONArray jArry = jObj.optJSONArray("Table");
			
			int jArry_Length = jArry.length();
			// Each row overwrites Result, so with several rows only the last one's value is
			// returned.
			for(int k = 0;k<jArry_Length;k++)
			{
				
				
				  JSONObject jResObj = jArry.getJSONObject(k);
				  Result = jResObj.optString("DoNotShowLgrRpt").toString();
				  Log.d("tag", "menu show is "+Result);
			}
			
			
			return Result;
		} catch (Exception e) {

			 
			e.printStackTrace();
			 
			return "Web-service"+e;
		}
		
 
   }

  // No local database is attached to this class; callers receive null.
  private SQLiteDatabase getReadableDatabase() {
	  return null;
  }

}
