/*
 * Shows a report of PO, GRN and rejection quantities for the logged-in user, filtered by a from/to
 * date range, an item name and an item code. onCreate reads the session, fills the from-date with
 * the first day of the current month and the to-date with today, loads the autocomplete lists in
 * the background, and wires the search image to dbnewtask.Lagerreportdetail, whose rows
 * MyAdapterTask3 groups by item. Tapping a group header runs ItemNameDetail for that item and
 * opens a dialog with totals and MyAdapterTask2 rows. Worker threads pass their outcome back to
 * runOnUiThread callbacks through the shared Flag field.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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

@SuppressLint({ "ViewHolder", "CutPasteId" })
public class LagerReportActivity extends MainActivity implements OnClickListener{
	
	SwipeRefreshLayout mSwipeRefreshLayout;
	// Request ids for showDialog; onCreateDialog matches them to choose which OnDateSetListener
	// receives the picked date.
	static final int DATE_DIALOG_ID = 999;
	static final int To_DATE_DIALOG_ID = 111;
	TextView tv8,tv9;
	EditText et1,et2;
	ImageView iv;
	ListView lv2;
	String Frdate,Todate;
	TextView NorecordFound;
	String name,pwd,uid,suc;
	List<GS_NewTask>locItem;
	// Starts true and is only ever set to false, by calllogout when no network is found.
	boolean Net_status=true;
	DBH_MainHomePage dbhome=new DBH_MainHomePage();
	SP_SessionManager session;
	ProgressDialog progressDialog,progressdialog;
	DBH_Newtask dbnewtask;
	// year, month and day are shared by both date listeners and setCurrentDateOnView, so each
	// picker opens on the last date chosen in either picker. Month is 0-based, as in Calendar and
	// DatePicker.
	private int day;
	private int month;
	private int year;
	final  int DATEPICKER=0;
	String ToDate;
	TextView username;
	DatePicker Datepiker;
	// The ...ForAPI strings use MM-dd-yyyy and go to the report query, while Fromdate and ToDate
	// use dd-MM-yyyy for display. The clear buttons set the API strings to null.
	String user1,Fromdate,FromdateForAPI,TodateForAPI;
	AutoCompleteTextView item,code;
	// Outcome flag shared by the item load, the search, the password change and logout. A worker
	// thread writes it and the runOnUiThread callback it posts reads it.
	boolean Flag=false;
	// Backing lists for the item and code autocomplete adapters. They are filled on the UI thread
	// after the adapters are attached in onCreate, in the same order, so index i of each list
	// refers to the same item.
	final ArrayList<String>Itemlist=new ArrayList<String>();
	final ArrayList<String>codelist=new ArrayList<String>();
	
	List<GS_EditDispatch>arrayList;
	
	ImageView  ivpopup,sidemanupopup;
	String radio;
	Dialog_NoNetwork alert=new Dialog_NoNetwork();
	GS_MainConnection home=new GS_MainConnection();
	public final String URL=home.getUrl();
	// Returns true when any network reported by getAllNetworkInfo with type name WIFI or MOBILE is
	// connected. For example, a connected WIFI entry beside a disconnected MOBILE entry yields
	// true. Networks of any other type name are not counted.
	private boolean haveNetworkConnection() {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;
	 
	    ConnectivityManager cm = (ConnectivityManager) 
	    getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                haveConnectedWifi = true;
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                haveConnectedMobile = true;
	    }
	    return haveConnectedWifi || haveConnectedMobile;
	}
    
/******************************OnCreate Event******************************************************************/
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen layout goes into MainActivity's framelayout container rather than through
		// setContentView.
		getLayoutInflater().inflate(R.layout.ladgeractivtydemo, framelayout);
		
		getActionBar();
		ActionBar actionBar2 = getActionBar();
		actionBar2.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		View view = getLayoutInflater().inflate(R.layout.abs_layout_lgr, null);
		// Replaces the action bar title with a centered custom view. The title is hidden and the
		// home button is enabled as up.
		actionBar2.setCustomView(view,
				new ActionBar.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.MATCH_PARENT, Gravity.CENTER));

		actionBar2.setDisplayShowCustomEnabled(true);
		actionBar2.setDisplayShowTitleEnabled(false);
		actionBar2.setDisplayHomeAsUpEnabled(true);
	    actionBar2.setHomeButtonEnabled(true);
	    
		session=new SP_SessionManager(getApplicationContext());
		dbnewtask=new DBH_Newtask(LagerReportActivity.this);
		HashMap<String,String>userdata=session.getUserDetails();
		name=userdata.get("UserName");
		pwd=userdata.get("User_PWD");
		radio=userdata.get("radio");
		uid=userdata.get("uid");
		
		// With no stored user name, logout starts. The rest of onCreate still runs and sets up the
		// views.
		if(name==null||name.isEmpty()){
			calllogout();
		}
		ivpopup=findViewById(R.id.iv_menupopup);
		username=findViewById(R.id.username);
		tv8=findViewById(R.id.Clear1);
		tv9=findViewById(R.id.Clear2);
		iv=findViewById(R.id.image1);
		item= findViewById(R.id.itmname);
		code= findViewById(R.id.code);
		et1=findViewById(R.id.etdate1);
		et2=findViewById(R.id.etDate2);
		Datepiker=findViewById(R.id.dp_dtr);
		lv2=findViewById(R.id.disp2);
		
		mSwipeRefreshLayout=findViewById(R.id.swipeToRefresh);
		NorecordFound=findViewById(R.id.nodatafound);
		NorecordFound.setVisibility(View.GONE);
		// Order matters: setCurrentDateOnView sets both API dates to today, then firstDayOfMonth
		// overwrites the from date with day 1 of the current month and fills et1. Opened on day
		// 17, et1 shows day 01 and et2 shows day 17 of the same month.
		setCurrentDateOnView();
		firstDayOfMonth();
		et1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Activity.showDialog builds a managed dialog once per id and reuses it, so the
				// picker's starting date is fixed by year/month/day at its first opening.
				showDialog(DATE_DIALOG_ID);
				
			}
		});
		et2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog(To_DATE_DIALOG_ID);
				
			}
		});
		// Both clear labels go to the activity's own onClick, which empties the matching field and
		// nulls its API date.
		tv8.setOnClickListener(LagerReportActivity.this);
		tv9.setOnClickListener(LagerReportActivity.this);
		       ivpopup.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Logs out from the action bar icon. logoutUser runs on a worker thread, then
					// the progress dialog is dismissed on the UI thread.
					progressdialog=ProgressDialog.show(LagerReportActivity.this, "LOGOUT", "Please Wait..");
					progressdialog.setIcon(R.drawable.logout);
					new Thread(new Runnable() { public void run() {
				 	    
				 	    			session.logoutUser();
				 	    			runOnUiThread(new Runnable() {public void run() {progressdialog.dismiss();}});
				 	    }}).start();
				}
			});
		
		// Loads the user's items off the UI thread. The UI callback then copies each item's name
		// and code into Itemlist and codelist.
		new Thread(new Runnable(){public void run(){
			
			locItem=dbnewtask.getItem(name);
			Flag=true;
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					if(Flag){
						for(GS_NewTask taskDetail:locItem){
							String Item_Name=taskDetail.getItem_Name();
							taskDetail.getItemId();
							String ItemCode=taskDetail.getItemcode();
							
							Itemlist.add(Item_Name);
							codelist.add(ItemCode);
						}
						}
					
				}
			});
		}}).start();
		
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,Itemlist);
		item.setAdapter(adapter);
		
		ArrayAdapter<String>adapter1=new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line,codelist);
		code.setAdapter(adapter1);
		
		user1 = dbnewtask.username(name);
		username.setText("Welcome : " + user1);
		username.setTextSize(15);
		// Tapping the welcome text starts a new instance of this same screen.
		username.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				Intent inv = new Intent(LagerReportActivity.this, LagerReportActivity.class);
				startActivity(inv);
				
				
			}
		});
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// The search needs a network. The text fields are read on the worker thread, and
				// empty filters are passed through as empty strings. A date cleared with its clear
				// label is passed as null.
				boolean net=haveNetworkConnection();
				if(net){
				progressdialog=ProgressDialog.show(LagerReportActivity.this, "", "Please Wait..While Data loading");
				new Thread(new Runnable() {public void run() {
		 	    				
		 	    								try { 
					 											 
					 											 et1.getText().toString();
					 											 et2.getText().toString();
					 											 String itmName=item.getText().toString();
					 											 String code1=code.getText().toString();

					 											  arrayList=new ArrayList<GS_EditDispatch>();
					 											  arrayList=dbnewtask.Lagerreportdetail(name, FromdateForAPI, TodateForAPI,itmName,code1);
					 											  Flag=true;
					 											}
					 											catch(Exception e){
					 												// Any exception from the query ends with Flag false,
					 												// so the UI callback shows the loading error instead
					 												// of touching arrayList.
					 												Flag=false;
					 											}
					 												
										 runOnUiThread(new Runnable() {public void run() {
											 	progressdialog.dismiss();if(Flag){
											 		      
											 		             
											 				    	 // An empty result still gets a new adapter, so rows
											 				    	 // from an earlier search are removed while the
											 				    	 // no-record label is shown.
											 				    	 if(arrayList.size()>0){
						 			
									 								NorecordFound.setVisibility(View.GONE);
									 								lv2.setAdapter(new MyAdapterTask3(getApplicationContext(),arrayList));
						 			
						 			
									 								}
									 				
						 			
									 				
						 			
										 						else{
						 			
																 	NorecordFound.setVisibility(View.VISIBLE);
																 	lv2.setAdapter(new MyAdapterTask3(getApplicationContext(),arrayList));
						 			
														}}
									 		
									 		
											 	else{Toast.makeText(getApplicationContext(), "Error While Data loading",Toast.LENGTH_LONG).show();}	
									 	}});
		 	    				}}).start();
				}
				else{Toast.makeText(getApplicationContext(),"check your Internet connection", Toast.LENGTH_LONG).show();}
			}
		});
		
		
		
		sidemanupopup=findViewById(R.id.sidemanupopup);
		sidemanupopup.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Menu items are matched by their exact title text. When offline, only the
					// alert appears and no item action runs.
					PopupMenu popup=new PopupMenu(LagerReportActivity.this, sidemanupopup);
					MenuInflater mi=popup.getMenuInflater();
					mi.inflate(R.menu.popupmanufile, popup.getMenu());
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							
							@SuppressLint("NewApi")
							@Override
							@TargetApi(Build.VERSION_CODES.ECLAIR)
							public boolean onMenuItemClick(MenuItem item) {
								boolean net=haveNetworkConnection();
								
								if(!net){
									     alert.showAlertDialog(LagerReportActivity.this, "No network connection", "Mobile data is disabled.connect to Wi-Fi network instead,or enable mobile data and try again", false);
									
								}
								else{
									
								if(item.getTitle().equals("Password Change")){
									// Only a session whose radio value is "Vendor Login" (compared
									// without case) may change the password or open notifications.
									// Others get a toast.
									if(radio.equalsIgnoreCase("Vendor Login")){PassWordChange();}
									else{Toast.makeText(getApplicationContext(), "You Do not have rights for Change Pasword", Toast.LENGTH_LONG).show();}
								}
								if(item.getTitle().equals("Logout")){
									calllogout();
								}
								if(item.getTitle().equals("Notification")){
									// The worker thread here only posts back to the UI thread,
									// which dismisses the progress dialog and opens
									// PendingPoNotification.
									if(radio.equalsIgnoreCase("Vendor Login")){progressdialog=ProgressDialog.show(LagerReportActivity.this, "NOTIFICATION", "Please Wait..");new
								 	    				 Thread(new Runnable() {public void run() {
								 	    					 
								 	    				    runOnUiThread(new Runnable() {public void run() {
								 	    				    	progressdialog.dismiss();	
								 	    				   
								 	    				    Intent notific=new Intent(LagerReportActivity.this,PendingPoNotification.class);
								 	    				    	startActivity(notific);}});
								 	    				
								 	    			}}).start(); } else{Toast.makeText(getApplicationContext(), "Notification Not available for Team ", Toast.LENGTH_LONG).show();}
								 }
								if(item.getTitle().equals("Setting")){
									progressdialog=ProgressDialog.show(LagerReportActivity.this, "Privercy", "Please Wait..");new
								 	    				 Thread(new Runnable() {public void run() {
								 	    					 
								 	    				    runOnUiThread(new Runnable() {public void run() {
								 	    				    	progressdialog.dismiss();	
								 	    				    Intent notific=new Intent(LagerReportActivity.this,Privercy.class);
								 	    			 // Privercy receives the session's pwd, name and uid
								 	    			 // as extras. pwd reflects any password changed
								 	    			 // earlier on this screen.
								 	    			 notific.putExtra("pwd", pwd);
								 	    			 notific.putExtra("name", name);
								 	    			 notific.putExtra("uid", uid);
								 	    				    	startActivity(notific);}});
								 	    				
								 	    			}}).start();
							
								}
								
								
								
								}
								// Returns true so every menu click counts as handled, including
								// the offline case.
								return true;
							}
						});
						
						popup.show();
				}
			});
		 
			
	}
