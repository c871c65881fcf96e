/*
 * Shows a list of GS_EditDispatch records for the logged-in user, limited by a date range and a
 * type, using data from DBH_Newtask. onCreate reads the session and sets the from date to day 1 of
 * the current month and the to date to today. It then loads type names in the background for the
 * autocomplete box and wires the search icon, the clear links, the date pickers and a popup menu.
 * Search runs the query on a worker thread and leaves its result in the shared Flag and arrayList
 * fields, then either binds MyAdapterTask1 or shows the empty-state header on the UI thread. The
 * popup menu routes to password change, notification, settings or logout, each only after a
 * network check.
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
@TargetApi(11)
public class BusyExcel_activity extends MainActivity implements OnClickListener{
	/**
	 * Request id passed to showDialog for the from-date picker; onCreateDialog maps it to
	 * datePickerListener.
	 */
	static final int DATE_DIALOG_ID = 999;
	/**
	 * Request id for the to-date picker, which onCreateDialog maps to datePickerListener1.
	 */
	static final int To_DATE_DIALOG_ID = 111;
	ProgressDialog progressdialog;
	EditText et1, et2;
	TextView tv9, tv8,account;
	private String uid;
	final int DATEPICKER = 0;
	/**
	 * Result flag shared by the worker threads and the UI runnables they post; each background
	 * task sets it before posting, and the posted code reads it to choose between success and
	 * error handling.
	 */
	boolean Flag=false;
	AutoCompleteTextView type;
	DatePicker Datepiker;
	/**
	 * Shared picker state: both date listeners write these, and onCreateDialog seeds whichever
	 * picker it builds from them, so the last picked date becomes the start point.
	 */
	private int month;
	private int year;
	private int day;
	ProgressDialog progressDialog;
	/**
	 * The plain fields hold dd-MM-yyyy text for display; the ForAPI fields hold MM-dd-yyyy text,
	 * the only date form passed to the query, and a null ForAPI value means that bound was
	 * cleared.
	 */
	String Fromdate,FromdateForAPI,ToDate,TodateForAPI;
	String suc;
	String Todate, Frdate;
	ListView dispatchreportList;
	LinearLayout rl_header2;
	ImageView iv;
	/**
	 * Filled on the UI thread from the type rows loaded in onCreate; it is the backing list of the
	 * type autocomplete adapter.
	 */
	final ArrayList<String> Itemlist=new ArrayList<String>();
	DBH_Newtask dbnewtask;
	SP_SessionManager session;
	String user1;
	List<GS_EditDispatch> arrayList;
	List<GS_NewTask> locItem;
	boolean Net_status=true;
	
    DBH_MainHomePage dbhome=new DBH_MainHomePage();
	GS_MainConnection home=new GS_MainConnection();
	public final String URL = home.getUrl();
	Dialog_NoNetwork alert = new Dialog_NoNetwork();
	String radio;
	ImageView sidemanupopup;
	/********* CHECK THE NETWORK CONNECTION  ***************/
	@SuppressLint("NewApi")
	private boolean haveNetworkConnection() 
	{
	     // Scans every network the system reports and returns true if any network of type WIFI or
	     // MOBILE is connected; a device connected only through some other type counts as offline.
	     boolean haveConnectedWifi = false;
	     boolean haveConnectedMobile = false;
	     /********** check Network FOR MOBILE AND WIFI CONNECTION ***********/
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	 NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	     for (NetworkInfo ni : netInfo) 
	     {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	   }
	    return haveConnectedWifi || haveConnectedMobile;
	}/*************  END CHECK THE NETWORK CONNECTION  ****************/
	
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// get action bar   
				getActionBar();
				// Action bar Coding
				ActionBar abs = getActionBar();
				abs.setBackgroundDrawable(new ColorDrawable(Color
						.parseColor("#FFFFFF")));

				// Initilize view
				LayoutInflater mInflater = getLayoutInflater();
				View v = mInflater.inflate(R.layout.abs_layout_accountledger, null);
				// Set the View
				abs.setCustomView(v, new ActionBar.LayoutParams(
						ActionBar.LayoutParams.WRAP_CONTENT,
						ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
				abs.setDisplayShowCustomEnabled(true);
				abs.setDisplayShowTitleEnabled(false);
				abs.setDisplayHomeAsUpEnabled(true);
				abs.setHomeButtonEnabled(true);
				
				// The screen content is inflated into the framelayout container rather than set
				// with setContentView.
				getLayoutInflater().inflate(R.layout.activity_busy_excel_activity, framelayout);
		session=new SP_SessionManager(getApplicationContext());
		dbnewtask=new DBH_Newtask(BusyExcel_activity.this);
		HashMap<String, String> user = session.getUserDetails(); 
        // The name, password, radio and uid values come from the session store; name drives every
        // query below.
        name = user.get("UserName");
 		pwd=user.get("User_PWD");
 		radio = user.get("radio");
 		uid= user.get("uid");
 		
 		// A missing or empty user name starts logout, which finishes the activity from a
 		// background thread; onCreate still carries on wiring views meanwhile.
 		if (name==null||name.isEmpty()) {
			calllogout();
		}

		tv8 = findViewById(R.id.Clear1);
		tv9 = findViewById(R.id.Clear2);
		tv8.setOnClickListener(this);
		tv9.setOnClickListener(this);
		
		
		iv=findViewById(R.id.image);
		type=findViewById(R.id.type);
		
		et1 = findViewById(R.id.etdate1);
		et2 = findViewById(R.id.etDate2);
		Datepiker = findViewById(R.id.dp_dtr);
		account=findViewById(R.id.Account);
		dispatchreportList=findViewById(R.id.disp);
		rl_header2=findViewById(R.id.rl_header2);
		// Kept hidden until a search returns no rows.
		rl_header2.setVisibility(View.GONE);
		 
		// Order matters: setCurrentDateOnView sets both bounds to today, then firstDayOfMonth
		// overwrites the from text and FromdateForAPI with day 1. If the calls were swapped, et1
		// would show day 1 while the API value stayed at today.
		setCurrentDateOnView();
		firstDayOfMonth();
		
		et1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// showDialog calls onCreateDialog only the first time for each id and reuses that
				// dialog after, so the picker's starting date is fixed when it is first opened.
				showDialog(DATE_DIALOG_ID);
				

			}
		});
		et2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showDialog(To_DATE_DIALOG_ID);
				

			}
		});
		
		// The account label first shows the name DBH_Newtask returns for the user; rows bound
		// later in MyAdapterTask1 overwrite it.
		user1=dbnewtask.username(name);
		account.setText("Account : "+user1);
		account.setTextSize(10);
		
		// Type names are read off the UI thread, and only the additions to Itemlist are posted
		// back, since Itemlist backs an adapter the UI uses.
		Thread thread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				locItem=dbnewtask.gettype(name);
				Flag=true;
				runOnUiThread(new Runnable() {
					@SuppressLint("NewApi")
					public void run() {
						if (Flag==true) {
							for(GS_NewTask task:locItem){
								
								String item_Name=task.getItem_Name();
								task.getItemId();
															
								Itemlist.add(item_Name);
								
							}
						}}})
					;	
				
			}
		});thread.start();
		// The adapter wraps the same Itemlist instance that the loader thread fills, not a copy
		// taken now.
		final ArrayAdapter<String> adaptertype = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,Itemlist);
			 type.setAdapter(adaptertype);

	
		iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Without a network there is no query, only a toast; otherwise a progress dialog
				// stays up until the worker posts its result.
				if(haveNetworkConnection()){
					progressdialog=progressdialog.show(BusyExcel_activity.this,"","Please Wait..While Data loading");
					Thread t= new Thread(new Runnable() {
						@Override
						public void run() {	
							try
							{	String user=name;
								String f_date=et1.getText().toString();
								String t_date=et2.getText().toString();
								// The type filter is whatever text is in the box, typed or picked;
								// empty text is passed as it is.
								String type1=type.getText().toString();
								arrayList = new ArrayList<GS_EditDispatch>();
								// The dates are sent in the MM-dd-yyyy API form and may be null
								// after a Clear link was tapped; the text of et1 and et2 is read
								// but not sent.
								arrayList=dbnewtask.busyexceldetail(user,FromdateForAPI,TodateForAPI,type1);
									
									Flag=true;
							}
							catch (Exception e) {
							
								// An exception from the query leaves arrayList as the empty list
								// made just above, and the UI side then shows the error toast.
								Flag=false;
							}
					runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
								
										// Dismissed before the outcome is checked, so the dialog
										// closes on both success and failure.
										progressdialog.dismiss();
										if (Flag) {

											// An empty result clears the list and shows rl_header2
											// as the no-data notice. A non-empty result hides it
											// and binds a new adapter.
											if(arrayList.size()>0)
											{
												rl_header2.setVisibility(View.GONE);
												MyAdapterTask1 adapter=new MyAdapterTask1(getApplicationContext(),arrayList);
												dispatchreportList.setAdapter(adapter);

											}
											else
											{
												rl_header2.setVisibility(View.VISIBLE);
												dispatchreportList.setAdapter(null);
											}
										}
										else
										{

											Toast.makeText(BusyExcel_activity.this, "error While Data Loading", Toast.LENGTH_LONG).show();
										}
							}	
				});
			}
				});
					t.start();
				}
			else
			{
				Toast.makeText(BusyExcel_activity.this, "check your Internet connection", Toast.LENGTH_LONG).show();
			}
		}
		});
	  //START SIDE MANU BAR.	
		sidemanupopup=findViewById(R.id.sidemanupopup);
		sidemanupopup.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Anchored to the side menu icon; items are told apart by their title strings, so
				// renaming a title in the menu resource breaks the match below.
				PopupMenu popupMenu = new PopupMenu(BusyExcel_activity.this, sidemanupopup);
				
				popupMenu.getMenuInflater().inflate(R.menu.popupmanufile, popupMenu.getMenu());
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					
					@SuppressLint("NewApi")
					@TargetApi(Build.VERSION_CODES.ECLAIR)
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						
						/*************  CHECK THE NETWORK CONNECTION  ***************/
						
						if (!haveNetworkConnection()){
							// Every item, logout included, needs a network; when offline, only
							// this alert shows and no item runs.
							alert.showAlertDialog(BusyExcel_activity.this, "No network connection", "Mobile data is disabled"+'.'+"connect to Wi-Fi network instead,or enable mobile data and try again",false);	
						}
						else {
						if (item.getTitle().equals("Password Change")){
							
							// Only sessions whose radio value equals Vendor Login, in any case,
							// may change the password; other logins get a toast.
							if (radio.equalsIgnoreCase("Vendor Login")) {
								PassWordChange();
							}
							else {
								Toast.makeText(getApplicationContext(), "You Do not have rights for Change Pasword", Toast.LENGTH_LONG).show();
							}
						}
						if (item.getTitle().equals("Logout")) {
							calllogout();

						}
						if (item.getTitle().equals("Notification")) {
							
							if (radio.equalsIgnoreCase("Vendor Login")) {
								progressdialog=progressdialog.show(BusyExcel_activity.this,"NOTIFICATION","Please Wait..");
								
								// This thread only posts back to the UI thread, which dismisses
								// the dialog and opens PendingPoNotification.
								Thread thread=new Thread(new Runnable() {

									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												progressdialog.dismiss();
												Intent intent=new Intent(BusyExcel_activity.this,PendingPoNotification.class);
												startActivity(intent);
												
											}
										});
										
									}
								});thread.start();
							}
							else {
								Toast.makeText(getApplicationContext(), "Notification Not available for Team ", Toast.LENGTH_LONG).show();
							}
						}if (item.getTitle().equals("Setting")) {
							progressdialog=progressdialog.show(BusyExcel_activity.this, "Privercy","Please Wait..");
							Thread thread=new Thread(new Runnable() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressdialog.dismiss();
											Intent intent=new Intent(BusyExcel_activity.this,Privercy.class);
											// Privercy receives the in-memory password, name and
											// uid as extras, so it sees a password that was
											// changed on this screen.
											intent.putExtra("pwd", pwd);
											intent.putExtra("name", name);
											intent.putExtra("uid", uid);
											startActivity(intent);	
											
										}
									});
								}
							});thread.start();
						}
						
						
								}
						// Returns true for every item, whether handled or not, so the click always
						// counts as consumed.
						return true;
					}
				});
				
				popupMenu.show();
			}
		});
	}
	// dispalay current date both on label and Date picker
		private void setCurrentDateOnView() {
			
			// Both bounds start at today. new Date(year-1900, month, day) takes a year offset from
			// 1900 and a zero-based month, matching Calendar's fields; for day 5 of month index 2
			// it gives 05-03-yyyy for display and 03-05-yyyy for the API.
			final Calendar c = Calendar.getInstance();
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			Date date1 = new Date(year-1900, month ,day);
			
			  SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			   
			  Fromdate = sdf.format(date1);
			  ToDate = sdf.format(date1);
			  
			  SimpleDateFormat sdfForAPI = new SimpleDateFormat("MM-dd-yyyy");//this Format for US format for API 
			  
			  FromdateForAPI = sdfForAPI.format(date1);
			  TodateForAPI = sdfForAPI.format(date1);
			  Log.d("tag", "From date API "+FromdateForAPI);
			  Log.d("tag", "Todate date API "+TodateForAPI);
			  
			   
			// Only the to box is filled here; firstDayOfMonth fills the from box.
			et2.setText(ToDate);
			
			// set current date into datepicker
			Datepiker.init(year, month, day, null);

		}
		/**
		 * From-date listener: it updates the shared year, month and day, then rewrites both the
		 * shown text and FromdateForAPI, which also restores a bound emptied by Clear1.
		 */
		private DatePickerDialog.OnDateSetListener datePickerListener = (new DatePickerDialog.OnDateSetListener() {

			// when dialog box is closed, below method will be called.
			public void onDateSet(DatePicker view, int selectedYear,
					int selectedMonth, int selectedDay) {
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;
				Date date1 = new Date(year-1900, month ,day);
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				   
				Fromdate = sdf.format(date1);
				et1.setText(Fromdate);
				
				SimpleDateFormat sdfForAPI = new SimpleDateFormat("MM-dd-yyyy");//this Format for US format for API 
				  
				FromdateForAPI = sdfForAPI.format(date1);
				  Log.d("tag", "From date api is "+FromdateForAPI);
				// set selected date into datepicker also
				Datepiker.init(year, month, day, null);

			
			}
		});
		private void firstDayOfMonth()
		{
			Calendar today = GregorianCalendar.getInstance();
			// Day 1 of the current month; the time of day is kept but the date-only formats ignore
			// it.
			today.set(Calendar.DAY_OF_MONTH, 1);
			SimpleDateFormat simpledateformat = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
			String firstdate  = simpledateformat.format(today.getTime());
			today.add(Calendar.DAY_OF_MONTH, 6);
			simpledateformat.format(today.getTime());
			et1.setText(firstdate);
			
			// A second calendar, also set to day 1, supplies the API form, so et1 and
			// FromdateForAPI name the same day.
			Calendar today1 = Calendar.getInstance();
			today1.set(Calendar.DAY_OF_MONTH, 1);
			SimpleDateFormat sdfforAPI1 = new SimpleDateFormat("MM-dd-yyyy");//this Format for US format for API
			
	
			FromdateForAPI = sdfforAPI1.format(today1.getTime());
		}
		@Override
		protected Dialog onCreateDialog(int id) {
			// Any other id returns null, so no dialog is shown for it.
			switch (id) {
			case DATE_DIALOG_ID:
				
				return new DatePickerDialog(this, datePickerListener, year, month,
						day);
			case To_DATE_DIALOG_ID:
				
				return new DatePickerDialog(this, datePickerListener1, year, month,
						day);
			}
			return null;
		} 
		/**
		 * To-date listener; it mirrors the from-date one but writes ToDate, et2 and TodateForAPI,
		 * so it also restores a bound emptied by Clear2.
		 */
		private DatePickerDialog.OnDateSetListener datePickerListener1 = (new DatePickerDialog.OnDateSetListener() {

			// when dialog box is closed, below method will be called.
			public void onDateSet(DatePicker view, int selectedYear,
					int selectedMonth, int selectedDay) {
				
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;
				Date date1 = new Date(year-1900, month ,day);
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				   
				ToDate = sdf.format(date1);
				
				et2.setText(ToDate);
				
				SimpleDateFormat sdfForAPI = new SimpleDateFormat("MM-dd-yyyy");//this Format for US format for API 
				  
				TodateForAPI = sdfForAPI.format(date1);
				  Log.d("tag", "To date api is "+TodateForAPI);
				// set selected date into datepicker also
				Datepiker.init(year, month, day, null);

			
			
			}
		});
		@Override
		public void onClick(View v) {
			// Clearing empties the shown date and the one sent, so the search has no bound there.
			if (v.getId() == R.id.Clear1) {
				et1.setText("");
				FromdateForAPI = null;
			}
			if (v.getId() == R.id.Clear2) {
				et2.setText("");
				TodateForAPI = null;
			}
		}
		
		/**
		 * Adapter over one search result; each row shows date, number, type and narration.
		 */
		public class MyAdapterTask1 extends BaseAdapter {
			Context context;
			List<GS_EditDispatch> arrayList;
			boolean flag = false;
		
			public MyAdapterTask1(Context appContext, List<GS_EditDispatch> dl) {
				this.context = appContext;
				this.arrayList = dl;
			}
			
		
			@Override
			public int getCount() {
				
				return arrayList.size();
			}
		
			@Override
			public Object getItem(int position) {
				
				return arrayList.get(position);
			}
		
			@Override
			public long getItemId(int position) {
				// The row id is simply the position.
				return position;
			}
		
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				GS_EditDispatch dl=arrayList.get(position);	
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row view is inflated on every call; convertView is not reused.
				View vi = inflater.inflate(R.layout.listviewforbusyexcel, parent, false);
				DecimalFormat df=new DecimalFormat("#.##");
				df.setDecimalSeparatorAlwaysShown(false);
				
			TextView tv_date=vi.findViewById(R.id.Date);
			TextView tv_no=vi.findViewById(R.id.billno);
			TextView tv=vi.findViewById(R.id.type);
			TextView tv_Naration	=vi.findViewById(R.id.narration);
			
			
			
			
			tv_Naration.setText(dl.getNaration());
			// This sets the activity's Account header, not a row view, so after scrolling the
			// header shows the account of the last row bound.
			account.setText(dl.getAccount());
			

			
			tv_date.setText(dl.getDate());
			tv_no.setText(dl.getNo());
			
			// A hyphen anywhere in the type text colours it red; every other value is green.
			if (dl.getType().contains("-")) {
				tv.setTextColor(getResources().getColor(R.color.red));
				tv.setText(dl.getType());	
			}else{
				tv.setTextColor(getResources().getColor(R.color.green));
				tv.setText(dl.getType());
			}
			return vi;
		}
		
	}
		/**
		 * Two threads start together: one reports the logout to the server, while the other clears
		 * the session and finishes the activity at once, without waiting for the server's reply.
		 */
		protected void calllogout() {
			progressdialog=progressdialog.show(BusyExcel_activity.this,"","LOGOUT Please Wait..");
			progressdialog.setIcon(R.drawable.logout);
			Thread tlogout=new Thread(new Runnable() {
				@Override
				public void run() {
					try {
			 
					// When offline the server is not called, but the second thread still clears
					// the session.
					if(!haveNetworkConnection()){  
					Net_status=false;
					}
					else
					{
				 suc=dbhome.UserLogout(name,uid);
      		  // Either reply string, compared ignoring case, counts as success; any other reply
      		  // sets Flag false and shows nothing.
      		  if(suc.equalsIgnoreCase("Logout Successfully..!!")){
					Flag=true;
      		  }
      		 else if(suc.equalsIgnoreCase("true with mobile")){// with mobile
      			 	Flag=true;
      		 }	
      		else
  	          {
				Flag=false;  
  	          }
      		  if (Net_status==true && Flag==true) {
					
					runOnUiThread(new Runnable() { public void run() {
					Toast.makeText(getApplicationContext(), "Logout Successfully..!!", Toast.LENGTH_LONG).show();
					}});
				    }
					}
					} catch (Exception e) {
						e.printStackTrace();
						Flag=false;
						Toast.makeText(getApplicationContext(), "Problem in your data-connection", Toast.LENGTH_LONG).show();
					}
				}
			});
			tlogout.start();
			Thread tlogout1=new Thread(new Runnable() {
				@Override
				public void run() {
					// Clears the stored session, so the next launch finds no user name and is sent
					// to logout.
					session.logoutUser();
					finish();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The dialog is dismissed on the UI thread after the session is
							// cleared and finish has been requested.
							progressdialog.dismiss();
							
						}
					});
				}
			});tlogout1.start();
		}
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.activity_busy_excel_activity, menu);
			return true;
		}
	
		/**
		 * Builds and shows the password dialog. The checks run in order, and the first failure
		 * only turns a field's text or hint red, leaving the dialog open for another try.
		 */
		private void PassWordChange() {
			// custom dialog
			final Dialog dialog = new Dialog(BusyExcel_activity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.passwordchange);
		

			ImageView dialogButton = (ImageView) dialog
					.findViewById(R.id.close);
		     final EditText oldpass=dialog.findViewById(R.id.oldpass);
		     final EditText newpass=dialog.findViewById(R.id.newpass);
		     final EditText conf=dialog.findViewById(R.id.confpass);
		     Button pass=dialog.findViewById(R.id.passchange);
		     pass.setOnClickListener(new OnClickListener() {
				
					@Override
					public void onClick(View v) {
					final String	old=oldpass.getText().toString();
					final String	passnew=newpass.getText().toString();
					final String	confirm=conf.getText().toString();
					// An empty old password turns its hint red; a non-empty one must equal the
					// current pwd exactly, case included.
					if (!(old.equalsIgnoreCase("") || old.equalsIgnoreCase(null))) {
					if (old.equals(pwd)) {
						oldpass.setTextColor(Color.BLACK);
						if (!(passnew.equalsIgnoreCase("") || passnew.equalsIgnoreCase(null))) {
							// New and confirm must match exactly; an empty new password is
							// rejected before this check.
							if (passnew.equals(confirm)) {
								conf.setTextColor(Color.BLACK);
								conf.setHintTextColor(Color.BLACK);
								
								progressdialog=progressdialog.show(BusyExcel_activity.this,"Dataload","Please Wait..");
								Thread t= new Thread(new Runnable() {
									@Override
									public void run() {
										
										if(!haveNetworkConnection()){
											Flag=false;
											runOnUiThread(new Runnable() { public void run() {
											Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
											}});
					      		  }
					      		else if(dbnewtask.Passwordchange(old,passnew,name)){
									Flag=true;
					      		  }
					      		else
		      	          		{
									Flag=false;  
									 
		      	          		}
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												progressdialog.dismiss();
												if (Flag) {
													Toast.makeText(getApplicationContext(), "Password Change Succesfully", Toast.LENGTH_LONG).show();
													// pwd is updated in memory, so a later change in
													// this session and the Setting screen both use the
													// new password.
													pwd=passnew;
													oldpass.setText("");
													newpass.setText("");
													conf.setText("");
												
												}
												else
												{
													Toast.makeText(getApplicationContext(), "Error While Password Change", Toast.LENGTH_LONG).show();
												}
										
											}
										});
									}
								});t.start();														
							}
							else {
								
								conf.setTextColor(Color.RED);
								newpass.setTextColor(Color.BLACK);
								conf.setHintTextColor(Color.RED);									
							}
						}
						else {
								
								newpass.setHintTextColor(Color.RED);								
							}
					}
					else {
						oldpass.setTextColor(Color.RED);	
					}
				}
					else {
						oldpass.setHintTextColor(Color.RED);	
					}}
			});
			dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cancelling discards the typed values; a fresh dialog is built each time the
					// menu item is picked.
					dialog.cancel();
				}
			});

			dialog.show();

		}
}
