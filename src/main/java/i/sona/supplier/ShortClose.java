/*
 * Shows a list of records for the logged-in user between two dates, with rows giving the date, PO
 * number, short-closed-on date, item name and two quantities. onCreate reads the session and sets
 * the default range, from the first of the current month to today. It then loads data on a worker
 * thread through dbnewtask.ShortClose and hands the result to MyAdapterTask on the UI thread. The
 * date pickers keep two forms of each bound: dd-MM-yyyy for the fields and MM-dd-yyyy for the
 * query. Worker threads and UI runnables share the fields arrayList, Flag and progressdialog, and
 * each UI block reads what its worker just wrote. A popup menu offers password change, logout,
 * notification and settings, and the back key moves to PndingOrderActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Inherits framelayout and the base screen from MainActivity, and handles clicks on the two Clear
 * labels itself.
 */
public class ShortClose extends MainActivity implements OnClickListener{
	
	final int DATEPICKER=0;
	
	 ListView dispatchreportList;
	
	String radio;
	EditText et1,et2;
	TextView tv8,tv9,username,Erorr;
	ImageView iv,ivpopup;
	/**
	 * Filled by the item-loading thread from dbnewtask.getItem. Only the item names are copied
	 * into Itemlist.
	 */
	List<GS_NewTask> locItem; 
	/**
	 * Replaced on every load by the worker thread, then read by the runOnUiThread block that
	 * follows it. The block builds a new MyAdapterTask around whatever list is current.
	 */
	List<GS_ShowTask> arrayList;
	/**
	 * Final because the ArrayAdapter built in onCreate wraps this same list object. The background
	 * thread appends names to it after the adapter is set.
	 */
	final ArrayList<String> Itemlist=new ArrayList<String>();
	
	AutoCompleteTextView item;
	
	/**
	 * Fromdate and Todate hold dd-MM-yyyy text as shown on screen. FromdateForAPI and TodateForAPI
	 * hold MM-dd-yyyy text, and only these two are passed to the query. Either may be null after
	 * the matching Clear label is tapped.
	 */
	String Todate,Fromdate,name,user1,itemname,pwd,FromdateForAPI,TodateForAPI,suc;
	
	/**
	 * Starts true and is only set false in calllogout when no network is found. It then stays
	 * false for the life of the activity.
	 */
	boolean Net_status=true;
	
	DBH_MainHomePage dbhome=new DBH_MainHomePage();
	Dialog_NoNetwork alert=new Dialog_NoNetwork();
	/**
	 * Shared handshake between threads: each worker sets it, and the UI runnable it posts decides
	 * from it whether to act. Several features reuse it, so a later action overwrites an earlier
	 * value.
	 */
	boolean Flag=false;
	/**
	 * progressdialog is reassigned by every action that shows a wait dialog, and each dismiss acts
	 * on the latest one.
	 */
	ProgressDialog progressDialog,progressdialog;
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String SOAP_ACTION_confirm = "http://tempuri.org/ConfirmCurrentUser";
	SP_SessionManager session;
	GS_MainConnection home=new GS_MainConnection();
	public final String URL=home.getUrl();
	
		DBH_Newtask dbnewtask;
		/**
		 * Dialog ids passed to showDialog. onCreateDialog maps each one to the picker with the
		 * matching listener.
		 */
		static final int DATE_DIALOG_ID = 999;
		static final int To_DATE_DIALOG_ID = 111;
		
		ImageView sidemanupopup;
		
