/*
 * Home screen for a team login: it lists the vendors linked to the team user and lets the user
 * sign in as one of them. onCreate reads the session and starts a logout when no team username is
 * saved. Otherwise it takes the team name and user id from the local history table, loads the
 * vendor list on a worker thread and binds it to the ListView through MyAdapterTask. Tapping a
 * vendor row rewrites the session with that vendor's credentials and opens PndingOrderActivity.
 * The menu button calls calllogout, which ends the session on the server and on the device.
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@TargetApi(11)
public class Team_Home extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	TextView username;
	/**
	 * sassionusername and T_sassionusername are both read from the same "username" session key,
	 * and password and T_password both come from "userpassword".
	 */
	String name, pwd, suc, username1, user1, directname,sassionusername,directpassword,password,otpnumber,userid,T_sassionusername,T_password;
	ListView lv;
	ProgressDialog progressdialog;
	Dialog_NoNetwork alert = new Dialog_NoNetwork();
	boolean Net_status = true;
	DBH_MainHomePage dbhome = new DBH_MainHomePage();
	SP_SessionManager session;
	ImageButton iv_menupopup;

	List<GS_LagrReopt> Userhistry = new ArrayList<GS_LagrReopt>();

	GS_MainConnection home = new GS_MainConnection();
	/**
	 * The service URL is read from GS_MainConnection when the activity is built, and it is stored
	 * in the session when a vendor row is tapped.
	 */
	public final String URL = home.getUrl();
	private static final String SOAP_ACTION_confirm = "http://tempuri.org/ConfirmCurrentUser";
	List<GS_ShowTask> arrayList;
	private static final String NAMESPACE = "http://tempuri.org/";
	String flag, old, passnew,uid,mobilenumber;
	TextView Erorr;
	DBH_Newtask dbnewtask = new DBH_Newtask(this);

	/**
	 * Returns true when any WIFI or MOBILE network reports connected. Other network types are
	 * ignored.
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

	@TargetApi(14)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_team__home);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		session = new SP_SessionManager(getApplicationContext());
		HashMap<String, String> user = session.getUserDetails();
		name = user.get("UserName");
		pwd = user.get("User_PWD");
		sassionusername=user.get("username");
		password=user.get("userpassword");
		otpnumber=user.get("otp");
		flag=user.get("flag");
		uid=user.get("uid");
		mobilenumber=user.get("mobile");
		T_sassionusername=user.get("username");
		T_password=user.get("userpassword");
		
		// With no team username, logout starts and the screen loads nothing.
		if(T_sassionusername!=null && !"".equals(T_sassionusername))
		{
			if(otpnumber!=null)
			{
				
			}
		}
		else
		{
			// Returning here keeps onCreate from reading intent extras or views once logout has
			// begun.
			calllogout();
			return;
		}
		
		// This extra only decides whether the history lookup below runs. If it is missing or
		// empty, userid stays null when the vendor list is queried.
		directname=getIntent().getExtras().getString("name");
		
		lv = findViewById(R.id.disp);
		iv_menupopup = findViewById(R.id.iv_menupopup);
		Erorr=findViewById(R.id.error);
		Erorr.setVisibility(View.GONE);
		username = findViewById(R.id.username);
		
		if(directname!=null && !"".equals(directname)){
		Userhistry=dbnewtask.userhistry(T_sassionusername);
		
			// The loop keeps the last history entry. An empty list leaves username1 and userid
			// null, so the header reads "Welcome To :null Team".
			for (GS_LagrReopt Tl : Userhistry) {
				username1 = Tl.getUsername();
				userid=Tl.getUserid();
			}
			username.setText("Welcome To :" + username1+" Team");
			username.setTextSize(13);
		}
		// Network is checked before the dialog is shown. When there is none, only a toast appears
		// and the list stays empty.
		if(haveNetworkConnection())
		{	
			progressdialog = ProgressDialog.show(Team_Home.this, "Dataload","Please Wait..");
			Thread get = new Thread(new Runnable() {

			public void run() {
				// Network is checked again inside the thread because connectivity can change
				// between starting the thread and running it.
				if (haveNetworkConnection()) {
//////////////Get who are the user's vender list/////////////////////
					arrayList=new ArrayList<GS_ShowTask>();
					arrayList=dbnewtask.Vendername(userid);
					// Flag is set before posting to the UI thread so the runnable below binds the
					// list. Flag is the same field that calllogout writes.
					Flag=true;

					Team_Home.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
                             progressdialog.dismiss();
                            //////////////// Bind Data Into Field////////////////////////////////////////////////
                            if(Flag){
						// An empty vendor list shows the error view instead of an adapter.
						if (arrayList.size()>0)
						{
							MyAdapterTask adapter = new MyAdapterTask(getApplicationContext(),
									arrayList);
							lv.setAdapter(adapter);
							Erorr.setVisibility(View.GONE);
						}
						else {
							
							Erorr.setVisibility(View.VISIBLE);
							
						}
                            }
						}
					});
				} else {
					Team_Home.this.runOnUiThread(new Runnable() {
						public void run() {
							progressdialog.dismiss();
							Toast.makeText(getApplicationContext(),
									"No Network Connection", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		});
	    get.start();
	}
	else
	{
		Toast.makeText(Team_Home.this, "No internet connection.", Toast.LENGTH_LONG).show();
	}
	
	iv_menupopup.setOnClickListener(this);
}

	/**
	 * Starts two threads back to back: t1 logs out on the server, and t clears the local session
	 * and closes the screen. Neither waits for the other.
	 */
	protected void calllogout() {

		progressdialog = ProgressDialog.show(Team_Home.this, "",
				"LOGOUT Please Wait..");
		progressdialog.setIcon(R.drawable.logout);

		// Server-side logout
		Thread t1 = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// With no network, Net_status becomes false, no server call is made and no
					// success toast is shown.
					if (!haveNetworkConnection()) {
						Net_status = false;
					} else {
					suc = dbhome.UserLogout(name, uid);
					// Either of two reply strings counts as a successful logout (the match ignores
					// case). Any other reply sets Flag to false without a message.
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

					if(Net_status==true && Flag==true)
					{
						Team_Home.this.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), "Logout Successfully..!!",
										Toast.LENGTH_LONG).show();
							}
						});
					}
				}

				} catch (Exception e) {
					// Any exception lands here, including the NullPointerException thrown when
					// UserLogout returns null. It shows a data-connection toast.
					e.printStackTrace();
					Flag=false;
					Team_Home.this.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(),
									"Problem in your data-connection",
									Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		});
		t1.start();

		// The local logout runs whatever the server replies. The session is cleared and the
		// activity finished before the dialog is dismissed on the UI thread.
		Thread t = new Thread(new Runnable() {
			public void run() {
				session.logoutUser();
				Team_Home.this.finish();
				Team_Home.this.runOnUiThread(new Runnable() {
					public void run() {
						progressdialog.dismiss();
					}
				});
			}
		});
		t.start();

	}

	@Override
	public void onBackPressed() {
		// AppExit already calls finish() and opens the home screen, so the user leaves the app
		// instead of returning to an earlier screen.
		AppExit();
		finish();

	}

	public void AppExit() {
		finish();
		// A MAIN intent with CATEGORY_HOME brings up the device home screen.
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}

	public void hideSoftKeyboard() {
		// Hides the keyboard only when a view has focus, since its window token is needed.
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
	}

	public void showSoftKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		view.requestFocus();
		inputManager.showSoftInput(view, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_team__home, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// The menu button is the only view registered with this listener, and it triggers logout.
		switch (v.getId()) {

		case R.id.iv_menupopup:
			calllogout();
			break;
			
		}

	}

	/**
	 * Shared between the vendor-loading thread and the logout thread, and read inside runnables
	 * posted to the UI thread.
	 */
	boolean Flag = false;
	@SuppressLint("ViewHolder")
	public class MyAdapterTask extends BaseAdapter {
		Context context;
		List<GS_ShowTask> arrayList;

		public MyAdapterTask(Context context, List<GS_ShowTask> arrayList) {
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
			// The position doubles as the row id, so ids are not stable if the list changes.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final GS_ShowTask Task = arrayList.get(position);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is never reused.
			convertView = inflater.inflate(R.layout.listviewforvenderlist,
					parent, false);

			LinearLayout layout1 = (LinearLayout) convertView
					.findViewById(R.id.tagchange);

			TextView vendername = (TextView) convertView
					.findViewById(R.id.vendername);

			vendername.setText(Task.getVendername());
			
			layout1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// Stores the vendor's username and password as the active login with type
					// "Team Login", keeping the team credentials, uid, mobile number and OTP
					// alongside them.
					session.createLoginSession(Task.getUserName(),
							Task.getPwd(), "true", URL, "Team Login",sassionusername,password,"1",uid,mobilenumber,otpnumber,"yes");
					
					// The pending-order screen opens without finishing this activity, so pressing
					// back there returns to the vendor list.
					Intent in=new Intent(Team_Home.this,PndingOrderActivity.class);
					in.putExtra("pwd", Task.getPwd());
					in.putExtra("name", Task.getUserName());
					in.putExtra("uid", uid);
					startActivity(in);
				}
			});
			
			return convertView;
		}
	}

}
