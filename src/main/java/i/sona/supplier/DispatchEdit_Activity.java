/*
 * Lists the logged-in user's dispatch records, filtered by a from/to date range and an item name,
 * and lets the user delete a dispatch whose GRN is still pending. onCreate reads the session and
 * wires the views. It loads item names on a background thread for the autocomplete box and sets up
 * the search button (iv), which queries dbnewtask and binds the rows to MyAdapterTask1. The date
 * picker listeners keep each field's dd-MM-yyyy display text and its MM-dd-yyyy query string in
 * step, and the clear buttons null the query strings. Flag and progressdialog are shared by many
 * background threads and the UI callbacks they post back to.
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.MenuInflater;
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

public class DispatchEdit_Activity extends MainActivity implements
		OnClickListener {

	/**
	 * Inflates a new row for every position, with no view reuse. Each row shows the date, PO
	 * number, item, pending and PO quantities, the GRN status, and a delete icon tied to that
	 * row's dispatch.
	 */
	@SuppressLint("ViewHolder")
	public class MyAdapterTask1 extends BaseAdapter {

		List<GS_EditDispatch> arrayList;
		Context context;

		/**
		 * Set only by the delete confirmation: true after a successful delete, false after a
		 * failed one.
		 */
		boolean flag = false;

		public MyAdapterTask1(Context context, List<GS_EditDispatch> arrayList) {
			this.context = context;
			this.arrayList = arrayList;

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

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Task is captured by the delete listener below, so a confirmed delete always targets
			// the dispatch id of the row that was tapped.
			GS_EditDispatch Task = arrayList.get(position);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(
					R.layout.listviewfordispatchedit, parent, false);

			// "#.##" with the separator hidden drops trailing zeros: 12.0 shows as "12", 12.5 as
			// "12.5", and 3.456 rounds to "3.46".
			DecimalFormat twoDForm = new DecimalFormat("#.##");
			twoDForm.setDecimalSeparatorAlwaysShown(false);

			TextView tvdate = rowView.findViewById(R.id.Dt);
			tvdate.setText(Task.getDate());

			TextView txtName = rowView.findViewById(R.id.pono);
			txtName.setText(Task.getPo_No());

			TextView itemname = rowView.findViewById(R.id.name);
			itemname.setText(Task.getItem_Name());

			TextView mindays = (TextView) rowView
					.findViewById(R.id.pendingqty1);

			mindays.setText(twoDForm.format(Task.getPending_quantity()));

			TextView poqty = rowView.findViewById(R.id.poqty123); 
			poqty.setText(twoDForm.format(Task.getPoqty())); 

			ImageView deltask = rowView.findViewById(R.id.delete);
			TextView tvstatus = rowView.findViewById(R.id.Status);
			
			// A positive GRN count marks goods as received, and the delete icon is hidden, so only
			// dispatches with a pending GRN can be deleted from the list.
			if(Task.getGRNDone()>0)
			{
				tvstatus.setText("GRN Done"); 
				deltask.setVisibility(View.GONE);
			}
			else
			{
				tvstatus.setText("GRN Pending"); 	
			}


			deltask.setOnClickListener(new OnClickListener() {
				@Override
				// Delete the dispatch after confirmation, then reload the list
				public void onClick(View clicked) {
					// Without a network no dialog is shown and nothing is deleted, only a toast.
					if (!haveNetworkConnection()) {
						Toast.makeText(context,
								"check your Internet connection",
								Toast.LENGTH_LONG).show();
					}
					else{
						new AlertDialog.Builder(DispatchEdit_Activity.this)
					    .setTitle("Confirm Delete...")
					    .setMessage("Are you sure you want delete this file?")
					    .setIcon(R.drawable.delete)
					    .setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int whichButton)
					        { 
					            String dispatchid = Task.getDispatchid();
								   // A failed delete leaves the list as it is and shows no
								   // message.
								   boolean d=dbnewtask.deletedispatch(dispatchid);
								  if(d)
							 	  {	 
									  flag=true;
									  // Clicking the search button again reruns the query with the
									  // current filters and sets a new adapter, so the deleted row
									  // drops out of the list.
									  iv.performClick();
							 	  }
								  else
								  {
									  flag=false;
								  }
					        }})
					    .setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int which) 
					        {
					            dialog.cancel();
					        }
					    })
					    .show();
				  }	   
				}
			});
			return rowView;
		}

	}

	/**
	 * Fromdate and ToDate hold the dd-MM-yyyy text shown in et1 and et2. FromdateForAPI and
	 * TodateForAPI hold the MM-dd-yyyy strings passed to the query, and are null after a clear.
	 */
	String pwd, Todate, Frdate, ToDate, Fromdate, radio;
	final int DATEPICKER = 0;
	String name,FromdateForAPI,TodateForAPI;
	EditText et1, et2;
	DatePicker Datepiker;
	TextView tv8, tv9;
	/**
	 * The last chosen date, shared by both pickers. Whichever picker was set last decides the date
	 * the inline picker shows and the date a dialog opens on when it is first created.
	 */
	private int year, month, day;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog to choose the from-date or to-date
	 * picker.
	 */
	static final int DATE_DIALOG_ID = 999, To_DATE_DIALOG_ID = 111;
	DBH_Newtask dbnewtask; 
	ImageView iv;
	/**
	 * Written by background threads (item load, search, logout, password change) and read in the
	 * runnables they post to the UI thread. Each use relies on the write happening before
	 * runOnUiThread.
	 */
	boolean Flag = false;
	TextView NorecordFound;
	ProgressDialog progressDialog;
	SP_SessionManager session;
	ProgressDialog progressdialog;
	AutoCompleteTextView item;
 
	List<GS_EditDispatch> arrayList;
	ListView  dispatchreportList;
	List<GS_NewTask> locItem;

	/**
	 * Parallel lists: index i of each comes from the same GS_NewTask, so a name's id sits at the
	 * same index.
	 */
	final ArrayList<String> Itemlist = new ArrayList<String>();
	final ArrayList<String> ItemId = new ArrayList<String>();
	ImageView sidemanupopup;
	private String uid; 
	GS_MainConnection home = new GS_MainConnection();
	public final String URL = home.getUrl(); 

	TextView username;
	ImageView ivpopup;
	String user1;

	private static final String SOAP_ACTION_confirm = "http://tempuri.org/ConfirmCurrentUser";

	private static final String NAMESPACE = "http://tempuri.org/";  

	String  suc;
	Dialog_NoNetwork alert=new Dialog_NoNetwork();
	boolean Net_status=true;

	DBH_MainHomePage dbhome = new DBH_MainHomePage();

	// Call to check Networking or not

	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates this screen into framelayout, a container inherited from MainActivity, instead
		// of calling setContentView.
		getLayoutInflater().inflate(R.layout.activity_dispatch_edit_, framelayout);
		getActionBar();
		ActionBar ab = getActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		ab.setCustomView(getLayoutInflater().inflate(R.layout.abs_layout_dispatch,
				null), new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);

		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);

		// SESSION MAINTAIN
		session = new SP_SessionManager(getApplicationContext());
		dbnewtask=new DBH_Newtask(this);   

		// A missing or empty UserName starts calllogout, but onCreate still goes on wiring the
		// views below.
		HashMap<String, String> user = session.getUserDetails();
		name = user.get("UserName"); 
		pwd = user.get("User_PWD");
		radio = user.get("radio");  
		uid = user.get("uid");  
		if((name==null)||(name.isEmpty())){
			calllogout();
		}


		ivpopup = findViewById(R.id.iv_menupopup);
		username = findViewById(R.id.username);

		dispatchreportList = findViewById(R.id.disp);

		tv8 = findViewById(R.id.Clear1);
		tv9 = findViewById(R.id.Clear2);

		iv = findViewById(R.id.image1);
		item = findViewById(R.id.itmname);   

		et1 = findViewById(R.id.etdate1);
		et2 = findViewById(R.id.etDate2);  
		Datepiker = findViewById(R.id.dp_dtr); 

		NorecordFound = findViewById(R.id.nodatafound); 
		NorecordFound.setVisibility(View.GONE);

		// Must run after et1, et2 and Datepiker are found, since it writes today's date into all
		// three and fills both query strings. With no change, a search covers only today.
		setCurrentDateOnView();
		et1.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View clicked) {
				// showDialog hands the id to onCreateDialog, which builds a DatePickerDialog on
				// the from-date listener.
				showDialog(DATE_DIALOG_ID);
			}
		});

		et2.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View clicked) {
				showDialog(To_DATE_DIALOG_ID);
			}
		});

		tv8.setOnClickListener(this);
		tv9.setOnClickListener(this);

		// This logout only clears the local session on a thread. Unlike calllogout, it makes no
		// server call and does not finish the activity.
		ivpopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {  
				
				progressdialog = ProgressDialog.show(DispatchEdit_Activity.this,  
						"LOGOUT", "Please Wait..");
				progressdialog.setIcon(R.drawable.logout);
				 
				new Thread(new Runnable() {
					@Override
					public void run() {
						session.logoutUser();
						runOnUiThread(new Runnable() {
							@Override
							public void run() { 
								progressdialog.dismiss();
							}
						});
					} 
				}).start();
			}
		});

		// Reads the user's items off the UI thread, then appends names and ids on the UI thread,
		// where the dropdown adapter reads its list.
		new Thread(new Runnable() {
			@Override
			public void run() {
				locItem=dbnewtask.getItem(name);   
				Flag=true;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(Flag)
						{
							for (GS_NewTask o : locItem) {
								String Itemname = o.getItem_Name();
								String ItemID=o.getItemId();
								Itemlist.add(Itemname); 
								ItemId.add(ItemID); 

							}
						}
					}
				});
			}
		}).start();
		// The adapter wraps Itemlist itself, so names the loader thread adds later end up in the
		// same list.
		final ArrayAdapter<String> ItemAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Itemlist);
		item.setAdapter(ItemAdapter);

		// This lookup runs on the UI thread, unlike the item load above.
		user1 = dbnewtask.username(name);
		username.setText("Welcome : " + user1);
		username.setTextSize(15);


		sidemanupopup = findViewById(R.id.sidemanupopup);
		sidemanupopup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				PopupMenu popup = new PopupMenu(DispatchEdit_Activity.this, sidemanupopup);
				MenuInflater inflator = popup.getMenuInflater();
				inflator.inflate(R.menu.popupmanufile, popup.getMenu());

				// Menu entries are matched by their title strings. A title that matches none of
				// them does nothing but is still reported as handled.
				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@SuppressLint("NewApi")
							@TargetApi(Build.VERSION_CODES.ECLAIR)
							public boolean onMenuItemClick(MenuItem item) {
								
								// With no connection, none of the menu actions run; a dialog
								// explains how to turn on data.
								if(!haveNetworkConnection()){
									alert.showAlertDialog(DispatchEdit_Activity.this, "No network connection", "Mobile data is disabled."+
																							"connect to Wi-Fi network instead,or enable"+
																							" mobile data and try again", false);
								}
								else{
									if (item.getTitle().equals("Password Change")) {

										// Only users whose session radio value is "Vendor Login"
										// may change the password or open notifications; all
										// others get a toast.
										if(radio.equalsIgnoreCase("Vendor Login"))  
										{ 
											PassWordChage();
										}
										else
										{
											Toast.makeText(getApplicationContext(), "You Do not have rights for Change Pasword", Toast.LENGTH_LONG).show();

										}
									} 
									if (item.getTitle().equals("Logout")) {
										calllogout();
									}

									if (item.getTitle().equals("Notification"))  
										
										
									{ 
										if(radio.equalsIgnoreCase("Vendor Login"))  
										{  	
											progressdialog = ProgressDialog.show(DispatchEdit_Activity.this,
											"NOTIFICATION", "Please Wait..");

									// Dismissing the dialog and starting PendingPoNotification
									// both happen inside a UI-thread runnable posted from this
									// thread.
									new Thread(new Runnable() {
										@Override
										public void run() {
												runOnUiThread(new Runnable() {
												@Override
												public void run() {
													progressdialog.dismiss();
													Intent homepage = new Intent(DispatchEdit_Activity.this, PendingPoNotification.class);
													startActivity(homepage);
												}
											});
										}
									}).start();  

										}
										else
										{
											Toast.makeText(getApplicationContext(), "Notification Not available for Team ", Toast.LENGTH_LONG).show();
										}
									}

									if (item.getTitle().equals("Setting")) {

										progressdialog = ProgressDialog.show(DispatchEdit_Activity.this,
												"Privercy", "Please Wait..");

										new Thread(new Runnable() {
											@Override
											public void run() {
												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														progressdialog.dismiss();
														Intent homepage = new Intent(DispatchEdit_Activity.this, Privercy.class);
														// Privercy receives the session's password, name and
														// uid as extras.
														homepage.putExtra("pwd", pwd);
														homepage.putExtra("name", name);
														homepage.putExtra("uid", uid);
														startActivity(homepage);
													}
												});
											}
										}).start();
									} 
								}
								return true;
							}
				});
				popup.show();
			}
		});

		// Runs the dispatch search: it shows a progress dialog, queries on a background thread,
		// and binds the result on the UI thread.
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View clicked) {
				if (haveNetworkConnection()) {
					progressdialog = ProgressDialog.show(DispatchEdit_Activity.this, "",
							"Please Wait..While Data loading");
					new Thread(new Runnable() {
						@Override
						public void run() {

							try {

								// The query below uses the MM-dd-yyyy fields kept by the picker
								// listeners, not these display strings. A cleared date sends null,
								// and itemchar sends the autocomplete box's text.
								String fromdate = et1.getText().toString();
								String todate = et2.getText().toString(); 
								String itemchar=item.getText().toString(); 

							
								arrayList=new ArrayList<GS_EditDispatch>(); 
							
								// Any exception from the query sets Flag false, which leads to the
								// error toast below.
								arrayList=dbnewtask.dispatchEditreportdetail(name,FromdateForAPI,TodateForAPI,itemchar);
								Flag = true;
							} catch (Exception e) {
								Flag = false; 
							}
							runOnUiThread(new Runnable() { 
								@Override
								public void run() {
									progressdialog.dismiss();
									if (Flag) { 

										// Both branches set a new adapter, so an empty result also
										// clears the old rows; the only difference is the "no
										// record" label.
										if(arrayList.size()>0)   
										{   
											NorecordFound.setVisibility(View.GONE);
											MyAdapterTask1 adapter = new MyAdapterTask1(getApplicationContext(), arrayList); 
											dispatchreportList.setAdapter(adapter);   
										}      
										else   
										{
											NorecordFound.setVisibility(View.VISIBLE);
											MyAdapterTask1 adapter = new MyAdapterTask1(getApplicationContext(), arrayList);
											dispatchreportList.setAdapter(adapter);

										}
									}
									else {
										Toast.makeText(DispatchEdit_Activity.this, "error While Data Loading", Toast.LENGTH_LONG).show();
									}
								}
							});
						}
					}).start();  	
				} 
				else {
					Toast.makeText(DispatchEdit_Activity.this, "check your Internet connection",
							Toast.LENGTH_LONG).show();
					
				}
			}
		});
	}

	/**
	 * Starts two threads that run at the same time. The first asks the server to log out when a
	 * network is present. The second clears the session, finishes the activity and dismisses the
	 * dialog. No order between the two is enforced.
	 */
	protected void calllogout() {
		progressdialog = ProgressDialog.show(DispatchEdit_Activity.this, "",
				"LOGOUT Please Wait..");
		progressdialog.setIcon(R.drawable.logout);
		
		new Thread(  new Runnable() {
			@Override
			public void run() {
				 
				try {
					// Without a network, Net_status becomes false, no server call is made and no
					// toast is shown.
					if(!haveNetworkConnection()){   
						Net_status=false;     
					}
					else 	
					{  
						suc=dbhome.UserLogout(name, uid);
						// The server reply counts as success (ignoring case) only when it is
						// "Logout Successfully..!!" or "true with mobile"; any other reply sets
						// Flag false and shows no toast.
						if(suc.equalsIgnoreCase("Logout Successfully..!!"))
						{
							Flag=true;
						}
						else if(suc.equalsIgnoreCase("true with mobile")){
							Flag=true;	
						}
						else
						{
							Flag = false;
						}
						if(Net_status){
							if(Flag){
								runOnUiThread(new Runnable() { public void run() {
								Toast.makeText(getApplicationContext(),"Logout Successfully..!!",Toast.LENGTH_LONG).show();  
								}});
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					Flag = false;
					Toast.makeText(getApplicationContext(),"Problem in your data-connection",
							Toast.LENGTH_LONG).show();
				}
			}
		}).start();
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				session.logoutUser();
				finish();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressdialog.dismiss();
					}
				});
			}
		}).start();
	}

	/**
	 * Fills both date fields with today's date in both formats and points the inline picker at it.
	 */
	private void setCurrentDateOnView() {
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// The Date constructor takes the year minus 1900 and a 0-based month. For day 5 of month
		// index 2 (March) in year Y, the screen shows 05-03-Y and the query string is 03-05-Y.
		Date newDate = new Date(year - 1900, month, day);
		SimpleDateFormat simp = new SimpleDateFormat("dd-MM-yyyy");
		Fromdate = simp.format(newDate);
		ToDate = simp.format(newDate);
		et1.setText(Fromdate);
		et2.setText(ToDate); 

		SimpleDateFormat simp1 = new SimpleDateFormat("MM-dd-yyyy");
		FromdateForAPI = simp1.format(newDate);
		TodateForAPI = simp1.format(newDate);
		 Log.d("tag", "From date API " + FromdateForAPI);
		 Log.d("tag","Todate date API " + TodateForAPI);
		

		// The null listener means the inline picker only mirrors the date; changes made on it do
		// not flow back into the fields.
		Datepiker.init(year, month, day, null);
	}

	@SuppressWarnings("unused")
	private void firstDayOfMonth() {
		Calendar cal = GregorianCalendar.getInstance();
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",
				Locale.getDefault());
		format.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, 6);
		format.format(cal.getTime());
	}

	/**
	 * Both dialogs open on the shared year/month/day. Any other id gets null, so no dialog is
	 * shown.
	 */
	protected Dialog onCreateDialog(int id) {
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
	 * Sets the from date: it stores the chosen day in the shared fields, writes dd-MM-yyyy into
	 * et1 and the MM-dd-yyyy query string, and syncs the inline picker.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			Date newDate = new Date(year - 1900, month, day);
			
			SimpleDateFormat simp = new SimpleDateFormat("dd-MM-yyyy");
			Fromdate = simp.format(newDate);
			
			et1.setText(Fromdate);
			
			SimpleDateFormat simp1 = new SimpleDateFormat("MM-dd-yyyy");
			FromdateForAPI = simp1.format(newDate);
			 Log.d("tag", "From date api is " + FromdateForAPI);
			
			Datepiker.init(year, month, day, null);
			

		}
	};

	/**
	 * Same as the from-date listener, but writes et2 and TodateForAPI. Because it also overwrites
	 * year/month/day, the last date picked in either dialog wins.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			
			Date newDate1 = new Date(year - 1900, month, day); 
			
			SimpleDateFormat simp1 = new SimpleDateFormat("dd-MM-yyyy");
			ToDate = simp1.format(newDate1);
			
			et2.setText(ToDate);

			SimpleDateFormat todateapi = new SimpleDateFormat("MM-dd-yyyy");
			TodateForAPI = todateapi.format(newDate1);
			 Log.d("tag", "To date api is " + TodateForAPI);
			
			Datepiker.init(year, month, day, null);
			

		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		 
		getMenuInflater().inflate(R.menu.dispatch_edit_, menu);
		return true;
	}
   
	/**
	 * Clearing a field empties its text and the date sent, so the search has no bound there.
	 */
	@Override
	public void onClick(View v) {
		// Only tv8 (Clear1) and tv9 (Clear2) are registered with this listener in onCreate.
		if (v.getId() == R.id.Clear1) { 
			et1.setText("");
			FromdateForAPI = null;
		}

		if (v.getId() == R.id.Clear2) {
			et2.setText("");
			TodateForAPI = null;
		}

		if (v.getId() == R.id.image1) {

			progressdialog = ProgressDialog.show(getApplicationContext(),
					"Data Load...", "Please Wait..");

			progressdialog.setIcon(ProgressDialog.THEME_HOLO_LIGHT);

			new Thread(new Runnable() {
				@Override
				public void run() {
					
					progressdialog.setMax(100);
					progressdialog.setProgress(20);
					
					finish();
					runOnUiThread(new Runnable() {
 
						@Override
						public void run() {
 
							progressdialog.dismiss();
						} 
					});
				}
			}).start();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// action_settings is consumed with no action; every other item goes to MainActivity's
		// handler.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {  
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// BACKPRESS FINISH ALL
	@Override
	public void onBackPressed() {
		// AppExit starts the pending-order screen on a background thread when a network is
		// present; finish then closes this screen either way.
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

	// Home Button
	public void AppExit() {
		progressdialog = ProgressDialog.show(DispatchEdit_Activity.this, "Home",
				"Please Wait..");
		new Thread(new Runnable() {
			@Override
			public void run() {

				if (!haveNetworkConnection()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressdialog.dismiss();
							Toast.makeText(getApplicationContext(), "No Network Connection",	
									Toast.LENGTH_LONG).show();  
						}
					});
				} else {

					Intent homepage = new Intent(DispatchEdit_Activity.this,PndingOrderActivity.class);
					homepage.putExtra("name", name);
					homepage.putExtra("pwd", pwd);
					startActivity(homepage);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressdialog.dismiss();
						}
					});
				}
			}
		}).start();
	}     
 
	// To Hide the software keyboard
	public void hideSoftKeyboard() {
		// Hiding the keyboard needs the focused view's window token, so nothing happens when no
		// view has focus.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
	} 

	// To Show the Software Keyboard
	public void showSoftKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The view is focused first, since the input method attaches to the focused view.
		view.requestFocus();
		inputMethodManager.showSoftInput(view, 0);
	}

	/**
	 * Opens a password dialog that checks its fields in order. Old must be non-empty and equal the
	 * session pwd. New must be non-empty and equal the confirmation. Only then is
	 * dbnewtask.Passwordchange called on a background thread. Each failed check turns the failing
	 * field red and stops there.
	 */
	private void PassWordChage() { 
		final Dialog dialog = new Dialog(DispatchEdit_Activity.this);
		// Clear Title Bar
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.passwordchange);
		ImageView Cancel=dialog.findViewById(R.id.close);
		final EditText oldpass = dialog.findViewById(R.id.oldpass);
		final EditText newpass = dialog.findViewById(R.id.newpass);
		final EditText conf = dialog.findViewById(R.id.confpass);
		Button ok = dialog.findViewById(R.id.passchange);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				final String old = oldpass.getText().toString();
				final String passnew = newpass.getText().toString();
				final String confirmNew = conf.getText().toString();

				// equalsIgnoreCase(null) always returns false, so only an empty field makes this
				// branch true.
				if (old.equalsIgnoreCase("") || old.equalsIgnoreCase(null)) {
					oldpass.setHintTextColor(Color.RED);

				} else if (old.equals(pwd)) {
					oldpass.setTextColor(Color.BLACK);

					if (passnew.equalsIgnoreCase("") || passnew.equalsIgnoreCase(null)) { 
						newpass.setHintTextColor(Color.RED);
					} 
					else if (passnew.equals(confirmNew)) {
						conf.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.BLACK);

						progressdialog = ProgressDialog.show(DispatchEdit_Activity.this,
								"Dataload", "Please Wait..");

						new Thread(new Runnable() {
							@Override
							public void run() {
								if (!haveNetworkConnection()) {
									// With no network, Flag is false, so the later UI runnable
									// also shows the error toast after the network toast.
									Flag = false;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getApplicationContext(),
													"No Network Connection",
													Toast.LENGTH_LONG).show();
										}
									});
								} else {

									boolean pd = dbnewtask.Passwordchange(old,
											passnew, name);
									if (pd) {
										Flag = true;
									} else {
										Flag = false;

									}
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										progressdialog.dismiss();
										if (Flag) {

											Toast.makeText(getApplicationContext(), "Password Change Succesfully", Toast.LENGTH_LONG).show();
											// Updating pwd in memory means a second change in this
											// session is checked against the new password.
											pwd = passnew;
											oldpass.setText("");
											newpass.setText("");
											conf.setText("");

										} else {
											Toast.makeText(getApplicationContext(), "Error While Password Change",
													Toast.LENGTH_LONG).show();
										}
									}
								});
							}
						}).start();

					} else {
						// A mismatch between new and confirm turns the confirm field red, and no
						// request is sent.
						conf.setTextColor(Color.RED);
						newpass.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.RED);

					}
				} 
				else {
					oldpass.setTextColor(Color.RED); 
				}

			}
		});
		Cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View clicked) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
}
