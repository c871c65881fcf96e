/*
 * Shows a QC report for the logged-in user. A date range, an item name and an item code filter a
 * query through DBH_Newtask.QcReport, and the returned GS_ShowTask rows fill a ListView through
 * the inner MyAdapterTask. onCreate reads the session, fills the item autocomplete on a worker
 * thread, and seeds the range to three days ago through today. Each date is kept twice: as
 * dd-MM-yyyy text in the fields, and as MM-dd-yyyy in FromdateForAPI and TodateForAPI, which is
 * what the query receives. Database work runs on worker threads and posts results back with
 * runOnUiThread, sharing arrayList, Flag and progressdialog between the threads.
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
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import i.sona.supplier.GIF.TYPE;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class QC_Report extends MainActivity implements OnClickListener{
	final int DATEPICKER = 0;
	/**
	 * Display copies of the range in dd-MM-yyyy; the query reads the API pair instead.
	 */
	String Todate,Fromdate ;
	String name,uid,itemname,code,pwd ;
	String radio; 
	/**
	 * The last date set by either picker, with a zero-based month as Calendar uses; both date
	 * dialogs open on it.
	 */
	private int year;
	private int day;
	private int month;
	TextView tv8,username,tv9,Erorr;
	EditText et1,et2;
	DatePicker Datepiker;
	ImageView iv;
	ListView dispatchreportList; 
	private static final String SOAP_ACTION_confirm = "http://tempuri.org/ConfirmCurrentUser";
	private static final String NAMESPACE = "http://tempuri.org/";
	
	List<GS_NewTask> locItem;
	AutoCompleteTextView item,ItmCode;
	String user1;
	 /**
	  * Replaced by a worker thread on each query and read afterwards by the UI-thread callback it
	  * posts.
	  */
	 List<GS_ShowTask> arrayList;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 999;
	 static final int To_DATE_DIALOG_ID = 111;
	 ProgressDialog progressdialog;
	 SP_SessionManager session;
	 ImageView sidemanupopup,ivpopup;
     Dialog_NoNetwork alert = new Dialog_NoNetwork();
     /**
      * Set by a worker thread before it posts to the UI thread; the password change sets it to the
      * result of the call.
      */
     boolean Flag=false;
     DBH_Newtask dbnewtask ; 
     /**
      * Backs the item autocomplete adapter; it is final so the adapter and the loader thread share
      * the same list.
      */
     final ArrayList<String> Itemlist=new ArrayList<String>();
     /**
      * MM-dd-yyyy dates passed to QcReport; null after a Clear tap.
      */
     String FromdateForAPI,TodateForAPI;  
     
     GS_MainConnection home= new GS_MainConnection();
   	 public final String URL = home.getUrl();  
     
	/**
	 * True when at least one reported network of type WIFI or MOBILE is connected; other network
	 * types are ignored.
	 */
	private boolean haveNetworkConnection() {
	    boolean haveConnectedWifi = false;
	    boolean haveConnectedMobile = false;

	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // The layout goes into the parent activity's framelayout rather than replacing the whole
		 // content view.
		 getLayoutInflater().inflate(R.layout.activity_qc__report, framelayout);   
	        // Get Action Bar and configure it
	      
	       
	        ActionBar actionBar = getActionBar();
	        actionBar.setBackgroundDrawable(new ColorDrawable(Color
		               .parseColor("#FFFFFF")));
	       View mCustomView = getLayoutInflater().inflate( 	  R.layout.abs_qc, null);    
	     
	        actionBar.setCustomView(mCustomView, new ActionBar.LayoutParams(
	               ActionBar.LayoutParams.WRAP_CONTENT,
	               ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
	       actionBar.setDisplayShowCustomEnabled(true);
	       actionBar.setDisplayShowTitleEnabled(false);
	       actionBar.setDisplayHomeAsUpEnabled(true);
	       actionBar.setHomeButtonEnabled(true);
	       
	       session = new SP_SessionManager(getApplicationContext());	
	       dbnewtask = new DBH_Newtask(this);
	       	HashMap<String, String> user = session.getUserDetails();
	   			// name
	   			name = user.get("UserName");
	   			pwd = user.get("User_PWD");
	   			radio=user.get("radio");
	   			uid=user.get("uid");
	   			// With no stored user name, logout starts on a worker thread that finishes the
	   			// screen, while the rest of onCreate still runs.
	   			if(name==null||name.isEmpty()){
	   				 calllogout();
	   			}
	   			ivpopup=findViewById(R.id.iv_menupopup);
	   			username=findViewById(R.id.username);
	   			dispatchreportList=findViewById(R.id.disp);
	   			Erorr=findViewById(R.id.error);
	   			Erorr.setVisibility(View.GONE);
	   			tv8=findViewById(R.id.Clear1);
	   			tv9=findViewById(R.id.Clear2);
	   			tv8.setOnClickListener(this);
	   			tv9.setOnClickListener(this);
	   			iv=findViewById(R.id.image1);
	   			item=findViewById(R.id.itmname); 
	   			ItmCode=findViewById(R.id.Code); 
	   			et1=findViewById(R.id.etdate1);
	   			et2=findViewById(R.id.etDate2);
	   			Datepiker = findViewById(R.id.dp_dtr);
	   			
	   			// This must come after et1, et2 and Datepiker are found, because it writes into
	   			// all three.
	   			setCurrentDateOnView();
	   			et1.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						// Managed dialogs are built by onCreateDialog on first use and then cached
						// per id, so later openings reuse that dialog.
						showDialog(DATE_DIALOG_ID);
					}
		});	    
	   					
	   			
	   			
	   			et2.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						showDialog(To_DATE_DIALOG_ID);
					}
		});

	   			ivpopup.setOnClickListener(new OnClickListener() {
						
						public void onClick(View arg0) {
							// This path only clears the session; unlike calllogout it does not
							// call UserLogout or finish the screen.
							progressdialog=progressdialog.show(QC_Report.this, "LOGOUT", "Please Wait..");
							progressdialog.setIcon(R.drawable.logout);
							new Thread(new Runnable() {
								public void run() {

									session.logoutUser();

									runOnUiThread(new Runnable() {
										public void run() {
											progressdialog.dismiss();
										}
									});
								}
							}).start();
						}
					});

	   			
   			     // The display name is looked up on the UI thread before the greeting is set.
   			     user1=dbnewtask.username(name);
   			    username.setText("Welcome : "+user1);
   			    username.setTextSize(15);
   			new Thread(new Runnable() {
   				public void run() {
   					// Items load off the UI thread and are appended on the UI thread, where the
   					// adapter reads Itemlist.
   					locItem=dbnewtask.getItem(name);
   					Flag=true;
   					runOnUiThread(new Runnable() {
   							public void run() {
   								if (Flag) {
   									
   									for (GS_NewTask mp : locItem) {
   										String item=mp.getItem_Name();
   										Itemlist.add(item);

   									}
   								}
   							}
   					    });
   				}
   			}).start();
   			// The adapter is created over the still-empty Itemlist; because it holds that same
   			// list, items appended later reach it.
   			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Itemlist);
   			   			item.setAdapter(adapter);
	   			iv.setOnClickListener(new OnClickListener() {
					
					public void onClick(View arg0) {
						// The search runs only with WIFI or mobile connected; otherwise only a
						// toast is shown.
						if (haveNetworkConnection()==true) {
							progressdialog=progressdialog.show(QC_Report.this, "", "Please Wait...While Data loading");		
				   			new Thread(new Runnable() {
								public void run() {
									
									 // The field text is captured here, but the query below uses
									 // the API-format dates kept by the pickers, not Fromdate and
									 // Todate.
									 Fromdate=et1.getText().toString();
									 Todate=et2.getText().toString();	 
									 itemname=item.getText().toString();
									 code=ItmCode.getText().toString();
									
									arrayList=new ArrayList<GS_ShowTask>();
									arrayList.clear();
									// The item name and code are sent as typed, and an empty field
									// is sent as an empty string.
									arrayList=dbnewtask.QcReport(name,FromdateForAPI,TodateForAPI,itemname,code);
									
									 Flag=true;
									runOnUiThread(new Runnable() {
										public void run() {
											progressdialog.dismiss();
											if (Flag) {
												// An empty result shows the error text, and an empty
												// adapter is still set so rows from the previous
												// search disappear.
												if(arrayList.size()>0)
												{
									        	   MyAdapterTask mt=new MyAdapterTask(getApplicationContext(), arrayList);
													dispatchreportList.setAdapter(mt); 
													Erorr.setVisibility(View.GONE);
												}else{
													Erorr.setVisibility(View.VISIBLE);
													try{
									        	   MyAdapterTask mt=new MyAdapterTask(getApplicationContext(),arrayList);
													dispatchreportList.setAdapter(mt); 
													}catch(Exception e){
														e.printStackTrace();
													}
												}
												
												
											}
										}
								    });
								}
							}).start();
						}else{
							Toast.makeText(getApplicationContext(), "check your Internet connection", Toast.LENGTH_LONG).show();
						}
					}
				});
	   			
	   			
	   sidemanupopup=findViewById(R.id.sidemanupopup);
	   			
	   sidemanupopup.setOnClickListener(new OnClickListener() {
					
					
			public void onClick(View v) {
				PopupMenu popupMenu=new PopupMenu(QC_Report.this, sidemanupopup);
				popupMenu.getMenuInflater().inflate(R.menu.popupmanufile, popupMenu.getMenu());
				
				 popupMenu.setOnMenuItemClickListener(new OnMenuItemClickListener() {
					
					@SuppressLint("NewApi")
					@TargetApi(Build.VERSION_CODES.ECLAIR)
					public boolean onMenuItemClick(MenuItem item) {
						
						if (!haveNetworkConnection()){
					        alert.showAlertDialog(QC_Report.this,
								"No network connection",
								"Mobile data is disabled.connect to Wi-Fi network instead,or enable mobile data and try again",
								false);}
						else
						{    
							 // Menu choices are matched by title text, so the titles must equal
							 // these strings exactly. None of them runs without a network; the
							 // alert is shown instead.
							 if(item.getTitle().equals("Password Change"))
							 {
								 // Password change and notification are offered only when the
								 // stored login type is "Vendor Login", compared ignoring case.
								 if (radio.equalsIgnoreCase("Vendor Login")) { 
									PassWordChage();
								}else{
									 Toast.makeText(getApplicationContext(), "You Do not have rights for Change Pasword", Toast.LENGTH_LONG).show();
								 }
							 }
							 if(item.getTitle().equals("Logout"))
							 {
							calllogout();
							 }
							 if(item.getTitle().equals("Notification"))
							 {
								 if (radio.equalsIgnoreCase("Vendor Login")) { 
									 // The worker thread only posts back, so PendingPoNotification
									 // is started on the UI thread after the dialog closes.
									 progressdialog=progressdialog.show(QC_Report.this, "NOTIFICATION", "Please Wait..");		
										new Thread(new Runnable() {

											public void run() {
												runOnUiThread(new Runnable() {
													public void run() {
														progressdialog.dismiss();
														Intent it=new Intent(QC_Report.this,PendingPoNotification.class);
								     									startActivity(it);
													}
												});
											}
											  	     
											
												
												
															}).start(); 
								}else{
									 Toast.makeText(getApplicationContext(), "Notification Not available for Team ", Toast.LENGTH_LONG).show();
							 }
								
							 }
							
							 if(item.getTitle().equals("Setting"))
							 {
								 progressdialog=progressdialog.show(QC_Report.this, "Privercy", "Please Wait..");		
									new Thread(new Runnable() {

										public void run() {
											runOnUiThread(new Runnable() {
												public void run() {
													progressdialog.dismiss();
													Intent in=new Intent(QC_Report.this,Privercy.class);
							     									// The settings screen receives the stored pwd, name
							     									// and uid as extras.
							     									in.putExtra("pwd", pwd);
							     									in.putExtra("name", name);
																	in.putExtra("uid", uid);
							     									startActivity(in);
												}
											});
										}
										  	     
										
											
											
														}).start(); 
				
							 }
						}
						// The click counts as handled whatever the title was.
						return true;
					}
				});
				 
				 popupMenu.show();  	
					}
 });
	   			
	 }

