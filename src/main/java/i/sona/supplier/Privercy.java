/*
 * Reads the stored login session, logs out at once if it holds no user name, and wires two
 * controls on the privacy screen. The menu icon opens PndingOrderActivity with the session's name,
 * password and uid, and the password row opens a change-password dialog for vendor logins only.
 * The dialog validates its fields on the UI thread, then checks connectivity and calls
 * dbnewtask.Passwordchange on a worker thread, reporting back through runOnUiThread. Worker
 * threads and UI callbacks share state through fields such as Flag, Net_status, pwd, old and
 * passnew.
 */
package i.sona.supplier;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB) public class Privercy extends Activity implements OnClickListener{
	
	/**
	 * Holds the session; its values are copied into the string fields once in onCreate and not
	 * re-read.
	 */
	SP_SessionManager session;
	String name,pwd,user1,password,radio,sassionusername,T_sassionusername,T_password,otpnumber,flag,loginid,mobilenumber;
	String directname,directpassword,pwd1,userid,username1;
	Dialog_NoNetwork alert = new Dialog_NoNetwork();
	private static final String SOAP_ACTION_confirm = "http://tempuri.org/ConfirmCurrentUser";
	private static final String NAMESPACE = "http://tempuri.org/";
	List<GS_ShowTask> arrayList,arrayList1;
	ListView dispatchreportList;
	ProgressDialog progressDialog;
	/**
	 * Result flag shared by the password-change and logout threads; it is written on a worker
	 * thread and read inside the runOnUiThread callback that follows.
	 */
	boolean Flag = false;
	LinearLayout lv;
	ImageView iv_menupopup;
	/**
	 * Starts true and is set false only by calllogout when no network is found, which stops the
	 * logout toast.
	 */
	boolean Net_status = true;
	ProgressDialog progressdialog;
	DBH_MainHomePage dbhome = new DBH_MainHomePage();
	String suc,old,passnew,uid;
	GS_MainConnection home = new GS_MainConnection();
	public final String URL = home.getUrl();
	DBH_Newtask dbnewtask = new DBH_Newtask(this);
	/**
	 * Returns true if any entry from getAllNetworkInfo whose type name is WIFI or MOBILE, compared
	 * without case, reports connected; entries of any other type are ignored. It is called from
	 * worker threads before each server call.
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

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_privercy);

		session = new SP_SessionManager(getApplicationContext());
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


		// A missing or empty user name starts a logout, but onCreate still goes on to find the
		// views and set the listeners below.
		if(name != null && !name.equals("")){}else{
			calllogout();	
		}

		iv_menupopup=findViewById(R.id.iv_menupopup);

		lv=findViewById(R.id.l_pwd);


		// Both branches of the radio check build the same intent, so every login type reaches
		// PndingOrderActivity with pwd, name and uid extras.
		iv_menupopup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The worker thread only posts back to the UI thread, which dismisses this dialog
				// and then starts the activity.
				progressDialog  = ProgressDialog.show(Privercy.this, "","Please Wait..");
				Thread thread = new Thread(new Runnable()
				{
					public void run()
					{

						runOnUiThread(new Runnable()
						{
							public void run()
							{
								progressDialog.dismiss();

								if (radio.equalsIgnoreCase("Vendor Login")) {
									Intent inte=new Intent(Privercy.this,PndingOrderActivity.class);
									inte.putExtra("pwd", pwd);
									inte.putExtra("name", name);
									inte.putExtra("uid", uid);
									startActivity(inte);

								}
								else{
									Intent inte=new Intent(Privercy.this,PndingOrderActivity.class);
									inte.putExtra("pwd", pwd);
									inte.putExtra("name", name);
									inte.putExtra("uid", uid);
									startActivity(inte);

								}

							}
						});

					}
				});thread.start();

			}
		});






		// Only a radio value of "Vendor Login", compared without case, opens the dialog; any other
		// login type gets a toast instead.
		lv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(radio.equalsIgnoreCase("Vendor Login")){
					PassWordChage();
				}else{
					Toast.makeText(getApplicationContext(), "You Do Not Have Rights To change Password", Toast.LENGTH_LONG).show();
				}

			}
		});



	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		// The back press is consumed and does nothing, so the user leaves this screen only through
		// the menu icon or a logout.
		return;

	}

	/**
	 * Builds a new dialog on each call; the EditTexts are final so the click handlers below can
	 * read and clear them.
	 */
	private void PassWordChage() {



		final Dialog dialog = new Dialog(Privercy.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.passwordchange);


		ImageView close=dialog.findViewById(R.id.close);
		final EditText oldpass= dialog.findViewById(R.id.oldpass);
		final EditText newpass= dialog.findViewById(R.id.newpass);
		final EditText conf= dialog.findViewById(R.id.confpass);

		Button change= dialog.findViewById(R.id.passchange);
		change.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The entered values go into fields so the worker thread and its UI callback can
				// read them after this handler returns.
				old=oldpass.getText().toString();
				passnew=newpass.getText().toString();
				String confm=conf.getText().toString();
				// The checks run in order and stop at the first failure, colouring that field red
				// without any network call: old password not empty, old password equal to the
				// stored one, new password not empty, new password equal to the confirmation.
				if(!old.equalsIgnoreCase("")&&!old.equalsIgnoreCase(null)){
					// Unlike the emptiness checks, this comparison is case-sensitive: an entry of
					// "abc" against a stored "ABC" turns the old-password text red.
					if(old.equals(pwd)){
						oldpass.setTextColor(Color.BLACK);
						if(!passnew.equalsIgnoreCase("")&&!passnew.equalsIgnoreCase(null)){
							if(passnew.equals(confm)){
								conf.setTextColor(Color.BLACK);
								conf.setHintTextColor(Color.BLACK);
								progressdialog = ProgressDialog.show(Privercy.this, "Dataload", "Please Wait..");
								Thread thread = new Thread(new Runnable()
								{
									public void run()
									{
										// When offline, Flag is forced false, so the UI callback
										// below shows the error toast right after the no-network
										// toast.
										if(!haveNetworkConnection())
										{
											Flag = false;
											// Toasts must be shown from the UI thread
											runOnUiThread(new Runnable()
											{
												public void run()
												{
													Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
												}
											});
										}
										else{
											// The server result alone decides Flag; old, passnew
											// and name are the values captured when the button was
											// pressed.
											if(dbnewtask.Passwordchange(old,passnew,name)){
												Flag = true;
											}else{
												Flag = false;
											}
										}
										runOnUiThread(new Runnable()
										{
											public void run()
											{
												progressdialog.dismiss();
												// On success pwd takes the new value, so a second
												// change in the same open dialog must enter the new
												// password as the old one; the fields are cleared
												// but the dialog stays open.
												if(Flag){

													Toast.makeText(getApplicationContext(),"Password Change Succesfully", Toast.LENGTH_LONG).show();
													pwd = passnew;
													oldpass.setText("");
													newpass.setText("");
													conf.setText("");
												}
												else{
													Toast.makeText(getApplicationContext(), "Error While Password Change", Toast.LENGTH_LONG).show();

												}
											}
										});
									}
								});
								thread.start();

							}else{
								// A mismatched confirmation turns the confirm field red and resets
								// the new-password text to black.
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
				}else{
					oldpass.setHintTextColor(Color.RED);
				}



			}

		});	

		// Closing cancels the dialog without a server call; any earlier successful change has
		// already updated pwd.
		close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();

			}
		});
		dialog.show();
	}



	/**
	 * Shows a progress dialog, reports the logout to the server on one background thread, and
	 * clears the session and finishes this activity on another. The dialog is dismissed back on
	 * the UI thread.
	 */
	protected void calllogout() {

		progressdialog = ProgressDialog.show(Privercy.this, "",
				"LOGOUT Please Wait..");
		progressdialog.setIcon(R.drawable.logout);

		// On this thread, no network only sets Net_status false. Otherwise UserLogout is sent and
		// its reply sets Flag, and the UI callback shows the success toast only when both
		// Net_status and Flag are true.
		Thread thread2 = new Thread(new Runnable() {
			public void run() {
				try {
					if ((!haveNetworkConnection())) {

						Net_status = false;
					}

					else {
						suc = dbhome.UserLogout(name,uid);
						// Two replies count as success, compared without case: "Logout
						// Successfully..!!" and "true with mobile"; any other reply sets Flag
						// false and no toast appears.
						if (suc.equalsIgnoreCase("Logout Successfully..!!")) {
							Flag = true;
						}else if(suc.equalsIgnoreCase("true with mobile")){
							Flag = true;
						} 
						else {
							Flag = false;
						}
						runOnUiThread(new Runnable() {
							public void run() {
								progressdialog.dismiss();
								if (Net_status) {
									progressdialog.dismiss();
									if (Flag) {

										Toast.makeText(getApplicationContext(),
												"Logout Successfully..!!",
												Toast.LENGTH_LONG).show();
									} 
								}
							}
						});

					}
				} catch (Exception e) {
					e.printStackTrace();
					Flag = false;
					Toast.makeText(getApplicationContext(),
							"Problem in your data-connection",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		// This thread does not wait for the server call: it clears the session, finishes the
		// activity and dismisses the dialog whatever the logout reply turns out to be.
		Thread thread1 = new Thread(new Runnable() {
			public void run() {
				session.logoutUser();
				finish();
				runOnUiThread(new Runnable() {
					public void run() {
						progressdialog.dismiss();
					}
				});

			}
		});
		thread2.start();
		thread1.start();
	}


}
