/*
 * Sign-in screen that checks the username and password fields, then sends them to
 * dbhome.UserValidate on a worker thread together with the chosen login type, the device id and a
 * Firebase token. On success it opens either PndingOrderActivity or Team_Home. The click handler
 * first runs validate and haveNetworkConnection on the UI thread, shows a progress dialog, and
 * posts the outcome back with runOnUiThread, which dismisses the dialog. Results pass between the
 * threads through the fields suc, Flag and Net_status. After a successful login it fills the
 * session from the last login-history record and saves LoginType in preferences.
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import i.sona.supplier.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Login_Activity extends Activity {

	/**
	 * Flag, suc and Net_status are written by the login worker thread and read in the
	 * runOnUiThread block that the worker posts afterwards.
	 */
	boolean Flag=false;
	RadioGroup rg;
	RadioButton r1,r2;
	EditText et_username, et_password;
	Button btnlogin,btn;
	private TextView tv_site,tv_error;
	Context context = this;
	DBH_MainHomePage dbhome = new DBH_MainHomePage();
	ProgressDialog progressDialog;
	String suc;
	String radio;
	String user1;

	Dialog_NoNetwork alert = new Dialog_NoNetwork();
	boolean Net_status = true;
	List<GS_ShowTask> loginhistry = new ArrayList<GS_ShowTask>();
	GS_MainConnection home=new GS_MainConnection();
	
	/**
	 * Read once when the activity is constructed, then stored in each new session.
	 */
	String URL = home.getUrl();
	String T_sassionusername, T_password;
	SP_SessionManager session;
	/**
	 * uid is filled only at the end of onCreate when READ_PHONE_STATE is granted; otherwise it
	 * stays null, and UserValidate receives null.
	 */
	String flag,lgrusername,lgrpassword,uid,uid_sharedpref;
    String mobilenumber,pwd,otp,loginid,policyagreement,sassionusername,password,name,pwd1;
    private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;
	String otpnumber;
	PendingIntent pendingIntent;
	private PreferenceHelper sharedpreference;
	private String pendingcount;
	private DatabaseHelper databaseHelper;


	/**
	 * Returns true if any network reported by getAllNetworkInfo has the type name WIFI or MOBILE
	 * and is connected; other types, such as ethernet, do not count.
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

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_);
		context=this;
		
		// Permits every operation on the main thread, so calls made inside runOnUiThread blocks,
		// such as dbhome.getloginhistory, raise no StrictMode penalty.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		session = new SP_SessionManager(getApplicationContext());
	
		sharedpreference = new PreferenceHelper(Login_Activity.this, "VidyaMandirSP");
		sharedpreference.initPref();
		if (databaseHelper == null) {
			databaseHelper = new DatabaseHelper(context);
		}

			// get user data from session
			HashMap<String, String> user = session.getUserDetails();
			// Keys absent from the session map leave these fields null.
			name = user.get("UserName");
			pwd = user.get("User_PWD");
			radio = user.get("radio");
			otpnumber = user.get("otp");
		
			T_sassionusername = user.get("username");
			T_password = user.get("userpassword");
			flag = user.get("flag");
			mobilenumber = user.get("mobile");
			otp = user.get("otp");
			policyagreement = user.get("policy");
			lgrusername = user.get("username");
			lgrpassword = user.get("userpassword");
			uid_sharedpref=user.get("uid");
		
		
		// edittext
		et_username = findViewById(R.id.etusername_login);
		et_password = findViewById(R.id.etpwd_login);
		// button
		btnlogin = findViewById(R.id.btnlogin);
		tv_site = findViewById(R.id.tvDeltasite);
		tv_error = findViewById(R.id.error);
		btn = findViewById(R.id.btn);
		r1 = findViewById(R.id.vender);
		r2 = findViewById(R.id.team);
		rg = findViewById(R.id.radioGroup1);


		tv_site.setText(Html.fromHtml("<html><body><u>" + "www.supplierportal.example" + "</u></body></html>"));
		tv_site.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the site in whatever app handles ACTION_VIEW for the URL; startActivity
				// works from this background thread.
				new Thread(new Runnable() {
					public void run() {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://supplierportal.example/"));
						startActivity(i);
						runOnUiThread(new Runnable() {
							public void run() {
							}
						});
					}
				}).start();
			}
		});

		// button Onclick Listener
		btnlogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// getToken may return null before Firebase registration finishes; a null token is
				// logged as the text null and passed on to UserValidate as is.
				String token = FirebaseInstanceId.getInstance().getToken();
				Log.d("token", "" + token);
				String enteredUsername = null;
				String enteredPassword = null;

				tv_error.setText("");
				int selectedId = rg.getCheckedRadioButtonId();
				RadioButton radioButton = findViewById(selectedId);
				String radio = radioButton.getText().toString();

				// Whitespace-only input is treated as absent, but non-blank input is kept
				// untrimmed: entering "  abc " sends "  abc " to the server.
				if (et_username.getText().toString().trim().length() > 0)
					enteredUsername = et_username.getText().toString();

				if (et_password.getText().toString().trim().length() > 0)
					enteredPassword = et_password.getText().toString();

				// validate marks both empty fields at once, and the click then ends without any
				// network call.
				if (!validate()) {
					return;
				} else {
					// Connectivity is checked here on the UI thread and again inside the worker,
					// which catches a connection lost in between.
					if (!haveNetworkConnection()) {
						Toast.makeText(getApplicationContext(), "No NetWork Connection", Toast.LENGTH_LONG).show();
					} else {
						progressDialog = ProgressDialog.show(Login_Activity.this, "", "Please Wait..");

						// enteredUsername and enteredPassword are reassigned, so they are not
						// effectively final; the anonymous Runnable can only capture these copies.
						String Username = enteredUsername;
						String Password = enteredPassword;

						new Thread(new Runnable() {
							public void run() {
								try {
									if (!haveNetworkConnection()) {
										Net_status = false;
									} else {
										Net_status = true;
										String tokenStr = token;
										// A null reply throws NullPointerException at
										// equalsIgnoreCase, and the catch below turns that into
										// Flag false.
										suc = dbhome.UserValidate(Username, Password, radio,uid,tokenStr);

										// Only these two replies, compared ignoring case, count as
										// success; any other text is shown in tv_error.
										if (suc.equalsIgnoreCase("Login Successfully..!!")) {
											Flag = true;
										} else if (suc.equalsIgnoreCase("true with mobile")) {
											Flag = true;
										} else {
											Flag = false;
										}
									}
								} catch (Exception e) {
									// After a failure the code still falls through to the
									// runOnUiThread post, so the progress dialog is dismissed.
									// With Flag false and Net_status true, tv_error then shows
									// whatever suc currently holds.
									e.printStackTrace();
									Flag = false;
									// toasts must be shown from the UI thread
									runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(getApplicationContext(), "Problem in your data-connection", Toast.LENGTH_LONG)
													.show();
										}
									});
								}
								runOnUiThread(new Runnable() {
									public void run() {
										progressDialog.dismiss();
										if (Net_status) {
											progressDialog.dismiss();
											if (Flag) {
												Toast.makeText(getApplicationContext(), "Login Successfully..!!", Toast.LENGTH_LONG)
														.show();
												if (radio.equalsIgnoreCase("Vendor Login")) {
													// getloginhistory runs on the UI thread here. The
													// loop overwrites mobile and uid on each pass, so
													// the last record wins; an empty list leaves both
													// null, and that null goes into the session. This
													// uid is a local that shadows the device-id field.
													loginhistry = dbhome.getloginhistory(Username, radio);
													String mobile = null, uid = null;
													for (GS_ShowTask notice_details : loginhistry) {
														mobile = notice_details.getMobile();
														uid = notice_details.getUid();
														notice_details.getOtp();
													}
													// Create login session
													
													
													session.createLoginSession(Username, Password, "true", URL,
															radio, null, null, "0", uid, mobile, "098897", "yes");
													
													
													// setPackage ties the action intent to a package,
													// because newer Android versions reject starting a
													// service from a fully implicit intent.
													startService (new Intent("GPSLogServiceN").setPackage("i.sona.supplier"));
													
													Intent i = new Intent(Login_Activity.this, PndingOrderActivity.class);
													i.putExtra("pwd", Password);
													i.putExtra("name", Username);
													i.putExtra("radio", radio);
													sharedpreference.initPref();
													sharedpreference.SaveStringPref("LoginType", radio);
													sharedpreference.ApplyPref();
													startActivity(i);
													// finish removes the login screen, so Back from the
													// next screen does not return here.
													finish();
												} else {
													loginhistry = dbhome.getloginhistory(Username, radio);
													String mobile = null, uid = null;
													for (GS_ShowTask notice_details : loginhistry) {
														mobile = notice_details.getMobile();
														uid = notice_details.getUid();
														notice_details.getOtp();
													}
													// Team logins put Username and Password in the sixth
													// and seventh arguments and null in the first two,
													// the reverse of the vendor call above.
													session.createLoginSession(null, null, "true", URL, radio,
															Username, Password, "0", uid, mobile, "098897", "yes");
													Intent i = new Intent(Login_Activity.this, Team_Home.class);
													i.putExtra("pwd", Password);
													i.putExtra("name", Username);
													i.putExtra("radio", radio);
													sharedpreference.initPref();
													sharedpreference.SaveStringPref("LoginType", radio);
													sharedpreference.ApplyPref();
													startActivity(i);
													finish();
												}

											} else {
												tv_error.setVisibility(View.VISIBLE);
												tv_error.setText("" + suc);
											}
										} else {
											// Reached only when the worker found no connection
											// after the click-time check had passed.
											alert.showAlertDialog(Login_Activity.this, "No network connection",
													"Mobile data is disabled." + "connect to Wi-Fi network instead,"
															+ "or enable mobile data and try again",
													false);
										}
									}
								});
							}
						}).start();
					}
				}

			}
		});

		TelephonyManager m = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		// All listeners are registered above, so this early return skips only the device-id read
		// and leaves uid null.
		if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		uid=m.getDeviceId();
		Log.d("tag", "IMEI is " + uid);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	/**
	 * Returns false if either field is empty or whitespace-only, clearing each such field and
	 * giving it a red hint and the lineeditbox background. Both checks always run, so both fields
	 * are marked together.
	 */
	public boolean validate() {
		boolean valid = true;

		String Username = null;
		String Password = null;

		if (et_username.getText().toString().trim().length() > 0)
			Username = et_username.getText().toString();

		if (et_password.getText().toString().trim().length() > 0)
			Password = et_password.getText().toString();

		if (Username == null) {
			et_username.setText("");
			et_username.setHint("Please Enter Username");
			et_username.setHintTextColor(Color.rgb(247, 66, 66));// rgb
			et_username.setBackgroundResource(R.drawable.lineeditbox);
			valid = false;
		}
		if (Password == null) {
			et_password.setText("");
			et_password.setHint("Please Enter Password");
			et_password.setHintTextColor(Color.rgb(247, 66, 66));
			et_password.setBackgroundResource(R.drawable.lineeditbox);
			valid = false;
		}

		return valid;
	}

	@Override
	protected void onStop() {
		
		super.onStop();
	}

	

	/**
	 * Shows a confirmation that cannot be cancelled by tapping outside it; only Yes leaves,
	 * through AppExit, and No just closes the dialog.
	 */
	@Override
	public void onBackPressed() {
				AlertDialog.Builder ad = new AlertDialog.Builder(Login_Activity.this);
				ad.setTitle("Exit");
				ad.setMessage("Do you really want to exit?").setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								AppExit();
								finish();
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

				AlertDialog alert = ad.create();
				alert.show();
			}

	/**
	 * Finishes this activity and sends a HOME intent in a new task, which shows the launcher
	 * rather than ending the process.
	 */
	public void AppExit() {
		this.finish();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_login_, menu);
		// Returning true makes the inflated menu show.
		return true;
	}
	

}