/**
 * Reruns the last query every 60000 ms (60 * 1000), with the filters captured by the last search
 * tap. The posted runnable calls reload again, so each run schedules the next. The Handler binds
 * to the calling thread's Looper.
 */
public void reload(){
	final Handler handler = new Handler();
	 handler.postDelayed(new Runnable() {
		  @Override
		  public void run() {
			  
			  new Thread(new Runnable() {
					public void run() {
						
						 
						  arrayList=new ArrayList<GS_ShowTask>();
						// itemname and code stay null until a search tap has set them.
						arrayList=dbnewtask.QcReport(name,FromdateForAPI,TodateForAPI,itemname,code);
						 Flag=true;
						
						runOnUiThread(new Runnable() {
							public void run() {
								
								if (Flag) {
									   MyAdapterTask mt=new MyAdapterTask(getApplicationContext(), arrayList);
									dispatchreportList.setAdapter(mt); 
								    }
							        
								    }
						    });
					}
				}).start();
			   reload();
		    }
	
		  }, 60*1000);
	
}

	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_qc__report, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings action is consumed without doing anything.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@SuppressLint("SimpleDateFormat")
	private void setCurrentDateOnView(){
		 // Seeds the range to today and three days earlier, fills both fields, and syncs the
		 // inline DatePicker to today.
		 final Calendar c = Calendar.getInstance();
	        year = c.get(Calendar.YEAR);
	        month = c.get(Calendar.MONTH);
	        day = c.get(Calendar.DAY_OF_MONTH);
	        // The deprecated Date constructor counts years from 1900, which is why 1900 is
	        // subtracted.
	        Date d2 = new Date(year - 1900, month, day);
	        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
	        // Both display dates start as today; Fromdate is overwritten below with the earlier
	        // date.
	        Fromdate = sdf.format(d2);
	        Todate = sdf.format(d2);
	        Log.d("tag", "From date " + Fromdate);
	        Log.d("tag", "Todate date " + Todate);
	        
	        // Day - 3 may fall below 1; Date rolls it into the previous month, so day 1 gives the
	        // third-last day of the month before.
	        Date d1 = new Date(year - 1900, month, day-3);
	        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
	        Fromdate = sdf1.format(d1);
	        et1.setText(Fromdate);
	        et2.setText(Todate);
	        
	        // The API format writes the same day month-first, so a field showing 05-03 is sent as
	        // 03-05.
	        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd-yyyy");
	        FromdateForAPI = sdf2.format(d1);
	       TodateForAPI = sdf2.format(d2);
	        Log.d("tag", "From date API " + FromdateForAPI);
	        Log.d("tag", "Todate date API " + TodateForAPI);
	        // A null listener moves the inline picker without triggering any callback.
	        Datepiker.init(year, month, day, null);
	        		 
}

