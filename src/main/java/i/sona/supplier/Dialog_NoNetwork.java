package i.sona.supplier;

import android.app.AlertDialog;
import android.content.Context;

public class Dialog_NoNetwork {

	/**
	 * Shows a plain alert with an OK button; status is not used.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