/***************************** PasswordChange********************************************/	
	         private void PassWordChange() {
				// The password dialog checks, in order: old password non-empty, old password equal
				// to pwd, new password non-empty, and new password equal to the confirmation. The
				// first failed check colours its field or hint red, and nothing is sent.
				final Dialog dialog=new Dialog(LagerReportActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.passwordchange);
				ImageView ivclose=dialog.findViewById(R.id.close);
				final EditText oldpass=dialog.findViewById(R.id.oldpass);
				final EditText newpass=dialog.findViewById(R.id.newpass);
				final EditText conf=dialog.findViewById(R.id.confpass);
				Button ok=dialog.findViewById(R.id.passchange);
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final String old=oldpass.getText().toString();
						final String passnew=newpass.getText().toString();
						String confirm=conf.getText().toString();
						// String.equalsIgnoreCase(null) returns false, so the emptiness test rests
						// on the comparison with "".
						if(!(old.equalsIgnoreCase(""))&&!(old.equalsIgnoreCase(null))){
							// Case-sensitive comparison against the password held in memory from
							// the session, or from the last successful change.
							if(old.equals(pwd)){ oldpass.setTextColor(Color.BLACK);
						    if(!(passnew.equalsIgnoreCase(""))&&(!passnew.equalsIgnoreCase(null))){
						    		if(passnew.equals(confirm)){conf.setTextColor(Color.BLACK);
						    		conf.setHintTextColor(Color.BLACK);
						    		progressdialog=ProgressDialog.show(LagerReportActivity.this, "Dataload", "Please Wait..");
						    		new Thread(new Runnable() { public void run() {
							 	    	
							 	    								boolean net=haveNetworkConnection();
							 	    								if(!net){ Flag=false;
							 			 	     					 runOnUiThread(new Runnable() {public void run() {
							 			 	     						 Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
							 			 	     					 }});
							 	     				  			 }
							 	     								else{
							 	        	
							 											 // The server result decides Flag. true becomes a
							 											 // success toast, and anything else, or no network,
							 											 // becomes the error toast.
							 											 boolean count=dbnewtask.Passwordchange(old, passnew, name);       
	 															if(count){Flag=true;}
	 															else{Flag=false;}
							 															}
		 			
		 													runOnUiThread(new Runnable() {public void run() {progressdialog.dismiss();
		 													
		 													
		 													if(Flag)
		 													{Toast.makeText(getApplicationContext(), "Password Change Succesfully", Toast.LENGTH_LONG).show();
		 													 // Keeps the in-memory password current, so a second
		 													 // change on this screen is checked against the new
		 													 // one.
		 													 pwd=passnew;
		 													 oldpass.setText("");newpass.setText("");conf.setText("");
		 													}
		 													else{Toast.makeText(getApplicationContext(), "Error While Password Change", Toast.LENGTH_LONG).show();}
		 													
							 	    				
		 													  }});
		 													} }).start(); 
						    		}
						    		else{conf.setTextColor(Color.RED);newpass.setTextColor(Color.BLACK);conf.setHintTextColor(Color.RED);}
						    }
						    else{newpass.setHintTextColor(Color.RED);}}
							else{oldpass.setTextColor(Color.RED);}}
						else{oldpass.setHintTextColor(Color.RED);}
			    
					}
			    });
				    ivclose.setOnClickListener(new OnClickListener() {
					
				    @Override
					public void onClick(View v) {
						dialog.cancel();
						
					}
				});
					dialog.show();
		}

