/*
 * Lets a signed-in user pick pending order rows, set a dispatch quantity on each, and save them as
 * one dispatch with challan, invoice, vehicle and reference details. onCreate reads the user from
 * the session, loads that user's rows through dbnewtask on a worker thread and hands them to
 * MyAdapterTask. The select-all box reloads the rows and builds a new adapter. The adapter keeps
 * the queue of ticked rows, and its save handler writes a dispatch header and then one line per
 * queued row. Loading, saving, password and logout work runs on plain threads that report back
 * through runOnUiThread, sharing the Flag field and one progressdialog field.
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
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import i.sona.supplier.Dto.ShowTaskCbstatus;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Screen built on MainActivity: its own layout is inflated into the inherited framelayout, and it
 * adds a custom action bar, a side popup menu and the dispatch list.
 */
@SuppressWarnings({ "deprecation", "unused" })
@SuppressLint({ "SimpleDateFormat", "ShowToast", "NewApi" })
public class Entry_Report extends MainActivity implements OnClickListener{
	// Shown by the side menu when no connection is found, before any menu item is handled.
	Dialog_NoNetwork alert=new Dialog_NoNetwork();
	// Starts true. calllogout sets it false when offline, and the logout success toast is shown
	// only while it is still true.
	boolean Net_status=true;
	// Reply text from the logout call; two reply texts count as success.
	String suc;
	DBH_MainHomePage dbhome= new DBH_MainHomePage();
	ProgressDialog progressdialog;
	// Shared by the load, save, password and logout tasks.
	boolean Flag = true;
	// 1 when the select-all box is ticked and 0 otherwise. It starts at 0 and is passed to each
	// new adapter as its select value.
	int selectvalue;
	TextView Erorr1;
	// Rows of the current list. It is replaced on every load, just before a fresh adapter is built
	// from it.
	List<GS_ShowTask> arrayList;
	ListView gridView;
	CheckBox selectdeselect;
	EditText et1,et2,et3,et4,et5;
	RelativeLayout rvl;
	// Fromdate holds the date shown in et1 as dd-MM-yyyy.
	String Fromdate,Todate,user1;
	TextView error,username;
	Button save;
	String date,Challan1,Invoice1,Vehicle1,LRRef1,name,pwd,uid;
	DBH_Newtask dbnewtask;
	SP_SessionManager session;
	ImageView ivpopup,sidemanupopup;
	private String radio;
	final  int DATEPICKER=0;
	// Ids passed to showDialog and switched on in onCreateDialog; this class only opens
	// DATE_DIALOG_ID, from the date field.
	static final int DATE_DIALOG_ID = 999;
	static final int To_DATE_DIALOG_ID = 111;
	private int year;
	private int month;
	private int day;
	DatePicker Datepiker;
	// Dates in MM-dd-yyyy. FromdateForAPI is the date sent with a saved dispatch. TodateForAPI is
	// set only when the screen opens.
	String FromdateForAPI,TodateForAPI;
	ProgressDialog progressDialog;
	GS_MainConnection home=new GS_MainConnection();
	public final String URL=home.getUrl();
	// False after a select-all toggle, so rows take their tick from select; set true by any row
	// checkbox change, so rows take it from cbList.
	private boolean singlerowCheckedChange = false;
	private static final String SOAP_ACTION_confirm = "http://tempuri.org/ConfirmCurrentUser";
	private static final String NAMESPACE = "http://tempuri.org/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout goes into the framelayout that MainActivity provides, not into a content view
		// of its own.
		getLayoutInflater().inflate(R.layout.activity_entryreport, framelayout);
		ActionBar actionBar = getActionBar();
		actionBar = getActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.abs_entry_layout, null), new ActionBar.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT,Gravity.CENTER));        
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        session = new SP_SessionManager(getApplicationContext());
        dbnewtask= new DBH_Newtask(this);
		HashMap<String, String> user = session.getUserDetails();
		name = user.get("UserName");
		pwd = user.get("User_PWD");
		radio = user.get("radio");
		uid=user.get("uid");
		// With no user name in the session, logout starts, but the rest of setup below still runs.
		if(name ==null || name.isEmpty())
		{
			calllogout();
		}
		et1 = findViewById(R.id.date);
		Datepiker = findViewById(R.id.dp_dtr);
		save = findViewById(R.id.savebtn);
		et2 = findViewById(R.id.Challan);
		et3 = findViewById(R.id.Invoice);
		et4 = findViewById(R.id.Vehicle);
		et5 = findViewById(R.id.LRRef);
		rvl = findViewById(R.id.mainheaderk);
		error= findViewById(R.id.errorshow);
		error.setVisibility(View.GONE);
		Erorr1 = findViewById(R.id.error);
		Erorr1 .setVisibility(View.GONE);
		selectdeselect = findViewById(R.id.selectdeselect);
        // Must run after et1 and Datepiker are found, since it writes today's date into both.
        setCurrentDateOnView();
       	et1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		ivpopup=findViewById(R.id.iv_menupopup);
		username = findViewById(R.id.username);
		gridView = this.findViewById(R.id.disp);
		// Clears the session on a worker thread. Unlike calllogout, it neither calls the server
		// nor finishes the screen.
		ivpopup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				progressdialog = ProgressDialog.show(Entry_Report.this, "LOGOUT","Please Wait.." );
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
		// This name lookup runs on the UI thread, unlike the list load below.
		user1=dbnewtask.username(name);
		username.setText("Welcome : "+user1);
		username.setTextSize(15);
	    sidemanupopup = findViewById(R.id.sidemanupopup);
	    sidemanupopup.setOnClickListener(new View.OnClickListener() {		
			@SuppressWarnings("deprecation")
				public void onClick(View v) {        	
					PopupMenu popup = new PopupMenu(Entry_Report.this,sidemanupopup);
					//Inflating the Popup using xml file
					popup.getMenuInflater().inflate(R.menu.popupmanufile, popup.getMenu());
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@SuppressLint("NewApi")
						@TargetApi(Build.VERSION_CODES.ECLAIR)
							public boolean onMenuItemClick(MenuItem item) {
								// Each menu item, including Setting, first needs a Wi-Fi or mobile
								// connection.
								if(!haveNetworkConnection())
								{
									alert.showAlertDialog(Entry_Report.this,
											"No network connection",
											"Mobile data is disabled.connect to Wi-Fi network instead,or enable mobile data and try again", false);
								}
								else
								{
									// Items are matched by their exact title text, so the titles
									// in the menu resource must match these strings.
									if((item.getTitle()).equals("Password Change"))
									{
										// Only the "Vendor Login" role (case ignored) may change
										// the password; other roles get a toast.
										if(radio.equalsIgnoreCase("Vendor Login"))
										{
											PassWordChage();
										}
										else
										{
											Toast.makeText(getApplicationContext(), "You Do not have rights for Change Pasword", Toast.LENGTH_LONG).show();
										}

									}
									if (item.getTitle().equals("Logout")){

										calllogout();
									}
									if ((item.getTitle()).equals("Notification")) {
										if(radio.equalsIgnoreCase("Vendor Login"))
										{
											progressdialog = ProgressDialog.show(Entry_Report.this, "NOTIFICATION","Please Wait.." );
											// The worker thread only posts back to the UI thread,
											// so the dialog closes at once and the notification
											// screen opens.
											new Thread(new Runnable() {
												public void run() {
													runOnUiThread(new Runnable() {
														public void run() {
															progressdialog.dismiss();
															Intent it=new Intent(Entry_Report.this,PendingPoNotification.class);
															startActivity(it);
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
									if ((item.getTitle()).equals("Setting"))
									{
										progressdialog = ProgressDialog.show(Entry_Report.this, "Privercy","Please Wait.." );
										new Thread(new Runnable() {
											public void run() {
												runOnUiThread(new Runnable() {
													public void run() {
														progressdialog.dismiss();
														Intent it=new Intent(Entry_Report.this,Privercy.class);
														// The stored credentials and user id travel to the
														// settings screen as extras.
														it.putExtra("pwd", pwd);
														it.putExtra("name", name);
														it.putExtra("uid", uid);
														startActivity(it);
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
		// Load the dispatch rows in the background
		progressdialog = ProgressDialog.show(this, "Data Loading","Please Wait.." );
		// If the load throws, Flag is false and the UI step shows neither a list nor the empty
		// message.
		new Thread(new Runnable() {
			public void run() {
				try {
					arrayList = new ArrayList<GS_ShowTask>();
					arrayList = dbnewtask.dispatchreportdetail(name);
					Flag = true;
				}catch (Exception e) {
					Flag = false;
				}
				runOnUiThread(new Runnable() {
					public void run() {
						progressdialog.dismiss();
						if(Flag)
						{
							if(arrayList.size()>0)
							{
								// cbList keeps one tick state per row, in row order, all starting
								// unticked.
								List<ShowTaskCbstatus> cbList=new ArrayList<ShowTaskCbstatus>();
								for(GS_ShowTask showTask: arrayList)
								{
									ShowTaskCbstatus cbstatus=new ShowTaskCbstatus();
									cbstatus.setName(showTask.getItem_Name());
									cbstatus.setSelected(false);
									cbList.add(cbstatus);
								}
								// The nCopies list cannot be changed, so it is copied into an
								// ArrayList so the adapter can call set on it. Zero in every slot
								// means no row is queued yet.
								List<Integer> indexArrayList=new ArrayList(Collections.nCopies(arrayList.size(), 0));
								MyAdapterTask myadapter = new MyAdapterTask(getApplicationContext(), arrayList ,name,selectvalue,cbList,indexArrayList);
								gridView.setAdapter(myadapter);
								Erorr1.setVisibility(View.GONE);
							}
							else
							{			
								Erorr1.setVisibility(View.VISIBLE);
							} 
						}
					}
				});
			}
		}).start();
		// Select-all reloads the rows and builds a new adapter rather than ticking the rows
		// already shown. Typed quantities and earlier ticks are dropped, and every row starts
		// again from its pending quantity.
		selectdeselect.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				progressdialog = ProgressDialog.show(Entry_Report.this, "","Please Wait.." );
				new Thread(new Runnable() {
					public void run() {
						if(selectdeselect.isChecked())
						{
							selectvalue=1;
							// Reset so getView takes the tick from the new select value rather
							// than from cbList.
							singlerowCheckedChange=false;
						}
						else
						{
							selectvalue=0;
							singlerowCheckedChange=false;
						}
						arrayList = new ArrayList<GS_ShowTask>();
						// This reload has no try block, and Flag is set true regardless.
						arrayList = dbnewtask.dispatchreportdetail(name);
						Flag = true;
						runOnUiThread(new Runnable() {
							public void run() {
								progressdialog.dismiss();
								if(Flag)
								{
									if(arrayList.size()>0)
									{
										List<ShowTaskCbstatus> cbList=new ArrayList<ShowTaskCbstatus>();
										for(GS_ShowTask showTask: arrayList)
										{
											ShowTaskCbstatus cbstatus=new ShowTaskCbstatus();
											cbstatus.setName(showTask.getItem_Name());
											// Each row's stored tick matches the select-all state.
											cbstatus.setSelected(selectvalue==1);
											cbList.add(cbstatus);
										}
										List<Integer> indexArrayList=new ArrayList(Collections.nCopies(arrayList.size(), 0));
										MyAdapterTask myadapter = new MyAdapterTask(getApplicationContext(), arrayList ,name,selectvalue,cbList,indexArrayList);
										gridView.setAdapter(myadapter);
										Erorr1.setVisibility(View.GONE);
									}
									else
									{			
										Erorr1.setVisibility(View.VISIBLE);
									} 
								}
							}
						});
					}
				}).start();
			}
		});	
	}
	// Adapter for the dispatch rows. It also owns the queue of rows to save and the save button's
	// handler, so each new adapter starts with its own queue.
	public class MyAdapterTask extends BaseAdapter {
		String UserID;
		Context context;
		ArrayList<String> currentList = new ArrayList<String>();
		List<GS_ShowTask> arrayList;
		/**
		 * Rows to save, in the order they were ticked; the save handler writes lines in this
		 * order.
		 */
		List<GS_NewTask> newTaskList= new ArrayList<GS_NewTask>();
		StringBuilder sb= new StringBuilder();
		String data="",po="",itemname="";
		int select;
		List<ShowTaskCbstatus> cbList;
		/**
		 * One slot per row position: the row's 1-based place in newTaskList, or 0 when the row is
		 * not queued. For example, ticking rows 4 and then 1 gives row 4 slot 1 and row 1 slot 2.
		 */
		List<Integer> indexArrayList;
		public MyAdapterTask(Context context,
				List<GS_ShowTask> arrayList,String UserID,int select,List<ShowTaskCbstatus> cbList,List<Integer> indexArrayList) {
			super();
			this.context = context;
			this.arrayList = arrayList;
			this.UserID=UserID;
			this.select=select;
			this.cbList=cbList;
			this.indexArrayList=indexArrayList;
			// Select-all queues every row with its pending quantity, as ticking each would.
			for (int i = 0; select == 1 && i < arrayList.size(); i++) {
				newTaskList.add(task(arrayList.get(i), arrayList.get(i).getPending_quantity()));
				// Slot i + 1 matches list index i, because rows are added in order.
				indexArrayList.set(i, i + 1);
			}
		}
		/**
		 * Copies the row's PO, item, rate, amount and id fields into a new task. The quantity is
		 * taken from the caller, so it can be the typed dispatch quantity rather than the pending
		 * one.
		 */
		GS_NewTask task(GS_ShowTask Task, Double doubleValue) {
			GS_NewTask task = new GS_NewTask();
			task.setItem_Name(Task.getItem_Name());
			task.setPending_quantity(doubleValue);
			task.setPo_No(Task.getPo_No());
			task.setAmt(Task.getAmt());
			task.setRatePerPriUM(Task.getRatePerPriUM());
			task.setRateEnteredForUM(Task.getRateEnteredForUM());
			task.setRefID(Task.getRefId());
			task.setItemId(Task.getItmId());
			return task;
		}
		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView,final ViewGroup parent) {
			View rowView = convertView;
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.listviewforentryreport, parent, false);
			  final ViewHolder finalHolder = new ViewHolder();
			  finalHolder.edqty = rowView.findViewById(R.id.addqty);
			  finalHolder.Date = rowView.findViewById(R.id.Dt);
			  finalHolder.PONo = rowView.findViewById(R.id.pono);
			  finalHolder.ItmName = rowView.findViewById(R.id.name);
			  finalHolder.poqty= rowView.findViewById(R.id.poqty);
			  finalHolder.pendingqty= rowView.findViewById(R.id.pendingqty);
			  finalHolder.ck=rowView.findViewById(R.id.checkBox1);
			  rowView.setTag(finalHolder);
			  final GS_ShowTask Task = arrayList.get(position);
			  final DecimalFormat df = new DecimalFormat("#.###");
			  df.setDecimalSeparatorAlwaysShown(false);
			  // The tick is set before the checkbox listener is attached below, so restoring it
			  // here does not queue or dequeue the row.
			  if(!singlerowCheckedChange) {


				  if (select == 1) {
					  finalHolder.ck.setChecked(true);
				  } else if (select == 0) {
					  finalHolder.ck.setChecked(false);

				  }
			  }
			  else
			  {
				  finalHolder.ck.setChecked(cbList.get(position).getSelected());
			  }
			  // The quantity box starts at the pending quantity in "#.###" form: 12.5 shows as
			  // "12.5", 4.0 as "4" and 2.12345 as "2.123".
			  finalHolder.edqty.setText(df.format(Task.getPending_quantity()));
			  finalHolder.Date.setText(Task.getDate());
			  finalHolder.PONo.setText(Task.getPo_No());
			  finalHolder.ItmName.setText(Task.getItem_Name());
			  finalHolder.poqty.setText(df.format(Task.getPo_quantity()));
			  finalHolder.pendingqty.setText(df.format(Task.getPending_quantity()));

			  // Listener for EditText field

			  finalHolder.edqty.addTextChangedListener(new TextWatcher() {
				  @Override
				  public void afterTextChanged(Editable aEdit) {
					  // Setting the text below runs this watcher again, so characters are dropped
					  // one per pass until the value fits. With pending 5, typing "5.5" becomes
					  // "5.", which parses as 5 and is kept.
					  String stringValue = finalHolder.edqty.getText().toString().trim();
					  if (!stringValue.isEmpty() && !stringValue.equals(".")) {
						  Double doubleValue = Double.valueOf(Double.parseDouble(stringValue));
						  if (doubleValue > Task.getPending_quantity().doubleValue()) {
							  finalHolder.edqty.setError("Cannot be greater than " + df.format(Task.getPending_quantity()));
							  finalHolder.edqty.setText(removeLastChar(stringValue));
						  }
					  }
				  }

				  public void beforeTextChanged(CharSequence aEdit, int start,
												int count, int after) {

				  }

				  public void onTextChanged(CharSequence aEdit, int start,
											int before, int count) {
				  }
			  });
			  // Listener for CheckBox
			  finalHolder.ck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				  @Override
				  public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
					  // From here on, redrawn rows take their tick from cbList.
					  singlerowCheckedChange=true;
					  cbList.get(position).setSelected(isChecked);
					  // Skips changes that already match the queue. For example, ticking with an
					  // empty box stores the tick but leaves slot 0, so a later untick returns
					  // here with nothing to remove.
					  if (isChecked == (indexArrayList.get(position) != 0)) {
						  return;
					  }
					  // Any real queue change enables the save button.
					  save.setEnabled(true);
					  progressdialog = ProgressDialog.show(Entry_Report.this, "",  "Please Wait..");
					  progressdialog.setIcon(R.drawable.logout);
					  new Thread(new Runnable() {
						  public void run() {
							  int index=0;
							  if (isChecked) {
								  // An empty quantity, or a lone decimal point, is rejected with a
								  // toast and a red hint, and nothing is queued.
								  if (finalHolder.edqty.getText().length() > 0 && !finalHolder.edqty.getText().toString().equals(".")) {
									  // The quantity is read once, when the row is ticked. Editing
									  // the box later does not change the queued task unless the
									  // row is unticked and ticked again.
									  Double doubleValue=Double.valueOf(finalHolder.edqty.getText().toString());
									  // A quantity above pending clears the box and queues
									  // nothing, though the box stays ticked.
									  if(doubleValue >  Double.valueOf(Task.getPending_quantity() .doubleValue()))
									  {
										  try {
											  runOnUiThread(new Runnable() {
												  public void run() {
													  finalHolder.edqty.setText("");
												  }
											  });
										  } catch (Exception e) {
											  runOnUiThread(new Runnable() {
												  public void run() {
													  Toast.makeText(context,
															  e.getMessage().toString(), Toast.LENGTH_LONG).show();
												  }
											  });
										  }
									  }
									  else {
										  try {


											  GS_NewTask task = task(Task, doubleValue);
											  // The slot is the queue size before adding, plus
											  // one; both branches give that value. With two rows
											  // queued, the new row gets slot 3 and lands at index
											  // 2.
											  index = newTaskList.size();
											  if(index>0) {
												  indexArrayList.set(position,index+1);
											  }
											  else {
												  indexArrayList.set(position,1);
											  }
											  newTaskList.add(task);

										  } catch (Exception e) {
											  runOnUiThread(new Runnable() {
												  public void run() {
													  Toast.makeText(context,
															  e.getMessage().toString(), Toast.LENGTH_LONG).show();
												  }
											  });
										  }
									  }
								  } else {
									  runOnUiThread(new Runnable() {
										  public void run() {
											  Toast.makeText(context, "Add Dispatch Quantity", Toast.LENGTH_LONG).show();
											  finalHolder.edqty.setHintTextColor(Color.RED);
										  }
									  });
								  }
							  } else {
								  //unchecked
								  if(newTaskList.size()>0) {
									  index=indexArrayList.get(position);
									  indexArrayList.set(position,0);
									  // Converts the stored 1-based slot back to a list index. For
									  // example, a stored 3 removes element 2, and the rows stored
									  // after it move up one slot.
									  newTaskList.remove(index-1);
									  for (int i = 0; i < indexArrayList.size(); i++) {
										  if (indexArrayList.get(i) > index) indexArrayList.set(i, indexArrayList.get(i) - 1);
									  }
								  }
							  }
							  // The progress dialog is closed on every path, including the ones
							  // where nothing was queued.
							  runOnUiThread(new Runnable() {
								  public void run() {
									  progressdialog.dismiss();
								  }
							  });
						  }
					  }).start();
				  }
			  });
			  // Listener for Button
			  save.setOnClickListener(new OnClickListener() {
				  public void onClick(View arg0) {
					  // Blank optional fields are sent as null, not as empty strings.
					  if(et2.getText().toString().trim().length()>0)
						  Challan1= et2.getText().toString() ;
					  else
						  Challan1=null;
					  if(et3.getText().toString().trim().length()>0)
						  Invoice1=et3.getText().toString();
					  else
						  Invoice1=null;
					  if(et4.getText().toString().trim().length()>0)
						  Vehicle1=et4.getText().toString();
					  else
						  Vehicle1=null;
					  if(et5.getText().toString().trim().length()>0)
						  LRRef1=et5.getText().toString();
					  else
						  LRRef1=null;
					  date=et1.getText().toString();
					  // Challan and invoice are required; vehicle and LR reference are optional.
					  if(validate())
					  {
						  // The form header is hidden while saving and shown again in the final UI
						  // step.
						  rvl.setVisibility(View.GONE);
						  progressdialog = ProgressDialog.show(Entry_Report.this, "","Please Wait..While Data Save" );
						  new Thread(new Runnable() {
							  public void run() {
								  // Starts false so that every path that saves no line, such as
								  // offline or an empty queue, ends with the error toast.
								  Flag = false;
								  if(haveNetworkConnection()) {
									  if(newTaskList.size()>0)
									  {
										  try {
											  // The header call returns the new dispatch number.
											  // It uses the date chosen in the picker, in
											  // MM-dd-yyyy form.
											  String DispatchNo = dbnewtask.dispatchsave(UserID, FromdateForAPI, Challan1, Invoice1, Vehicle1, LRRef1);
											  if (DispatchNo == null || DispatchNo.isEmpty()) {
												  runOnUiThread(new Runnable() {
													  public void run() {
														  Toast.makeText(context, "Please Try Later", Toast.LENGTH_LONG).show();
													  }
												  });
											  } else {
												  int line = 0;
												  for (GS_NewTask task : newTaskList
														  ) {
													  Double quantity = task.getPending_quantity();
													  String poNo = task.getPo_No();
													  String itemName = task.getItem_Name();
													  String itemId = task.getItemId();
													  Double amount = task.getAmt();
													  String rateEnteredForUM = task.getRateEnteredForUM();
													  Double ratePerPriUM = task.getRatePerPriUM();
													  String refId = task.getRefID();
													  try {
														  // Stops at the first line that fails or throws, so
														  // Flag ends true only when every queued line was
														  // saved.
														  if (dbnewtask.dispatchlinesave(UserID, refId, ++line, DispatchNo, itemName, itemId, quantity, amount, poNo, rateEnteredForUM, ratePerPriUM))
														  {
															  Flag = true;
														  }
														  else
														  {
															  Flag = false;
															  break;
														  }

													  } catch (Exception e) {
														  Flag = false;
														  break;
													  }
												  }

											  }
										  } catch (Exception e) {
											  runOnUiThread(new Runnable() {
												  public void run() {
													  Toast.makeText(context, "Please Try Later", Toast.LENGTH_LONG).show();
												  }
											  });

										  }
									  }
									  else
									  {
										  runOnUiThread(new Runnable() {
											  public void run() {
												  Toast.makeText(context, "select atleast one dispatch", Toast.LENGTH_LONG).show();
											  }
										  });
									  }

								  }
								  else
								  {
									  runOnUiThread(new Runnable() {
										  public void run() {
											  Toast.makeText(context, "check your Internet connection", Toast.LENGTH_LONG).show();
										  }
									  });
								  }
								  runOnUiThread(new Runnable() {
									  public void run() {
										  progressdialog.dismiss();
										  rvl.setVisibility(View.VISIBLE);
										  // On success the screen is started again for a fresh
										  // list; this instance is not finished.
										  if(Flag)
										  {
											  Toast.makeText(context, "Data Save", Toast.LENGTH_LONG).show();
											  Intent it = new Intent(context,
													  Entry_Report.class);
											  startActivity(it);
										  }else {
											  Toast.makeText(context, "Error While Data Saving", Toast.LENGTH_LONG).show();
										  }
									  }
								  });
							  }
						  }).start();
					  }
				  }
			  });
			  return rowView;
			}
@Override
public long getItemId(int position) {
	return position;
}
@Override
public int getCount() {
	return arrayList.size();
}
@Override
public Object getItem(int position) {
return arrayList.get(position);
}
/**
 * Set as the row tag, but each getView builds its own holder and never reads the tag back.
 */
private class ViewHolder{
     TextView PONo;TextView ItmName;TextView poqty;TextView pendingqty;
	 TextView Date; EditText edqty;CheckBox ck;}
     }
@Override
public void onClick(View arg0) {}
// Both date dialogs open at the shared year, month and day fields, which the date listeners keep
// updated.
@Override
protected Dialog onCreateDialog(int id) {
    switch (id) {
    case DATE_DIALOG_ID:
        return new DatePickerDialog(this, datePickerListener, year, month,day);
    case To_DATE_DIALOG_ID:
        return new DatePickerDialog(this, datePickerListener1, year, month,day);
    }
    return null;
}
// Puts today's date in the field and the inline picker. The Date constructor adds 1900 to the
// year, hence year - 1900, and takes the same 0-based month that Calendar gives. Both API dates
// get the same MM-dd-yyyy text.
private void setCurrentDateOnView() 
{
	Calendar c = Calendar.getInstance();
	year = c.get(Calendar.YEAR);
	month = c.get(Calendar.MONTH);
	day = c.get(Calendar.DAY_OF_MONTH);
	SimpleDateFormat month_date = null;
	String month_name = null;
	Date newdate = new Date(year-1900,month,day);
	month_date = new SimpleDateFormat("dd-MM-yyyy");
	month_name = month_date.format(newdate);
	Fromdate = month_name;
	et1.setText(Fromdate);
	month_date = new SimpleDateFormat("MM-dd-yyyy");
	month_name = month_date.format(newdate);
	FromdateForAPI = month_name;
	TodateForAPI = month_name;
	Log.d("tag","From date API " + FromdateForAPI );
	Log.d("tag" ,"Todate date API " + TodateForAPI);
	Datepiker.init(year, month, day, null);
}

// Puts the Monday of the current week into the date field
private void firstDayOfMonth()
{
	Calendar c = GregorianCalendar.getInstance();
	// Which Monday is chosen follows the calendar's default locale settings.
	c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
	SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
	String startDate = df.format(c.getTime());
	c.add(Calendar.DATE, 6);
	df.format(c.getTime());
	et1.setText(startDate);
}

// Handles the main date dialog: it updates the shared date fields, the dd-MM-yyyy text in et1,
// FromdateForAPI in MM-dd-yyyy and the inline picker. TodateForAPI is not touched.
private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() 
{
       public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay) 
       {
         year = selectedYear;
         month = selectedMonth;
         day = selectedDay;
         SimpleDateFormat month_date = null;
         String month_name = null;
         Date newdate = new Date(year-1900,month,day);
         month_date = new SimpleDateFormat("dd-MM-yyyy");
         month_name = month_date.format(newdate);
         Fromdate = month_name;
         et1.setText(Fromdate);
         month_date = new SimpleDateFormat("MM-dd-yyyy");
         month_name = month_date.format(newdate);
         FromdateForAPI = month_name;
         Log.d("tag", "From date api is " + FromdateForAPI);
         Datepiker.init(year, month, day, null);
       }
     };
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		getMenuInflater().inflate(R.menu.entry__report, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	// Both fields are checked, so if both are blank, both are marked and two toasts appear. A
	// field holding only spaces counts as blank and is cleared.
	public boolean validate() {
		boolean valid = true;
		String name1=null;
		String name2=null;
		if(et2.getText().toString().trim().length()>0)
			name1= et2.getText().toString() ;
		if(et3.getText().toString().trim().length()>0)
			name2= et3.getText().toString() ;
		if (name1== null) 
		{
			valid = false;
			et2.setText("");
			et2.setHintTextColor(Color.rgb(247, 66, 66));
			error.setTextColor(Color.RED);
			Toast.makeText(getApplicationContext(), "Please fill Challan No.", Toast.LENGTH_LONG).show();
		}
		if (name2== null) 
		{
			valid = false;
			et3.setText("");
			et3.setHintTextColor(Color.rgb(247, 66, 66));
			error.setTextColor(Color.RED);
			Toast.makeText(getApplicationContext(), "Please fill Invoice No.", Toast.LENGTH_LONG).show();
		}
		return valid;
	}

	// Handles the second date dialog: it moves only the shared year, month and day fields and the
	// inline picker, and leaves Fromdate and FromdateForAPI unchanged.
	private DatePickerDialog.OnDateSetListener datePickerListener1 = new DatePickerDialog.OnDateSetListener()
	{
		public void onDateSet(DatePicker view, int selectedYear,int selectedMonth, int selectedDay)
		{
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
			SimpleDateFormat month_date = null;
			String month_name = null;
			Date newdate = new Date(year-1900,month,day);
			month_date = new SimpleDateFormat("dd-MM-yyyy");
			month_name = month_date.format(newdate);
			Datepiker.init(year, month, day, null);
		}
	};
public void onBackPressed() {
	super.onBackPressed();
	// After the default back handling, AppExit also opens the pending order screen.
	AppExit();
}
// Both branches open PndingOrderActivity with the user name and password and finish this screen.
// Offline adds a toast; online also closes progressdialog. Any exception is only printed.
public void AppExit() {
	try {
if (!haveNetworkConnection()) {
Toast.makeText(getApplicationContext(),
		"No Network Connection", Toast.LENGTH_LONG).show();
Intent it = new Intent(Entry_Report.this,
		PndingOrderActivity.class);
it.putExtra("name",name);
it.putExtra("pwd",pwd);
startActivity(it);
finish();	
	}
	else
	{
		Intent it = new Intent(Entry_Report.this,
				PndingOrderActivity.class);
		it.putExtra("name",name);
		it.putExtra("pwd",pwd);
		startActivity(it);
		runOnUiThread(new Runnable() {
			public void run() {
				progressdialog.dismiss();
			}
		});

		finish();
	}
	} catch (Exception e) {
		e.printStackTrace();
	}

}

	public void hideSoftKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), 0);
		}
	}
	public void showSoftKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		view.requestFocus();
		inputMethodManager.showSoftInput(view, 0);
	}
	// The caller passes only text that has just parsed as a number, so s is never empty here.
	private static String removeLastChar(String s) {
		return s.substring(0, s.length() - 1);
	}

	// Checks run in order: old password present, old equal to the stored pwd (case-sensitive), new
	// password present, then new equal to the confirmation. A failed check turns the matching
	// field red. After a successful change, pwd holds the new value, so later changes in this
	// session compare against it. The dialog stays open until the close icon is tapped.
	private void PassWordChage()
	{
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.passwordchange);
		ImageView img=dialog.findViewById(R.id.close);
		final EditText oldpass=dialog.findViewById(R.id.oldpass);
		final EditText newpass=dialog.findViewById(R.id.newpass);
		final EditText conf=dialog.findViewById(R.id.confpass);
		Button update=dialog.findViewById(R.id.passchange);
		update.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final String old,passnew,s2;
				old=oldpass.getText().toString();
				passnew=newpass.getText().toString();
				s2=conf.getText().toString();
				if(old.equalsIgnoreCase("") || old.equalsIgnoreCase(null))
				{
					oldpass.setHintTextColor(Color.RED);
				}
				else
				{
					if(old.equals(pwd))
					{
						oldpass.setTextColor(Color.BLACK);
						if(passnew.equalsIgnoreCase("") || passnew.equalsIgnoreCase(null))
						{
							newpass.setHintTextColor(Color.RED);
						}
						else
						{
							if(passnew.equals(s2))
							{
								conf.setTextColor(Color.BLACK);
								conf.setHintTextColor(Color.BLACK);
								progressdialog = ProgressDialog.show(Entry_Report.this, "Dataload", "Please Wait..");
								new Thread(new Runnable() {
									public void run() {
										if(!haveNetworkConnection())
										{
											// Flag is shared with the load, save and logout tasks;
											// the UI step below reads it right after this thread
											// sets it.
											Flag=false;
											runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(getApplicationContext(), "No Network Connection", Toast.LENGTH_LONG).show();
												}
											});
										}
										else
										{
											if(dbnewtask.Passwordchange(old,passnew,name))
											{
												Flag=true;
											}
											else
											{
												Flag=false;
											}
										}
										runOnUiThread(new Runnable() {
											public void run() {
												progressdialog.dismiss();
												if(Flag)
												{
													Toast.makeText(getApplicationContext(), "Password Change Succesfully", Toast.LENGTH_LONG).show();
													pwd=passnew;
													oldpass.setText("");
													newpass.setText("");				
													conf.setText("");


												}else
												{
													Toast.makeText(getApplicationContext(), "Error While Password Change", Toast.LENGTH_LONG).show();
												}
											}
										});
									}
								}).start();

							}
							else
							{
								conf.setTextColor(Color.RED);
								newpass.setTextColor(Color.BLACK);
								conf.setHintTextColor(Color.RED);
							}

						}
					}
					else
					{
						oldpass.setTextColor(Color.RED);
					}
				}  
			}
		});
		img.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}
	// Starts two independent threads: one tells the server about the logout, the other clears the
	// session and finishes the screen. Neither waits for the other, so the local logout does not
	// depend on the server reply.
	protected void calllogout() {
		progressdialog = ProgressDialog.show(Entry_Report.this, "",
				"LOGOUT Please Wait..");
		progressdialog.setIcon(R.drawable.logout);
		new Thread(new Runnable() {
			public void run() {
				try {
					if(!haveNetworkConnection())
					{
						Net_status=false;
					}
					else
					{
						suc=dbhome.UserLogout(name,uid);
						// Either of two reply texts, case ignored, counts as a successful logout.
						if(suc.equalsIgnoreCase("Logout Successfully..!!"))
						{
							Flag=true;
						}else if(suc.equalsIgnoreCase("true with mobile"))
						{
							Flag=true;
						}
						else
						{
							Flag=false;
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
				} catch (Exception e) {
					e.printStackTrace();
					Flag=false;
					Toast.makeText(getApplicationContext(), "Problem in your data-connection", Toast.LENGTH_LONG).show();
				}
			}

		}).start();

		new Thread(new Runnable() {
			public void run() {

				// Runs without waiting for the server call above.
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

	// Scans every network the system reports and returns true if any Wi-Fi or mobile one is
	// connected; other network types are not counted.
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
	}
