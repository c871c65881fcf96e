/*
 * Shows the privacy policy with agree and disagree buttons and a checkbox, using the login values
 * read from the session in onCreate. Agreeing with the box ticked writes a new login session,
 * shaped by the radio value, and moves on to MobileNumber_Activity. Disagreeing, or confirming
 * exit after a back press, clears the session through calllogout. Each button makes the other one
 * unclickable when pressed.
 */
package i.sona.supplier;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.HashMap;

public class Privercy_Policy extends Activity {
	/**
	 * Source of the session values read once in onCreate and rewritten when the user agrees.
	 */
	SP_SessionManager session;
	String name,pwd,pwd1,user1,password,radio,sassionusername,T_sassionusername,T_password,otpnumber,flag,loginid,mobilenumber;
	CheckBox cb;
	Button b1,b2;
	String uid;
	ProgressDialog progressDialog;

	DBH_MainHomePage dbhome = new DBH_MainHomePage();
	Dialog_NoNetwork alert = new Dialog_NoNetwork();
	boolean CheckLogin;
	GS_MainConnection home = new GS_MainConnection();
	String URL = home.getUrl();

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_privercy__policy);



		session =new SP_SessionManager(getApplicationContext());
		HashMap<String, String> user = session.getUserDetails();
		name = user.get("UserName");
		pwd= user.get("User_PWD");
		radio= user.get("radio");
		otpnumber= user.get("otp");
		T_sassionusername=user.get("username");
		T_password= user.get("userpassword");
		uid= user.get("uid");
		flag=user.get("flag");
		mobilenumber=user.get("mobile");


		b1=findViewById(R.id.agree);
		b2=findViewById(R.id.disagree);
		cb=findViewById(R.id.checkbox);

		// Pressing disagree makes agree unclickable for good, then posts calllogout to the UI
		// thread behind a short progress dialog.
		b2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				b1.setClickable(false);
				progressDialog  =ProgressDialog.show(Privercy_Policy.this, "", "Please Wait..");
				Thread thread =new Thread(new Runnable() {

					@Override
					public void run() {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								calllogout();

							}
						});
					}
				});thread.start();

			}
		});

		// Agree first makes disagree unclickable; disagree is made clickable again only when the
		// checkbox is unticked.
		b1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				b2.setClickable(false);
				if(cb.isChecked())
				{
					progressDialog  =ProgressDialog.show(Privercy_Policy.this, "", "Please Wait..");
					Thread thread =new Thread(new Runnable() {

						@Override
						public void run() {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progressDialog.dismiss();
									// A radio value of "Vendor Login", compared without case,
									// decides which credentials go into the new session and the
									// intent extras.
									if(radio.equalsIgnoreCase("Vendor Login")){
										// Vendor sessions keep name and pwd, pass null in the
										// slots where the other branch passes T_sassionusername
										// and T_password, and use "0" as the eighth argument.
										session.createLoginSession(name, pwd, "true",URL, radio,null, null,"0", uid, null, null,"yes" );
										Intent inte=new Intent(Privercy_Policy.this,MobileNumber_Activity.class);
										inte.putExtra("pwd", pwd);
										inte.putExtra("name", name);
										inte.putExtra("uid", uid);
										startActivity(inte);
										// Finishing removes the policy screen, so back from
										// MobileNumber_Activity does not return here.
										finish();
									}
									else{
										// Other login types pass null for name and pwd, store
										// T_sassionusername and T_password instead, and use "1" as
										// the eighth argument; both branches pass "true" third and
										// "yes" last.
										session.createLoginSession(null, null, "true",URL, radio, T_sassionusername, T_password,"1", uid, null, null,"yes" );
										Intent inte=new Intent(Privercy_Policy.this,MobileNumber_Activity.class);
										inte.putExtra("pwd", T_password);
										inte.putExtra("name", T_sassionusername);
										inte.putExtra("uid", uid);
										startActivity(inte);
										finish();
									}
								}
							});	
						}
					});	
					thread.start();
				}
				else
				{	b2.setClickable(true);
				Toast.makeText(getApplicationContext(), "Please select Policy agreement", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Clears the session on a worker thread and dismisses the progress dialog on the UI thread; it
	 * sends no server logout and does not finish this activity.
	 */
	protected void calllogout() {
		progressDialog  =ProgressDialog.show(Privercy_Policy.this, "", "Please Wait..");
		progressDialog.setIcon(R.drawable.logout);
		Thread thread =new Thread(new Runnable() {

			@Override
			public void run() {
				session.logoutUser();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});

			}
		});thread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_privercy__policy, menu);
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Back asks for confirmation: Yes clears the session through calllogout, No only closes the
	 * dialog. setCancelable(false) keeps the dialog from closing on back or an outside touch.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage(
				"Do you really want to exit? If You Exit once You Will Lost till Process")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						calllogout();

					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Finishes this activity and then starts the home screen as a new task, which moves the app to
	 * the background.
	 */
	public void AppExit() {
		finish();
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);


	}

}