/*************************************Shuffle method****************************************/	
	
	public  void shuffle(){
	
	// Runs the same report query as the search image, but behind a loading dialog with an animated
	// GIF. The dialog is dismissed on both success and failure.
	final Dialog dialog = new Dialog(LagerReportActivity.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.loading);
	
	
	// The GIF view plays R.raw.rotetion as supplied (TYPE.AS_IS).
	GIF blinkpump = dialog.findViewById(R.id.blinkonoffpump1);
	blinkpump.setAnimatedGif(
			R.raw.rotetion, GIF.TYPE.AS_IS);
	new Thread(new Runnable() { public void run() {
	    				
	    								try { 
			 											 
			 											 et1.getText().toString();
			 											 et2.getText().toString();
			 											 String itmName=item.getText().toString();
			 											 String code1=code.getText().toString();

			 											  arrayList=new ArrayList<GS_EditDispatch>();
			 											  arrayList=dbnewtask.Lagerreportdetail(name, FromdateForAPI, TodateForAPI,itmName,code1);
			 											  Flag=true;
			 											}
			 											catch(Exception e){
			 												Flag=false;
			 											}
			 												
								 runOnUiThread(new Runnable() {public void run() {
								 	 if(Flag){
								 		
								 		dialog.dismiss();
								 		  if(arrayList.size()>0){
		 			
						 								NorecordFound.setVisibility(View.GONE);
						 								lv2.setAdapter(new MyAdapterTask3(getApplicationContext(),arrayList));
		 			
		 			
						 								}
						 				
		 			
						 				
	 			
							 						else{
	 			
													 	NorecordFound.setVisibility(View.VISIBLE);
													 	lv2.setAdapter(new MyAdapterTask3(getApplicationContext(),arrayList));
	 			
								}
					 		
								}
					 		
					 		
							else{dialog.dismiss();Toast.makeText(getApplicationContext(), "Error While Data loading",Toast.LENGTH_LONG).show();}	
					 	}});
	    				}}).start();
	

	dialog.show();
	
}
		
	
/*********************************************************************************************/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lager_report, menu);
		// Returning true makes the lager_report menu show.
		return true;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // action_settings is consumed with no action. Every other item, including home/up, goes to
        // the superclass.
        switch (item.getItemId()) {

            case R.id.action_settings:
            	
                return (true); 
            
            default:
            	
                return(super.onOptionsItemSelected(item));
        }

    }