/**
 * Handles the From dialog: it stores the chosen date in year, month and day, so the next dialog of
 * either kind opens on it, and updates only the From pair.
 */
private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
    
    
    public void onDateSet(DatePicker view, int selectedYear,
            int selectedMonth, int selectedDay) {
        year = selectedYear;
        month = selectedMonth;
        day = selectedDay;

        
        
        
        Date d1 = new Date(year - 1900, month, day);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        Fromdate = sdf1.format(d1);
        
        et1.setText(Fromdate);
        
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd-yyyy");
        FromdateForAPI= sdf2.format(d1);
        Log.d("tag", "From date api is " + FromdateForAPI);
        
       Datepiker.init(year, month, day, null);
        
    }
};
/**
 * Same as the From listener, but it writes the To field and TodateForAPI.
 */
private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
    
   
    @SuppressLint("SimpleDateFormat")
	public void onDateSet(DatePicker view, int selectedYear,
            int selectedMonth, int selectedDay) {
        year = selectedYear;
        month = selectedMonth;
        day = selectedDay;
        Date d1 = new Date(year - 1900, month, day);
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        Todate = sdf1.format(d1);
        
        et2.setText(Todate);
        
        SimpleDateFormat sdf2= new SimpleDateFormat("MM-dd-yyyy");
        TodateForAPI  = sdf2.format(d1);
        Log.d("tag", "To date api is " + TodateForAPI);
        
    Datepiker.init(year, month, day, null);
        
    }
};

