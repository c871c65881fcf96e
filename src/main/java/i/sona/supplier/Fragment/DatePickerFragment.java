/*
 * Wraps a DatePickerDialog and reports the pick through the interface given at construction. The
 * interface gets both the raw picker values and the formatted string.
 */
package i.sona.supplier.Fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

import i.sona.supplier.interfaces.DatePickerInterface;

/**
 * A date picker opening on today. The picked date goes to the interface as "MM-dd-yyyy", the
 * form the web service takes dates in.
 */
@SuppressLint("ValidFragment")
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	private final DatePickerInterface datePickerInterface;

	public DatePickerFragment(DatePickerInterface datePickerInterface) {
		this.datePickerInterface = datePickerInterface;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		// Calendar months count from 0, the same as the picker's, so they pass through unchanged.
		return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// The picker's month is 0-based, so 1 is added: month 0 with day 5 gives "01-05-" and then
		// the four-digit year. Locale.US keeps the digits ASCII on any device locale.
		String date = String.format(Locale.US, "%02d-%02d-%04d", month + 1, dayOfMonth, year);
		datePickerInterface.onDateSet(view, year, month, dayOfMonth, date);
	}
}
