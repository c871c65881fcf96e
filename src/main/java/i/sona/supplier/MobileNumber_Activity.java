/*
 * Collects a mobile number, has the server send an OTP to it, then checks the OTP the user types
 * before opening the order or team home screen. onCreate reads login details from the intent
 * extras and SP_SessionManager; if the session already holds a mobile number it opens the OTP
 * dialog at once, otherwise the OK button requests an OTP for the typed number. Each server call
 * through DBH_MainHomePage runs on a new thread, stores its outcome in the shared Flag field and
 * posts back to the UI thread, which reads Flag to choose the next step. Credentials, saved
 * session values and target screen depend on whether radio equals "Vendor Login".
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class MobileNumber_Activity extends Activity {
     EditText et;
     Button bt;
     String mobilenumber;
     ProgressDialog progressdialog;
     DBH_MainHomePage dbhome=new DBH_MainHomePage();
     String radio,T_sassionusername,T_password,user1,flag;
     String pageradio,uid,otpnumber,old,mobile,pwd1;
	 /**
	  * Written by each worker thread and read in the runOnUiThread callback it posts; every path
	  * sets it before posting, and the OTP dialogs opened after sending reset it to false first.
	  */
	 boolean Flag=false;
	 String name,pwd,passnew,directname,directpwd,loginid,directpassword;
	 SP_SessionManager session;
	 TextView error;
	 GS_MainConnection home=new GS_MainConnection();
	 /**
	  * Evaluated while the object is built, so home must stay declared above it; the value is
	  * passed into every createLoginSession call.
	  */
	 public final String URL = home.getUrl();

	/**
	 * Scans every network the ConnectivityManager reports and counts only those whose type name is
	 * WIFI or MOBILE, ignoring case; an empty array or no connected entry of those types gives
	 * false.
	 */
	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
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
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mobile_number_);
        // permitAll lifts every StrictMode thread check for the main thread, so no disk or network
        // access there is flagged by the policy.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        session=new SP_SessionManager(getApplicationContext());
        // Values from the launching intent come first; name and pwd here are kept apart from the
        // session's own name and pwd and are used only by the non-vendor OTP check after sending.
        Bundle extras=getIntent().getExtras();
		directname=extras.getString("name");
		directpwd=extras.getString("pwd");
		uid=extras.getString("uid");
		HashMap<String, String> user = session.getUserDetails();
		name = user.get("UserName");
		pwd=user.get("User_PWD");
		radio = user.get("radio");
		T_sassionusername = user.get("username");
		T_password=user.get("userpassword");
		flag=user.get("flag");
		// An intent uid that is absent or empty is replaced by the uid stored in the session.
		if(uid==null||uid.equalsIgnoreCase("")){
			uid=user.get("uid");
		}
		mobile=user.get("mobile");
		// A mobile number is already stored: ask for the OTP straight away
		if(mobile !=null && !mobile.equals(""))
		{
			// Touching outside does not close the dialog, but the back key does because it is
			// cancelable.
			final Dialog dialog=new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.activity_otpcheck_);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(true);
			Button b=dialog.findViewById(R.id.btnlogin);
			final EditText et=dialog.findViewById(R.id.otp);
			final TextView s=dialog.findViewById(R.id.resend);
			s.setText(Html.fromHtml("<u>ResendOTP</u>"));
			// The resend link only closes the dialog; the user then types a number in the main
			// screen field and presses OK to request a new OTP.
			s.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Toast.makeText(getApplicationContext(), "Re_Enter Number..",
							Toast.LENGTH_LONG).show();
				}
			});
			b.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0)
				{
					otpnumber=et.getText().toString();
					// getText().toString() does not return null here, so in practice only the
					// empty check decides; an empty entry turns the field red and shows a toast.
					if(otpnumber!=null && !otpnumber.equals(""))
					{
						// Here the network is checked on the UI thread before the worker starts;
						// with no network nothing is sent.
						if (haveNetworkConnection()) {
							progressdialog = ProgressDialog.show(MobileNumber_Activity.this,
									"Form Load", "Please Wait..");
							new Thread(new Runnable() {
								public void run() {
									String o;
									// Vendor logins send the session's UserName and User_PWD; any
									// other radio value sends the username and userpassword
									// entries.
									if(radio.equalsIgnoreCase("Vendor Login")){
										o = dbhome.otpcheck(otpnumber,name,pwd,radio,uid);
									}
									else{
										o = dbhome.otpcheck(otpnumber,T_sassionusername,T_password,radio,uid);	
									}
									// Only the reply "check Successfully", matched ignoring case,
									// counts as a valid OTP.
									if (o.equalsIgnoreCase("check Successfully")) {
										Flag = true;
									} else {
										Flag = false;
									}
									runOnUiThread(new Runnable() {
										public void run() {
											progressdialog.dismiss();
											if (Flag) {
												if(radio.equalsIgnoreCase("Vendor Login")){													
													// The session is rewritten with the stored mobile
													// and the accepted OTP, and finish() removes this
													// screen so back does not return to it.
													session.createLoginSession(name, pwd, "true", URL, radio,null,null,"0",uid,mobile,otpnumber,"yes");
													dialog.cancel();
													Intent ii = new Intent(MobileNumber_Activity.this, PndingOrderActivity.class);
													ii.putExtra("pwd",pwd);
													ii.putExtra("name",name);
													ii.putExtra("radio",radio);
													startActivity(ii);									
													finish();										
												}else{
													session.createLoginSession(null, null, "true", URL, radio,T_sassionusername, T_password,"0",uid,mobile,otpnumber,"yes");
													dialog.cancel();
												Intent ii = new Intent(MobileNumber_Activity.this, Team_Home.class);
												ii.putExtra("pwd",T_password);
												ii.putExtra("name",T_sassionusername);
												ii.putExtra("radio",radio);
												startActivity(ii);									
												finish();}
											} else {
												Toast.makeText(getApplicationContext(),
														"OTP NOT MATCH", Toast.LENGTH_LONG)
														.show();
											}
										}
									});
								}
							}).start();

						}else{
							// et here is the dialog's OTP field, not the mobile number field.
							et.setTextColor(Color.RED);
							Toast.makeText(getApplicationContext(),
									"Please Check Your Internet Connection",
									Toast.LENGTH_LONG).show();
						}
					}
					else
					{
						et.setTextColor(Color.RED);
						Toast.makeText(getApplicationContext(),
								"Please Enter OTP Password", Toast.LENGTH_LONG)
								.show();

					}
				}
			});	
			dialog.show();

		}
		// These lookups run whether or not the dialog above was shown; the field et is the mobile
		// number box, while each OTP dialog declares its own local et.
		et=findViewById(R.id.mobile);
		bt=findViewById(R.id.ok);
		error=findViewById(R.id.error);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mobilenumber=et.getText().toString();
				if(mobilenumber!=null && !mobilenumber.equals(""))
				{
					if (haveNetworkConnection()) 
					{
						// The progress dialog blocks input until the worker's UI callback
						// dismisses it.
						progressdialog=ProgressDialog.show(MobileNumber_Activity.this,"OTP Send","Please Wait..");
						progressdialog.setIcon(R.drawable.logout);
						new Thread(new Runnable() {
							public void run() {
								String M;
								if(radio.equalsIgnoreCase("Vendor Login")){
									M = dbhome.sendotp(mobilenumber,name,pwd,radio,uid);
									// The session is saved right after the request, whatever the
									// reply, with mobile and OTP left null.
									session.createLoginSession(name, pwd, "true", URL, radio,null,null,"0",uid,null,null,"yes");
									// Only the reply "done", ignoring case, means the OTP was
									// sent.
									if (M.equalsIgnoreCase("done")) 
									{
										Flag = true;
									} 
									else 
									{
										Flag = false;
									}	
								}else{
									M = dbhome.sendotp(mobilenumber,T_sassionusername,T_password,radio,uid);
									session.createLoginSession(null, null, "true", URL, radio,T_sassionusername,T_password,"0",uid,null,null,"yes");
									if (M.equalsIgnoreCase("done")) {
										Flag = true;
									} else {
										Flag = false;
									}
								}
								
								// Flag is read here on the UI thread after the worker has assigned
								// it.
								runOnUiThread(new Runnable() {
									public void run() {
										progressdialog.dismiss();
										if(Flag)
										{
											// Clears the mobile field so a later return to this
											// screen starts empty.
											et.setText("");
											if(radio.equalsIgnoreCase("Vendor Login")){
												// Saved again now that sending succeeded, this time
												// including the typed number.
												session.createLoginSession(name, pwd, "true", URL, radio,null,null,"0",uid,mobilenumber,null,"yes");
												final Dialog dialog=new Dialog(MobileNumber_Activity.this);
												dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												dialog.setContentView(R.layout.activity_otpcheck_);
												dialog.setCanceledOnTouchOutside(false);
												dialog.setCancelable(true);
												Button b=dialog.findViewById(R.id.btnlogin);
												final EditText et=dialog.findViewById(R.id.otp);
												final TextView s=dialog.findViewById(R.id.resend);
												s.setText(Html.fromHtml("<u>ResendOTP</u>"));
												s.setOnClickListener(new View.OnClickListener()
												{
													@Override
													public void onClick(View v) {
														dialog.dismiss();
														Toast.makeText(getApplicationContext(), "Re_Enter Number",
																Toast.LENGTH_LONG).show();
													}
												});
												b.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View arg0)
													{
														otpnumber=et.getText().toString();
														if(otpnumber!=null && !otpnumber.equals(""))
														{
															 // The progress dialog is shown before the network
															 // check, which here runs inside the worker.
															 progressdialog=ProgressDialog.show(MobileNumber_Activity.this,"", "Please Wait..");
															new Thread(new Runnable() {
																public void run() {
																String o;
																Flag = false;
																// With no network, o is never assigned and Flag
																// stays false from the reset above, so the UI shows
																// "OTP NOT MATCH". For example, airplane mode plus
																// any typed OTP leads to that toast.
																if (haveNetworkConnection())
																{
																	if(radio.equalsIgnoreCase("Vendor Login")){
																		o = dbhome.otpcheck(otpnumber,name,pwd,radio,uid);
																	}
																	else{
																		o = dbhome.otpcheck(otpnumber,T_sassionusername,T_password,radio,uid);	
																	}

																if (o.equalsIgnoreCase("check Successfully")) {
																 Flag = true;
																} else {
																	Flag = false;
																	
																    }																	
																		}
																runOnUiThread(new Runnable() {
																	public void run() {
																		progressdialog.dismiss();
																		if (Flag) {	
																			// On success only the dialog is closed; this path
																			// does not call finish(), so this screen stays
																			// beneath the opened one.
																			dialog.cancel();	
																			// Vendor logins go to PndingOrderActivity with the
																			// session credentials; others go to Team_Home.
																			if(radio.equalsIgnoreCase("Vendor Login")){													
																				session.createLoginSession(name, pwd, "true", URL, radio,null,null,"0",uid,mobilenumber,otpnumber,"yes");
																				Intent ii = new Intent(MobileNumber_Activity.this, PndingOrderActivity.class);
																				ii.putExtra("pwd",pwd);
																				ii.putExtra("name",name);
																				ii.putExtra("radio",radio);
																				startActivity(ii);					
																			}else{
																				session.createLoginSession(null, null, "true", URL, radio,T_sassionusername, T_password,"0",uid,mobilenumber,otpnumber,"yes");

																			Intent ii = new Intent(MobileNumber_Activity.this, Team_Home.class);
																			ii.putExtra("pwd",T_password);
																			ii.putExtra("name",T_sassionusername);
																			ii.putExtra("radio",radio);
																			startActivity(ii);									
																		}
																		} else {
																			// Dismissed again here even though the callback
																			// already dismissed it at its start.
																			progressdialog.dismiss();
																			Toast.makeText(getApplicationContext(),
																					"OTP NOT MATCH", Toast.LENGTH_LONG)
																					.show();
																		}
																	}
																});
															}
														}).start();
														}
							else
							{
								// et in this block is the OTP field of this dialog.
								et.setTextColor(Color.RED);
								Toast.makeText(getApplicationContext(),
										"Please Enter Correct number", Toast.LENGTH_LONG)
										.show();
							} 
													}
												});	
												dialog.show();
												
											}else{
												// Non-vendor path: the typed number is saved with
												// the team credentials before the OTP dialog opens.
												session.createLoginSession(null, null, "true", URL, radio,T_sassionusername, T_password,"0",uid,mobilenumber,null,"yes");
												final Dialog dialog=new Dialog(MobileNumber_Activity.this);
												dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
												dialog.setContentView(R.layout.activity_otpcheck_);
												dialog.setCanceledOnTouchOutside(false);
												// Unlike the vendor dialog, the back key cannot
												// close this one; only the resend link or a
												// successful check closes it.
												dialog.setCancelable(false);
												Button b=dialog.findViewById(R.id.btnlogin);
												final EditText et=dialog.findViewById(R.id.otp);
												final TextView s=dialog.findViewById(R.id.resend);
												s.setText(Html.fromHtml("<u>ResendOTP</u>"));
												s.setOnClickListener(new View.OnClickListener()
												{
													@Override
													public void onClick(View v) {
														dialog.dismiss();
														Toast.makeText(getApplicationContext(), "Re_Enter Number.",
																Toast.LENGTH_LONG).show();
													}
												});
												b.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View arg0)
													{
														otpnumber=et.getText().toString();
														if(otpnumber!=null && !otpnumber.equals(""))
														{
															progressdialog = ProgressDialog.show(MobileNumber_Activity.this,
																	"Form Load", "Please Wait..");
															new Thread(new Runnable() {
																public void run() {
																String o;
																Flag = false;
																if (haveNetworkConnection())
																{
																	// This check sends directname and directpwd from the
																	// intent extras, whatever the radio value.
																	o = dbhome.otpcheck(otpnumber,directname,directpwd,radio,uid);
																	if (o.equalsIgnoreCase("check Successfully")) {
																	Flag = true;
																} else {
																	Flag = false;
																	
																    }																	
																	}												
																runOnUiThread(new Runnable() {
																	public void run() {
																		progressdialog.dismiss();
																		if (Flag) {	
																			dialog.cancel();	
																			// radio is tested again even though this dialog
																			// opens only when it is not "Vendor Login", so the
																			// else branch is the one taken.
																			if(radio.equalsIgnoreCase("Vendor Login")){													
																				session.createLoginSession(name, pwd, "true", URL, radio,null,null,"0",uid,mobilenumber,otpnumber,"yes");
																				Intent ii = new Intent(MobileNumber_Activity.this, PndingOrderActivity.class);
																				ii.putExtra("pwd",pwd);
																				ii.putExtra("name",name);
																				ii.putExtra("radio",radio);
																				startActivity(ii);									
																			}else{
																				session.createLoginSession(null, null, "true", URL, radio,T_sassionusername, T_password,"0",uid,mobilenumber,otpnumber,"yes");

																			Intent ii = new Intent(MobileNumber_Activity.this, Team_Home.class);
																			ii.putExtra("pwd",T_password);
																			ii.putExtra("name",T_sassionusername);
																			ii.putExtra("radio",radio);
																			startActivity(ii);									
																		}
																		} else {
																			Toast.makeText(getApplicationContext(),
																					"OTP NOT MATCH", Toast.LENGTH_LONG)
																					.show();
																		}
																	}
																});
															}
														}).start();
														}
							else
							{
								et.setTextColor(Color.RED);
								Toast.makeText(getApplicationContext(),
										"Please Enter Correct number", Toast.LENGTH_LONG)
										.show();
							} 
													}
												});	
												dialog.show();
												
											}	
										}										
										else
										{
											// et here is the main screen's mobile field; the error
											// view becomes visible and stays visible after later
											// attempts.
											et.setText("");
											error.setVisibility(View.VISIBLE);
											Toast.makeText(getApplicationContext(),
													"sorry we can't send OTP on this number your mobile number..please re_Enter number",Toast.LENGTH_LONG).show();
										}
									}
								});
							}
						}).start();
					}else
					{
						// No worker starts and no session is saved when neither Wi-Fi nor mobile
						// data is connected.
						Toast.makeText(getApplicationContext(),
								"Check Your InterNet Connection",Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Please Enter number",Toast.LENGTH_LONG).show();
				}
			}
		});
    }
@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_mobile_number_, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
    @Override
	protected void onStop() {
		super.onStop();
	}
   /**
    * Back does not close the screen directly; it asks for confirmation first, and the dialog
    * cannot be dismissed without choosing Yes or No.
    */
   public void onBackPressed() {

	AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
	alertbox.setTitle("Exit");
	alertbox
			.setMessage("Do you really want to exit?")
			.setCancelable(false)
			.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int id) {

							// AppExit already calls finish(), so the second finish() that follows
							// repeats it.
							AppExit();
							finish();

						}
					})
			.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int id) {
							dialog.cancel();
						}
					});

	AlertDialog alert = alertbox.create();
	alert.show();
   }
  /**
   * Finishes this activity and opens the device home screen, so the app goes to the background
   * instead of returning to an earlier screen.
   */
  public void AppExit() {

	finish();
	Intent intent = new Intent(Intent.ACTION_MAIN);
	intent.addCategory(Intent.CATEGORY_HOME);
	// NEW_TASK plus CLEAR_TOP start the launcher in its own task, clearing any activities above it
	// there.
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(intent);

   }

}