@Override
protected Dialog onCreateDialog(int id) {
    // Any id other than the two date dialogs gets null, so no dialog is created.
    switch(id){
    
    case DATE_DIALOG_ID:
        return new DatePickerDialog(this,datePickerListener,year,month,day);
    case To_DATE_DIALOG_ID:
        return new DatePickerDialog(this,datePickerListener1,year,month,day);
    }
    return null;
}




/**
 * AppExit runs on a worker thread, so finish and the default back handling go ahead before
 * PndingOrderActivity is started.
 */
@Override
public void onBackPressed() {
	
	AppExit();
	finish();
	super.onBackPressed();}

@Override
protected void onDestroy() {
	// The back key finishes this screen while AppExit's dialog still shows.
	if (progressdialog != null) progressdialog.dismiss();
	super.onDestroy();
}
/**
 * With a network it starts PndingOrderActivity, passing name and pwd. Without one it only shows a
 * toast, and no other screen is started.
 */
public void AppExit(){

	  progressdialog=progressdialog.show(this, "Home", "Please Wait..");		
		new Thread(new Runnable() {

			public void run() {
					if (haveNetworkConnection()==false) {
						runOnUiThread(new Runnable() {
							public void run() {
								progressdialog.dismiss();
								Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
							}
						});
					}
					else		
					{	
						// The activity is started from the worker thread; only the dismiss is
						// posted to the UI thread.
						Intent in=new Intent(QC_Report.this,PndingOrderActivity.class);
						in.putExtra("name", name);
						in.putExtra("pwd", pwd);
						startActivity(in);
						runOnUiThread(new Runnable() {
							public void run() {
								progressdialog.dismiss();
							}
						});
					}
				    	     
				
					
					
								}
								}).start();      


}	