		/**
		 * Scans every NetworkInfo the ConnectivityManager reports and returns true if any entry
		 * typed WIFI or MOBILE is connected. For example, connected Wi-Fi with mobile off gives
		 * true; a connection of any other type alone gives false.
		 */
		private boolean haveNetworkConnection() {
			boolean haveConnectedWifi = false;
			boolean haveConnectedMobile = false;

			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI") && ni.isConnected())
					haveConnectedWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE") && ni.isConnected())
					haveConnectedMobile = true;
			}
			return haveConnectedWifi || haveConnectedMobile;
		}
		
		@Override
		@SuppressWarnings("deprecation")
		@SuppressLint("NewApi")
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Inflated into the parent's framelayout, so this screen's views sit inside the
			// MainActivity layout rather than replacing it.
			getLayoutInflater().inflate(R.layout.activity_short_close, framelayout);
			
			ActionBar actionbar=getActionBar();
			actionbar=getActionBar();
			
			actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
			// The custom action bar view is centred and fills the bar's height; showing the title
			// is turned off below so only this view appears.
			actionbar.setCustomView(getLayoutInflater().inflate(R.layout.abs_shortclose,null),
					new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			
			actionbar.setDisplayShowCustomEnabled(true);
			actionbar.setDisplayShowTitleEnabled(false);
			
	        
	        actionbar.setDisplayHomeAsUpEnabled(true);  
	        actionbar.setHomeButtonEnabled(true);  
	        
	        session = new SP_SessionManager(getApplicationContext());
			dbnewtask=new DBH_Newtask(this);

			// get user data from session
			HashMap<String, String> user = session.getUserDetails();

			//get name from session
			name = user.get("UserName");
			
			pwd=user.get("User_PWD");
			
			radio=user.get("radio");
				
			// uid is a field declared further down. It is sent with the server logout and passed
			// to the settings screen.
			uid=user.get("uid");
			
			 // calllogout only starts threads and returns, so the rest of onCreate still runs with
			 // the empty name.
			 if(name==null || name.isEmpty())
			 {
				 calllogout();
			 }
	     
			
			ivpopup=findViewById(R.id.iv_menupopup);
			username = findViewById(R.id.username);
			dispatchreportList=findViewById(R.id.disp);
			Erorr=findViewById(R.id.error);
			// Hidden until a load returns zero rows.
			Erorr.setVisibility(View.GONE);
			
			tv8 = findViewById(R.id.Clear1);
			tv9 = findViewById(R.id.Clear2);
			
			iv=findViewById(R.id.image1);
		
			
			item=findViewById(R.id.itmname);
			// The item field is hidden, so the item filter sent to the query is whatever text the
			// field holds, empty at start.
			item.setVisibility(View.GONE);	
			
			et1 = findViewById(R.id.etdate1);
			et2 = findViewById(R.id.etDate2);
			// Datepiker must be found before setCurrentDateOnView, which calls init on it.
			Datepiker = findViewById(R.id.dp_dtr);
			    
				tv8.setOnClickListener(this);
				tv9.setOnClickListener(this);
				
				
				// Must run before the first load because it sets FromdateForAPI and TodateForAPI,
				// which the query reads.
				setCurrentDateOnView();
				     
				
				try{
					if(haveNetworkConnection())
					{
						// The wait dialog is dismissed in the UI block whether the load succeeded
						// or not.
						progressdialog = ProgressDialog.show(ShortClose.this, "", "Please Wait..While Data loading");
		    		    new Thread(new Runnable() {
		    		    	public void run() {

		    		    		try
		    		    		{
		    		    		// These two copy the field text into the display strings only. The
		    		    		// query below uses the MM-dd-yyyy API fields.
		    		    		Fromdate = et1.getText().toString();
		    		    		Todate = et2.getText().toString();
		    		    		itemname = item.getText().toString();
		    		    		
		    		    		arrayList = new ArrayList<GS_ShowTask>();
		    		    		
		    		    		// Any exception here leaves Flag false. The UI block then
		    		    		// dismisses the dialog and leaves the list as it was, with no
		    		    		// message.
		    		    		arrayList = dbnewtask.ShortClose(name, FromdateForAPI,TodateForAPI, itemname);
		    		    		
		    		    		Flag = true;
		    		    		}
		    		    		
		    			    	catch(Exception e)
		    			    	{
		    			    		Flag=false;
		    			    		
		    			    	}
		    		    		
		    		    		runOnUiThread(new Runnable() {
		    		    			public void run() 
		    		    			{
		    		    				progressdialog.dismiss();
		    		    				
		    		    				if(Flag)
		    		    				{
		    		    					// A non-empty result replaces the adapter. An empty
		    		    					// one clears the list and shows the Erorr text
		    		    					// instead.
		    		    					if(arrayList.size()>0){
		    			    		    	MyAdapterTask myLocadapterTask=new MyAdapterTask(getApplicationContext(),arrayList);
		    			    		    	dispatchreportList.setAdapter(myLocadapterTask);
		    			    		    	Erorr.setVisibility(View.GONE);	
		    			    		    }
		    		    					
		    			    		    else
		    			    		    {
		    			    			 Erorr.setVisibility(View.VISIBLE);
		    			    			 dispatchreportList.setAdapter(null);
		    			    		    }
		    		    				}
		    		    				
		    		    			}
		    		    		});
		    		    	}
		    		    }).start();
					}

					else{
						  // Without Wi-Fi or mobile data no load starts, and the list stays empty
						  // until the search icon is used.
						  Toast.makeText(getApplicationContext(),"check your Internet connection",Toast.LENGTH_LONG).show();
						    }
					
				}catch(Exception e)
				{
					e.printStackTrace();
				}
				
				et1.setOnClickListener(new OnClickListener() {
				  @Override
				  public void onClick(View arg0) {
					
					// The Activity calls onCreateDialog only the first time for each id. The
					// picker therefore opens at the year, month and day stored when it was first
					// created.
					showDialog(DATE_DIALOG_ID);
					
				  }
			});
			    
			 et2.setOnClickListener(new OnClickListener() {
				  @Override
			 	  public void onClick(View arg0) {
					
					showDialog(To_DATE_DIALOG_ID);
					
			    }
			});
			
			 ivpopup.setOnClickListener(new OnClickListener() {
		         @Override
		         public void onClick(View v) {
					// Clears only the local session, on a worker thread. Unlike calllogout, it
					// does not call the server logout and does not finish the activity.
					progressdialog = ProgressDialog.show(ShortClose.this, "LOGOUT", "Please Wait..");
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
		
	  // Runs dbnewtask.username on the UI thread, before the greeting text is set.
	  user1=dbnewtask.username(name);
	  username.setText("Welcome : "+user1);
	  username.setTextSize(15);
	  
	  //Item List
		new Thread(new Runnable() {
			public void run() {
				
				locItem = dbnewtask.getItem(name);			
		   			Flag = true;
				runOnUiThread(new Runnable() {
				public void run() {
					if (Flag) {
						for(GS_NewTask gns:locItem)
	    		{
					String vendhor=gns.getItem_Name();
					gns.getItemId();
					
					Itemlist.add(vendhor);
					
				}
		   
					}
				} 
				});
			}
		}).start();
				 // Bound right away to the shared Itemlist, which is still empty and only gains
				 // names after the thread above posts its UI block.
				 ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, Itemlist);
					item.setAdapter(arrayAdapter);
				    

		     	iv.setOnClickListener(new OnClickListener() {
					
		     		@Override
					public void onClick(View v) {
						// Repeats the startup load with the current field values, so the results
						// follow whatever range the pickers or Clear labels last set.
						if(haveNetworkConnection())
						{
						progressdialog = ProgressDialog.show(ShortClose.this, "", "Please Wait..While Data loading");
						new Thread(new Runnable() {
					    public void run() {

					    	
					    	try
					    	{
					    		Fromdate=	et1.getText().toString();
					    		Todate=et2.getText().toString();
								itemname=item.getText().toString();
								arrayList = new ArrayList<GS_ShowTask>();
								arrayList=dbnewtask.ShortClose(name,FromdateForAPI,TodateForAPI,itemname);
					    	
								Flag=true;
					    	}
					    	catch(Exception e)
					    	{
					    		Flag=false;
					    		
					    	}

					    	runOnUiThread(new Runnable() {
					    	public void run() {
							progressdialog.dismiss();
							
							if(Flag)
							{
								if(arrayList.size()>0){
									MyAdapterTask myLocadapterTask=new MyAdapterTask(getApplicationContext(),arrayList);
									dispatchreportList.setAdapter(myLocadapterTask);
									Erorr.setVisibility(View.GONE);	
										    }
										    
										    else
										    {
											 Erorr.setVisibility(View.VISIBLE);
											 dispatchreportList.setAdapter(null);
										    }
							}
									 
						       }
					       });
				     	 }
			          }).start();
					
						}else {
							Toast.makeText(getApplicationContext(), "check your Internet connection", Toast.LENGTH_LONG).show();
						}
					  }
				});
		     	
		     //***********************Action bar Pop up menu**************************//
		
		     	sidemanupopup=findViewById(R.id.sidemanupopup);
		  		sidemanupopup.setOnClickListener(new OnClickListener() {
		  			
		  			@Override
		  			public void onClick(View v) {
		  				
		  				PopupMenu popup = new PopupMenu(ShortClose.this,sidemanupopup);
		  		        //Inflating the Popup using xml file
		  		        popup.getMenuInflater().inflate(R.menu.popupmanufile, popup.getMenu());
		  		       
		  		        //registering popup with OnMenuItemClickListener
		  		        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		  		            @Override
		  		            @SuppressLint("NewApi")
		  		            @TargetApi(5)
							public boolean onMenuItemClick(final MenuItem item) {
		  		            	
		  		            	
		  		            // Every menu action, Logout included, is refused with an alert when
		  		            // neither Wi-Fi nor mobile data is connected.
		  		            if(!haveNetworkConnection())
		  		              {
		  		            	String  title = "No network connection";
		  		            	String  message = "Mobile data is disabled.connect to Wi-Fi network instead,or enable mobile data and try again";
		  		              alert.showAlertDialog(ShortClose.this, title, message, false);
		  		              }
		  		            else
		  		              {
		  		                 
		  		            	// Items are matched by their title text, so the titles in
		  		            	// R.menu.popupmanufile must equal these strings exactly.
		  		            	if(item.getTitle().equals("Password Change"))
		  		                {
		  		                	// Password change is offered only when the session's radio
		  		                	// value equals "Vendor Login", ignoring case. Other values get
		  		                	// a toast instead.
		  		                	if (radio.equalsIgnoreCase("Vendor Login")) {
		  		                		PassWordChage();				
									} else {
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
		  		                	// The worker thread only posts back to the UI thread, which
		  		                	// dismisses the dialog and opens PendingPoNotification.
		  		                	progressdialog=ProgressDialog.show(ShortClose.this, "NOTIFICATION","Please Wait..");
									new Thread(new Runnable() {
										public void run() {
											runOnUiThread(new Runnable() {
												public void run() {
												progressdialog.dismiss();
													Intent i=new Intent(ShortClose.this,PendingPoNotification.class);
													startActivity(i);						
												}
											});
										}
									}).start();
		  		                } else {
		  		                	Toast.makeText(getApplicationContext(), "Notification Not available for Team ", Toast.LENGTH_LONG).show();
								}
		  		            	}
		  		            	
		  		            if(item.getTitle().equals("Setting"))
	  		                {
	  		            	progressdialog=ProgressDialog.show(ShortClose.this, "Privercy","Please Wait..");
							new Thread(new Runnable() {
								public void run() {
									runOnUiThread(new Runnable() {
										public void run() {
										progressdialog.dismiss();
											// Passes the stored password, name and uid as extras
											// "pwd", "name" and "uid".
											Intent i=new Intent(ShortClose.this,Privercy.class);
											i.putExtra("pwd", pwd);
											i.putExtra("name", name);
											i.putExtra("uid", uid);
											startActivity(i);						
										}
									});
								}
							}).start();
	  		                }
		  		            	
		  		                  }
		  		                // Returns true for every item, marking the click handled even when
		  		                // the title matched nothing.
		  		                return true;
		  		            }

		  					
		  		        });
		  		        popup.show();
		  		        
		  			}
		  		});
	}
		
	private String uid;
	private int year,month,day;
		
	DatePicker Datepiker;

	/**
	 * Listener for the start date. It rebuilds the picked day with the Date constructor, which
	 * needs year minus 1900 and a month counted from 0. Picking day 5 with month index 2 gives
	 * "05-03-yyyy" in et1 and "03-05-yyyy" for the query.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener
			 = new DatePickerDialog.OnDateSetListener() {
			

		
			public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
				// Writes the shared year, month and day, which the end-date listener also writes.
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;

				Date dt=new Date(year- 1900, month, day);
				
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Fromdate=sdf.format(dt);
				et1.setText(Fromdate);
				
				SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy");
				FromdateForAPI=sdf1.format(dt);
				Log.d("tag", "From date api is "+FromdateForAPI);

				// set selected date into datepicker also

				Datepiker.init(year, month, day, null);

		     }
		};
		
		/**
		 * Same as the start-date listener, but it fills et2, Todate and TodateForAPI.
		 */
		private DatePickerDialog.OnDateSetListener datePickerListener1
		= new DatePickerDialog.OnDateSetListener() {


			public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) {
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;

				Date dt1=new Date(year- 1900, month, day);
				
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Todate=sdf.format(dt1);
				et2.setText(Todate);
				
				SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy");
				TodateForAPI=sdf1.format(dt1);
				
				Log.d("tag", "To date api is "+TodateForAPI);

				// set selected date into datepicker also

				Datepiker.init(year, month, day, null);

		     }
		 };

		 /**
		  * Runs a background query every 60000 ms (one minute) with the current filters and
		  * replaces the adapter on the UI thread. It uses a Handler on the calling thread's
		  * looper. Unlike the other loads, it neither toggles the Erorr text nor catches
		  * exceptions from the query.
		  */
		 public void reload() {
		        Handler handler = new Handler();
		        handler.postDelayed(new Runnable() {
		            public void run() {

		            	
		            	new Thread(new Runnable() {
		    	    		public void run() {
		    	    		
		    	    					arrayList = new ArrayList<GS_ShowTask>();
		    	    		    			arrayList = dbnewtask.ShortClose(name, FromdateForAPI,TodateForAPI, itemname);
		    	    		    			Flag = true;
		    	    					runOnUiThread(new Runnable() {
		    	    			    	public void run() {
		    	    				if(Flag)
		    	    					{
		    	    		    	MyAdapterTask myLocadapterTask=new MyAdapterTask(getApplicationContext(),arrayList);
		    	    		    	dispatchreportList.setAdapter(myLocadapterTask);
		    	    				
		    	    					}
		    	    			      }
		    	    		
		    	            	});
		    	    	}
		    	    }).start();
		            	
		            	  // Reschedules right away rather than after the query finishes, so a
		            	  // query slower than a minute overlaps the next one.
		            	  reload();
		            }
		        }, 60000);
		    }
		 
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				// Inflate the menu; this adds items to the action bar if it is present.
				getMenuInflater().inflate(R.menu.activity_short_close, menu);
				return true;
			}

			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				// Handle action bar item clicks here. The action bar will
				// automatically handle clicks on the Home/Up button, so long
				// as you specify a parent activity in AndroidManifest.xml.
				int id = item.getItemId();
				// The settings item is consumed here and does nothing else.
				if (id == R.id.action_settings) {
					return true;
				}
				return super.onOptionsItemSelected(item);
			}
	
	
	/**
	 * Starts two independent threads. One asks the server to log out with name and uid and shows a
	 * toast on success. The other clears the session, finishes the activity and dismisses the
	 * dialog. Neither waits for the other, so the screen can close before the server replies.
	 */
	protected void calllogout() {
		progressdialog = ProgressDialog.show(this, "", "LOGOUT Please Wait..");
		progressdialog.setIcon(R.drawable.logout);
		new Thread(new Runnable() {
			public void run() {
				try{
					
					if(!haveNetworkConnection())
					{
						// Without a network the server call is skipped, but the second thread
						// still clears the local session.
						Net_status=false;
					}
					else
					{

					suc = dbhome.UserLogout(name, uid);

					// Either reply string, compared ignoring case, counts as success. A null reply
					// throws here and lands in the catch block.
					if (suc.equalsIgnoreCase("Logout Successfully..!!")) {
						Flag = true;
					} else if (suc.equalsIgnoreCase("true with mobile")) {
						Flag = true;
					} else
					{
						Flag = false;

					}
					
					if(Net_status)
					{
						if(Flag)
						{
						runOnUiThread(new Runnable() { public void run() {
						Toast.makeText(getApplicationContext(), "Logout Successfully..!!", Toast.LENGTH_LONG).show();
						}});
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
				
			}
		}).start();
		new Thread(new Runnable() {
			public void run() {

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
			
	

		@Override
		protected Dialog onCreateDialog(int id) {
			// Builds a picker for the start or end id from the current year, month and day. Any
			// other id returns null.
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
	 * AppExit starts a thread that opens PndingOrderActivity when online. finish runs at once,
	 * without waiting for that thread.
	 */
	@Override
    public void onBackPressed() {
		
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

	/**
	 * Shows a wait dialog and checks the network off the UI thread. When offline it only dismisses
	 * the dialog and shows a toast. When online it opens PndingOrderActivity with the name and pwd
	 * extras.
	 */
	public void AppExit() {
		progressdialog = ProgressDialog.show(this, "Home", "Please Wait..");
		new Thread(new Runnable() {
			public void run() {

				if(!haveNetworkConnection())
				{
					runOnUiThread(new Runnable() {
						public void run() {
							progressdialog.dismiss();
							Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
						}
					});
				}
				else
				{
					Intent i=new Intent(ShortClose.this,PndingOrderActivity.class);
					i.putExtra("name", name);
					i.putExtra("pwd", pwd);
					startActivity(i);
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
	 * Does nothing when no view has focus, because the window token comes from the focused view.
	 */
	public void hideSoftKeyboard() {
		    if (getCurrentFocus() != null) {
		        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		    }
		}

	    /**
	     * Requests focus first so the input method has a target view to show the keyboard for.
	     */
	    public void showSoftKeyboard(View view) {
		    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		    view.requestFocus();
		    inputMethodManager.showSoftInput(view, 0);
		}
	    
	    @Override
	    public void onClick(View v) {
		    if (v.getId() == R.id.Clear1) {
		    // Clearing empties the field and the date sent, so the next search has no start bound.
		    et1.setText("");
		    FromdateForAPI=null;
			}

	     	// The end field works the same way: the next search sends a null end date.
	     	if (v.getId() == R.id.Clear2) {
	     	et2.setText("");
	     	TodateForAPI=null;
			}
	     	
	     	// Finishes the activity from a worker thread behind a wait dialog.
	     	if (v.getId()==R.id.image1) {
	     		
	     		progressdialog=ProgressDialog.show(getApplicationContext(), "Data Load...","Please Wait..");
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
		 * Sets the default range to the first of the current month through today. If today is the
		 * 17th, et1 shows 01-MM-yyyy and et2 shows 17-MM-yyyy, and the API fields get MM-01-yyyy
		 * and MM-17-yyyy. Fromdate is set to today, while et1 shows the first of the month.
		 */
		private void setCurrentDateOnView() {

        Calendar calendar = Calendar.getInstance();

		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		
		
		//daily date
		Date dt=new Date(year- 1900, month, day);
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
			Fromdate=sdf1.format(dt);
			Todate=sdf1.format(dt);
			
			//First date of current month
			
			Calendar c = Calendar.getInstance();     //Date of first day of month
		    // Only the day of month changes; the time part is kept but never formatted.
		    c.set(Calendar.DATE, 1);
		
		    Date currentTimeZero=c.getTime();
		
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			et1.setText(sdf.format(currentTimeZero));
			et2.setText(Todate);
		
		SimpleDateFormat sdfAPI = new SimpleDateFormat("MM-dd-yyyy");
			FromdateForAPI=sdfAPI.format(currentTimeZero);
			TodateForAPI=sdfAPI.format(dt);
			Log.d("tag", "From date API "+FromdateForAPI);
			Log.d("tag", "Todate date API "+TodateForAPI);
		
		
        // Puts today's date into the on-screen DatePicker.
        Datepiker.init(year, month, day, null);
        
        }
		

		
	/**
	 * Builds the password dialog and checks its fields in a fixed order. First the old password
	 * must not be empty and must equal pwd exactly. Then the new password must not be empty and
	 * must match the confirmation. Only then does the server call run. Failed checks only recolour
	 * the offending field.
	 */
	private void PassWordChage() {

		Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.passwordchange);
		ImageView close = dialog.findViewById(R.id.close);
		
		final EditText oldpass=dialog.findViewById(R.id.oldpass);
		final EditText newpass=dialog.findViewById(R.id.newpass);
		final EditText conf=dialog.findViewById(R.id.confpass);
		
		Button passchange=dialog.findViewById(R.id.passchange);
		
		passchange.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String old=oldpass.getText().toString();
				final String passnew=newpass.getText().toString();
				String confpass=conf.getText().toString();
				
				// equalsIgnoreCase(null) is always false, so only the empty string takes this
				// branch.
				if(old.equalsIgnoreCase("")||old.equalsIgnoreCase(null))
				{
					oldpass.setHintTextColor(Color.RED);
				}
				else if(!old.equals(pwd))
				{
					oldpass.setTextColor(Color.RED);
				}
				else
				{
					oldpass.setTextColor(Color.BLACK);
					
					if(passnew.equalsIgnoreCase("")||passnew.equalsIgnoreCase(null))
					{
						newpass.setHintTextColor(Color.RED);
					}
					else if(passnew.equals(confpass))
					{
						conf.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.BLACK);
						progressdialog=ProgressDialog.show(ShortClose.this,"Dataload","Please Wait..");
						new Thread(new Runnable() {
	  		        		
	  						@Override
	  						public void run() {
	  								
	  								
	  								if(!haveNetworkConnection())
	  								{
	  									Flag=false;
	  									runOnUiThread(new Runnable() { public void run() {
	  									Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
	  									}});
	  								}
	  								else
	  								{
	  									// The call's boolean result becomes Flag directly; the if
	  									// and else below set the same value again.
	  									Flag=dbnewtask.Passwordchange(old,passnew,name);
										if(Flag)					
											{
												Flag=true;
											}
										else
											{
												Flag=false;
											}
	  								}	
  								// This UI block runs on the offline path too. There Flag is false,
  								// so the error toast shows after the "No Network Connection"
  								// toast.
  								runOnUiThread(new Runnable() {
  									public void run () {
  										progressdialog.dismiss();
  										
  										if(Flag)
  										{
  										Toast.makeText(getApplicationContext(), "Password Change Succesfully", Toast.LENGTH_LONG).show();
  										// Only the in-memory pwd changes, so later checks in this
  										// activity compare against the new password.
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
  							
  						}).start();
						
					}else{
						
						conf.setTextColor(Color.RED);
						newpass.setTextColor(Color.BLACK);
						conf.setHintTextColor(Color.RED);
									
					}	
				}
				
			}
		});

		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View dialog1) {
				// Cancels the local dialog, which the inner class can reach because it is never
				// reassigned.
				dialog.cancel();
			}
			});
		dialog.show();
		
	}

	/**
	 * Inflates a new row on every getView call without reusing convertView. A new adapter is built
	 * for each load rather than updating an old one.
	 */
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
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			GS_ShowTask gst = arrayList.get(position);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.listviewforshortclose, parent, false);
			
			// Rounds to at most two decimals and drops trailing zeros: 12.5 shows as "12.5", 3.0
			// as "3" and 2.456 as "2.46".
			DecimalFormat df = new DecimalFormat("#.##");
			df.setDecimalSeparatorAlwaysShown(false);
			
			((TextView) rowView.findViewById(R.id.Dt)).setText(gst.getDate());
			((TextView) rowView.findViewById(R.id.pono)).setText(gst.getPo_No());
			((TextView) rowView.findViewById(R.id.shrtcloseDt)).setText(gst.getShortClosedOn());
			((TextView) rowView.findViewById(R.id.name)).setText(gst.getItem_Name());
			((TextView) rowView.findViewById(R.id.poqty)).setText(df.format(gst.getPo_quantity()));
			((TextView) rowView.findViewById(R.id.pendingqty)).setText(df.format(gst.getQtyPriUMShortClose()));
			return rowView;
		}

		@Override
		public long getItemId(int position) {
			// Uses the row position as its id, since the rows carry no id of their own here.
			return position;
		}
	}

}
