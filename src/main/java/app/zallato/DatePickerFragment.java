/*
 * Shows a platform date picker and hands the chosen day to an optional listener as a FormDate.
 */
package app.zallato;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ca.pridedor.android.library.models.FormDate;

import java.util.Calendar;

/**
 * selectedDate and listener have to be set before the dialog is shown, because onCreateDialog
 * reads the date only once when it builds the picker.
 */
public final class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Nullable public DateSelectedListener listener;
    @NonNull public FormDate selectedDate = new FormDate();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DatePickerDialog dialog;

        // An empty FormDate opens the picker on the device's current date. The month is passed
        // through unchanged, and onDateSet builds FormDate from the picker's zero-based month, so
        // a date picked once reopens on the same day.
        if (selectedDate.isNotEmpty()) {
            dialog = new DatePickerDialog(requireActivity(), this, selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDayOfMonth());
        } else {
            final Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);

            dialog = new DatePickerDialog(requireActivity(), this, year, month, day);
        }

        return dialog;
    }

    // DatePickerDialog.OnDateSetListener
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // With no listener the chosen date is dropped; selectedDate itself is never updated here.
        if ( listener != null ) {
            FormDate selected = new FormDate(year, month, dayOfMonth);
            listener.onDateSelected(selected);
        }
    }

    public interface DateSelectedListener {
        void onDateSelected(FormDate date);
    }
}