/**
 * Does nothing when no view has focus, since the window token is taken from the focused view.
 */
public void hideSoftKeyboard() {
	if (getCurrentFocus() != null) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}
}

public void showSoftKeyboard(View view) {
	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	// Focus is requested first because the input method is shown for the focused view.
	view.requestFocus();
	imm.showSoftInput(view, 0);
}

/**
 * Binds one GS_ShowTask per row. It keeps its own reference to the list it was given, so the
 * ListView counts and reads from that list. Each call inflates a new row, since convertView is not
 * reused.
 */
@SuppressLint("ViewHolder")
public class MyAdapterTask extends BaseAdapter
{
	Context context;
	List<GS_ShowTask> arrayList;
	public MyAdapterTask(Context c, List<GS_ShowTask> rfqdata) {
		this.context = c;
		this.arrayList=rfqdata;
	}
	
	public int getCount() {
		return arrayList.size();
	}

	
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	/**
	 * A row's id is simply its position.
	 */
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final GS_ShowTask Task = arrayList.get(position);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService
	              (Context.LAYOUT_INFLATER_SERVICE);
	        View row = inflater.inflate(R.layout.listviewforqcreport, parent, false);
	        // "#.##" gives at most two decimals and drops the separator for whole numbers: 12.5
	        // shows as "12.5", 3.0 as "3", 2.456 as "2.46".
	        DecimalFormat df2 = new DecimalFormat("#.##") ;
	        df2.setDecimalSeparatorAlwaysShown(false);
	        TextView date = row.findViewById(R.id.Dt);
	        date.setText(Task.getDate());
	        TextView code = row.findViewById(R.id.code);
	        code.setText(Task.getAlias());
	        


	        
	        TextView pono = row.findViewById(R.id.pono);
	        pono.setText(Task.getPo_No());
	        TextView name = row.findViewById(R.id.name);
	        name.setText(Task.getItem_Name());
	        TextView receivedqty = row.findViewById(R.id.poqty);
	       receivedqty.setText(df2.format(Task.getQcQty()));
	      
	        TextView pendingqty = row.findViewById(R.id.pendingqty);
	        // A NaN GRN quantity shows as 0.
	        if(String.valueOf(Task.getGRNQty()).equalsIgnoreCase("NaN")){
	        	pendingqty.setText(df2.format(0));
	        }else{
	        pendingqty.setText(df2.format(Task.getGRNQty()));
	        }
	        // This view shows the rejected quantity, again with NaN shown as 0.
	        TextView acceptedqty = row.findViewById(R.id.rejectedqc);;
	       
	        if(String.valueOf(Task.getRejectedqty()).equalsIgnoreCase("NaN")){
	        	acceptedqty.setText(df2.format(0));
	        }else{
				acceptedqty.setText(df2.format(Task.getRejectedqty()));
	        }

	         
			RelativeLayout GRNqty = row.findViewById(R.id.header);
			
			// The animated GIF view is hidden, although its animation is still set.
			GIF PerfomeTask = row.findViewById(R.id.blinkonoffpump);;
			PerfomeTask.setVisibility(View.GONE);
			
			PerfomeTask.setAnimatedGif(R.raw.loadingred, TYPE.AS_IS);
			
			// Tapping the row header shows the rejection reason, and only when the rejected
			// quantity is a number.
			GRNqty.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					if (!String.valueOf(Task.getRejectedqty()).equalsIgnoreCase("NaN")){
						Toast.makeText(getApplicationContext(), "Rejected reason is "+Task.getReasonofqcreject(), Toast.LENGTH_LONG).show();
				}
			}});
	    
	        return row;
	}
}

/**
 * The server-side logout and the session clear run on a worker thread, and the screen finishes
 * from there. Only the dialog dismiss is posted to the UI thread.
 */
