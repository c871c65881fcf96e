package i.sona.supplier;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file. Reads work at once; writes need initPref first and ApplyPref after.
 */
public class PreferenceHelper {

	SharedPreferences pref;

	SharedPreferences.Editor editor;

	public PreferenceHelper(Context context, String prefName) {
		pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public void initPref() {
		editor = pref.edit();
	}

	public void SaveStringPref(String key, String value) {
		editor.putString(key, value);
	}

	public void ApplyPref() {
		editor.apply();
	}

	public String LoadStringPref(String key, String defaultValue) {
		return pref.getString(key, defaultValue);
	}
}
