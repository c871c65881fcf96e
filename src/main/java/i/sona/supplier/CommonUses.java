/*
 * Two static helpers: one writes a single string preference in one edit, the other formats the
 * current time.
 */
package i.sona.supplier;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUses {

	public static void insertsharedpreference(PreferenceHelper sharedpreference, String key, String value) {
		// initPref must come first, since SaveStringPref and ApplyPref use the editor it creates.
		sharedpreference.initPref();
		sharedpreference.SaveStringPref(key, value);
		sharedpreference.ApplyPref();
	}

	public static String getCurrentTimestamp(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