/***************************Current Date on View***********************************************************************/

  
	private void setCurrentDateOnView() {

		// The deprecated Date constructor takes the year minus 1900 and a 0-based month, which
		// matches Calendar.MONTH, so the Date is today's date at midnight.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		
		Date CurrentDate=new Date(year-1900,month,day);
		
		// Day 5 of the third month formats as 05-03-… for display and 03-05-… for the query.
		SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
		Fromdate=sdf.format(CurrentDate);
		ToDate=sdf.format(CurrentDate);
		
		SimpleDateFormat sdf1=new SimpleDateFormat("MM-dd-yyyy");
		FromdateForAPI=(sdf1.format(CurrentDate)); 
		TodateForAPI=(sdf1.format(CurrentDate)); 
		
		 Log.d("tag","From date API "+FromdateForAPI);
		 Log.d("tag","Todate date API "+TodateForAPI);
		
		// Only the to-date field is written here. firstDayOfMonth fills the from-date field.
		et2.setText(ToDate);
		
		// Sets the layout's DatePicker to today without a change listener.
		Datepiker.init(year, month, day, null);
		

	}
	/***************First Day of month in******************************************************/
   private void firstDayOfMonth() {
       
		// Moves the current calendar to day 1 of its month. Time of day is irrelevant because
		// neither format includes it.
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		 SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
	     String firstDay = format.format(calendar.getTime());
	     calendar.add(Calendar.DATE, 6);
	     format.format(calendar.getTime());
	     et1.setText(firstDay);
	     
	     // A separate calendar gives the query string for the same day 1 in MM-dd-yyyy, replacing
	     // today's value set by setCurrentDateOnView.
	     Calendar start=Calendar.getInstance();
	     start.set(Calendar.DAY_OF_MONTH, 1);
	     
	     SimpleDateFormat sdf1=new SimpleDateFormat("MM-dd-yyyy");
	     FromdateForAPI=(sdf1.format(start.getTime()));
	     	    
      }

	/****************** For select From date******************************************/
	
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Stores the picked date in the shared fields so later pickers open on it. It then
			// writes the display text and the query string for the from date.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

		    Date FromDate=new Date(selectedYear-1900,selectedMonth,selectedDay);
			
			SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
			Fromdate=sdf.format(FromDate);
			et1.setText(Fromdate);
			
			SimpleDateFormat sdf1=new SimpleDateFormat("MM-dd-yyyy");
			// This value replaces any null left by the clear label, so a cleared from date becomes
			// filterable again once picked.
			FromdateForAPI=(sdf1.format(FromDate)); 
			 Log.d("tag","From date api is "+FromdateForAPI);
			
						
			Datepiker.init(year, month, day, null);

		}
	};
	
	

	@Override
	protected Dialog onCreateDialog(int id) {
		// Both pickers start from the shared year/month/day. An unknown id returns null, so no
		// dialog is shown.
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
	
	

	@Override
	public void onClick(View arg0) {
             
    	// Clearing sets the API date to null, and the next search passes null for that bound.
    	if(arg0.getId()==R.id.Clear1){et1.setText("");FromdateForAPI=null;}
    	if(arg0.getId()==R.id.Clear2){et2.setText("");TodateForAPI=null;}
    	if(arg0.getId()==R.id.image1){
			
			progressdialog=ProgressDialog.show(getApplicationContext(), "Data Load...", "Please Wait..");
			progressdialog.setIcon(3);
		
			new Thread(new Runnable() { public void run() {
				
			 	progressdialog.setMax(100);progressdialog.setProgress(20);
			 	LagerReportActivity.this.finish();runOnUiThread(new Runnable() {public void run() {progressdialog.dismiss();
			 	
			 
	}});
			 	}}).start();}
		
	}
	


	/******************for To date****************************************/

	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		// when dialog box is closed, below method will be called.
		@SuppressLint("SimpleDateFormat")
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Mirrors the from-date listener but writes et2 and TodateForAPI. It shares the same
			// year/month/day fields.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			Date toDate=new Date(selectedYear-1900,selectedMonth,selectedDay);
			
			SimpleDateFormat sdf=new SimpleDateFormat("dd-MM-yyyy");
			ToDate=sdf.format(toDate);
			et2.setText(ToDate);
			
			SimpleDateFormat sdf1=new SimpleDateFormat("MM-dd-yyyy");
			TodateForAPI=(sdf1.format(toDate)); 
			 Log.d("tag","To date api is "+TodateForAPI);
		
			
			Datepiker.init(year, month, day, null);
		}
	};
	
	

