/*
 * Reads the saved login session and sends the user to the screen that matches it, then closes
 * itself. The session values are copied into fields in onCreate. A worker thread posts straight
 * back to the UI thread, and there the login type, OTP, mobile number and policy values choose the
 * next screen. The choices are Login_Activity, MobileNumber_Activity, PndingOrderActivity or
 * Team_Home. Each path dismisses the progress dialog, starts one activity and calls finish().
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
import android.view.Menu;
import android.view.Window;

import java.util.HashMap;

@SuppressLint("NewApi")
public class Start_Activity extends Activity {
	
	/**
	 * Each value is copied once from the SP_SessionManager map in onCreate, and the routing code
	 * only reads them.
	 */
	String name,pwd,T_username,radio,T_password,flag,otp,uid,mobile,userpolicy;
	ProgressDialog progressDialog;
	SP_SessionManager session;
	
	PndingOrderActivity pn=new PndingOrderActivity();
	
	/**
	 * Walks every NetworkInfo and returns true when any entry whose type name is WIFI or MOBILE
	 * (ignoring case) is connected. Other network types never count.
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
	@TargetApi(9)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start_);
		
		session = new SP_SessionManager(getApplicationContext());
		HashMap<String, String> user = session.getUserDetails();
		name = user.get("UserName");
		pwd = user.get("User_PWD");
		radio = user.get("radio");
		T_username=user.get("username");
		T_password=user.get("userpassword");
		flag=user.get("flag");
		uid=user.get("uid");
		mobile=user.get("mobile");
		otp=user.get("otp");
		userpolicy=user.get("policy");
		
		// permitAll turns off StrictMode thread checks for the thread that calls this, which here
		// is the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		try {
			// The dialog is shown before the thread starts. The worker does nothing but post to
			// runOnUiThread, so all the routing below runs on the main thread, and the dialog is
			// dismissed before any check.
			progressDialog = ProgressDialog.show(Start_Activity.this, "", "Please Wait..");
			new Thread(new Runnable() {
				@Override
				public void run() {
					Start_Activity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							progressDialog.dismiss();
							// A null or empty login type means no saved login, so the user goes
							// back to the login screen.
							if(radio==null || "".equals(radio))
							{
							    // user is not logged in redirect him to Login Activity
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent i = new Intent(Start_Activity.this, Login_Activity.class);
								// Staring Login Activity
								startActivity(i);
								finish();				
							}
							else if(otp==null || "".equals(otp)){
								
								if(mobile!=null && !"".equals(mobile))
								{
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent in=new Intent(Start_Activity.this,MobileNumber_Activity.class);
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// setFlags replaces the flags added just before it, so
								// FLAG_ACTIVITY_NEW_TASK is the only flag left on the intent when
								// it starts.
								in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								in.putExtra("name", T_username);
								in.putExtra("pwd", T_password);
								in.putExtra("uid", uid);
								startActivity(in);
								finish();
								}
								else if(userpolicy!=null && !"".equals(userpolicy))
								{
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent in=new Intent(Start_Activity.this,MobileNumber_Activity.class);
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								in.putExtra("name", T_username);
								in.putExtra("pwd", T_password);
								in.putExtra("uid", uid);
								startActivity(in);
								finish();
								}
								else{
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Intent i = new Intent(Start_Activity.this, Login_Activity.class);
								// Staring Login Activity
								startActivity(i);
								finish();
								}
							}
							else {
								// With an OTP present, the login type picks the home screen. The
								// match ignores case, so "vendor login" takes this branch as well.
								if(radio.equalsIgnoreCase("Vendor Login"))
								{
									// "".equals(name) returns false for null, so this check never
									// throws whichever way the two tests are ordered.
									if("".equals(name) || name==null)
									{
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										Intent i = new Intent(Start_Activity.this, Login_Activity.class);
										// Staring Login Activity
										startActivity(i);
										finish();
										
									}else{
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										// Vendor logins open the pending-order screen with the
										// vendor name, password and login type as extras.
										Intent in=new Intent(Start_Activity.this,PndingOrderActivity.class);
										in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										in.putExtra("name", name);
										in.putExtra("pwd", pwd);
										in.putExtra("radio", radio);
										startActivity(in);
										finish();
									}
								}
								else if(radio.equalsIgnoreCase("Team Login"))
								{
									if("".equals(T_username) ||T_username==null)
									{
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										Intent i = new Intent(Start_Activity.this, Login_Activity.class);
										// Staring Login Activity
										startActivity(i);
										finish();
									}else{
										if (progressDialog.isShowing()) {
											progressDialog.dismiss();
										}
										// Team logins open Team_Home with the team username and
										// password under the same "name" and "pwd" keys that
										// vendors use.
										Intent in=new Intent(Start_Activity.this,Team_Home.class);
										in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										in.putExtra("name", T_username);
										in.putExtra("pwd", T_password);
										in.putExtra("radio", radio);
										startActivity(in);
										finish();
									}
								}
								else{
									// Any other login type falls back to the login screen.
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
									Intent i = new Intent(Start_Activity.this, Login_Activity.class);
									// Staring Login Activity
									startActivity(i);
									finish();
								}
							}
						}
					});
				}
			}).start();
		} catch (Exception e) {
			// Only catches failures from showing the dialog or starting the thread. Exceptions
			// inside the Runnables happen later on other threads and never reach this block.
			Intent in=new Intent(Start_Activity.this,Login_Activity.class);
			startActivity(in);
			finish();
		}	    
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_start_, menu);
		return true;
	}

}