protected void calllogout() {
	progressdialog=progressdialog.show(this, "", "LOGOUT Please Wait..");
	progressdialog.setIcon(R.drawable.logout);
	new Thread(new Runnable() {
		public void run() {
			new DBH_MainHomePage().UserLogout(name, uid);
			session.logoutUser();
	    	finish();
			runOnUiThread(new Runnable() {
				public void run() {
					progressdialog.dismiss();
				}
			});
		}
	}).start();
		
	}


/**
 * Clearing empties the field and the date sent, so the query has no bound there.
 */
public void onClick(View v) {
	// The Clear1 and Clear2 views are the ones registered with this listener in onCreate.
	if(v.getId()==R.id.Clear1){
		et1.setText("");
		FromdateForAPI=null;
	}
	if(v.getId()==R.id.Clear2){
		et2.setText("");
		TodateForAPI=null;
	}
	if(v.getId()==R.id.image1){
		progressdialog=progressdialog.show(QC_Report.this.getApplicationContext(), "Data Load...", "Please Wait..");
		 progressdialog.setIcon(3);
		new Thread(new Runnable() {
			public void run() {
				progressdialog.setMax(100);
				progressdialog.setProgress(20);
				finish();
				
				runOnUiThread(new Runnable() {
					public void run() {
						progressdialog.dismiss();
					}
				});
			}
		}).start();
		
	}
	
	
}

/**
 * Checks the fields in order: old password non-empty and equal to the stored pwd, new password
 * non-empty, confirmation equal to the new password. The first failure turns the offending field
 * or hint red and stops. Only when all pass does a worker thread call Passwordchange.
 */
private void PassWordChage() {
	final Dialog dialog = new Dialog(QC_Report.this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.passwordchange);
	ImageView  Btn3 = dialog.findViewById(R.id.close);
	final EditText oldpass=dialog.findViewById(R.id.oldpass);
	final EditText newpass=dialog.findViewById(R.id.newpass);
	final EditText conf=dialog.findViewById(R.id.confpass);
	Button passchange=dialog.findViewById(R.id.passchange);
	passchange.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		String old=	oldpass.getText().toString();
		String New=	newpass.getText().toString();
		String confirm=	conf.getText().toString();
		if(!old.equalsIgnoreCase("") && !old.equalsIgnoreCase(null))
		{
			
			if(old .equals(pwd))
			{
				oldpass.setTextColor(Color.BLACK);
				if(!New.equalsIgnoreCase("") && !New.equalsIgnoreCase(null))
				{
					
					if(New .equals(confirm))
					{
						conf.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.BLACK);
						progressdialog=progressdialog.show(QC_Report.this, "Dataload", "Please Wait..");
						new Thread(new Runnable() {
							
							public void run() {
								
								// Flag carries the outcome to the UI callback below, which reads
								// it after the dialog is dismissed.
								if (haveNetworkConnection() == false) {
									Flag=false;
									runOnUiThread(new Runnable() { public void run() {
									Toast.makeText(getApplicationContext(),
											"No Network Connection",
											Toast.LENGTH_LONG).show();
									}});
								} else {
									boolean Login=dbnewtask.Passwordchange(old, New, name);
									if(Login){
										Flag=true;
									}else{
										Flag=false;
									}

								}
								runOnUiThread(new Runnable() {
									public void run() {
										progressdialog.dismiss();
										if(Flag){
											Toast.makeText(getApplicationContext(),
													"Password Change Succesfully",
													Toast.LENGTH_LONG).show();
											// pwd is updated so that a later change, or the
											// Setting screen's extra, uses the new password.
											pwd=New;
											oldpass.setText("");
											newpass.setText("");
											conf.setText("");
										}else{
											Toast.makeText(getApplicationContext(),
													"Error While Password Change",
													Toast.LENGTH_LONG).show();
										}

									}
								});
							}
						}).start();
						
					}else{
						// On a mismatch the confirmation turns red, while the new-password text
						// returns to black.
						conf.setTextColor(Color.RED);
						newpass.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.RED);
					}
				}else{
					newpass.setHintTextColor(Color.RED);	
				}
				
			}else{
				oldpass.setTextColor(Color.RED);
				
			}
			
		}
		else{
			
			oldpass.setHintTextColor(Color.RED);
			
		}
		
		}
	});	
	
	
	
	// The close icon cancels the dialog without any change.
	Btn3.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			dialog.cancel();
		}
	});

	dialog.show();	
}

}
