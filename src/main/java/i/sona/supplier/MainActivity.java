/*
 * Sets up the shared activity_main layout, whose side navigation list holds the string array
 * navigation_items. Subclasses fill framelayout with their own content. A navigation tap hides the
 * list and starts the screen at the same index in SCREENS. It passes the stored user name and
 * password as the extras "name" and "pwd".
 */
package i.sona.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.HashMap;

/**
 * Base of the screens that inflate their layout into framelayout. The action bar's home button
 * opens and closes the side navigation, which starts each of those screens.
 */
public class MainActivity extends Activity {

	protected FrameLayout framelayout;
	protected String name, pwd;
	private ListView navigation;

	/**
	 * Indexed by navigation position, so navigation_items must list these seven screens in this
	 * order and no more items than this.
	 */
	private static final Class<?>[] SCREENS = {PndingOrderActivity.class, Entry_Report.class,
			DispatchEdit_Activity.class, LagerReportActivity.class, QC_Report.class, ShortClose.class,
			BusyExcel_activity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		framelayout = findViewById(R.id.framelayout);
		navigation = findViewById(R.id.navigation);
		navigation.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.navigation_items)));
		navigation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hides the navigation before leaving, so it is closed when the user returns.
				navigation.setVisibility(View.GONE);
				// The session is read on each tap, so the extras carry the latest stored log-in. A
				// key missing from the session gives a null extra.
				HashMap<String, String> user = new SP_SessionManager(getApplicationContext()).getUserDetails();
				startActivity(new Intent(MainActivity.this, SCREENS[position]).putExtra("name", user.get("UserName"))
						.putExtra("pwd", user.get("User_PWD")));
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button toggles the list between visible and gone.
			navigation.setVisibility(navigation.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