/****************************************************backpress******************************************************/
	
	@Override
    public void onBackPressed() {
        // AppExit starts its background navigation before this screen finishes.
        // super.onBackPressed also finishes the activity, so onDestroy must dismiss AppExit's
        // dialog.
        AppExit();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The back key finishes this screen while AppExit's dialog still shows.
        if (progressdialog != null) progressdialog.dismiss();
        super.onDestroy();
    }

    /**
     * Application exit method
     */
    public void AppExit() {
    
    	// When offline, the user only sees a toast and no screen opens. When online,
    	// PndingOrderActivity starts with the session's name and pwd as extras. The check and the
    	// startActivity call both run on a worker thread.
    	progressdialog=ProgressDialog.show(LagerReportActivity.this, "Home", "Please Wait..");
 	   
        new Thread(new Runnable() { public void run() {
 	    
 	    	if (haveNetworkConnection() == false) {
 				
 				runOnUiThread(new Runnable() {public void run() {
 					progressdialog.dismiss();
 					Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
 				}});
 			}
 	    				else{
 	    			 	
 	    					Intent headque=new Intent(LagerReportActivity.this,PndingOrderActivity.class);
 	    					headque.putExtra("name", name);
 	    					headque.putExtra("pwd", pwd);
 				 	    			startActivity(headque);
 				 	    
 				 	    			runOnUiThread(new Runnable() {public void run() {progressdialog.dismiss();}});
 	    }}}).start();
    	
    	 
    
    
}
/****************************************************Hide Soft Key  in View ************************************************************/
public void hideSoftKeyboard() {                                         
    // The window token comes from the focused view, so nothing is done when no view has focus.
    if(getCurrentFocus()!=null) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}

