/*
 * Callback contract for delivering a date chosen on an Android DatePicker, together with a string
 * form of it.
 */
package i.sona.supplier.interfaces;

import android.widget.DatePicker;

public interface DatePickerInterface {
    void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth,String dateSet);
}
