package i.sona.supplier;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The stored log-in, kept in the "VidyaMandirSP" preferences beside the PreferenceHelper keys.
 * A null value is stored as a missing key, so getUserDetails gives it back as null.
 */
public class SP_SessionManager {

	SharedPreferences pref;

	SharedPreferences.Editor editor;

	Context _context;

	int PRIVATE_MODE = 0;

	private static final String PREF_NAME = "VidyaMandirSP";

	private static final String[] KEYS = {"UserName", "User_PWD", "LOGGEDIN", "url", "radio", "username",
			"userpassword", "flag", "uid", "mobile", "otp", "policy"};

	private static final String RG_SELECTION = "RGSelection";

	public SP_SessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	public void createLoginSession(String userName, String userPwd, String isLogin, String url, String radio,
			String teamUser, String teamPwd, String flag, String uid, String mobile, String otp, String policy) {
		String[] values = {userName, userPwd, isLogin, url, radio, teamUser, teamPwd, flag, uid, mobile, otp, policy};
		for (int i = 0; i < KEYS.length; i++) {
			editor.putString(KEYS[i], values[i]);
		}
		editor.commit();
	}

	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		for (String key : KEYS) {
			user.put(key, pref.getString(key, null));
		}
		return user;
	}

	/**
	 * Clears the whole file and opens the log-in screen; callers run it off the UI thread and
	 * finish their own screen.
	 */
	public void logoutUser() {
		editor.clear();
		editor.commit();
		Intent i = new Intent(_context, Login_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(i);
	}

	public void setRGSelection(String selection) {
		editor.putString(RG_SELECTION, selection);
		editor.commit();
	}

	public String getRGSelection() {
		return pref.getString(RG_SELECTION, "");
	}
}