public void showSoftKeyboard(View view) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because the input method shows for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, 0);
    }

/*************************************************************************************************/
/*****************************************Logout Async call**********************************************/

protected void calllogout() {
	
	
	// Starts two independent threads. The first reports the logout to the server through
	// dbhome.UserLogout when online. The second clears the local session, finishes the screen and
	// dismisses the dialog without waiting for the server's reply.
	progressdialog=ProgressDialog.show(LagerReportActivity.this, "", "LOGOUT Please Wait..");
	progressdialog.setIcon(R.drawable.logout);
	new
 	    				 Thread(new Runnable() { public void run() {
	 	    					 
	 	    				  
			 				    try {boolean net=haveNetworkConnection();				       
							 	    if(!net){Net_status=false;
							 	        	
							 	     }
							 	    else{	
			 				     suc=dbhome.UserLogout(name, uid);
			 				     

								 					 // Either reply text, compared without case, counts
								 					 // as success and triggers the toast. Any other reply
								 					 // leaves Flag false and is silent.
								 					 if(suc.equalsIgnoreCase("Logout Successfully..!!")){Flag=true;}
								 						 else if(suc.equalsIgnoreCase("true with mobile")){Flag=true;}
								 						 else{Flag=false;}
								 					
								 					 if(Net_status){
								 						 
								 						 if(Flag){
								 							 	runOnUiThread(new Runnable() { public void run() {
								 							 	Toast.makeText(getApplicationContext(), "Logout Successfully..!!",Toast.LENGTH_LONG).show();
								 							 	}});
								 						 }
										 						 
								 					 }
							    }
			 				        
			 				    }  
		 					
		 					catch(Exception es){
		 					// A null reply from UserLogout fails at equalsIgnoreCase and lands
		 					// here, as does any other exception thrown in the try block.
		 					es.printStackTrace();Flag=false;Toast.makeText(getApplicationContext(), "Problem in your data-connection",Toast.LENGTH_LONG).show();}

		 		
			 			
			 			}}).start();
			 				
	
new
 	    				 Thread(new Runnable() { public void run() {
 	    				
		 					
                  		     session.logoutUser();
							 finish();
		 			
		 					runOnUiThread(new Runnable() {public void run() {
		 						
							 
							 	progressdialog.dismiss();


							
							
							
							 }});
							 
		
}}).start();
}
/******************************Nested class for ListView-1**************************************************************************/
public class MyAdapterTask2 extends BaseAdapter
{
	  /**
	   * Adapter for the per-item detail rows in the dialog opened from a group header, with one
	   * lgrreport row per GS_LagrReopt.
	   */
	  String CurrentItem,PreviousItem;
	  String ItmNam;
	  Context context;
	  List<GS_LagrReopt>arrayList;
	  boolean flag=false;
	  String PoNo2="",ItemName2="";
	  Double GRNqty2=null,poqty2=null;
	  String type="";
	
        public MyAdapterTask2(Context context,List<GS_LagrReopt>arrayList,String ItmNam) {
	
             this.context=context;
             this.arrayList=arrayList;
             this.ItmNam=ItmNam;
	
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
		
		return position;
	    }

	@SuppressLint("DefaultLocale")
	@Override
	  public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on each call rather than reusing convertView.
		GS_LagrReopt contacts=arrayList.get(position);
					
		LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 View rowView=layoutInflater.inflate(R.layout.lgrreport, parent,false);
		 
		 
		 // "#.##" with no forced separator rounds to at most two decimals and drops trailing
		 // zeros: 12.0 shows as 12 and 3.456 as 3.46.
		 final DecimalFormat df = new DecimalFormat("#.##");
		 df.setDecimalSeparatorAlwaysShown(false);
			
			TextView TransNo=rowView.findViewById(R.id.transno);
			TransNo.setText(contacts.getTransNO());
			TextView TranType=rowView.findViewById(R.id.transtype);
			TranType.setText(contacts.getTransType());
			TextView poqty=rowView.findViewById(R.id.poqty);
			TextView rjqty=rowView.findViewById(R.id.rjqty1);
			
