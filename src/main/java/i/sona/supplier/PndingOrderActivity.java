/*
 * Shows the signed-in user's pending order lines, either grouped by item or by PO number, and lets
 * the user drill into each line. Each load runs DBH_Newtask.GetPendingpoanditem on a worker thread
 * and then, through runOnUiThread, puts the result into dispatchreportList via MyAdapterTask, or
 * shows the Erorr panel when the result is empty. Tapping a row opens a dialog of detail rows
 * backed by MyAdapterTask2, where a due date or a short-close quantity can be saved. A save sets
 * getDetailsUpdated, so closing the dialog reloads the list and scrolls back to getBackPosition.
 * The radio group, a horizontal swipe, the status filter spinner and swipe-to-refresh all rerun
 * the same load, with the login data read from SP_SessionManager. The fields arrayList, Flag and
 * progressdialog are shared between the worker threads and the UI callbacks.
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.GestureOverlayView.OnGesturePerformedListener;
import android.gesture.GestureStroke;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Html;
import android.text.TextUtils;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import i.sona.supplier.Fragment.DatePickerFragment;
import i.sona.supplier.interfaces.DatePickerInterface;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The activity builds its screen on top of MainActivity: onCreate inflates its own layout into
 * framelayout, which is not declared here and so comes from the superclass. The class is also the
 * click, refresh and gesture listener for several of its own views.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PndingOrderActivity extends MainActivity implements OnClickListener, OnRefreshListener, OnGesturePerformedListener{
	ImageView sidemanupopup,ivpopup;
	ProgressDialog progressDialog;

	/**
	 * Login data copied out of the session map in onCreate. name is the user name passed to every
	 * list, detail and save call, pwd is the current password checked by PassWordChage, and radio
	 * is the login kind compared with "Vendor Login" and "Team Login".
	 */
	String password,notificationforname,pwd,radio,suc,pwd1,name,user1,loginid,directpassword,
			directname,old,flag,passnew,T_sassionusername,T_password,uid,otpnumber,userid,
			username1,mobilenumber;
	/**
	 * arrayList holds the rows shown in the main list and is replaced by every load. arrayList1
	 * holds the vendor names for the team spinner.
	 */
	List<GS_ShowTask> arrayList,arrayList1;
	/**
	 * Detail rows for the popup dialog, refilled each time a main-list row is tapped.
	 */
	List<GS_LagrReopt> arrayList2;
	TextView username,Erorr,lgrname,teamname;
	public ListView lv;
	Spinner lgrspin;
	public ListView dispatchreportList;
	RadioGroup radiogroup;
	RadioButton po,item;
	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;
	private PreferenceHelper sharedpreference;
	AlarmManager alarmManager;
	/**
	 * Team account rows looked up by the team user name; in the loop that reads them, the last
	 * row's name and id win.
	 */
	List<GS_LagrReopt> Userhistry=new ArrayList<GS_LagrReopt>();
	/**
	 * Rows for the vendor picked in the team spinner; they supply that vendor's login id and
	 * password.
	 */
	List<GS_LagrReopt> lgrhistry=new ArrayList<GS_LagrReopt>();
	ProgressDialog progressdialog;
	/**
	 * Two DBH_Newtask instances are built with this activity: dbnewtask serves list loads and
	 * saves, and data serves the detail lookup behind a row tap.
	 */
	DBH_Newtask dbnewtask=new DBH_Newtask(this);
	SP_SessionManager session;
	NotificationManager notifManager;		//for notification
	/**
	 * Dialog helper used by the popup menu when there is no network.
	 */
	Dialog_NoNetwork alert= new Dialog_NoNetwork();
	/**
	 * Status filters listed by ForotherFilterList; their names follow the leading "All" entry in
	 * the filter spinner.
	 */
	public List<Filter_list> filter_lists=new ArrayList<Filter_list>();
	public LinearLayout otherfilterspinnerLN;
	/**
	 * Starts true and is set false by calllogout when no network is found.
	 */
	boolean Net_status=true;
	Spinner otherfilterspinner;
	DBH_MainHomePage dbhome=new DBH_MainHomePage();
	/**
	 * Set true by a successful due-date or short-close save in the detail dialog. Closing that
	 * dialog reloads the main list only while this is true, and then resets it.
	 */
	public boolean getDetailsUpdated = false;
	/**
	 * Row index to scroll back to after a reload; 0 means no scroll. Each post-load scroll resets
	 * it to 0 so the next load starts at the top.
	 */
	public int getBackPosition = 0;
	/**
	 * Written by the worker threads before they post to the UI thread; the UI callbacks render
	 * only when it is true.
	 */
	boolean Flag=false;
	/**
	 * In onCreate's radio listener this is the index of the checked child: 0 means item-wise and 1
	 * means PO. fetchMovies reads it to pick the refresh mode.
	 */
	int selectoption;
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String SOAP_ACTION_confirm = "http://tempuri.org/ConfirmCurrentUser";
	private SimpleGestureFilter detector;
	/**
	 * Current status-filter text sent with item-wise loads. It starts as the empty string and
	 * becomes the spinner's label, for example "All", once the spinner reports a selection.
	 */
	public String FilterString="";
	GestureOverlayView gesture;
	GestureLibrary lib;

	DBH_Newtask data= new DBH_Newtask(this);
	GS_MainConnection home=new GS_MainConnection();
	/**
	 * Server URL from GS_MainConnection, stored again in the session when a team user switches to
	 * a vendor.
	 */
	public final String URL=home.getUrl();

	/**
	 * Scans every network the ConnectivityManager reports and returns true if a network whose type
	 * name is WIFI or MOBILE (any case) is connected. A connection of any other type counts as
	 * offline here. Every list load and save checks this first.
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
	@SuppressLint({"NewApi", "ResourceType"})
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the title with the custom abs_layout view and turns on the Up/home affordance.
		ActionBar bar=getActionBar();
		bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
		LayoutInflater m_inflater = getLayoutInflater();
		View m_myTopViews = m_inflater.inflate(R.layout.abs_layout, null);
		ActionBar.LayoutParams layout=new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		bar.setCustomView(m_myTopViews,layout);
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		LayoutInflater layoutInflater = getLayoutInflater();
		layoutInflater.inflate(R.layout.activity_pnding_order, framelayout);
		// Created before the user map is read below, because all login fields come from it.
		session=new SP_SessionManager(getApplicationContext());
		//for notification
		if (notifManager == null) {
			notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		}
		//shared preference
		sharedpreference = new PreferenceHelper(PndingOrderActivity.this, "VidyaMandirSP");
		sharedpreference.initPref();

		// Copies every login field out of the session map. Keys that were never stored come back
		// null, which the checks below rely on.
		HashMap<String, String> user = session.getUserDetails();
		name = user.get("UserName");
		pwd = user.get("User_PWD");
		radio = user.get("radio");
		otpnumber = user.get("otp");
		T_sassionusername= user.get("username");
		T_password= user.get("userpassword");
		uid = user.get("uid");
		flag = user.get("flag");
		mobilenumber=user.get("mobile");

		teamname=findViewById(R.id.teamname);
		teamname.setVisibility(View.GONE);
		lgrname=findViewById(R.id.lgrname);
		po=findViewById(R.id.poradio);
		item=findViewById(R.id.item);

		radiogroup=findViewById(R.id.radioGroup);
		otherfilterspinnerLN=findViewById(R.id.otherfilterspinnerLN);
		// Starts in item-wise mode, so row taps record a back position and dialog close reloads
		// the item-wise list.
		session.setRGSelection("Itemwise");

		// The activity must be launched with extras: getExtras() returns null otherwise, and this
		// line throws.
		directname = getIntent().getExtras().getString("name");

		// The GPS logging service is started by action name within this package. Any exception is
		// swallowed so the list screen still opens.
		try
		{
			//start service for gps logger...
			Intent i=new Intent("GPSLogServiceN").setPackage("i.sona.supplier");
			startService(i);
		}
		catch (Exception e)
		{
		}
		lib = GestureLibraries.fromRawResource(PndingOrderActivity.this, R.id.gestureoverlay);
		// Strokes drawn on the overlay reach onGesturePerformed, which turns a horizontal swipe
		// into a mode switch.
		gesture=findViewById(R.id.gestureoverlay);
		gesture.addOnGesturePerformedListener(PndingOrderActivity.this);
		// Continues only if user name, password and OTP are all present and non-empty. Otherwise
		// the user is logged out and the activity finishes.
		if(name!=null && !"".equals(name) && pwd!=null && !"".equals(pwd) && otpnumber !=null  && !"".equals(otpnumber))
		{}
		else
		{
			calllogout();
		}
		sidemanupopup=findViewById(R.id.sidemanupopup);
		sidemanupopup.setOnClickListener(PndingOrderActivity.this);

		ivpopup=findViewById(R.id.iv_menupopup);
		username = findViewById(R.id.username);
		dispatchreportList = findViewById(R.id.disp);
		((SwipeRefreshLayout) findViewById(R.id.swipeToRefresh)).setOnRefreshListener(this);
		Erorr=findViewById(R.id.error);
		Erorr.setVisibility(View.GONE);
		lgrspin=findViewById(R.id.lgrspin);
		otherfilterspinner=findViewById(R.id.status_wise_filter);

		lgrspin.setVisibility(View.GONE);
		// The welcome text is looked up on a worker thread and written on the UI thread, because
		// views may only be touched on the UI thread.
		if (name != null && !"".equals(name)) {
			Thread logoutthread = new Thread(new Runnable() {
				@Override
				public void run() {
					try
					{
						user1 = dbnewtask.username(name);
						Flag = true;
					}
					catch (Exception e)
					{
						Flag = false;
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Flag = true;
							username.setText("Welcome : " + user1);
							username.setTextSize(15);
						}
					});
				}
			});

			logoutthread.start();
		}

		//team login
		if (T_sassionusername != null && T_password != null )
		{
			lgrspin.setVisibility(View.VISIBLE);
			teamname.setVisibility(View.VISIBLE);
			lgrname.setVisibility(View.VISIBLE);
			Userhistry = dbnewtask.userhistry(T_sassionusername);
			for (GS_LagrReopt da : Userhistry)
			{
				username1 = da.getUsername();
				userid = da.getUserid();
			}
			teamname.setText("TEAM : " + username1);
			arrayList1 = new ArrayList<GS_ShowTask>();
			arrayList1 = dbnewtask.Vendername(userid);
			final List<String> lables = new ArrayList<String>();
			lables.add("Select");
			for (GS_ShowTask pp : arrayList1)
			{
				lables.add(pp.getVendername());
			}
			ArrayAdapter<String> spinneradp = new ArrayAdapter<String>(this, R.layout.customsimplespinner, lables);
			spinneradp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			lgrspin.setAdapter(spinneradp);
		}

		HashMap<String, String> user1 = session.getUserDetails();
		String username = user1.get("UserName");
		filter_lists.clear();
		// Builds the status filter choices as "All" followed by each filter name. For example,
		// filters "Open" and "Late" give "All", "Open", "Late".
		filter_lists = dbnewtask.ForotherFilterList();
		try {
			final List<String> lables1 = new ArrayList<String>();
			lables1.add("All");
			for (Filter_list pp11 : filter_lists) {
				lables1.add(pp11.getFilterName());
			}
			ArrayAdapter<String> spinneradp11 = new ArrayAdapter<String>(this,
					R.layout.customsimplespinner, lables1);
			spinneradp11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			otherfilterspinner.setAdapter(spinneradp11);

			// A Spinner reports its first selection once it is laid out. So this listener also
			// runs at startup with "All", which starts an item-wise load alongside the one at the
			// end of onCreate.
			otherfilterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					FilterString = otherfilterspinner.getSelectedItem().toString(); //get the selected item in the Spinner
					try {

						// The progress dialog is closed as soon as the network check finishes,
						// before the list load itself. It only covers the moment until the worker
						// starts its check.
						progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "loading Please Wait..");
						otherfilterspinnerLN.setVisibility(View.VISIBLE);
						Runnable r=new Runnable() {
							@Override
							public void run() {
								if (!haveNetworkConnection()) {
									if(progressdialog.isShowing()) {
										progressdialog.dismiss();
									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
										}
									});
								} else {
									if(progressdialog.isShowing()) {
										progressdialog.dismiss();
									}
									// Stores the mode in the session so that row taps and dialog
									// close know the list is item-wise.
									session.setRGSelection("Itemwise");

									arrayList = new ArrayList<GS_ShowTask>();
									arrayList = dbnewtask.GetPendingpoanditem(name, "Itemwise", FilterString);
									Flag = true;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// An empty result hides the list and shows Erorr
											// instead, so an old adapter is never left showing
											// stale rows.
											if (Flag) {
												if (arrayList.size() > 0) {
													MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 0);
													dispatchreportList.setAdapter(com);
													Erorr.setVisibility(View.GONE);
													dispatchreportList.setVisibility(View.VISIBLE);

												} else {
													Erorr.setVisibility(View.VISIBLE);
													dispatchreportList.setVisibility(View.GONE);
												}
											}
										}
									});
								}
							}
						};
						Thread t=new Thread(r);
						t.start();
					}
					catch(Exception e)
					{
						e.printStackTrace();
						Log.d("tag","Exeption is "+e.getMessage());
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// In team mode, choosing a vendor other than "Select" takes the vendor's login id and
		// password, the last matching row winning. It rewrites the session with them while keeping
		// the team credentials, then starts a fresh copy of this activity so the screen loads as
		// that vendor. If no row matches, loginid stays null and nothing is relaunched.
		lgrspin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(lgrspin.getSelectedItem().toString().equalsIgnoreCase("Select")){
				}
				else if(radio.equalsIgnoreCase("Team Login")) {
					lgrhistry=dbnewtask.lgrhistry(lgrspin.getSelectedItem().toString());
					loginid=null;
					for(GS_LagrReopt lu:lgrhistry){
						loginid=lu.getLoginid();
						pwd1=lu.getPwd();
					}
					progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "Please Wait..");
					if(loginid!=null)
					{
						session.createLoginSession(loginid, pwd1, "true",URL,"Team Login",T_sassionusername,T_password,"1",uid,mobilenumber,otpnumber,"yes");
						Intent n=new Intent(PndingOrderActivity.this,PndingOrderActivity.class);
						n.putExtra("pwd", pwd1);
						n.putExtra("name", loginid);
						n.putExtra("uid", uid);
						startActivity(n);
					}
					Thread logoutthread = new Thread(new Runnable() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Only closes the progress dialog; the thread exists just to
									// post this back to the UI thread.
									progressdialog.dismiss();
								}
							});
						}
					});
					logoutthread.start();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// This icon clears the local session on a worker thread without calling the server.
		// calllogout is the path that also reports the logout.
		ivpopup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "LOGOUT Please Wait.. ");
				progressdialog.setIcon(R.drawable.logout);
				Thread logoutthread = new Thread(new Runnable() {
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
				});
				logoutthread.start();

			}
		});

		//for po and ro show set adaptor

		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// The case number is the checked button's position among the group's children, so
				// reordering or wrapping the buttons in the layout changes which branch runs.
				selectoption=radiogroup.indexOfChild(findViewById(checkedId));
				switch (selectoption)
				{
					// Item-wise mode loads with the current FilterString and shows the filter
					// spinner.
					case 0:
					{
						progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "loading Please Wait..");
						otherfilterspinnerLN.setVisibility(View.VISIBLE);
						Runnable r=new Runnable() {
							@Override
							public void run() {
								if (!haveNetworkConnection()) {
									if(progressdialog.isShowing()) {
										progressdialog.dismiss();
									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
										}
									});
								} else {
									if(progressdialog.isShowing()) {
										progressdialog.dismiss();
									}
									session.setRGSelection("Itemwise");
									arrayList = new ArrayList<GS_ShowTask>();
									arrayList = dbnewtask.GetPendingpoanditem(name, "Itemwise", FilterString);
									Flag = true;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (Flag) {
												if (arrayList.size() > 0) {
													MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 0);
													dispatchreportList.setAdapter(com);
													Erorr.setVisibility(View.GONE);
													dispatchreportList.setVisibility(View.VISIBLE);
													// The scroll is posted so it runs after the list has
													// laid out the new adapter; scrolling earlier could
													// target rows that do not exist yet.
													dispatchreportList.post(new Runnable() {
														@Override
														public void run() {
															if (getBackPosition != 0) {
																dispatchreportList.smoothScrollToPosition(getBackPosition);
																getBackPosition = 0;
															}
														}
													});

												} else {
													Erorr.setVisibility(View.VISIBLE);
													dispatchreportList.setVisibility(View.GONE);
												}
											}
										}
									});
								}
							}
						};
						Thread t=new Thread(r);
						t.start();
						break;
					}
					// PO mode hides the filter spinner and always sends an empty filter, so
					// FilterString has no effect here.
					case 1:
					{
						progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "Dataload Please Wait..");
						otherfilterspinnerLN.setVisibility(View.GONE);
						Runnable r=new Runnable() {
							@Override
							public void run() {
								if (!haveNetworkConnection()) {
									if(progressdialog.isShowing()) {
										progressdialog.dismiss();
									}
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(PndingOrderActivity.this, "No Network Connection", Toast.LENGTH_LONG).show();
										}
									});
								} else {
									if(progressdialog.isShowing()) {
										progressdialog.dismiss();
									}
									session.setRGSelection("PO");
									arrayList = new ArrayList<GS_ShowTask>();
									arrayList = dbnewtask.GetPendingpoanditem(name, "PO", "");
									Flag = true;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (Flag) {

												if (arrayList.size() > 0) {
													MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 1);
													dispatchreportList.setAdapter(com);
													Erorr.setVisibility(View.GONE);
													dispatchreportList.setVisibility(View.VISIBLE);

												} else {
													Erorr.setVisibility(View.VISIBLE);
													dispatchreportList.setVisibility(View.GONE);
												}

											}
										}
									});
								}
							}
						};
						Thread t=new Thread(r);
						t.start();
						break;
					}
					// The third button rebuilds the filter spinner with a listener that only
					// toasts the chosen text into a local variable, and shows the Erorr panel in
					// place of the list.
					case 2:
					{
						Toast.makeText(PndingOrderActivity.this,"Toast",Toast.LENGTH_SHORT).show();
						otherfilterspinnerLN.setVisibility(View.VISIBLE);

						HashMap<String, String> user1 = session.getUserDetails();
						String username = user1.get("UserName");
						filter_lists=dbnewtask.ForotherFilterList();
						try {
							final List<String> lables1 = new ArrayList<String>();
							lables1.add("All");
							for (Filter_list pp11 : filter_lists) {
								lables1.add(pp11.getFilterName());
							}
							ArrayAdapter<String> spinneradp11 = new ArrayAdapter<String>(PndingOrderActivity.this,
									R.layout.customsimplespinner, lables1);
							spinneradp11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							otherfilterspinner.setAdapter(spinneradp11);

							otherfilterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
									String FilterString = otherfilterspinner.getSelectedItem().toString(); //get the selected item in the Spinner
									Toast.makeText(PndingOrderActivity.this,FilterString,Toast.LENGTH_SHORT).show();
								}

								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}

							});

						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						Erorr.setVisibility(View.VISIBLE);
						dispatchreportList.setVisibility(View.GONE);

						break;
					}
				}
			}
		});
		// The first load is made only when a connection exists at startup. Without one the list
		// stays empty until the user refreshes, swipes or changes mode.
		if(haveNetworkConnection())
		{
			progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "Dataload Please Wait..");
			Thread	t=new Thread(new Runnable() {
				@Override
				public void run() {
					if (!haveNetworkConnection()) {
						if(progressdialog.isShowing()) {
							progressdialog.dismiss();
						}
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(PndingOrderActivity.this, "No Network Connection", Toast.LENGTH_LONG).show();
						}});
					} else {
						if(progressdialog.isShowing()) {
							progressdialog.dismiss();
						}
						arrayList = new ArrayList<GS_ShowTask>();
						arrayList = dbnewtask.GetPendingpoanditem(name, "Itemwise", FilterString);
						Flag = true;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (Flag) {

									if (arrayList.size() > 0) {
										MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 0);
										dispatchreportList.setAdapter(com);
										Erorr.setVisibility(View.GONE);
										dispatchreportList.setVisibility(View.VISIBLE);
										dispatchreportList.post(new Runnable() {
											@Override
											public void run() {
												if (getBackPosition != 0) {
													dispatchreportList.smoothScrollToPosition(getBackPosition);
													getBackPosition = 0;
												}
											}
										});
									} else {
										Erorr.setVisibility(View.VISIBLE);
										dispatchreportList.setVisibility(View.GONE);
									}
								}

							}
						});
					}


				}
			});t.start();
		}
	}//oncreate close
	// Reloads the list one second later and then schedules itself again.
	public void reload() {
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				final Runnable r = new Runnable() {
					public void run() {
						Thread refresh = new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// The radio button is read from a worker thread here, so the
									// mode is sampled when the cycle starts.
									if (item.isChecked()) {
										arrayList = new ArrayList<GS_ShowTask>();
										arrayList = dbnewtask.GetPendingpoanditem(name, "Itemwise", FilterString);
										Flag = true;

									} else {
										arrayList = new ArrayList<GS_ShowTask>();
										arrayList = dbnewtask.GetPendingpoanditem(name, "", "");
										Flag = true;
									}


								} catch (Exception e) {
									Flag = false;
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (Flag) {
											if (item.isChecked()) {
												selectoption = radiogroup.getCheckedRadioButtonId();
												MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 0);
												dispatchreportList.setAdapter(com);

												dispatchreportList.post(new Runnable() {
													@Override
													public void run() {
														if (getBackPosition != 0) {
															dispatchreportList.smoothScrollToPosition(getBackPosition);
															getBackPosition = 0;
														}
													}
												});

											} else {
												selectoption = radiogroup.getCheckedRadioButtonId();
												MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 1);
												dispatchreportList.setAdapter(com);
												dispatchreportList.post(new Runnable() {
													@Override
													public void run() {
														if (getBackPosition != 0) {
															dispatchreportList.smoothScrollToPosition(getBackPosition);
															getBackPosition = 0;
														}
													}
												});

											}
										}
									}
								});
							}
						});
						refresh.start();
					}

				};
				r.run();
				reload();
			}
		},1000);

	}

	/**
	 * Adapter for the detail rows inside the popup dialog. type 0, the item-wise detail, shows the
	 * order date and a tappable due date; any other type shows item name and alias and hides the
	 * due date. A fresh row view is built on every getView call.
	 */
	public class MyAdapterTask2 extends BaseAdapter {
		Context context;
		List<GS_LagrReopt> arrayList;
		int type;
		public MyAdapterTask2(Context context, List<GS_LagrReopt> arrayList,int type) {
			super();
			this.context = context;
			this.arrayList = arrayList;
			this.type=type;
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

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final GS_LagrReopt object = arrayList.get(position);
			LayoutInflater m_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View myView = m_inflater.inflate(R.layout.listviewforpopuppendingpo, parent, false);
			// "#.##" prints at most two decimals and drops the separator for whole numbers, for
			// example 7.0 as "7", 12.5 as "12.5" and 3.456 as "3.46".
			DecimalFormat decim = new DecimalFormat("#.##");
			decim.setDecimalSeparatorAlwaysShown(false);
			final TextView transno = myView.findViewById(R.id.SrNo);
			transno.setText(object.getPo_No());
			LinearLayout poLineLN = myView.findViewById(R.id.PoLineLN);
			TextView code = myView.findViewById(R.id.code);
			TextView deletepo = myView.findViewById(R.id.deletepo);
			TextView diliverydate = myView.findViewById(R.id.diliverydate);
			TextView drptitle = myView.findViewById(R.id.itemname);
			if(type==0)
			{
				drptitle.setText(object.getDate());
				code.setVisibility(View.GONE);
				diliverydate.setVisibility(View.VISIBLE);
			}
			else
			{
				transno.setVisibility(View.GONE);
				drptitle.setText(object.getItem_Name());
				code.setText(object.getAlias());
				diliverydate.setVisibility(View.GONE);
			}
			// A due date already set from the app is shown and locked; otherwise the field stays
			// tappable. getIsDueDtUpdatedFromMobileApp must not be null, or this line throws.
			if(arrayList.get(position).getIsDueDtUpdatedFromMobileApp().equalsIgnoreCase("True")){
				diliverydate.setEnabled(false);
				diliverydate.setText(arrayList.get(position).getDueDate());
			}
			else
				diliverydate.setEnabled(true);
			TextView poqty = myView.findViewById(R.id.poqty1);
			poqty.setText(decim.format(object.getPoqty()));
			final TextView pendingqty = myView.findViewById(R.id.pendingqty1);
			pendingqty.setText(decim.format(object.getPending_quantity()));
			// Opens the date picker. An empty date string is ignored; otherwise the date is shown
			// at once and sent for this row's line id, and the field is locked only after the
			// server confirms.
			diliverydate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					FragmentManager fragmentManager = getFragmentManager();
					new DatePickerFragment(new DatePickerInterface() {
						@Override
						public void onDateSet(DatePicker view, int year, int month,
											  int dayOfMonth, String date) {
							if (!TextUtils.isEmpty(date)) {
								diliverydate.setText(date);
								if(haveNetworkConnection())
								{
									try {
										progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "Please Wait..While Data Save");
										Thread	t=new Thread(new Runnable() {
											boolean finalFlag;
											@Override
											public void run() {
												// arrayList here is the adapter's own detail list,
												// which shadows the activity field, so the line id
												// is taken from the tapped detail row.
												finalFlag=dbnewtask.DiliveryDateChange(arrayList.get(position).getLnid(),date,name);

												runOnUiThread(new Runnable() {
													@Override
													public void run() {
														progressdialog.dismiss();
														if(finalFlag==true)
														{
															// Marks the main list as stale so that closing the
															// detail dialog reloads it.
															getDetailsUpdated = true;
															Toast.makeText(PndingOrderActivity.this, "Data Save", Toast.LENGTH_LONG).show();
															diliverydate.setEnabled(false);

														}
														else
														{
															Toast.makeText(PndingOrderActivity.this, "Error While Data Saving", Toast.LENGTH_LONG).show();
														}
													}
												});


											}
										});
										t.start();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								else
								{
									Toast.makeText(context, "No internet connection.", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}).show(fragmentManager, "bottom_sheet");
				}
			});
			// The confirm dialog shows the PO number read back from the row's SrNo text.
			deletepo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					try{
						View v = LayoutInflater.from(PndingOrderActivity.this).inflate(R.layout.delete_po_dialog, null);
						TextView poNumber=v.findViewById(R.id.PoNumber);
						poNumber.setText(transno.getText().toString().trim());
						final AlertDialog alertDialog=new AlertDialog.Builder(PndingOrderActivity.this).setView(v)
								.setCancelable(false).setPositiveButton(Html.fromHtml("<font color='#0f86f4'>Delete</font>"),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										})
								.setNegativeButton(Html.fromHtml("<font color='#0f86f4'>Cancel</font>"),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										}).show();

					}
					catch(Exception ex){
						ex.printStackTrace();
					}
				}
			});
			// Short-close editing is attached only when the stored LoginType is "Team Login";
			// other users get rows that do not react to taps.
			String loginType = sharedpreference.LoadStringPref("LoginType", "");
			if(loginType.equalsIgnoreCase("Team Login")) {
				poLineLN.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							View v = LayoutInflater.from(PndingOrderActivity.this).inflate(R.layout.change_shortclose_qty, null);
							TextView poNumber = v.findViewById(R.id.PoNumber);
							TextView poQty = v.findViewById(R.id.poQty);
							TextView pendingQty = v.findViewById(R.id.pendingQty);
							final EditText ChangeQty = v.findViewById(R.id.changeQty);
							poNumber.setText(transno.getText().toString().trim());
							// The dialog's figures are copied from the row's formatted text views,
							// so they show the same "#.##" values the row shows.
							poQty.setText("Po qty : " + poqty.getText().toString().trim());
							pendingQty.setText("Pending qty : " + pendingqty.getText().toString().trim());
							final AlertDialog alertDialog = new AlertDialog.Builder(PndingOrderActivity.this).setView(v)
									.setCancelable(false).setPositiveButton(Html.fromHtml("<font color='#0f86f4'>Update</font>"),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													// Both sides are parsed as decimals; the pending
													// text comes from the "#.##" format. Input that is
													// no number is refused like a too large one. A
													// value equal to the pending quantity is accepted.
													double changeQty;
													try {
														changeQty = Double.parseDouble(ChangeQty.getText().toString().trim());
													} catch (NumberFormatException e) {
														changeQty = Double.MAX_VALUE;
													}
													// Example: with pending "10" an input of "4.5"
													// passes, while "12" is refused with a toast. The
													// value sent is the trimmed text as typed, not the
													// parsed double.
													if(changeQty<=Double.parseDouble(pendingqty.getText().toString().trim())){
														if (haveNetworkConnection()) {
															try {
																progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "Please Wait..While Data Save");
																Thread t = new Thread(new Runnable() {
																	boolean finalFlag;

																	@Override
																	public void run() {
																		try {
																			finalFlag = dbnewtask.UpdateShortCloseQTY(arrayList.get(position).getLnid(), ChangeQty.getText().toString().trim(), name);

																			runOnUiThread(new Runnable() {
																				@Override
																				public void run() {
																					progressdialog.dismiss();
																					if (finalFlag == true) {
																						// The edit dialog is closed only after a confirmed
																						// save, so after a failure the user can correct the
																						// value and retry.
																						dialog.dismiss();
																						getDetailsUpdated = true;
																						Toast.makeText(PndingOrderActivity.this, "Data Save", Toast.LENGTH_LONG).show();
																					} else {
																						Toast.makeText(PndingOrderActivity.this, "Error While Data Saving", Toast.LENGTH_LONG).show();
																					}
																				}
																			});
																		} catch (Exception ex) {
																			ex.printStackTrace();
																		}
																	}
																});
																t.start();
															} catch (Exception ex) {
																ex.printStackTrace();
															}
														} else {
															Toast.makeText(context, "No internet connection.", Toast.LENGTH_SHORT).show();
														}
													}
													else{
														Toast.makeText(context, "ShortClose quantity can not be grater then pending quantity.", Toast.LENGTH_SHORT).show();
													}
												}
											})
									.setNegativeButton(Html.fromHtml("<font color='#0f86f4'>Cancel</font>"),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
												}
											}).show();

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
			}
			return myView;
		}
	}

	/**
	 * Adapter for the main list. type1 0 is item-wise and shows "name (alias)" with no PO fields;
	 * 1 is PO mode and shows the order date and PO number. The same type is passed on to the
	 * detail dialog opened by a tap.
	 */
	@SuppressLint("ViewHolder")
	public class MyAdapterTask extends BaseAdapter {
		Context context;
		List<GS_ShowTask> arrayList;
		int type1;
		public MyAdapterTask(Context context, List<GS_ShowTask> arrayList,int type) {
			super();
			this.context = context;
			this.arrayList = arrayList;
			this.type1=type;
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

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final GS_ShowTask object = arrayList.get(position);
			LayoutInflater m_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View myView = m_inflater.inflate(R.layout.listviewforporeport, parent, false);
			DecimalFormat decim = new DecimalFormat("#.##");
			decim.setDecimalSeparatorAlwaysShown(false);
			RelativeLayout mainheader = myView.findViewById(R.id.mainheader);
			TextView date1 = myView.findViewById(R.id.code);
			TextView datepon = myView.findViewById(R.id.code1);
			TextView entryorderno = myView.findViewById(R.id.pono1);
			TextView itemname1 = myView.findViewById(R.id.name);
			TextView itemalias = myView.findViewById(R.id.name1);
			TextView purqty = myView.findViewById(R.id.poqty);
			TextView entryorderno1 = myView.findViewById(R.id.pono);
			LinearLayout delaydaysln = myView.findViewById(R.id.delaydaysln);
			LinearLayout deliveryIn = myView.findViewById(R.id.deliveryIn);
			TextView delayDays = myView.findViewById(R.id.delayDays);
			TextView remainingdeliveryDays = myView.findViewById(R.id.remainingdeliveryDays);
			TextView pendgqty = myView.findViewById(R.id.pendingqty);
			 TextView POnumber=myView.findViewById(R.id.pono0);

			// Animated indicator, hidden until the row is tapped and shown while the detail rows
			// load.
			GIF blinkpump = myView.findViewById(R.id.blinkonoffpump);
			blinkpump.setVisibility(View.GONE);
			blinkpump.setAnimatedGif(R.raw.loadingred, GIF.TYPE.AS_IS);
			if(type1==0)
			{
				entryorderno1.setVisibility(View.GONE);
				POnumber.setVisibility(View.GONE);
				entryorderno.setVisibility(View.GONE);
				itemname1.setText(object.getItem_Name() + " (" + object.getAlias() + " )");
				date1.setText(object.getAlias());

			}
			else
			{
				datepon.setText("Date ");
				date1.setText(object.getDate());
				itemname1.setVisibility(View.GONE);
				itemalias.setVisibility(View.GONE);
				entryorderno1.setText(object.getPo_No());
			}
			// Column1DaysSeprate selects the header style. An empty value keeps the default. A
			// value with a minus sign is overdue, red, with the sign removed, so "-3" shows "3
			// Day". "99999" is green and shows the next delivery date. Any other value is parsed
			// as an integer, and text that is not a number throws here.
			if(arrayList.get(position).getColumn1DaysSeprate().equals(""))
			{
			}
			else if(arrayList.get(position).getColumn1DaysSeprate().contains("-"))
			{
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					mainheader.setBackgroundResource(R.drawable.red_gradiant);

				} else {
					mainheader.setBackgroundResource(R.drawable.red_gradiant);
				}
				delayDays.setText(arrayList.get(position).getColumn1DaysSeprate().replace("-","") + " Day");
				delaydaysln.setVisibility(View.VISIBLE);
				deliveryIn.setVisibility(View.GONE);
			}
			else if(arrayList.get(position).getColumn1DaysSeprate().equalsIgnoreCase("99999"))
			{
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
					mainheader.setBackgroundResource(R.drawable.green_gradiant);
				} else {
					mainheader.setBackgroundResource(R.drawable.green_gradiant);
				}
				delaydaysln.setVisibility(View.GONE);
				deliveryIn.setVisibility(View.VISIBLE);
				remainingdeliveryDays.setText(arrayList.get(position).getNextDeliveryDt());
			}
			else
			{
				// Only positive counts are shown as remaining days. "1" or "2" turn the header
				// orange and "5" sets it white, while "0" leaves the header unchanged.
				if(Integer.parseInt(arrayList.get(position).getColumn1DaysSeprate())>0)
				{
					delaydaysln.setVisibility(View.GONE);
					deliveryIn.setVisibility(View.VISIBLE);
					remainingdeliveryDays.setText(arrayList.get(position).getColumn1DaysSeprate().replace("-","") + " Day");

					if((arrayList.get(position).getColumn1DaysSeprate().equals("0")) ||
							(arrayList.get(position).getColumn1DaysSeprate().equals("1")) ||
							(arrayList.get(position).getColumn1DaysSeprate().equals("2")) )
					{
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
							mainheader.setBackgroundResource(R.drawable.orange_gradiant);
						} else {
							mainheader.setBackgroundResource(R.drawable.orange_gradiant);
						}
					}
					else
					{
						mainheader.setBackgroundResource(R.color.white);
					}
				}
			}
			Double poqty = object.getPo_quantity();
			purqty.setText(decim.format(poqty));
			pendgqty.setText(decim.format(object.getPending_quantity()));

			// Opening details runs on a worker thread. In item-wise mode it first records this row
			// as the scroll-back position, then loads detail rows by item id for type 0 or by PO
			// id otherwise.
			mainheader.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					blinkpump.setVisibility(View.VISIBLE);
					Runnable r = new Runnable() {
						@Override
						public void run() {
							try {
								if (session.getRGSelection().equalsIgnoreCase("Itemwise")) {
									getBackPosition = position;
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							try {
								// The list is reset before the lookup, so if the lookup throws,
								// arrayList2 stays empty and the UI callback only hides the
								// indicator.
								arrayList2 = new ArrayList<GS_LagrReopt>();
								if (type1==0) {
									arrayList2 = data.poanditemwisedetail(object.getItmId(), "Itemwise", name);
								} else {
									arrayList2 = data.poanditemwisedetail(object.getPoid(), "", name);
								}
							} catch (Exception ex) {

							}

							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (arrayList2.size() > 0) {
										blinkpump.setVisibility(View.GONE);
										final Dialog dialog = new Dialog(PndingOrderActivity.this);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										dialog.setCancelable(false);
										dialog.setContentView(R.layout.pandingpopopup);
										// Widens the dialog to the full screen width;
										// requireNonNull makes a missing window fail here rather
										// than later.
										Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
										Button btn = dialog.findViewById(R.id.btn);
										lv = dialog.findViewById(R.id.disp3);

										String itemname = object.getItem_Name() + " (" + object.getAlias() + " )";
										String pono=object.getPo_No()+" - ON ("+object.getDate()+" ) - Due On ("+object.getDeliveryDate()+")";
										TextView title = dialog.findViewById(R.id.name);
										TextView itemnamename = dialog.findViewById(R.id.name1);
										TextView po=dialog.findViewById(R.id.itemname);
										TextView totalpoqty=dialog.findViewById(R.id.totalpo);
										TextView totalpendingqty=dialog.findViewById(R.id.pono);
										TextView totoalqty=dialog.findViewById(R.id.totoalqty);
										TextView codename=dialog.findViewById(R.id.codename);
										TextView totalNo=dialog.findViewById(R.id.totalNo);
									 TextView deliverydateno=dialog.findViewById(R.id.deliverycomitdate);

										// Totals are summed over all detail rows. For example,
										// rows with PO quantities 10 and 5.5 give "15.5". A value
										// that does not parse stops the summing and leaves the
										// totals unset.
										int size=arrayList2.size();
										totalNo.setText("Total No of Records : "+String.valueOf(size));
										double totalPOqty=0;
										double totalPendingqty=0;
										String po12="";
										try {
											for (int i=0; i<size; i++){
												totalPOqty = totalPOqty + Double.parseDouble(String.valueOf(arrayList2.get(i).getPoqty()));
												totalPendingqty = totalPendingqty + Double.parseDouble(String.valueOf(arrayList2.get(i).getPending_quantity()));
												po12=arrayList2.get(i).getPo_No();
												Log.d("tag1","totalPOqty >> "+totalPOqty);
												Log.d("tag1","totalPendingqty >> "+totalPendingqty);

											}
											// po12 ends as the last row's PO number. If it
											// contains "rc/" in any case, the total is labelled as
											// an RC quantity instead of a PO quantity.
											boolean isCaseInsensitive = po12.toLowerCase().contains("RC/".toLowerCase());
											if(isCaseInsensitive==true){
												totalpoqty.setText("Total RC quantity : "+decim.format(totalPOqty));
											}else{
												totalpoqty.setText("Total PO quantity : "+decim.format(totalPOqty));
											}
											 totoalqty.setText("Total Pending quantity : " + decim.format(totalPendingqty));

										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										// Item-wise details are titled with the item name and hide
										// the code column. PO details are titled "PO - ON (date) -
										// Due On (delivery date)" and hide the pending-total view.
										if (type1==0){
											codename.setVisibility(View.GONE);
											itemnamename.setText("Item Name");
											title.setText(itemname);
											po.setText("DATE");
											deliverydateno.setVisibility(View.VISIBLE);


										}
										else{
											totalpendingqty.setVisibility(View.GONE);
											itemnamename.setText("No");
											title.setText(pono);
											deliverydateno.setVisibility(View.GONE);

										}

										new DecimalFormat("#.##").setDecimalSeparatorAlwaysShown(false);
										// Detail rows get the same type as the main list, so
										// MyAdapterTask2 shows the matching columns.
										lv.setAdapter(new MyAdapterTask2(getApplicationContext(), arrayList2,type1));
										btn.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												dialog.cancel();
												// Reloads only after a save in the dialog, and in
												// the mode stored in the session, so an item-wise
												// list comes back filtered and scrolled to the
												// tapped row.
												if (getDetailsUpdated) {
													if (session.getRGSelection().equalsIgnoreCase("Itemwise")) {
														progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "Dataload Please Wait..");

														Thread t = new Thread(new Runnable() {
															@Override
															public void run() {
																if (!haveNetworkConnection()) {
																	runOnUiThread(new Runnable() { public void run() {
																	progressdialog.dismiss();
																	Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
																	}});
																}
																else
																{
																	session.setRGSelection("Itemwise");
																	arrayList = new ArrayList<GS_ShowTask>();
																	arrayList = dbnewtask.GetPendingpoanditem(name, "Itemwise", FilterString);
																	Flag = true;
																	runOnUiThread(new Runnable() {
																		@Override
																		public void run() {
																			progressdialog.dismiss();
																			if (Flag) {

																				if (arrayList.size() > 0) {
																					MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 0);
																					dispatchreportList.setAdapter(com);
																					Erorr.setVisibility(View.GONE);
																					dispatchreportList.setVisibility(View.VISIBLE);
																					dispatchreportList.post(new Runnable() {
																						@Override
																						public void run() {
																							if (getBackPosition != 0) {
																								dispatchreportList.smoothScrollToPosition(getBackPosition);
																								getBackPosition = 0;
																							}
																						}
																					});
																				} else {
																					Erorr.setVisibility(View.VISIBLE);
																					dispatchreportList.setVisibility(View.GONE);
																				}
																			}


																		}
																	});
																}

															}
														});
														t.start();
													}
													else {
														progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "Dataload Please Wait..");

														Thread t = new Thread(new Runnable() {
															@Override
															public void run() {
																if (!haveNetworkConnection()) {
																	runOnUiThread(new Runnable() { public void run() {
																	progressdialog.dismiss();
																	Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
																	}});
																}
																else
																{
																	session.setRGSelection("PO");
																	arrayList = new ArrayList<GS_ShowTask>();
																	arrayList = dbnewtask.GetPendingpoanditem(name, "PO", "");
																	Flag = true;
																	runOnUiThread(new Runnable() {
																		@Override
																		public void run() {
																			progressdialog.dismiss();
																			if (Flag) {

																				if (arrayList.size() > 0) {
																					MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 1);
																					dispatchreportList.setAdapter(com);
																					Erorr.setVisibility(View.GONE);
																					dispatchreportList.setVisibility(View.VISIBLE);

																				} else {
																					Erorr.setVisibility(View.VISIBLE);
																					dispatchreportList.setVisibility(View.GONE);
																				}

																			}
																		}
																	});
																}


															}
														});
														t.start();
													}
													// Cleared as soon as the reload thread starts, so
													// reopening and closing a dialog without saving does
													// not reload again.
													getDetailsUpdated = false;
												}
											}

										});

										dialog.show();
									} else {
										blinkpump.setVisibility(View.GONE);
									}
								}
							});
						}
					};
					Thread t = new Thread(r);
					t.start();
				}
			});
			return myView;
		}
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.sidemanupopup)
		{
			PopupMenu menufile = new PopupMenu(PndingOrderActivity.this, sidemanupopup);
			menufile.getMenuInflater().inflate(R.menu.popupmanufile, menufile.getMenu());
			menufile.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
				@SuppressLint("NewApi")
				@TargetApi(Build.VERSION_CODES.ECLAIR)
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// The network is checked before any menu action, logout included.
					if (!haveNetworkConnection()) {
						alert.showAlertDialog(PndingOrderActivity.this, "No network connection", "Mobile data is disabled.connect to Wi-Fi network instead," +
								"or enable mobile data and try again", false);
					} else {
						if (item.getTitle().equals("Password Change")) {
							// Only vendor logins may change the password; team logins get a toast.
							if (radio.equalsIgnoreCase("Vendor Login")) {
								PassWordChage();
							} else {
								Toast.makeText(getApplicationContext(), "You Do not have rights for Change Pasword", Toast.LENGTH_LONG).show();
							}

						}
						if (item.getTitle().equals("Logout")) {
							calllogout();
						}
						if (item.getTitle().equals("Notification")) {
							// Notifications open only for vendor logins; the worker thread just
							// posts the dialog close and the navigation back to the UI thread.
							if (radio.equalsIgnoreCase("Vendor Login")) {
								progressdialog = ProgressDialog.show(PndingOrderActivity.this, "NOTIFICATION", "Please Wait..");
								Thread thread = new Thread(new Runnable() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												progressdialog.dismiss();
												Intent n = new Intent(PndingOrderActivity.this, PendingPoNotification.class);
												startActivity(n);
											}
										});
									}
								});
								thread.start();
							} else {
								Toast.makeText(getApplicationContext(), "Notification Not available for Team ", Toast.LENGTH_LONG).show();
							}
						}
						if (item.getTitle().equals("Setting")) {
							progressdialog = ProgressDialog.show(PndingOrderActivity.this, "Privercy", "Please Wait..");
							Thread logoutthread = new Thread(new Runnable() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressdialog.dismiss();
											Intent n1 = new Intent(PndingOrderActivity.this, Privercy.class);
											n1.putExtra("pwd", pwd);
											n1.putExtra("name", name);
											n1.putExtra("uid", uid);
											startActivity(n1);
										}
									});


								}
							});
							logoutthread.start();
						}
					}
					return true;
				}
			});
			menufile.show();


		}
	}

	/**
	 * Shows the password dialog and checks, in order: the old password is non-empty, the old
	 * password equals pwd exactly including case, the new password is non-empty, and the new
	 * password equals the confirmation. Only then is Passwordchange called on a worker thread.
	 */
	private void PassWordChage() {
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.passwordchange);
		ImageView close=dialog.findViewById(R.id.close);
		final EditText oldpass=dialog.findViewById(R.id.oldpass);
		final EditText newpass=dialog.findViewById(R.id.newpass);
		final EditText conf=dialog.findViewById(R.id.confpass);
		Button passchange=dialog.findViewById(R.id.passchange);
		passchange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				old=oldpass.getText().toString();
				passnew=newpass.getText().toString();
				String conf1=conf.getText().toString();
				// equalsIgnoreCase(null) is always false, so only the empty string is caught here.
				if(old.equalsIgnoreCase("") || old.equalsIgnoreCase(null))
				{
					oldpass.setHintTextColor(Color.RED);
				}
				else if(old.equals(pwd))
				{
					oldpass.setTextColor(Color.BLACK);
					if(passnew.equalsIgnoreCase("") || passnew.equalsIgnoreCase(null))
					{
						newpass.setHintTextColor(Color.RED);
					}
					else if(passnew.equals(conf1))
					{
						conf.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.BLACK);
						progressdialog = ProgressDialog.show(PndingOrderActivity.this, "Dataload", "Please Wait..");
						Thread thread=new Thread(new Runnable() {
							@Override
							public void run() {
								if (!haveNetworkConnection()) {
									Flag=false;
									runOnUiThread(new Runnable() { public void run() {
									Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
									}});
								}
								else {
									if(dbnewtask.Passwordchange(old, passnew, name)) {
										Flag=true;
									}
									else
									{
										Flag=false;
									}
								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										progressdialog.dismiss();
										if (Flag) {
											Toast.makeText(getApplicationContext(), "Password Change Succesfully", Toast.LENGTH_LONG).show();
											// After a confirmed change pwd is updated, so a second
											// change in the same session is checked against the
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
						});
						thread.start();
					}
					else
					{
						conf.setTextColor(Color.RED);
						newpass.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.RED);
					}
				}
				else
				{
					oldpass.setTextColor(Color.RED);
				}
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	/**
	 * Reports the logout through dbhome.UserLogout when a connection exists and toasts for either
	 * of the two accepted replies. An exception is caught and only toasted. Whatever the outcome,
	 * a worker then clears the local session and finishes the activity.
	 */
	protected void calllogout() {
		progressdialog = ProgressDialog.show(PndingOrderActivity.this, "", "LOGOUT Please Wait..");
		progressdialog.setIcon(R.drawable.logout);
		
		try
		{
			if (!haveNetworkConnection())
			{
				Net_status=false;
			}
			else
			{
				suc=dbhome.UserLogout(name,uid);
				if(suc.equalsIgnoreCase("Logout Successfully..!!"))
				{
					Flag=true;
				}
				else if(suc.equalsIgnoreCase("true with mobile"))
				{
					Flag=true;
				}
				else
				{
					Flag=false;
				}
				if(!Net_status)
				{

				}
				else
				{
					if(Flag)
					{
						Toast.makeText(getApplicationContext(),"Logout Successfully..!!", Toast.LENGTH_LONG).show();
					}
					else
					{
					}
				}
				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Flag=false;
			Toast.makeText(getApplicationContext(), "Problem in your data-connection", Toast.LENGTH_LONG).show();
		}
		Thread logoutthread = new Thread(new Runnable() {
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
		});
		logoutthread.start();

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.pnding_order, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; other items go to the superclass.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// Checks for new pending POs every five seconds and posts a notification.
	public void reloaddata()
	{
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				final Runnable r=new Runnable() {

					public void run()
					{
						Thread refresh=new Thread(new Runnable() {
							@Override
							public void run()
							{
								try
								{
									HashMap<String, String> user = new SP_SessionManager(getApplicationContext()).getUserDetails();
									notificationforname = user.get("UserName");
									pwd=user.get("User_PWD");
									radio=user.get("radio");
									otpnumber=user.get("otp");
									if(notificationforname!=null && !"".equals(notificationforname) && radio.equalsIgnoreCase("Vendor Login") && otpnumber!=null && !"".equals(otpnumber)) {
										List<GS_LagrReopt> Pencount;
										Pencount=new ArrayList<GS_LagrReopt>();


										Pencount=dbnewtask.getpendingponotification(notificationforname);
										String pono="";
										int poqty=0;
										// Only the last row returned is kept, so its count and PO
										// text become the notification message.
										for(GS_LagrReopt pp:Pencount)
										{
											poqty=pp.getCount();
											pono="Count is " + poqty + " And PoNO is " + pp.getCountpono();
										}
										
										if(poqty>0)
										{
											long when = System.currentTimeMillis();
											NotificationManager notificationManager = (NotificationManager) getApplicationContext()
													.getSystemService(Context.NOTIFICATION_SERVICE);
											Notification notification = new Notification(R.drawable.splogo,"Vendor Portal", when);


											Intent notificationIntent = new Intent(getApplicationContext(),PendingPoNotification.class);
											notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											PendingIntent pendingIntent = PendingIntent.getActivity(
													getApplicationContext(),
													0,
													notificationIntent,
													PendingIntent.FLAG_CANCEL_CURRENT);

											try {
												Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
												NotificationCompat.Builder mBuilder =
														new NotificationCompat.Builder(getApplicationContext())
																.setContentTitle("Vendor Portal")
																.setContentText(pono + " New Po Generate")
																.setSound(alarmSound)
																.setAutoCancel(true)
																.setColorized(true)
																.setDefaults(Notification.DEFAULT_ALL)
																.setContentIntent(pendingIntent);
												// Each alert uses a random id from generateRandom,
												// so a new alert does not replace an earlier one
												// still on screen.
												if (notifManager != null) {
													notifManager.notify(generateRandom(), mBuilder.build());
												}

												notification.flags |= Notification.FLAG_AUTO_CANCEL;
											} catch (Exception e) {
												e.getMessage();
											}

											notificationManager.notify(0, notification);
										}


									}

								}
								catch (Exception e)
								{

								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {


									}
								});



							}
						});
						refresh.start();
					}
				};
				r.run();
				reloaddata();
			}
		},5000);

	}
	@Override
	public void onBackPressed() {
		// Back asks for confirmation. OK finishes this activity and sends the user to the home
		// screen through AppExit; Cancel just closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("Exit")
				.setMessage("Are You Sure You Want to Close This APP ")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();

						AppExit();


					}
				})
				.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.show();
	}
	/**
	 * Launches the launcher's home activity in a new task, so leaving here returns to the home
	 * screen rather than to an earlier activity.
	 */
	public void AppExit() {
		this.finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}public void hideSoftKeyboard() {
		// Nothing is done when no view has focus, since there is then no window token to pass.
		if(getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}
	public void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		view.requestFocus();
		imm.showSoftInput(view, 0);
	}
	@Override
	public void onRefresh() {

		fetchMovies();
		((SwipeRefreshLayout) findViewById(R.id.swipeToRefresh)).setRefreshing(false);

	}

	/**
	 * Refreshes in the mode held by selectoption: 0 reloads item-wise with the current filter, and
	 * any other value loads with the "RO" mode and an empty filter. The progressdialog field is
	 * dismissed when the result arrives.
	 */
	private void fetchMovies() {

		if(selectoption==0)
		{
			Thread	t=new Thread(new Runnable() {
				@Override
				public void run() {
					if (!haveNetworkConnection()) {
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
						}});
					} else {

						arrayList = new ArrayList<GS_ShowTask>();
						arrayList = dbnewtask.GetPendingpoanditem(name, "Itemwise", FilterString);
						Flag = true;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressdialog.dismiss();
								if (Flag) {

									if (arrayList.size() > 0) {
										MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 0);
										dispatchreportList.setAdapter(com);
										Erorr.setVisibility(View.GONE);
										dispatchreportList.setVisibility(View.VISIBLE);
										dispatchreportList.post(new Runnable() {
											@Override
											public void run() {
												if (getBackPosition != 0) {
													dispatchreportList.smoothScrollToPosition(getBackPosition);
													getBackPosition = 0;
												}
											}
										});
									} else {
										Erorr.setVisibility(View.VISIBLE);
										dispatchreportList.setVisibility(View.GONE);
									}
								}

							}
						});
					}



				}
			});t.start();
		}
		else
		{
			Thread	t=new Thread(new Runnable() {
				@Override
				public void run() {
					if (!haveNetworkConnection()) {
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
						}});
					} else {
						arrayList = new ArrayList<GS_ShowTask>();
						arrayList = dbnewtask.GetPendingpoanditem(name, "RO", "");
						Flag = true;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressdialog.dismiss();

								if (Flag) {


									if (arrayList.size() > 0) {
										MyAdapterTask com = new MyAdapterTask(getApplicationContext(), arrayList, 1);
										dispatchreportList.setAdapter(com);
										Erorr.setVisibility(View.GONE);
										dispatchreportList.setVisibility(View.VISIBLE);
										dispatchreportList.post(new Runnable() {
											@Override
											public void run() {
												if (getBackPosition != 0) {
													dispatchreportList.smoothScrollToPosition(getBackPosition);
													getBackPosition = 0;
												}
											}
										});

									} else {
										Erorr.setVisibility(View.VISIBLE);
										dispatchreportList.setVisibility(View.GONE);
									}

								}

							}
						});
					}
				}
			});t.start();
		}


	}
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		ArrayList<GestureStroke> stroke = gesture.getStrokes();
		float x1=0,y1 = 0,y2,x2;
		GestureStroke strk = stroke.get(0);
		float[] points = strk.points;
		x1 = points[0];
		y1 = points[1];
		x2=points[points.length-2];
		y2=points[points.length-1];
		if(x1<x2) {
			// left to right swipe
			item.setChecked(true);
			po.setChecked(false);
			radiogroup.performClick();
		}
		else if(x1>x2) {
			// right to left swipe
			po.setChecked(true);
			item.setChecked(false);
			radiogroup.performClick();
		}
	}
	/**
	 * nextInt(8999) gives 0 to 8998, so ids range from 1000 to 9998. Two alerts can still draw the
	 * same id.
	 */
	public int generateRandom() {
		Random random = new Random();
		int RandomNumber=1000+random.nextInt(8999);
		Log.d("tag", "generateRandom: RandomNumber --> " + RandomNumber);
		return RandomNumber;
	}
	@Override
	protected void onResume() {
		super.onResume();
		try
		{
			if(haveNetworkConnection())
			{
				String HighestAppVersion="";
				try
				{
					HighestAppVersion=dbhome.GetAppversion();
					PackageInfo pInfo = null;
					try {
						pInfo = PndingOrderActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					if(!HighestAppVersion.equalsIgnoreCase(pInfo.versionName))
					{
						new AlertDialog.Builder(PndingOrderActivity.this).setView(R.layout.new_app_version_dialog)
								.setCancelable(false)
								.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										String appPackageName = getPackageName();
										String url = "https://play.google.com/store/apps/details?id=" + appPackageName;
										Intent i = new Intent(Intent.ACTION_VIEW);
										i.setData(Uri.parse(url));
										startActivity(i);
										dialog.cancel();

										PndingOrderActivity.this.finish();
									}
								}).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(PndingOrderActivity.this, "No internet connection.", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			e.getMessage();
			e.printStackTrace();
		}
	}

	private void setDiliveryDateToPonumber(String poNumber, String lineId, String deliveryDate) {}
}
