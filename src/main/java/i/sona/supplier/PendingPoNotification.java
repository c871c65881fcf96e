/*
 * Shows the stored notification records in a list, highest id first, read through the ORMLite
 * notification DAO of DatabaseHelper. onCreate reads the session values, cancels this app's
 * status-bar notifications, loads the list once on a worker thread behind a progress dialog, and
 * starts reload1, which repeats the same query every 10 seconds and rebuilds the adapter on the UI
 * thread. Tapping a row gathers every notification whose line-detail JSON carries that row's PO
 * number and lists their item lines in a dialog through the second adapter. The clear label
 * deletes notification data through LocalDataBase and DatabaseHelper, then closes the screen.
 */
package i.sona.supplier;

import LocalDB.LocalDataBase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import i.sona.supplier.database.DatabaseHelper;
import i.sona.supplier.database.NotificationDbHelper;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingPoNotification extends Activity implements OnClickListener{
	/**
	 * Written by worker threads and read on the UI thread when an adapter is built; each load
	 * replaces the whole reference rather than changing the list in place.
	 */
	private List<NotificationDbHelper> notificationsList;
	ListView iv;
	TextView Erorr,clearnotification;
	String sassionusername,mobilenumber,old,passnew,pwd1,user1,loginid,otpnumber,password,pwd,name,radio, flag,T_sassionusername,T_password,uid,directname,directpassword;
	SP_SessionManager session;
	ImageView iv_menupopup;
	public Context context;
	/**
	 * Set on a worker thread just before it posts to the UI thread, and read inside that posted
	 * runnable; the first load and the clear action both use it.
	 */
	boolean Flag = false;
	 Dialog_NoNetwork alert = new Dialog_NoNetwork();
	List<NotificationDbHelper>arrayList,arrayList12;
	List<GS_LagrReopt>arrayList1;
	 RadioButton  po ,item;
	 /**
	  * Returns true when any network reported by getAllNetworkInfo has type name WIFI or MOBILE
	  * (any case) and is connected; every other type is ignored.
	  */
	 private boolean haveNetworkConnection() {
			boolean HaveConnectedWifi = false;
			boolean HaveConnectedMobile = false;

			ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); 
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI")) 
					if (ni.isConnected())
						HaveConnectedWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))  
					if (ni.isConnected())
						HaveConnectedMobile = true;
			} return HaveConnectedWifi || HaveConnectedMobile;
			
		}
	 LocalDataBase dbnewtask = new LocalDataBase(this);
	ProgressDialog progressDialog;
	public DatabaseHelper databaseHelper;
	DBH_Newtask data = new DBH_Newtask(this);
	/**
	 * Builds the helper at construction, so databaseHelper is non-null before onCreate and before
	 * every query made in this class.
	 */
	public PendingPoNotification() {
	        databaseHelper = new DatabaseHelper(this);
	    }
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_notification);
			session = new SP_SessionManager(getApplicationContext());
			context = this;

			// radio is read later by the menu icon and the clear action to choose a branch; pwd,
			// name and uid are passed on as intent extras.
			HashMap<String, String> user = session.getUserDetails();
			name = user.get("UserName");
			pwd = user.get("User_PWD");
			radio = user.get("radio");
			otpnumber = user.get("otp");
			T_sassionusername = user.get("username");
			T_password = user.get("userpassword");
			uid = user.get("uid");
			flag = user.get("flag");
			mobilenumber = user.get("mobile");
			
			
			Erorr =findViewById(R.id.error);
			Erorr.setVisibility(View.GONE);
			iv_menupopup = findViewById(R.id.iv_menupopup);
			iv = findViewById(R.id.disp);
			clearnotification = findViewById(R.id.clearnotification);
			clearnotification.setVisibility(View.GONE);
			clearnotification.setOnClickListener(this);
			// clear notification
			NotificationManager nMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Cancels all notifications this app has posted, since their content is about to be
			// shown in the list.
			nMgr.cancelAll();
			
			try{
				// reload1 only schedules its first tick 10 s from now; the immediate load is the
				// thread started below. Any exception while scheduling is ignored.
				reload1();
			}catch(Exception w){
				
			}
			// The dialog stays up until the worker posts back and dismisses it.
			progressDialog = ProgressDialog.show(this, "Dataload", "Please Wait..");
			new Thread(new Runnable() {
				public void run() {
					try {
						 List<NotificationDbHelper> notificationsList1 = databaseHelper.getNotificationDao().query(getNotification());
						notificationsList = notificationsList1;
						Log.d("tag", ""+notificationsList);
						// Flag becomes true whenever the query returns without throwing, so an
						// empty result still counts as success and shows the clear label.
						Flag = true;
					} catch (Exception e) {
						Flag = false;
						e.printStackTrace();
					}
					// dismiss the progressdialog
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							// if flag : true set data in list view
							if (Flag) {
								clearnotification.setVisibility(View.VISIBLE);
								MyAdapterTask mAdapter = new MyAdapterTask(getApplicationContext(),notificationsList);
								iv.setAdapter(mAdapter);
								Erorr.setVisibility(View.GONE);
							} 
							// set error message : asynch is failure
							else {
								 // On failure only the error view is shown; any adapter set
								 // earlier stays on the list.
								 Erorr.setVisibility(View.VISIBLE);
							}
						}
					});
				}
			}).start();
			iv_menupopup.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The worker thread below does nothing but post back to the UI thread, so this
					// dialog is dismissed almost at once.
					progressDialog = ProgressDialog.show(PendingPoNotification.this,
							"", "Please Wait..");

					new Thread(new Runnable() {
						@Override
						public void run() {

							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									progressDialog.dismiss();
									// Both branches start PndingOrderActivity with the same pwd,
									// name and uid extras, so the login type does not change what
									// opens.
									if (radio.equalsIgnoreCase("Vender Login")) {
										 Intent i=new Intent(PendingPoNotification.this,PndingOrderActivity.class);
										 i.putExtra("pwd", pwd);
											i.putExtra("name", name);
											i.putExtra("uid", uid);
											startActivity(i);
									} else {
										 Intent i=new Intent(PendingPoNotification.this,PndingOrderActivity.class);
										 i.putExtra("pwd", pwd);
											i.putExtra("name", name);
											i.putExtra("uid", uid);
											startActivity(i);
									}

								}
							});

						}
					}).start();
				
				}
			});
		}
		// reloads the notification list every 10 seconds
		public void reload1() {
			int delay = 10000;
			final Handler ha = new Handler();
			// Each tick runs the query on a worker thread and then calls reload1 again, so the
			// list refreshes every 10000 ms (10 s) until the activity finishes. The Handler is
			// created on the main thread, so each tick's runnable runs there.
			ha.postDelayed(new Runnable() {
				public void run() {
					new Thread(new Runnable() {
						public void run() {
							try {
							 List<NotificationDbHelper> notificationsList1 = databaseHelper.getNotificationDao().query(getNotification());
								notificationsList = notificationsList1;
								Log.d("tag", ""+notificationsList);
							} catch (Exception e) {
								e.printStackTrace();
							}
							runOnUiThread(new Runnable() {
								public void run() {
									// A refresh has no success flag: a failed query leaves
									// notificationsList as it was, the adapter is rebuilt from
									// whatever it still holds, and the error view is hidden either
									// way.
									clearnotification.setVisibility(View.VISIBLE);
									MyAdapterTask mAdapter = new MyAdapterTask(getApplicationContext(),notificationsList);
									iv.setAdapter(mAdapter);
									Erorr.setVisibility(View.GONE);
								}
							});
						}
					}).start();
					// The next tick is posted from the main thread right after the worker starts,
					// not after it finishes, so ticks stay 10 s apart even when a query is slow;
					// once isFinishing is true no further tick is posted.
					if (!isFinishing()) reload1();
				}
			}, delay);

		}
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.activity_notification, menu);
			return true;
		}

		/**
		 * this class used for set data on listview
		 */
		public class MyAdapterTask extends BaseAdapter {

			Context context;
			/**
			 * This field hides the activity's field of the same name, so a row click filters the
			 * list this adapter was built with, not a list loaded by a later refresh.
			 */
			List<NotificationDbHelper> notificationsList;

			public MyAdapterTask(Context context, List<NotificationDbHelper> arrayList) {

				this.context = context;
				this.notificationsList = arrayList;
			}

			@Override
			public int getCount() {
				return notificationsList.size();

			}

			@Override
			public Object getItem(int position) {
				return notificationsList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@SuppressLint("InflateParams")
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				// declare Textview and imageview
				final NotificationDbHelper singleObj = notificationsList.get(position);
				TextView Dt, shortcolseitemname, pono;
				ImageView img;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row view is inflated on every call; the passed convertView is never
				// reused.
				convertView = inflater.inflate(R.layout.notificationlistview, parent, false);
				DecimalFormat numberFormat = new DecimalFormat("#.##");
				numberFormat.setDecimalSeparatorAlwaysShown(false);
				pono=convertView.findViewById(R.id.pono);
				pono.setText(singleObj.getPO_NO());
				Dt = convertView.findViewById(R.id.Dt);
				if(singleObj.getDate()==null){
					Dt.setText("");
				}else{
				Dt.setText(String.format(singleObj.getDate()));
				}
				final LinearLayout mainhead=convertView.findViewById(R.id.mainheader);
				shortcolseitemname = convertView.findViewById(R.id.shortclosetype);
				img = convertView.findViewById(R.id.img);
				// Rows whose notification type is "PO" in any case hide the short-close label;
				// every other type shows it.
				if (notificationsList.get(position).getNotificatioType().equalsIgnoreCase("PO")) {
					shortcolseitemname.setVisibility(View.GONE);
				}else{
					shortcolseitemname.setVisibility(View.VISIBLE);
				}
				// handle the clicks	
				mainhead.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									arrayList12 = new ArrayList<NotificationDbHelper>();
								} catch (Exception e) {
									
								}
								// The list here is the adapter's own, so a non-empty list is
								// needed to build the grouped dialog; otherwise a toast and a
								// progress dialog are shown.
								if (notificationsList.size() > 0) {
									List<NotificationDbHelper> arr = new ArrayList<NotificationDbHelper>();
									for (int i = 0; i < notificationsList.size(); i++) {
										JSONObject Jo = null;
										String str = notificationsList.get(i).getLineDetails();
										try {
											Jo = new JSONObject(str);
										} catch (JSONException e1) {
											e1.printStackTrace();
										}
										// Compares the tapped row's PO number text, trimmed and
										// ignoring case, with the PONo key of each record's
										// LineDetails JSON. Example: of three records, two carry
										// PONo "P1"; tapping a row showing "p1" puts those two
										// into the dialog. optString gives "" when the key is
										// absent.
										if (pono.getText().toString().trim().equalsIgnoreCase(Jo.optString("PONo"))) {
											arr.add(notificationsList.get(i));
										}
									}
									// The dialog title is the tapped row's PO number; its footer
									// and delivery-date field are hidden, and the button only
									// cancels the dialog.
									final Dialog dialog = new Dialog(PendingPoNotification.this);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.pandingpopopup);
									Button btn = dialog.findViewById(R.id.btn);
									ListView lv = dialog.findViewById(R.id.disp3);
									LinearLayout mainhead = dialog.findViewById(R.id.footer);
									mainhead.setVisibility(View.GONE);
									String itemname = singleObj.getPO_NO();
									TextView name = dialog.findViewById(R.id.name);
									TextView diliverydate = dialog.findViewById(R.id.deliverycomitdate);
									name.setText(itemname);
									diliverydate.setVisibility(View.GONE);
									DecimalFormat numberFormat = new DecimalFormat("#.##");
									numberFormat.setDecimalSeparatorAlwaysShown(false);
									lv.setAdapter(new MyAdapterTask2(getApplicationContext(), arr));
									btn.setOnClickListener(new OnClickListener() {
										public void onClick(View v) {
											dialog.cancel();
										}
									});
									dialog.show();
								}else {
									Toast.makeText(getApplicationContext(),"Record not found", Toast.LENGTH_LONG).show();
									// progress bar
									progressDialog = ProgressDialog.show(PendingPoNotification.this,"Dataload", "Please Wait..");
								}
							}
						});
					
				return convertView;
			}
		}
		public class MyAdapterTask2 extends BaseAdapter {
			Context context;
			List<NotificationDbHelper> arrayList ;

			public MyAdapterTask2(Context context, List<NotificationDbHelper> arrayList1 ) {
				this.context = context;
				arrayList = arrayList1;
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
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each item line comes from one record's LineDetails JSON; optString yields "" for
				// any missing key, and a parse failure leaves all four strings at their initial
				// "".
				final NotificationDbHelper singleobj3 = arrayList.get(position);
				String pendinqty="",alias = "",name = "",pqty="";
				String value_pos = singleobj3.getLineDetails();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(value_pos);
					Log.d("tag", "object"+jsonObject);
					alias=jsonObject.optString("Alias");
					Log.d("tag", "alias" + alias);
					Log.d("tag", "lnNo" + jsonObject.optString("LnNo"));
					name=jsonObject.optString("Name");
					Log.d("tag", "alias" + name);
					pqty=jsonObject.optString("POQty");
					Log.d("tag", "POQty" + pqty);
					pendinqty=jsonObject.optString("PendingQty");
					Log.d("tag", "PendingQty" + pendinqty);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.listviewforpopuppendingpo, parent, false);
				DecimalFormat numberFormat = new DecimalFormat("#.##");
				numberFormat.setDecimalSeparatorAlwaysShown(false);
				
				TextView lnno = convertView.findViewById(R.id.SrNo);
				// The serial number is the 1-based position, so the third line shows "3".
				lnno.setText((position + 1) +"");
				TextView code, deliverydate,qty,pqty1;
				code = convertView.findViewById(R.id.code);
				TextView itemname = convertView.findViewById(R.id.itemname);
				deliverydate = convertView.findViewById(R.id.diliverydate);
				deliverydate.setVisibility(View.GONE);
				code.setText(alias);
				Log.d("tag", "Date"+singleobj3.getDate());
				itemname.setText(name);
				Log.d("tag", ""+singleobj3.getPO_NO());
				qty=convertView.findViewById(R.id.poqty1);
				qty.setText(pqty+"");
				pqty1=convertView.findViewById(R.id.pendingqty1);
				pqty1.setText(pendinqty);
				return convertView;
			}
		}
		@SuppressWarnings("deprecation")
		public void onClick(View v) {
		    // In onCreate only the clear label is given this activity as its click listener; the
		    // id check keeps any other view from starting the delete.
		    if(v.getId()==R.id.clearnotification) {
		    	progressDialog = ProgressDialog.show(PendingPoNotification.this, "NOTIFICATION CLEAR", "Please Wait..");
				new Thread(new Runnable() {
					public void run() {
						try {
							// Runs off the main thread; any exception sets Flag false, which shows
							// "Wait for Moment" and keeps the screen open.
							dbnewtask.notificationdelete();
							Flag = true;
						} catch (Exception e) {
							Flag = false;
						}
						// dismiss the progressdialog
						runOnUiThread(new Runnable() {
							public void run() {
								
								progressDialog.dismiss();
								if (Flag) {
									if (radio.equalsIgnoreCase("Vender Login")) {
										// Both branches do the same: drop DatabaseHelper's data
										// tables, then finish. The toast after finish uses the
										// application context, so it is still shown.
										databaseHelper.deleteDataTables(context, databaseHelper);
										finish();
									}else {
										databaseHelper.deleteDataTables(context, databaseHelper);
										finish();
									}
									Toast.makeText(getApplicationContext(), "Notification clear", Toast.LENGTH_LONG).show();
								} 
		
								else {
									Toast.makeText(getApplicationContext(), "Wait for Moment", Toast.LENGTH_LONG).show();
								}
							}
						});
					}
				}).start();
		  }
		}
		/**
		 * Orders by the "id" column with ascending set to false, so the highest id comes first;
		 * the prepared query is passed to the DAO's query by both load paths, which catch the
		 * SQLException this method can throw.
		 */
		public PreparedQuery<NotificationDbHelper> getNotification() throws SQLException {
	        QueryBuilder<NotificationDbHelper, Integer> notification = databaseHelper.getNotificationDao().queryBuilder();
	        notification.orderBy("id", false).query();
	        return notification.prepare();
	    }
	}