			// A null PO quantity is shown as "-".
			if(contacts.getPoqty()!=null){
				
				poqty.setText(df.format(contacts.getPoqty()).toString());
			}else{poqty.setText("-");}
			
			TextView grnqty=rowView.findViewById(R.id.grnqty);
			
					// The rejection quantity is set only inside the non-null GRN branch. With a
					// null GRN, the rejection view keeps the layout's own text.
					if(contacts.getGRNqty()!=null){
						
						
						
						grnqty.setText(df.format(contacts.getGRNqty()).toString());
						
						if(contacts.getRejectionQty()!=null){
						    
							rjqty.setText(df.format(contacts.getRejectionQty()).toString());
							
						}else{rjqty.setText("-");}
						
					}
					else{grnqty.setText("-");}
			
			
		return rowView;
	
	
     }
   
	
}
/**********************Nested class for ListView-2***********************************************************************/
public class MyAdapterTask3  extends BaseAdapter
{
	  /**
	   * Adapter for the main report list. Rows are grouped by item name, and only the first row of
	   * each group shows the clickable header with the item name and a hidden item id.
	   */
	  List<GS_EditDispatch>arrayList;
	  Context context;
	  List<GS_LagrReopt>arrayList1;
	  String CurrentItem,PreviousItem,PreviousItemID;
	  boolean flag=false;
	  float POQty1=0,GRNQty1=0;
	  String PoNo2="",ItemName2="";
	  Double GRNqty2=null,poqty2=null;
	  String type="";
	
          public  MyAdapterTask3(Context context,List<GS_EditDispatch>arrayList) {
	
               this.context=context;
               this.arrayList=arrayList;
	
           }
          
	//Total the rows of list of data
	    
          @Override
		   public int getCount() {
		   
			return arrayList.size();
		}
		
	//Geting the data from list of object
		   
		   @Override
		   public Object getItem(int position) {
			
				
		       return arrayList.get(position);
		   }

		//OverWrite the id of  the getitemId
           @Override
			    public long getItemId(int position) {
				
				  return position;
		    }
           

