/*
 * Wraps the platform TimePickerDialog inside a DialogFragment. This fragment is also the picker's
 * OnTimeSetListener, so onTimeSet receives the user's choice, turns it into a FormTime and
 * forwards it to listener. Whether the clock shows 12 or 24 hours follows the device setting.
 */
package app.zallato;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import ca.pridedor.android.library.models.FormTime;

import java.util.Calendar;

/**
 * Wraps the platform time picker, starting from selectedTime or from the current time.
 */
public final class TimePickerDialog extends DialogFragment implements android.app.TimePickerDialog.OnTimeSetListener {
    /**
     * Starts as an empty FormTime. Callers set it before showing to preselect a time, because
     * onCreateDialog reads it only once.
     */
    public FormTime selectedTime = new FormTime();
    public TimePickedListener listener;

    public interface TimePickedListener {
        void onTimeSelected(FormTime formTime);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Falls back to the device clock when selectedTime is empty.
        if (this.selectedTime.isNotEmpty()) {
            Context context = getActivity();
            FormTime formTime = this.selectedTime;
            android.app.TimePickerDialog timePicker = new android.app.TimePickerDialog(context, this, formTime.getHourOfDay(), formTime.getMinute(), DateFormat.is24HourFormat(getActivity()));
            return timePicker;
        }
        Calendar c = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY (0 to 23) and MINUTE, matching the picker's
        // arguments.
        android.app.TimePickerDialog timePicker2 = new android.app.TimePickerDialog(getActivity(), this, c.get(11), c.get(12), DateFormat.is24HourFormat(getActivity()));
        return timePicker2;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        TimePickedListener leveledTimePickedListener = this.listener;
        // With no listener, the chosen time is dropped and selectedTime is not updated.
        if (leveledTimePickedListener == null) {
            return;
        }
        // The platform picker always passes hour in the 0 to 23 range, even when the clock is
        // shown in 12-hour format.
        leveledTimePickedListener.onTimeSelected(new FormTime(hour, minute));
    }
}