	//Final result show in the view of ListView
		   @SuppressLint("DefaultLocale")
		   @SuppressWarnings("deprecation")
		   @Override
			  public View getView(int position, View convertView, ViewGroup parent) {
			
			 View rowView=convertView;
		//for row fromatting	  by LayoutInflator
			LayoutInflater layoutInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // A new row is inflated for every position, so the visibility settings below always
	        // start from the layout's defaults.
	        rowView=layoutInflater.inflate(R.layout.demoladger, parent,false);
	        DecimalFormat df = new DecimalFormat("#.##");
			df.setDecimalSeparatorAlwaysShown(false);
			
			final TextView ItmName=rowView.findViewById(R.id.name);
			final ImageView Image=rowView.findViewById(R.id.Image);
			final LinearLayout linear=rowView.findViewById(R.id.linear);
			final TextView ItmId=rowView.findViewById(R.id.itemId); 
			
			// This spinner stays hidden until the header is tapped and the detail query is
			// running.
			final GIF blinkpump = rowView.findViewById(R.id.blinkonoffpump);
			blinkpump.setVisibility(View.GONE);
			blinkpump.setAnimatedGif(R.raw.loadingred, GIF.TYPE.AS_IS);
			
			
			// Everything optional is hidden first. The branches below show the header only where a
			// group starts.
			Image.setVisibility(View.GONE);
			linear.setVisibility(View.GONE);
			ItmName.setVisibility(View.GONE);
			GS_EditDispatch contacts=arrayList.get(position);
			arrayList.size();
			// The first row always starts a group.
			if(position==0){
				
				Image.setVisibility(View.GONE);
				linear.setVisibility(View.VISIBLE);
				ItmName.setVisibility(View.VISIBLE);
				// The item id is stored in a view so the click handler can read it when the header
				// is tapped.
				ItmId.setText(contacts.getItmID());
				 String decodedtext="<html><body><u>"+contacts.getItem_Name()+"</u></body></html>";
				ItmName.setText(contacts.getItem_Name());
				
				
			}
				else{
				
					GS_EditDispatch contacts1=arrayList.get(position-1);
					PreviousItem = contacts1.getItem_Name();
					PreviousItemID = contacts1.getItmID();
					CurrentItem = contacts.getItem_Name();
					
					// A group starts when the item name differs from the previous row's name. The
					// comparison is case-sensitive and by name rather than id, so the grouping
					// depends on rows for one item being adjacent in arrayList.
					if(!(CurrentItem.equals(PreviousItem))){
						
						
						Image.setVisibility(View.GONE);
						linear.setVisibility(View.VISIBLE);
						ItmName.setVisibility(View.VISIBLE);
						ItmId.setText(contacts.getItmID());
						 String decodedtext="<html><body><u>"+CurrentItem+"</u></body></html>";
						ItmName.setText(contacts.getItem_Name());// Item Name 
			
			
				}
				else{
					
					
					linear.setVisibility(View.GONE);
					ItmName.setVisibility(View.GONE);
					Image.setVisibility(View.GONE);
					
					
					}
			}
			
			
			
				   // The listener is set on every row, but only header rows make linear visible,
				   // so only they can be tapped.
				   linear.setOnClickListener(new OnClickListener() {
				   @Override
				   public void onClick(View arg0) {
						// The header turns grey and the spinner appears while the detail query
						// runs. Both reset only when rows come back.
						linear.setBackgroundColor(Color.GRAY);
									
					blinkpump.setVisibility(View.VISIBLE);
					new
									    				 Thread(new Runnable() { public void run() {
								 	    					 
											 
																String Item_ID=ItmId.getText().toString();
																		arrayList1=new ArrayList<GS_LagrReopt>();
																// The detail query is keyed by the activity's user
																// name and the item id saved in the header.
																arrayList1=dbnewtask.ItemNameDetail(name, Item_ID);
																		
									 	    				    runOnUiThread(new Runnable() {public void run() {
									 	    				    	
									 	    				    	
									 	    				    	// With an empty result no dialog opens, and the
									 	    				    	// header stays grey with the spinner still visible.
									 	    				    	if(arrayList1.size()>0){
									 	    				    		
									 	    				    		blinkpump.setVisibility(View.GONE);
																		linear.setBackgroundColor(Color.WHITE);
									 	    				    		
									 	    				    		final Dialog DIALOG = new Dialog(LagerReportActivity.this);
									 	    				    		DIALOG.requestWindowFeature(Window.FEATURE_NO_TITLE);
													 						DIALOG.setContentView(R.layout.data);
													 						
													 						
													 						Button btn=DIALOG.findViewById(R.id.btn);
													 						final ListView lv3=DIALOG.findViewById(R.id.disp3);
													 						
													 						String itemName=ItmName.getText().toString();
													 						
													 						// This local TextView hides the activity's name
													 						// field for the rest of this block.
													 						TextView name=DIALOG.findViewById(R.id.name);
													 						TextView totalpo=DIALOG.findViewById(R.id.totalpo);
													 						TextView tyral=DIALOG.findViewById(R.id.totoalrej);
													 						TextView tyrgl=DIALOG.findViewById(R.id.totoalgrn);
													 						TextView tvdiff=DIALOG.findViewById(R.id.diff);
													 						
													 					    name.setText(itemName);
																	
													 					    DecimalFormat df = new DecimalFormat("#.##");
																	    df.setDecimalSeparatorAlwaysShown(false);
																										 	  
																	  	 int size=arrayList1.size();
																	   	 
																		 // Null quantities count as 0 in the totals.
																		 double pototal=0.0,gnrttl=0.0,retottal=0.0;
													 		   		  	 for(int i=0;i<size;i++){
													 		   		  		 
													 		   		  		GS_LagrReopt lgrre=arrayList1.get(i);
													 		   		  		if(lgrre.getPoqty()!=null){pototal+=lgrre.getPoqty();}
													 		   		  		else{pototal+=0.0;}
													 		   		  		
													 		   		  		if(lgrre.getGRNqty()!=null )
													 		   		  		{gnrttl+=lgrre.getGRNqty();}
													 		   		  		else{gnrttl+=0.0;}
													 		   		  		
													 		   		  		if(lgrre.getRejectionQty()!=null){retottal+=lgrre.getRejectionQty();}
													 		   		  		else{retottal+=0.0;}
													 		   		  	 }
													 		   		  	 
													 		   		  	 double difference=0;
													 		   		     // The difference is absolute. PO 100 with GRN 80
													 		   		     // gives 20, and PO 80 with GRN 100 also gives 20.
													 		   		     difference=Math.abs((pototal-gnrttl));
													 					  
													 		   		 totalpo.setText("Total PO Quantity : "+df.format(pototal).toString());
													 		   		 tyrgl.setText("Total GRN Quantity : "+df.format(gnrttl).toString());
													 		   		 tyral.setText("Total Rejected Quantity : "+df.format(retottal).toString());
													 		   		 tvdiff.setText("PO&GRN Quantity Difference : "+df.format(difference).toString());
													 		   		
													 		   		 // The item name is passed to the detail adapter
													 		   		 // along with the rows already fetched.
													 		   		 lv3.setAdapter(new MyAdapterTask2(getApplicationContext(),arrayList1,itemName));
													 		   		 btn.setOnClickListener(new View.OnClickListener() {
													 		      				        @Override
													 		      				        public void onClick(View v) {
													 		      				        	
													 		      				        	DIALOG.cancel();
													 		      				        	 
													 		      				        }
													 		      				     });
																												
													 				
													 						DIALOG.show();
									 	    				    		
									 	    				    		}
																	
																	
									 	    				    	
									 	    			}});
									 	    				
									 	    			}}).start() ;	
					
						   
						
						}
						});
				
		return rowView;
		}//End rowList
	          
	   
    }
}
